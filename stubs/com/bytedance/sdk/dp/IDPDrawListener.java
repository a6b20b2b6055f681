// Stand-in for the Pangle content (DP) SDK of draw videos with quizzes (not served by any registry): called members only; a video is a plain placeholder.
package com.bytedance.sdk.dp;

import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Map;

/** The feed's events; the app overrides those it listens to. */
public abstract class IDPDrawListener {
    public View onCreateQuizView(ViewGroup container) { return null; }

    public void onQuizBindData(View view, List<String> options, int answer, int lastAnswer, IDPQuizHandler handler, Map<String, Object> feedParams) {}

    public void onDPPageChange(int position, Map<String, Object> map) {}

    public void onDPRefreshFinish() {}

    public void onDPVideoContinue(Map<String, Object> map) {}

    public void onDPVideoPlay(Map<String, Object> map) {}

    public void onDPRequestSuccess(List<Map<String, Object>> list) {}

    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {}
}
