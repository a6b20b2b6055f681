package com.zenvora.nmhj.utils;

/** Where the user came to the home screen from. */
public enum HomePress {
    home_click,
    home_fragment,
    ad_check_in,
    ad_wechat_welfare,
    ad_double,
    complaint_fragment,
    video_fragment
}
