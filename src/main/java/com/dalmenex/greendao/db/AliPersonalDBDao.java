/*
 * Maps AliPersonalDB entities to a table that holds only an integer primary key. greenDAO's
 * AbstractDao calls these methods to bind insert and update statements, to read cursor rows and to
 * write the assigned key back into an entity.
 */
package com.dalmenex.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalmenex.bean.db.AliPersonalDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ALI_PERSONAL_DB".
*/
public class AliPersonalDBDao extends AbstractDao<AliPersonalDB, Long> {

    public static final String TABLENAME = "ALI_PERSONAL_DB";

    /**
     * Properties of entity AliPersonalDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with column "_id"; the true flag marks the primary key. This matches cursor
         * offset 0 and bind index 1 below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public AliPersonalDBDao(DaoConfig config) {
        super(config);
    }
    
    public AliPersonalDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so a row inserted without an id gets
        // one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"ALI_PERSONAL_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY);"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALI_PERSONAL_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AliPersonalDB entity) {
        // greenDAO reuses compiled statements, so without this clear a previous entity's id would
        // stay bound when this entity's id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, which inserts NULL and lets SQLite choose the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * Same binding for the platform statement type; the two overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AliPersonalDB entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AliPersonalDB readEntity(Cursor cursor, int offset) {
        AliPersonalDB entity = new AliPersonalDB(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AliPersonalDB entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AliPersonalDB entity, long rowId) {
        // Copies the assigned rowid into the entity, so after the first insert into an empty table
        // getId() returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AliPersonalDB entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AliPersonalDB entity) {
        // An entity without an id counts as unsaved; entity must not be null here, unlike in
        // getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
