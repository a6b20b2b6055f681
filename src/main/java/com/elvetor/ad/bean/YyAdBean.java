package com.elvetor.ad.bean;

import com.elvetor.ad.utils.BaseBean_;

/** The ad server's answer about the own platform's config. */
public class YyAdBean extends BaseBean_<Object> {
}
