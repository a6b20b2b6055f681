// Stand-in for Tencent YSDK sign-in (not served by any registry): answers as when the sign-in app is not installed.
package com.tencent.ysdk.module.user;

public class UserRelationRet {
}
