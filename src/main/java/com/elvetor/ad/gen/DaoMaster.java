/*
 * Ties five generated DAOs into one schema at version 10. Static helpers create or drop all five
 * tables, and the open helpers run them when the database is created or upgraded. The DaoMaster
 * constructor registers each DAO class, so newSession can hand the resulting config map to a
 * DaoSession. The usual order is open helper, then writable Database, then DaoMaster, then
 * newSession; newDevSession does all of this in one call. An upgrade through DevOpenHelper deletes
 * every stored row.
 */
package com.elvetor.ad.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the helpers and to the base class; raising it makes an existing database run
     * onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 10;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AdConfigListBeanDao.createTable(db, ifNotExists);
        AdInterceptBeanDao.createTable(db, ifNotExists);
        AdLocalConfigDao.createTable(db, ifNotExists);
        AdSourceConfigListBeanDao.createTable(db, ifNotExists);
        AdStatisticsBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AdConfigListBeanDao.dropTable(db, ifExists);
        AdInterceptBeanDao.dropTable(db, ifExists);
        AdLocalConfigDao.dropTable(db, ifExists);
        AdSourceConfigListBeanDao.dropTable(db, ifExists);
        AdStatisticsBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because it supplies only table creation; each subclass decides what onUpgrade does.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // A new database has no tables yet, so no IF NOT EXISTS is used; an existing table
            // would make the CREATE fail.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that a missing table does not stop the drop. onCreate then
            // rebuilds empty tables, so the old rows in all five tables are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    public static DaoSession newDevSession(Context context, String name) {
        // Built on DevOpenHelper, so raising the schema version wipes this database's data.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's StandardDatabase.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds this DAO's config to daoConfigMap. DaoSession looks each config
        // up by class and fails on one that is missing.
        registerDaoClass(AdConfigListBeanDao.class);
        registerDaoClass(AdInterceptBeanDao.class);
        registerDaoClass(AdLocalConfigDao.class);
        registerDaoClass(AdSourceConfigListBeanDao.class);
        registerDaoClass(AdStatisticsBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Without an explicit type, sessions use the Session identity scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
