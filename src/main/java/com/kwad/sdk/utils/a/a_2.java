/*
 * Defines small holders that pair an offset with one typed value, each reporting a constant
 * one-byte tag through Pr. The tags run 1 to 8 across the eight concrete classes: c gives 1 for
 * boolean, f_2 gives 2 for int, e_2 gives 3 for float, g_2 gives 4 for long and d_2 gives 5 for
 * double. The three subclasses of j give 6 (i, String), 7 (a_3, Object) and 8 (h_2, Object). The j
 * subclasses also keep a start, a length and a compressed flag.
 */
package com.kwad.sdk.utils.a;

final class a_2 {

    static abstract class b {
        /**
         * Every concrete constructor sets this offset; b itself leaves it at zero.
         */
        int offset;

        abstract byte Pr();
    }

    static final class c extends b {
        boolean value;

        c(int offset, boolean value) {
            this.offset = offset;
            this.value = value;
        }

        @Override
        final byte Pr() {
            return 1;
        }
    }

    static final class f_2 extends b {
        int value;

        f_2(int offset, int value) {
            this.offset = offset;
            this.value = value;
        }

        @Override
        final byte Pr() {
            return 2;
        }
    }

    static final class e_2 extends b {
        float value;

        e_2(int offset, float value) {
            this.offset = offset;
            this.value = value;
        }

        @Override
        final byte Pr() {
            return 3;
        }
    }

    static final class g_2 extends b {
        long value;

        g_2(int offset, long value) {
            this.offset = offset;
            this.value = value;
        }

        @Override
        final byte Pr() {
            return 4;
        }
    }

    static final class d_2 extends b {
        double value;

        d_2(int offset, double value) {
            this.offset = offset;
            this.value = value;
        }

        @Override
        final byte Pr() {
            return 5;
        }
    }

    static abstract class j extends b {
        int start;
        Object value;
        int aVV;
        boolean aVW;

        /**
         * The length argument is stored in aVV and the compressed flag in aVW, next to start and
         * offset.
         */
        j(int start, int offset, Object value, int length, boolean compressed) {
            this.start = start;
            this.offset = offset;
            this.value = value;
            aVV = length;
            aVW = compressed;
        }
    }

    static final class i extends j {
        /**
         * Only this kind restricts its value to String at construction; the field itself stays
         * typed as Object.
         */
        i(int start, int offset, String value, int length, boolean compressed) {
            super(start, offset, value, length, compressed);
        }

        @Override
        final byte Pr() {
            return 6;
        }
    }

    static final class a_3 extends j {
        /**
         * a_3 and h_2 take identical constructor arguments and differ only in the tag Pr returns,
         * 7 versus 8, so the tag alone tells them apart.
         */
        a_3(int start, int offset, Object value, int length, boolean compressed) {
            super(start, offset, value, length, compressed);
        }

        @Override
        final byte Pr() {
            return 7;
        }
    }

    static final class h_2 extends j {
        h_2(int start, int offset, Object value, int length, boolean compressed) {
            super(start, offset, value, length, compressed);
        }

        @Override
        final byte Pr() {
            return 8;
        }
    }


}
