// Stand-in for libpag (org.libpag): its native renderer can't load here. Load names an asset; nothing is decoded.
package org.libpag;

import android.content.res.AssetManager;

public class PAGFile extends PAGComposition {
    public static PAGFile Load(AssetManager manager, String path) {
        return new PAGFile();
    }
}
