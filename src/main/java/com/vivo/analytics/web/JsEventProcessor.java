/*
 * Prepares an H5 tracking payload before it is handed back to the page. processEvent2 first has
 * adaptParams2 parse the event JSON and fill its "common" object through addCommonParams, which
 * uses fillParams and the process ParamsProvider. It then turns the text into UTF-8 bytes,
 * optionally compresses and AES-encrypts them, and returns Base64 text. Each stage catches its own
 * exceptions. A failed enrichment still sends the original event on, and any failure in the byte
 * stages yields "".
 */
package com.vivo.analytics.web;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.analytics.core.log.LogUtil;
import com.vivo.analytics.core.params.ParamsManager;
import com.vivo.analytics.core.params.ParamsProvider;
import com.vivo.analytics.core.utils.AppUtil;
import com.vivo.analytics.core.utils.CompressUtil;
import com.vivo.analytics.core.utils.ReportUtil;
import com.vivo.security.VivoSecurityCipher;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

class JsEventProcessor {

    private static final String TAG = "JsEventProcessor";

    private static final int DEFAULT_VALUE = 0;
    private static final String PT_VERSION_KEY = "pt_v";
    private static final String ID_TRANSFORM_KEY = "id_transform";
    private static final String H5_SDK_VERSION_KEY = "h5_sdk_version";

    /**
     * 1023 sets the ten low bits, 0x3FF, so this mask also contains FLAG_SCREEN (0x200).
     */
    private static final int BLACK_KEY_ALL = 1023;
    private static final int FLAG_SCREEN = 0x200;

    /**
     * 处理h5打点的data。
     * */
    public static String processEvent2(Context context, String event, int eventType,
                                       boolean needCompress, boolean needEncrypt,
                                       String extraInfo) {
        if (LogUtil.DEBUG) {
            LogUtil.debug(TAG, "processEvent() eventType: " + eventType + ", compress: "
                    + needCompress + ", encrypt: " + needEncrypt + ", extras: " + extraInfo);
        }

        if (LogUtil.VERBOSE) {
            LogUtil.debug(TAG, "event size: " + (event == null ? -1 : event.length())
            +", event: " + event);
        }

        // A null context or an empty event returns "" before any work is done.
        if (context == null || TextUtils.isEmpty(event)) {
            return "";
        }

        try {
            long start = SystemClock.elapsedRealtime();
            String out = event;
            // Enrichment runs when encryption is requested and also in every debug build, so debug
            // output always carries the common fields.
            if (needEncrypt || LogUtil.DEBUG) { //开启了加密或者是debug模式
                out = adaptParams2(context.getApplicationContext(), out, extraInfo);
            }

            if (LogUtil.VERBOSE) {
                LogUtil.info(TAG, "adapted event: " + out);
            }

            if (LogUtil.DEBUG) {
                long end = SystemClock.elapsedRealtime();
                LogUtil.debug(TAG, "add common params use time: " + (end - start) + " ms, size: "+ out.length());
            }
            // The event is replaced only when adaptParams2 returns normally; on an exception the
            // raw page event continues to the encoding steps unchanged.
            event = out;
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                LogUtil.e(TAG, "add common params exception!", e);
            }
        }

