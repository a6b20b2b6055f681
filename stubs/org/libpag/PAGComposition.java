// Stand-in for libpag (org.libpag): its native renderer can't load here. A composition holds nothing.
package org.libpag;

public class PAGComposition {
}
