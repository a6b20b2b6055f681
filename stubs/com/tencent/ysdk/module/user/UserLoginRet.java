// Stand-in for Tencent YSDK sign-in (not served by any registry): answers as when the sign-in app is not installed.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    /** YSDK's flag when the app that signs in is not installed. */
    public static final int NOT_INSTALLED = 1004;

    public int flag;
    public String msg;

    public UserLoginRet(int flag, String msg) {
        this.flag = flag;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "UserLoginRet{flag=" + flag + ", msg=" + msg + "}";
    }
}
