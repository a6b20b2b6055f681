/*
 * Receives what happens in a dislike choice: the pick, its showing and its cancel.
 */
package com.elvetor.ad.main;

public interface DislikeInteractionCallback {
    void onSelected(int position, String value, boolean enforce);

    void onShow();

    void onCancel();
}
