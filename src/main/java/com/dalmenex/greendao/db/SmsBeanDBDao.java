/*
 * Maps SmsBeanDB entities to a table whose only column is the integer primary key. greenDAO's
 * AbstractDao calls these hooks to manage the table, to bind statements, to rebuild entities from
 * cursor rows and to record the key that SQLite assigns on insert.
 */
package com.dalmenex.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalmenex.bean.db.SmsBeanDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SMS_BEAN_DB".
*/
public class SmsBeanDBDao extends AbstractDao<SmsBeanDB, Long> {

    public static final String TABLENAME = "SMS_BEAN_DB";

    /**
     * Properties of entity SmsBeanDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, marked as the primary key and stored in column "_id"; the bind index is
         * ordinal + 1 = 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public SmsBeanDBDao(DaoConfig config) {
        super(config);
    }
    
    public SmsBeanDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The INTEGER PRIMARY KEY column becomes the rowid, so SQLite generates a key whenever an
        // insert supplies NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SMS_BEAN_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMS_BEAN_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmsBeanDB entity) {
        // Needed because greenDAO keeps and reuses compiled statements, and a null id would
        // otherwise leave the previous value bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and is stored as NULL, so SQLite picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * Same logic for the platform statement class; both overloads must bind the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SmsBeanDB entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the same reader work when this entity's columns do not start at column 0 of
        // the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SmsBeanDB readEntity(Cursor cursor, int offset) {
        SmsBeanDB entity = new SmsBeanDB(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SmsBeanDB entity, int offset) {
        // Updates an existing object in place rather than returning a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SmsBeanDB entity, long rowId) {
        // Records the generated rowid in the entity, so it can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SmsBeanDB entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SmsBeanDB entity) {
        // Entity must be non-null; a null id means the entity has not been stored yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
