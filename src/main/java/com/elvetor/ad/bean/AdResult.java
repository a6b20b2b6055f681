/*
 * Carries one network request's identity, which is fixed at construction: the network source id,
 * the config's ad id and the position id. It also carries what was loaded, which setters can
 * change later. AdFactory builds one with a null list before the network's factory is set up, and
 * hands it over in a SparseArray keyed by position.
 */
package com.elvetor.ad.bean;

import com.elvetor.ad.confusion.YyBannerAdWrapper;
import com.elvetor.ad.confusion.YyRewardVideoAd;

import java.util.List;

/** What a network loaded for one config of a position, kept until it is shown. */
public class AdResult {
    private final int adSourceId;
    private final long adId;
    private final int adPositionId;
    /**
     * Loaded ads of any element type. It is null when AdFactory creates the result and changes
     * only through setList.
     */
    private List<?> list;
    /**
     * This and the reward-video field start null and change only through their setters.
     */
    private YyBannerAdWrapper yyBannerAd;
    private YyRewardVideoAd yyRewardVideoAd;

    public AdResult(int adSourceId, long adId, int adPositionId, List<?> list) {
        this.adSourceId = adSourceId;
        this.adId = adId;
        this.adPositionId = adPositionId;
        this.list = list;
    }

    public int getAdSourceId() { return adSourceId; }

    public long getAdId() { return adId; }

    public int getAdPositionId() { return adPositionId; }

    public List<?> getList() { return list; }

    public void setList(List<?> list) { this.list = list; }

    public YyBannerAdWrapper getYYBannerAd() { return yyBannerAd; }

    public void setYYBannerAd(YyBannerAdWrapper yyBannerAd) { this.yyBannerAd = yyBannerAd; }

    public YyRewardVideoAd getYYRewardVideoAd() { return yyRewardVideoAd; }

    public void setYYRewardVideoAd(YyRewardVideoAd yyRewardVideoAd) { this.yyRewardVideoAd = yyRewardVideoAd; }
}
