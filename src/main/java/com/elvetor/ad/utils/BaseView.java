package com.elvetor.ad.utils;

/** A view a presenter reports to. */
public interface BaseView {
}
