package com.yy.common.safe;

/** The safety module's device identifiers, handed in once the user agreed to the privacy terms. */
public final class InitModeUtil {
    private static final InitModeUtil INSTANCE = new InitModeUtil();
    private String androidId;
    private String imei;

    private InitModeUtil() {}

    public static InitModeUtil getInstance() {
        return INSTANCE;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
