/*
 * Base presenter that holds a context and a view, with helpers that build an account token query
 * string and encode it through Aes.encode.
 */
package com.elvetor.ad.utils;

import android.content.Context;

import androidx.annotation.NonNull;

public class BasePresenter<T extends BaseView> {
    protected Context mContext;
    protected T mView;

    public BasePresenter(Context context, T baseView) {
        mContext = context;
        mView = baseView;
    }

    protected String getKey(StringBuilder param) {
        return Aes.encode(param.toString(), "AES_KEY_PLACEHOLDER");
    }

    @NonNull
    protected StringBuilder getTokenId() {
        StringBuilder param = new StringBuilder();
        String id = SPUtils.getId(mContext);
        // Without an account id the builder stays empty and the token is never read; otherwise it
        // holds token_sign=<token>&account_id=<id>.
        if (StringUtil.isNull(id)) {
            return param;
        }
        param.append("token_sign=")
                .append(SPUtils.getToken(mContext))
                .append("&account_id=")
                .append(id);
        return param;
    }

    protected String getTokenIdKey() {
        StringBuilder param = getTokenId();
        if (StringUtil.isNull(param.toString())) {
            return "";
        } else {
            return getKey(param);
        }
    }

}