        try {
            byte[] eventData = event.getBytes("UTF-8");

            if (LogUtil.DEBUG) {
                LogUtil.debug(TAG, "origin event size: " + eventData.length);
            }

            long start = SystemClock.elapsedRealtime();
            // Compression happens before encryption, so the cipher receives the compressed bytes.
            if (needCompress) { //开启压缩
                eventData = CompressUtil.compress(eventData);
            }
            if (LogUtil.DEBUG) {
                long end = SystemClock.elapsedRealtime();
                LogUtil.debug(TAG, "compress: " + needCompress + ", use time: " + (end - start)
                        + " ms, size: " + (eventData == null ? -1 : eventData.length));

            }

            start = SystemClock.elapsedRealtime();
            // The null check stops a failed compression result from reaching the cipher.
            if (needEncrypt && eventData != null) {
                VivoSecurityCipher cipher = new VivoSecurityCipher(context.getApplicationContext());
                eventData = cipher.aesEncryptBinary(eventData);
            }

            if (LogUtil.DEBUG) {
                long end = SystemClock.elapsedRealtime();
                LogUtil.debug(TAG, "encrypt: " + needEncrypt + ", use time: " + (end - start)
                        + " ms, size: " + (eventData == null ? -1 : eventData.length));

            }

            // Base64.DEFAULT inserts line breaks into long output. A null or zero-length byte
            // result falls through and returns "".
            if (eventData != null && eventData.length > 0) { //转换为base64

                String dst = Base64.encodeToString(eventData, Base64.DEFAULT);
                if (LogUtil.DEBUG) {
                    LogUtil.debug(TAG, "dest string size: " + dst.length() + ", content: " + dst);
                }

                return dst;
            }

            return "";

        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                LogUtil.e(TAG, "js handle data error", e);
            }
        }

        return "";
    }

    /**
     * 补充公共字段
     * */
    private static JSONObject addCommonParams(ParamsProvider provider, JSONObject jsonObj,
                                              boolean needCompress, boolean needEncrypt,
                                              int eventType) {

        // Only an event that already holds a "common" object is enriched. Any other JSON is
        // returned as it is, and a null input comes back as null.
        if (jsonObj != null && jsonObj.has("common")) { //有公共参普
            try {
                JSONObject comObj = jsonObj.optJSONObject("common");
                if (comObj != null) {
                    // Missing or empty common fields are filled first. After that,
                    // app_version_name is taken from the app itself when the page left it blank.
                    boolean changed = fillParams(comObj, provider.getCommonParams());
                    String appVersionName = comObj.optString("app_version_name", "");
                    if (TextUtils.isEmpty(appVersionName)) {
                        comObj.put("app_version_name", AppUtil.getVersionName(provider.getContext()));
                        changed = true;
                    }

                    if (LogUtil.DEBUG) {
                        LogUtil.info(TAG, "add common params changed: " + changed);

                    }

                    int flag = 0;
                    // The eventType passed in here is the page's h5_sdk_version from adaptParams2.
                    // A value of 3000 or more, or encryption, builds the flag from the blacklist.
                    // Otherwise every bit in BLACK_KEY_ALL is set.
                    if (eventType >= 3000 || needEncrypt) { //需要根据黑名单来上报

                        Map<String, Integer> blackMap = provider.getBlackKeyFlags();
                        Iterator<String> it = blackMap.keySet().iterator();
                        while (it.hasNext()) {
                            String k = it.next();
                            // Only blacklist keys that the page already put into common contribute
                            // their bits. For example, with blackMap {"a":1,"b":4} and only "a"
                            // present, flag becomes 1.
                            if (comObj.has(k)) {
                                Integer v = blackMap.get(k);
                                if (v != null) {
                                    flag |= v;
                                }
                            }
                        }

                        // The screen bit is added only below 3000. Continuing the example, if
                        // shouldReportScreen holds, flag becomes 1 | 0x200 = 513.
                        if (eventType < 3000 && ReportUtil.shouldReportScreen()) {
                            flag |= FLAG_SCREEN;
                        }
                    } else { //不需要根据黑名单来上报
                        flag = BLACK_KEY_ALL;
                    }

                    // The flag and the compress choice decide which extra parameters the provider
                    // returns, and they are filled with the same "missing or empty" rule.
                    changed = fillParams(comObj, provider.getParams(flag, needCompress, true));

                    // Below API level 29, three identifier entries are added. The first is the
                    // transformed one when compression is on and the plain one otherwise. From API
                    // level 29 on, a single entry from getUuidEntry is used instead.
                    if (Build.VERSION.SDK_INT < 29) {
                        Map.Entry<String, String> idEntry = null;
                        if (needCompress) {
                            idEntry = provider.getTransformedIdEntry();
                        } else {
                            idEntry = provider.getIdEntry();
                        }

                        // Identifier keys the page already sent are kept untouched, even when
                        // their value is empty, because only has() is checked here, not emptiness.
                        if (!comObj.has(idEntry.getKey())) {
                            comObj.put(idEntry.getKey(), idEntry.getValue());
                            changed = true;
                        }

                        idEntry = provider.getSecondaryIdEntry();
                        if (!comObj.has(idEntry.getKey())) {
                            comObj.put(idEntry.getKey(), idEntry.getValue());
                            changed = true;
                        }

                        idEntry = provider.getTertiaryIdEntry();
                        if (!comObj.has(idEntry.getKey())) {
                            comObj.put(idEntry.getKey(), idEntry.getValue());
                            changed = true;
                        }
                    } else {
                        Map.Entry<String, String> uuidEntry = provider.getUuidEntry(needCompress);
                        if (!comObj.has(uuidEntry.getKey())) {
                            comObj.put(uuidEntry.getKey(), uuidEntry.getValue());
                            changed = true;
                        }
                    }

                    if (LogUtil.DEBUG) {
                        LogUtil.info(TAG, "add identifiers params changed: " + changed);

                    }

                    // Extra common parameters go into a nested "ext_com" object, which is created
                    // and attached when the page did not send one.
                    JSONObject extJsonObj = comObj.optJSONObject("ext_com");
                    if (extJsonObj == null) {
                        extJsonObj = new JSONObject();
                        comObj.put("ext_com", extJsonObj);
                    }

                    changed = fillParams(extJsonObj, provider.getExtraCommonParams());
                    if (LogUtil.DEBUG) {
                        LogUtil.info(TAG, "add common extra params changed: " + changed);
                    }
                }
            } catch (Throwable e) {
                if (LogUtil.DEBUG) {
                    LogUtil.e(TAG, "add common params exception.", e);
                }
            }
        }

        return jsonObj;
    }

    /**
     * Turns the event text into enriched JSON text. Unparsable input, a null context or empty text
     * returns evtData unchanged, so the caller can still encode it.
     */
    private static String adaptParams2(Context context, String evtData, String extrasStr) {
        if (context == null || TextUtils.isEmpty(evtData)) {
            return evtData;
        }

        JSONObject evtJson = null;
        try {
            evtJson = new JSONObject(evtData);
        } catch (Exception e) {
            if (LogUtil.DEBUG) {
                LogUtil.debug(TAG, "adaptParams()", e);
            }
        }

        if (evtJson == null) {
            return evtData;
        }

        boolean needCompress = false;
        boolean needEncrypt = false;
        int h5SdkVer = 0;
        // The compress and encrypt choices used for enrichment come only from the page's extras,
        // not from processEvent2's own flags. Without extras, or when they fail to parse, both
        // stay false and h5SdkVer stays 0.
        if (!TextUtils.isEmpty(extrasStr)) { //解析前端传入的额外导文
            try {
                JSONObject extrasObj = new JSONObject(extrasStr);
                // The presence of id_transform alone turns encryption on, and its boolean value
                // picks compression. For example, {"id_transform":false,"h5_sdk_version":3100}
                // gives encrypt true, compress false and version 3100, which takes the blacklist
                // branch.
                if (extrasObj.has(ID_TRANSFORM_KEY)) {
                    needEncrypt = true;
                    needCompress = extrasObj.optBoolean(ID_TRANSFORM_KEY) ? true : false;
                } else {
                    needEncrypt = false;
                    needCompress = false;
                }
                if (extrasObj.has(H5_SDK_VERSION_KEY)) {
                    h5SdkVer = extrasObj.optInt(H5_SDK_VERSION_KEY, DEFAULT_VALUE);
                }
            } catch (Exception e) {
                if (LogUtil.DEBUG) {
                    LogUtil.debug(TAG, "adaptParams()", e);
                }
            }
        }

        // The provider is looked up from the application context handed in by processEvent2.
        return buildParamsString(ParamsManager.getProvider(context), evtJson, needCompress, needEncrypt, h5SdkVer);
    }

    private static String buildParamsString(ParamsProvider provider, JSONObject evtJson, boolean needCompress,
                                            boolean needEncrypt, int h5SdkVer) {
        // Because addCommonParams returns its input, the result is null only when evtJson was
        // null, and that case becomes "".
        JSONObject paramsJson = addCommonParams(provider, evtJson, needCompress, needEncrypt, h5SdkVer);
        return paramsJson != null ? paramsJson.toString() : "";
    }

    /**
     * @param jsonObject 待填入的json对象
     * @param params 参数对，值不应为空，如果为空，则填入字符串"null"
     * @return 如果字段存在，且不为空，则不替换，并返回false，如果不存在或者为空，则填入新值，返回true
     * */
    private static boolean fillParams(JSONObject jsonObject, Map<String, String> params) {
        // A null target, a null map or an empty map changes nothing and reports false.
        boolean addParam = false;
        if (jsonObject == null || params == null || params.size() <= 0) {
            return false;
        }

        for (Map.Entry<String, String> e : params.entrySet()) {
            try {
                String key = e.getKey();
                String value = e.getValue();
                // Null provider values are written as the literal text "null", so the key still
                // appears in the payload.
                if (value == null) {
                    value = "null";
                }

                // For example, with target {"x":"","z":"0"} and params {"x":"1","y":null,"z":"2"},
                // x becomes "1" and y becomes "null". z keeps "0", and the method returns true. A
                // failing put skips only that one entry.
                if (!jsonObject.has(key)
                        || TextUtils.isEmpty(jsonObject.optString(key, ""))) { //为空或者不存在
                    jsonObject.put(key, value);
                    addParam = true;
                }
            } catch (Throwable t) {
                if (LogUtil.DEBUG) {
                    LogUtil.e(TAG, "fill params exception.", t);
                }
            }
        }

        return addParam;
    }
}
