/*
 * Maps AdStatisticsBean entities to the AD_STATISTICS_BEAN table for greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity's five fields into a statement, and
 * readKey and the readEntity methods rebuild them from a cursor. Column positions are shared by
 * every part and must stay aligned: the Properties ordinals, the column order in createTable, the
 * statement slots (ordinal plus one) and the cursor offsets (offset plus ordinal). A new column
 * has to go in the same place in each. The id is the only nullable field: a null id lets SQLite
 * assign one, and updateKeyAfterInsert then writes it back into the entity.
 */
package com.elvetor.ad.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elvetor.ad.bean.AdStatisticsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AD_STATISTICS_BEAN".
*/
public class AdStatisticsBeanDao extends AbstractDao<AdStatisticsBean, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "AD_STATISTICS_BEAN";

    /**
     * Properties of entity AdStatisticsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 carries the primary-key flag and maps to the "_id" column; the boxed Long lets
         * an entity that has not been stored yet hold a null id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdId = new Property(1, long.class, "adId", false, "AD_ID");
        /**
         * positionId and eventType are Java ints stored as INTEGER. They are bound with bindLong
         * by widening and read back with getInt.
         */
        public final static Property PositionId = new Property(2, int.class, "positionId", false, "POSITION_ID");
        public final static Property EventType = new Property(3, int.class, "eventType", false, "EVENT_TYPE");
        public final static Property BoundedTime = new Property(4, long.class, "boundedTime", false, "BOUNDED_TIME");
    }


    public AdStatisticsBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor used by DaoSession, which passes a config that has its own identity scope.
     */
    public AdStatisticsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement does nothing when the table already exists; with false,
        // creating over an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AD_STATISTICS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AD_ID\" INTEGER NOT NULL ," + // 1: adId
                "\"POSITION_ID\" INTEGER NOT NULL ," + // 2: positionId
                "\"EVENT_TYPE\" INTEGER NOT NULL ," + // 3: eventType
                "\"BOUNDED_TIME\" INTEGER NOT NULL );"); // 4: boundedTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_STATISTICS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdStatisticsBean entity) {
        // Without clearing, a value bound for an earlier entity could stay in slot 1 when this
        // entity's id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, which SQLite treats as NULL, so AUTOINCREMENT chooses
        // the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAdId());
        stmt.bindLong(3, entity.getPositionId());
        stmt.bindLong(4, entity.getEventType());
        stmt.bindLong(5, entity.getBoundedTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdStatisticsBean entity) {
        // Same binding for the platform SQLiteStatement; both overloads have to be changed
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAdId());
        stmt.bindLong(3, entity.getPositionId());
        stmt.bindLong(4, entity.getEventType());
        stmt.bindLong(5, entity.getBoundedTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read only from column offset + 0. For example, with offset 3 the id comes
        // from cursor column 3, and a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdStatisticsBean readEntity(Cursor cursor, int offset) {
        // With offset 0, the id comes from column 0 and boundedTime from column 4. Only the id is
        // null-checked, because the other columns are NOT NULL.
        AdStatisticsBean entity = new AdStatisticsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // adId
            cursor.getInt(offset + 2), // positionId
            cursor.getInt(offset + 3), // eventType
            cursor.getLong(offset + 4) // boundedTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdStatisticsBean entity, int offset) {
        // Fills an existing instance in place, using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdId(cursor.getLong(offset + 1));
        entity.setPositionId(cursor.getInt(offset + 2));
        entity.setEventType(cursor.getInt(offset + 3));
        entity.setBoundedTime(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AdStatisticsBean entity, long rowId) {
        // The new row id becomes the entity's key. For example, rowId 42 makes getId() return 42
        // and hasKey return true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdStatisticsBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AdStatisticsBean entity) {
        // Expects a non-null entity; a null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base DAO to run updates for this entity.
        return true;
    }
    
}
