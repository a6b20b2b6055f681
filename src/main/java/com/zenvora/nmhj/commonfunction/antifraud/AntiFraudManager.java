/*
 * Keeps in-memory tallies of ad shows, clicks, dismissals and closes for the current process, one
 * table shared by all callers through the single instance. Each public callback passes a fixed
 * event column to count.
 */
package com.zenvora.nmhj.commonfunction.antifraud;

import com.elvetor.ad.bean.SdkInfo;

/** Counts the ad events of this run per ad kind (1 splash and on), for the anti-fraud check. */
public final class AntiFraudManager {
    private static final AntiFraudManager INSTANCE = new AntiFraudManager();
    /**
     * Rows are ad kinds folded into 16 slots; columns are events 0 show, 1 click, 2 dismiss, 3
     * close.
     */
    private final int[][] counts = new int[16][4];

    private AntiFraudManager() {}

    public static AntiFraudManager getInstance() {
        return INSTANCE;
    }

    public void onAdShow(int adKind, SdkInfo info) {
        count(adKind, 0);
    }

    public void onAdClick(int adKind, SdkInfo info) {
        count(adKind, 1);
    }

    public void onAdDismiss(int adKind, SdkInfo info) {
        count(adKind, 2);
    }

    public void onAdClose(int adKind, SdkInfo info) {
        count(adKind, 3);
    }

    /**
     * Synchronized so that callbacks arriving on different threads do not lose increments.
     */
    private synchronized void count(int adKind, int event) {
        // floorMod keeps any int in range: kind 17 lands in row 1 and kind -1 in row 15, so
        // different kinds can share a row.
        counts[Math.floorMod(adKind, counts.length)][event]++;
    }
}
