package com.zenvora.nmhj.commonfunction.antifraud;

import android.content.Context;
import com.elvetor.ad.confusion.AdFactory;
import com.zenvora.nmhj.data.model.bean.RiskPunishRecordBean;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's risk punishments from the backend: each type's tip, and type 7, which bars the user
 * from ads.
 */
public final class AntiFraudHelper {
    /** The punishment that bars ads. */
    public static final int PUNISH_AD_BAN = 7;
    private static final AntiFraudHelper INSTANCE = new AntiFraudHelper();
    private final Map<Integer, String> tips = new HashMap<>();
    private Context context;

    private AntiFraudHelper() {}

    public static AntiFraudHelper getInstance() {
        return INSTANCE;
    }

    /** Starts the check in this app. */
    public void init(Context context, Object listener) {
        this.context = context.getApplicationContext();
    }

    /** The tip of a punishment the user has, or null. */
    public synchronized String getPunishTip(int punishType) {
        return tips.get(punishType);
    }

    public synchronized void handlePunishRecord(List<RiskPunishRecordBean> records, boolean fromAd) {
        if (records == null) {
            return;
        }
        for (RiskPunishRecordBean record : records) {
            tips.put(record.getPunishType(), record.getPunishTip());
            if (record.getPunishType() == PUNISH_AD_BAN) {
                AdFactory.adDisabled = true;
            }
        }
    }
}
