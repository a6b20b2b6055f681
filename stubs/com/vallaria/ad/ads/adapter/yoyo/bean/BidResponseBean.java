// Stand-in for the maker's GroMore mediation and reporting layer (com.vallaria.ad.ads, not served by any registry): called members only.
package com.vallaria.ad.ads.adapter.yoyo.bean;

/** A bid answer of the own ad exchange. */
public class BidResponseBean {
}
