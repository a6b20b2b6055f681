package com.vivo.analytics.web;

/**
 * What a web command asks of the page's host: error handling by the host or by a page function,
 * and showing the page's error message.
 */
public interface OnCommandExcuteCallback {

    void catchErrorByLocal();

    void catchErrorByWeb(String webErrorFunc);

    void showWebErrorMsg(String msg);
}
