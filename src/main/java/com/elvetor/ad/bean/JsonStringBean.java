package com.elvetor.ad.bean;

import com.elvetor.ad.utils.BaseBean_;

/** An ad-server answer whose data is a plain value. */
public class JsonStringBean extends BaseBean_<Object> {
}
