package com.elvetor.ad.utils;

/** The ad server's answer: a code, a message and the data. */
public class BaseBean_<T> {
    private int resp_code;
    private String resp_msg;
    private T resp_data;

    public int getResp_code() {
        return resp_code;
    }

    public String getResp_msg() {
        return resp_msg;
    }

    public T getResp_data() {
        return resp_data;
    }
}
