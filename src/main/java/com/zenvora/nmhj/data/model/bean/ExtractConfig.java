package com.zenvora.nmhj.data.model.bean;

/** A withdraw amount on offer. */
public class ExtractConfig {
    public double money;
}
