// Stand-in for the vivo ad SDK (com.vivo.mobilead, not served by any registry): called members only; the ad is a plain placeholder.
package com.vivo.mobilead.model;

/** The app's privacy switches; the app overrides what it allows. */
public abstract class VCustomController {
}
