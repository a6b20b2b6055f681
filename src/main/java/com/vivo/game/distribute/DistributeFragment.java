/*
 * Holds one TopFragment created at construction and forwards the page resume, pause and destroy
 * calls to it unchanged; getTopFragment exposes that same instance for the host to display.
 */
package com.vivo.game.distribute;

import com.vivo.minigamecenter.top.TopFragment;

public class DistributeFragment {

    private TopFragment mTopFragment;

    public DistributeFragment() {
        mTopFragment = new TopFragment();
    }

    public TopFragment getTopFragment() {
        return mTopFragment;
    }

    public void onPageResume(boolean firstResume) {
        mTopFragment.onPageResume(firstResume);
    }

    public void onPagePause() {
        mTopFragment.onPagePause();
    }

    public void onPageDestroy() {
        mTopFragment.onPageDestroy();
    }

}
