/*
 * Maps AdLocalConfig to a table whose only column is an autoincrement _id, through greenDAO's
 * AbstractDao. When an entity's id is null, bindValues leaves it unbound, SQLite assigns the next
 * id and updateKeyAfterInsert copies it back. Reads take column 0 at the given cursor offset.
 */
package com.elvetor.ad.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elvetor.ad.bean.AdLocalConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AD_LOCAL_CONFIG".
 */
public class AdLocalConfigDao extends AbstractDao<AdLocalConfig, Long> {

    public static final String TABLENAME = "AD_LOCAL_CONFIG";

    /**
     * Properties of entity AdLocalConfig.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public AdLocalConfigDao(DaoConfig config) {
        super(config);
    }

    public AdLocalConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A single autoincrement key column and nothing else.
        db.execSQL("CREATE TABLE " + constraint + "\"AD_LOCAL_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_LOCAL_CONFIG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdLocalConfig entity) {
        // Without the clear, a reused statement would keep a previous id when this entity's id is
        // null.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdLocalConfig entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null when the key column is NULL, otherwise its long value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AdLocalConfig readEntity(Cursor cursor, int offset) {
        // The id is all there is to read.
        return new AdLocalConfig(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, AdLocalConfig entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(AdLocalConfig entity, long rowId) {
        // Keeps the entity's id in step with the row just inserted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdLocalConfig entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AdLocalConfig entity) {
        // False until the entity has been inserted or given an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
