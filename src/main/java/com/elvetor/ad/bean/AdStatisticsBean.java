/*
 * Records one ad event of a position as a row, holding the ad id, the position, the event type and
 * the time it happened. The short constructor stamps the current time and leaves the key null. The
 * full constructor takes every value as given.
 */
package com.elvetor.ad.bean;

/** One ad event of a position, kept until it is uploaded. */
public class AdStatisticsBean {
    private Long id;
    private long adId;
    private int positionId;
    private int eventType;
    /**
     * Epoch milliseconds of the event, taken from System.currentTimeMillis in the short
     * constructor.
     */
    private long boundedTime;

    public AdStatisticsBean(Long id, long adId, int positionId, int eventType, long boundedTime) {
        this.id = id;
        this.adId = adId;
        this.positionId = positionId;
        this.eventType = eventType;
        this.boundedTime = boundedTime;
    }

    /**
     * Takes the position before the ad id, the reverse of the full constructor's order. The id is
     * null and the time is now.
     */
    public AdStatisticsBean(int positionId, long adId, int eventType) {
        this(null, adId, positionId, eventType, System.currentTimeMillis());
    }

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }

    public long getAdId() { return adId; }

    public void setAdId(long adId) { this.adId = adId; }

    public int getPositionId() { return positionId; }

    public void setPositionId(int positionId) { this.positionId = positionId; }

    public int getEventType() { return eventType; }

    public void setEventType(int eventType) { this.eventType = eventType; }

    public long getBoundedTime() { return boundedTime; }

    public void setBoundedTime(long boundedTime) { this.boundedTime = boundedTime; }
}
