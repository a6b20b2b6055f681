/*
 * Receives an ad's click, with the view clicked, and its exposure.
 */
package com.elvetor.ad.main;

import android.view.View;

public interface IAdClick {
    void onAdClick(View view);

    void onAdShow();
}
