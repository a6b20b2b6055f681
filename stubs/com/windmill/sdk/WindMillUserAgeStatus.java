// Stand-in for the WindMill (ToBid) ad SDK (not served by any registry): init only, called members only.
package com.windmill.sdk;

public enum WindMillUserAgeStatus { WindAgeRestrictedStatusUnknown, WindAgeRestrictedStatusYES, WindAgeRestrictedStatusNO }
