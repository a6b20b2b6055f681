package com.zenvora.nmhj.utils;

/** The main screen's tabs that other screens switch to. */
public enum Tab {
    HOME,
    MINE
}
