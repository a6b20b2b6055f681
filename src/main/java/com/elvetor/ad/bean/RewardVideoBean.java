package com.elvetor.ad.bean;

/** A reward a video gave: whether the network verified it, how much and of what. */
public class RewardVideoBean {
    private final boolean verify;
    private final int amount;
    private final String name;

    public RewardVideoBean(boolean verify, int amount, String name) {
        this.verify = verify;
        this.amount = amount;
        this.name = name;
    }

    public boolean isVerify() { return verify; }

    public int getAmount() { return amount; }

    public String getName() { return name; }
}
