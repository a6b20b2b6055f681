package com.elvetor.ad.toutiao;

import android.os.Bundle;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/** Reads the amount and error of a Pangle reward from the extra bundle it arrives with. */
class RewardBundleParser {
    private final Bundle extra;

    RewardBundleParser(Bundle extra) {
        this.extra = extra == null ? new Bundle() : extra;
    }

    int getRewardAmount() {
        Object amount = extra.get(TTRewardVideoAd.REWARD_EXTRA_KEY_REWARD_AMOUNT);
        return amount instanceof Number ? ((Number) amount).intValue() : 0;
    }

    int getErrorCode() {
        return extra.getInt("reward_extra_key_error_code");
    }

    String getErroMsg() {
        return extra.getString("reward_extra_key_error_msg", "");
    }
}
