/*
 * Holds one network's config for one ad position, as the ad server's config answer lists it. It is
 * plain data: AdFactory reads the weight to draw the order of networks, the source id to choose a
 * network's factory, and the place id to pass to that factory. One constructor gives an empty
 * bean; the other sets every field.
 */
package com.elvetor.ad.bean;

/**
 * One network's config for an ad position: its place id there, its weight in the pick, its order, and the
 * dates (yyyyMMdd) it runs between.
 */
public class AdConfigListBean {
    /**
     * Nullable row key, separate from adId; the full constructor stores whatever it is given, so
     * null stays null.
     */
    private Long id;
    private int adPositionConfigId;
    /**
     * The numeric network id that AdFactory.getFactory switches on, for example 10 or 22.
     */
    private int adSourceId;
    private long adId;
    private String adPlaceId;
    private int startTime;
    private int endTime;
    /**
     * Relative weight in AdFactory.collectConfigs. Only values above 0 enter the draw, so a weight
     * of 0 or below drops the config. Example: with weights 3 and 1, the first config comes first
     * three times in four.
     */
    private int weight;
    /**
     * Kept and printed by toString. The draw in AdFactory orders configs by weight, not by this
     * field.
     */
    private int sort;

    public AdConfigListBean() {
    }

    public AdConfigListBean(Long id, int adPositionConfigId, int adSourceId, long adId, String adPlaceId, int startTime, int endTime, int weight, int sort) {
        this.id = id;
        this.adPositionConfigId = adPositionConfigId;
        this.adSourceId = adSourceId;
        this.adId = adId;
        this.adPlaceId = adPlaceId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.weight = weight;
        this.sort = sort;
    }

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    public int getAdPositionConfigId() { return adPositionConfigId; }

    public void setAdPositionConfigId(int adPositionConfigId) { this.adPositionConfigId = adPositionConfigId; }

    public int getAdSourceId() { return adSourceId; }

    public void setAdSourceId(int adSourceId) { this.adSourceId = adSourceId; }

    public long getAdId() { return adId; }

    public void setAdId(long adId) { this.adId = adId; }

    public String getAdPlaceId() { return adPlaceId; }

    public void setAdPlaceId(String adPlaceId) { this.adPlaceId = adPlaceId; }

    public int getStartTime() { return startTime; }

    public void setStartTime(int startTime) { this.startTime = startTime; }

    public int getEndTime() { return endTime; }

    public void setEndTime(int endTime) { this.endTime = endTime; }

    public int getWeight() { return weight; }

    public void setWeight(int weight) { this.weight = weight; }

    public int getSort() { return sort; }

    public void setSort(int sort) { this.sort = sort; }

    @Override
    public String toString() {
        // The two date fields print joined by a hyphen, and the row key is left out.
        return "AdConfigListBean{position=" + adPositionConfigId + ", adSourceId=" + adSourceId + ", adId=" + adId
                + ", adPlaceId=" + adPlaceId + ", " + startTime + "-" + endTime + ", weight=" + weight + ", sort=" + sort + "}";
    }
}
