// Stand-in for the Kuaishou (KS) ad SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.kwad.sdk.api;

/** The app's privacy switches; the app overrides what it allows. */
public abstract class KsCustomController {
}
