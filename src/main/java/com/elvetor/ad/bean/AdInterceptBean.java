package com.elvetor.ad.bean;

/** A row of the AD_INTERCEPT_BEAN table, which the schema registers and nothing fills yet. */
public class AdInterceptBean {
    private Long id;

    public AdInterceptBean(Long id) {
        this.id = id;
    }

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }
}
