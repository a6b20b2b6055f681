package com.ym.mfjdq;

/** The data-binding variables of the app's layouts, numbered as the data-binding compiler does (by name). */
public class BR {
    public static final int _all = 0;

    public static final int model = 1;

    public static final int suggestionShow = 2;
}
