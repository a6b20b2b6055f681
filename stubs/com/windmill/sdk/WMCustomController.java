// Stand-in for the WindMill (ToBid) ad SDK (not served by any registry): init only, called members only.
package com.windmill.sdk;

/** The app's privacy switches; the app overrides what it allows. */
public abstract class WMCustomController {
}
