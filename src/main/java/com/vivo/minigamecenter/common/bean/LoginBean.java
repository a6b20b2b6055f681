/*
 * A plain holder for a signed-in account's profile and session values: open id, nickname, two
 * avatar values, gender, account, phone number, last sign time and token. Each has a getter and
 * setter that store or return the value with no checks or normalisation.
 */
package com.vivo.minigamecenter.common.bean;

import com.vivo.minigamecenter.core.utils.NotProguard;

@NotProguard
public class LoginBean {
    private String openId;
    private String nickName;
    private String smallAvatar;
    private String biggerAvatar;
    private String gender;
    private String account;
    private String phoneNumb;
    /**
     * Stored as a long with no unit conversion here; it stays 0 when never set.
     */
    private long lastSignTime;
    private String token;

    public String getAccount() {
        return account;
    }

    public String getBiggerAvatar() {
        return biggerAvatar;
    }

    public String getGender() {
        return gender;
    }

    public long getLastSignTime() {
        return lastSignTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhoneNumb() {
        return phoneNumb;
    }

    public String getSmallAvatar() {
        return smallAvatar;
    }

    public String getToken() {
        return token;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBiggerAvatar(String biggerAvatar) {
        this.biggerAvatar = biggerAvatar;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastSignTime(long lastSignTime) {
        this.lastSignTime = lastSignTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhoneNumb(String phoneNumb) {
        this.phoneNumb = phoneNumb;
    }

    public void setSmallAvatar(String smallAvatar) {
        this.smallAvatar = smallAvatar;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Lists every field except token, so the token value never appears in the produced string. All
     * other values, phone number included, are printed as is, and a null prints as "null".
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "openId='" + openId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", smallAvatar='" + smallAvatar + '\'' +
                ", biggerAvatar='" + biggerAvatar + '\'' +
                ", gender='" + gender + '\'' +
                ", account='" + account + '\'' +
                ", phoneNumb='" + phoneNumb + '\'' +
                ", lastSignTime=" + lastSignTime +
                '}';
    }
}
