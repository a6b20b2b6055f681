/*
 * Holds the analytics event names as constants, so each event keeps one spelling wherever it is
 * sent.
 */
package com.zenvora.nmhj.utils;

/** Names of analytics events sent from more than one place. */
public final class EventNames {
    /**
     * Entries come in pairs that share a prefix: a show event together with its click or success
     * event.
     */
    public static final String NEW_QQ_SHOW = "new_qq_show";
    public static final String NEW_QQ_CLK = "new_qq_clk";
    public static final String REWARD_PLACE_SHOW = "reward_place_show";
    public static final String REWARD_PLACE_SUCCEED = "reward_place_succeed";
    public static final String INVITE_FRIENDS_SHOW = "invite_friends_show";
    public static final String INVITE_FRIENDS_CLK = "invite_friends_clk";

    /**
     * These are the task, reward-video, doubling, complaint and reward-ad events. Each value is
     * the string that gets sent, so changing a value renames that event in the reports.
     */
    public static final String TASK_RECEIVE_CLICK = "task_receive_click";
    public static final String TASK_GO_CLICK = "task_go_click";
    public static final String TASK_GO_COMPLETE_CLICK = "task_go_complete_click";
    public static final String TASK_REWARD_RECEIVED = "task_reward_received";
    public static final String TASK_REWARD_SUCCESS = "task_reward_success";
    public static final String VIDEO_REWARD_CLICK = "video_reward_click";
    public static final String VIDEO_REWARD_FINISH = "video_reward_finish";
    public static final String DOUBLE_REWARD_CLICK = "double_reward_click";
    public static final String AD_DOUBLE = "ad_double";
    public static final String COMPLAINT_SUBMIT_FAIL = "complaint_submit_fail";
    public static final String COMPLAINT_CANCEL = "complaint_cancel";
    public static final String REWARD_AD_SHOW = "reward_ad_show";
    public static final String REWARD_AD_CLOSE = "reward_ad_close";

    /**
     * The private constructor stops instantiation; the class only holds constants.
     */
    private EventNames() {}
}
