// Stand-in for the Pangle short-drama (DJX) SDK (not served by any registry): called members only; a drama card is a plain placeholder.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.List;
import java.util.Map;

/** A drama card's events; the app overrides those it listens to. */
public abstract class IDJXDramaCardListener {
    public void onDJXVideoPlay(Map<String, Object> map) {}

    public void onDJXVideoPause(Map<String, Object> map) {}

    public void onDJXVideoContinue(Map<String, Object> map) {}

    public void onDJXVideoOver(Map<String, Object> map) {}

    public void onDJXVideoCompletion(Map<String, Object> map) {}

    public void onDJXRequestSuccess(List<Map<String, Object>> list) {}

    public void onDJXRequestFail(int code, String msg, Map<String, Object> map) {}
}
