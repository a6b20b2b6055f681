// Stand-in for the Sigmob ad SDK (not served by any registry): init only, called members only.
package com.sigmob.windad;

/** The app's privacy switches; the app overrides what it allows. */
public abstract class WindCustomController {
}
