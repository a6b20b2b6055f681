// Stand-in for the Pangle content (DP) SDK of draw videos with quizzes (not served by any registry): called members only; a video is a plain placeholder.
package com.bytedance.sdk.dp;

public interface IDPQuizHandler {
    void reportResult(int option);
}
