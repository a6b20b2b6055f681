/*
 * Pairs a network's numeric source id with the app id the app has on that network. It uses the
 * same ids as SdkInfo.getSourceInt and AdFactory.getFactory, and is a plain config row with a
 * nullable key.
 */
package com.elvetor.ad.bean;

/** One network the app has an account with, and the app id it has there. */
public class AdSourceConfigListBean {
    private Long id;
    /**
     * Matches AdConfigListBean.getAdSourceId for the configs that this network serves.
     */
    private int adSourceId;
    private String appId;

    public AdSourceConfigListBean() {
    }

    public AdSourceConfigListBean(Long id, int adSourceId, String appId) {
        this.id = id;
        this.adSourceId = adSourceId;
        this.appId = appId;
    }

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    public int getAdSourceId() { return adSourceId; }

    public void setAdSourceId(int adSourceId) { this.adSourceId = adSourceId; }

    public String getAppId() { return appId; }

    public void setAppId(String appId) { this.appId = appId; }

    @Override
    public String toString() {
        // Leaves the row key out of the printed form.
        return "AdSourceConfigListBean{adSourceId=" + adSourceId + ", appId=" + appId + "}";
    }
}
