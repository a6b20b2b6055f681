package com.elvetor.ad.toutiao;

import android.os.Bundle;

/** Reads the error of a Pangle reward from the extra bundle it arrives with. */
class RewardBundleParser {
    private final Bundle extra;

    RewardBundleParser(Bundle extra) {
        this.extra = extra == null ? new Bundle() : extra;
    }

    int getErrorCode() {
        return extra.getInt("reward_extra_key_error_code");
    }

    String getErroMsg() {
        return extra.getString("reward_extra_key_error_msg", "");
    }
}
