package com.elvetor.ad.bean;

/** A row of the AD_LOCAL_CONFIG table, which the schema registers and nothing fills yet. */
public class AdLocalConfig {
    private Long id;

    public AdLocalConfig(Long id) {
        this.id = id;
    }

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }
}
