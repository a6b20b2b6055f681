package com.elvetor.ad.utils;

import android.content.Context;

import com.elvetor.ad.gen.DaoMaster;
import com.elvetor.ad.gen.DaoSession;

/** The ad library's database: one session, opened by init. */
public class GreenDaoManager {
    public static final String DB_NAME = "yy_ad.db";
    private static final GreenDaoManager INSTANCE = new GreenDaoManager();
    private DaoSession daoSession;

    public static GreenDaoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (daoSession == null) {
            daoSession = DaoMaster.newDevSession(context.getApplicationContext(), DB_NAME);
        }
    }

    /** The session, or null before init. */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
