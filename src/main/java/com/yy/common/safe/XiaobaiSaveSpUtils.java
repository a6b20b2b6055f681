package com.yy.common.safe;

/** The safety module's novice ("xiaobai") state of this install: 0 until the module rates the user. */
public final class XiaobaiSaveSpUtils {
    private static final XiaobaiSaveSpUtils INSTANCE = new XiaobaiSaveSpUtils();
    private int xiaobaiState;

    private XiaobaiSaveSpUtils() {}

    public static XiaobaiSaveSpUtils getInstance() {
        return INSTANCE;
    }

    public int getXiaobaiState() {
        return xiaobaiState;
    }
}
