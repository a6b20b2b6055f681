package com.elvetor.ad.utils;

import android.content.Context;

import com.elvetor.ad.gen.DaoMaster;
import com.elvetor.ad.gen.DaoSession;

/** The ad library's database: one session, opened by init. */
public class GreenDaoManager {
    public static final String DB_NAME = "yy_ad.db";
    private static final GreenDaoManager INSTANCE = new GreenDaoManager();
    private DaoSession daoSession;
    private Context appContext;

    public static GreenDaoManager getInstance() {
        return INSTANCE;
    }

    /** Opens the database of the app; a new app (process) opens its own. */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (daoSession == null || appContext != app) {
            if (daoSession != null) {
                daoSession.getDatabase().close();
            }
            appContext = app;
            daoSession = DaoMaster.newDevSession(app, DB_NAME);
        }
    }

    /** The session, or null before init. */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
