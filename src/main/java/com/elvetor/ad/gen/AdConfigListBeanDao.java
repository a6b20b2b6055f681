/*
 * Maps AdConfigListBean to its table through greenDAO's AbstractDao. One column order ties the
 * class together: Properties ordinals 0 to 8, the columns in createTable, the bind indexes in
 * bindValues (ordinal plus one) and the cursor reads in readEntity (offset plus ordinal). Changing
 * a column means changing all four in step. A null id lets AUTOINCREMENT assign the key, which
 * updateKeyAfterInsert writes back into the entity.
 */
package com.elvetor.ad.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elvetor.ad.bean.AdConfigListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AD_CONFIG_LIST_BEAN".
 */
public class AdConfigListBeanDao extends AbstractDao<AdConfigListBean, Long> {

    /**
     * Must match the table name in createTable and dropTable.
     */
    public static final String TABLENAME = "AD_CONFIG_LIST_BEAN";

    /**
     * Properties of entity AdConfigListBean.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, whether it is the primary key,
         * and its column; only Id is the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdPositionConfigId = new Property(1, int.class, "adPositionConfigId", false, "AD_POSITION_CONFIG_ID");
        public final static Property AdSourceId = new Property(2, int.class, "adSourceId", false, "AD_SOURCE_ID");
        public final static Property AdId = new Property(3, long.class, "adId", false, "AD_ID");
        public final static Property AdPlaceId = new Property(4, String.class, "adPlaceId", false, "AD_PLACE_ID");
        /**
         * The time, weight and sort columns are stored as NOT NULL integers, so the bean's int
         * values are always bound.
         */
        public final static Property StartTime = new Property(5, int.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, int.class, "endTime", false, "END_TIME");
        public final static Property Weight = new Property(7, int.class, "weight", false, "WEIGHT");
        public final static Property Sort = new Property(8, int.class, "sort", false, "SORT");
    }

    public AdConfigListBeanDao(DaoConfig config) {
        super(config);
    }

    public AdConfigListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call on an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AD_CONFIG_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AD_POSITION_CONFIG_ID\" INTEGER NOT NULL ," + // 1: adPositionConfigId
                "\"AD_SOURCE_ID\" INTEGER NOT NULL ," + // 2: adSourceId
                "\"AD_ID\" INTEGER NOT NULL ," + // 3: adId
                "\"AD_PLACE_ID\" TEXT," + // 4: adPlaceId
                "\"START_TIME\" INTEGER NOT NULL ," + // 5: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 6: endTime
                "\"WEIGHT\" INTEGER NOT NULL ," + // 7: weight
                "\"SORT\" INTEGER NOT NULL );"); // 8: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_CONFIG_LIST_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdConfigListBean entity) {
        // Clearing first matters because the statement is reused: a null id or adPlaceId is left
        // unbound, and without the clear it would keep the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // When id is null, the slot stays unbound, SQLite inserts NULL and AUTOINCREMENT picks
            // the next key.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAdPositionConfigId());
        stmt.bindLong(3, entity.getAdSourceId());
        stmt.bindLong(4, entity.getAdId());
        // A null adPlaceId stays unbound and is stored as NULL, which the nullable TEXT column
        // allows.
        String adPlaceId = entity.getAdPlaceId();
        if (adPlaceId != null) {
            stmt.bindString(5, adPlaceId);
        }
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getWeight());
        stmt.bindLong(9, entity.getSort());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdConfigListBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAdPositionConfigId());
        stmt.bindLong(3, entity.getAdSourceId());
        stmt.bindLong(4, entity.getAdId());
        String adPlaceId = entity.getAdPlaceId();
        if (adPlaceId != null) {
            stmt.bindString(5, adPlaceId);
        }
        stmt.bindLong(6, entity.getStartTime());
        stmt.bindLong(7, entity.getEndTime());
        stmt.bindLong(8, entity.getWeight());
        stmt.bindLong(9, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway through a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AdConfigListBean readEntity(Cursor cursor, int offset) {
        // Only id and adPlaceId are checked for null, since the other columns are NOT NULL.
        return new AdConfigListBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // adPositionConfigId
                cursor.getInt(offset + 2), // adSourceId
                cursor.getLong(offset + 3), // adId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // adPlaceId
                cursor.getInt(offset + 5), // startTime
                cursor.getInt(offset + 6), // endTime
                cursor.getInt(offset + 7), // weight
                cursor.getInt(offset + 8) // sort
        );
    }

    @Override
    public void readEntity(Cursor cursor, AdConfigListBean entity, int offset) {
        // Refills an existing entity from the row, with the same column order as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdPositionConfigId(cursor.getInt(offset + 1));
        entity.setAdSourceId(cursor.getInt(offset + 2));
        entity.setAdId(cursor.getLong(offset + 3));
        entity.setAdPlaceId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartTime(cursor.getInt(offset + 5));
        entity.setEndTime(cursor.getInt(offset + 6));
        entity.setWeight(cursor.getInt(offset + 7));
        entity.setSort(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(AdConfigListBean entity, long rowId) {
        // Writes the new row id back so the entity now has its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdConfigListBean entity) {
        // getKey tolerates a null entity, but hasKey expects a non-null one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AdConfigListBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows update calls on this entity.
        return true;
    }
}
