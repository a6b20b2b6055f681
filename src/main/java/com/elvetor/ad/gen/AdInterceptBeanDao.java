/*
 * Maps AdInterceptBean to a one-column table holding only an autoincrement _id, through greenDAO's
 * AbstractDao. Inserting an entity with a null id binds nothing, so SQLite assigns the next id and
 * updateKeyAfterInsert stores it back on the entity. Every read and write goes through column 0.
 */
package com.elvetor.ad.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elvetor.ad.bean.AdInterceptBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AD_INTERCEPT_BEAN".
 */
public class AdInterceptBeanDao extends AbstractDao<AdInterceptBean, Long> {

    public static final String TABLENAME = "AD_INTERCEPT_BEAN";

    /**
     * Properties of entity AdInterceptBean.
     */
    public static class Properties {
        /**
         * The only property: ordinal 0, the primary key, in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public AdInterceptBeanDao(DaoConfig config) {
        super(config);
    }

    public AdInterceptBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The table has a single column; each row is just its id.
        db.execSQL("CREATE TABLE " + constraint + "\"AD_INTERCEPT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_INTERCEPT_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdInterceptBean entity) {
        // After clearing, a null id leaves every slot unbound, so the insert gets a fresh
        // AUTOINCREMENT key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdInterceptBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the cursor's offset, giving null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AdInterceptBean readEntity(Cursor cursor, int offset) {
        // The whole entity is rebuilt from the id alone.
        return new AdInterceptBean(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, AdInterceptBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(AdInterceptBean entity, long rowId) {
        // Writes the new row id back into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdInterceptBean entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AdInterceptBean entity) {
        // A new entity has a null id until it is inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
