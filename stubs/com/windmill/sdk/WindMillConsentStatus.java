// Stand-in for the WindMill (ToBid) ad SDK (not served by any registry): init only, called members only.
package com.windmill.sdk;

public enum WindMillConsentStatus { UNKNOWN, ACCEPT, DENIED }
