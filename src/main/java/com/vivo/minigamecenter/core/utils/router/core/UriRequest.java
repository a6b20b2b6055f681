/*
 * Carries one navigation request, made of a Uri, the Context to start from, a mutable map of extra
 * fields and a new-task flag, and passes itself to Router.INSTANCE.startUri when start() runs.
 * Every constructor funnels into the four-argument one. That constructor turns a null Uri into
 * Uri.EMPTY and a null map into a fresh HashMap, so getUri and getFields never return null. Fields
 * are read back by type through getField, which falls back to a default when a key is missing or
 * holds another type.
 */
package com.vivo.minigamecenter.core.utils.router.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.minigamecenter.core.utils.router.Router;

import java.util.HashMap;

public class UriRequest {
    @NonNull
    private final HashMap<String, Object> mFields;
    @NonNull
    private final Context mContext;
    private String mSchemeHost = null;
    @NonNull
    private Uri mUri;
    private boolean mIsNewTask;
    private boolean isSkipInterceptors = false;

    public UriRequest(@NonNull Context context, String url) {
        this(context, parseUriSafely(url));
    }

    public UriRequest(@NonNull Context context, String url, boolean isNewTask) {
        this(context, parseUriSafely(url), new HashMap<>(), isNewTask);
    }

    public UriRequest(@NonNull Context context, Uri uri) {
        this(context, uri, new HashMap<>());
    }

    /**
     * A null or empty string becomes Uri.EMPTY instead of being parsed, so isUriEmpty reports true
     * for it.
     */
    private static Uri parseUriSafely(@Nullable String url) {
        return TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url);
    }

    public UriRequest(@NonNull Context context, String url, HashMap<String, Object> fields) {
        this(context, parseUriSafely(url), fields);
    }

    public UriRequest(@NonNull Context context, Uri uri, HashMap<String, Object> fields) {
        this(context, uri, fields, false);
    }

    public UriRequest(@NonNull Context context, Uri uri, HashMap<String, Object> fields, boolean isNewTask) {
        mContext = context;
        mUri = uri == null ? Uri.EMPTY : uri;
        // The caller's map is stored by reference, not copied, so later putField calls write into
        // that same map.
        mFields = fields == null ? new HashMap<>() : fields;
        mIsNewTask = isNewTask;
    }

    @NonNull
    public Context getContext() {
        return mContext;
    }

    @NonNull
    public HashMap<String, Object> getFields() {
        return mFields;
    }

    @NonNull
    public Uri getUri() {
        return mUri;
    }

    public boolean isNewTask() {
        return mIsNewTask;
    }

    public <T> T getField(@NonNull Class<T> cls, @NonNull String key) {
        return getField(cls, key, null);
    }

    /**
     * Returns defaultValue when the key is absent or maps to null. A value of another type makes
     * cls.cast throw; the exception is printed and defaultValue is returned. For example, a stored
     * Integer read with String.class yields defaultValue.
     */
    public <T> T getField(@NonNull Class<T> cls, @NonNull String key, T defaultValue) {
        Object value = mFields.get(key);
        T t = defaultValue;
        if (value == null) {
            return t;
        }
        try {
            return cls.cast(value);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return t;
        }
    }

    /**
     * Null values are dropped, so putting null never clears a key set earlier. The method returns
     * this for chaining.
     */
    public <T> UriRequest putField(@NonNull String key, T value) {
        if (value != null) {
            mFields.put(key, value);
        }
        return this;
    }

    public boolean isSkipInterceptors() {
        return isSkipInterceptors;
    }

    /**
     * True when the constructor received a null Uri or a null or empty url string, since all of
     * these become Uri.EMPTY.
     */
    public boolean isUriEmpty() {
        return Uri.EMPTY.equals(mUri);
    }

    public UriRequest setErrorMessage(String msg) {
        // Stored under the key "msg"; a null msg is ignored by putField.
        putField("msg", msg);
        return this;
    }

    public void start() {
        // Hands this whole request, with its Uri, fields and new-task flag, to
        // Router.INSTANCE.startUri.
        Router.INSTANCE.startUri(this);
    }
}
