package com.zenvora.nmhj.utils;

/** Names of analytics events sent from more than one place. */
public final class EventNames {
    public static final String NEW_QQ_SHOW = "new_qq_show";
    public static final String NEW_QQ_CLK = "new_qq_clk";
    public static final String REWARD_PLACE_SHOW = "reward_place_show";
    public static final String REWARD_PLACE_SUCCEED = "reward_place_succeed";
    public static final String INVITE_FRIENDS_SHOW = "invite_friends_show";
    public static final String INVITE_FRIENDS_CLK = "invite_friends_clk";

    public static final String COMPLAINT_SUBMIT_FAIL = "complaint_submit_fail";
    public static final String COMPLAINT_CANCEL = "complaint_cancel";

    private EventNames() {}
}
