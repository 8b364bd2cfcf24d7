/*
 * Maps WechatInfoDB objects to rows of the WECHAT_INFO_DB table for greenDAO's AbstractDao, which
 * calls the hooks below to insert, load and update rows. Properties names the six columns with
 * their ordinal, Java type, property name, key flag and column name; createTable and dropTable
 * issue the DDL; bindValues fills statement parameters 1 to 6 from the entity; readKey and
 * readEntity rebuild values from a cursor row starting at an offset. The key is the id field in
 * the _id column, and updateKeyAfterInsert copies the new row id into it. All of these rely on the
 * same column order, so a change to one column must be made in every method.
 */
package com.dalmenex.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalmenex.bean.db.WechatInfoDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WECHAT_INFO_DB".
*/
public class WechatInfoDBDao extends AbstractDao<WechatInfoDB, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "WECHAT_INFO_DB";

    /**
     * Properties of entity WechatInfoDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the key flag set; the property id is stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WxName = new Property(1, String.class, "wxName", false, "WX_NAME");
        public final static Property WxUser = new Property(2, String.class, "wxUser", false, "WX_USER");
        public final static Property WxVersion = new Property(3, String.class, "wxVersion", false, "WX_VERSION");
        /**
         * A primitive int, so it is never null; its column is NOT NULL and is read without an
         * isNull check.
         */
        public final static Property WxState = new Property(4, int.class, "wxState", false, "WX_STATE");
        public final static Property Wxid = new Property(5, String.class, "wxid", false, "WXID");
    }


    public WechatInfoDBDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The form DaoSession uses, passing a config it has already cloned.
     */
    public WechatInfoDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this becomes CREATE TABLE IF NOT EXISTS "WECHAT_INFO_DB" (...), so
        // running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WECHAT_INFO_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WX_NAME\" TEXT," + // 1: wxName
                "\"WX_USER\" TEXT," + // 2: wxUser
                "\"WX_VERSION\" TEXT," + // 3: wxVersion
                "\"WX_STATE\" INTEGER NOT NULL ," + // 4: wxState
                "\"WXID\" TEXT);"); // 5: wxid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this is DROP TABLE "WECHAT_INFO_DB", which fails when the table is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WECHAT_INFO_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WechatInfoDB entity) {
        // A reused statement may still hold the previous entity's values; clearing sets every
        // parameter to NULL, so the null fields skipped below are stored as NULL.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL and SQLite picks the row id on insert, because
        // _id is an INTEGER PRIMARY KEY.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String wxName = entity.getWxName();
        if (wxName != null) {
            stmt.bindString(2, wxName);
        }
 
        String wxUser = entity.getWxUser();
        if (wxUser != null) {
            stmt.bindString(3, wxUser);
        }
 
        String wxVersion = entity.getWxVersion();
        if (wxVersion != null) {
            stmt.bindString(4, wxVersion);
        }
        // Always bound, since wxState is an int and its column is NOT NULL.
        stmt.bindLong(5, entity.getWxState());
 
        String wxid = entity.getWxid();
        if (wxid != null) {
            stmt.bindString(6, wxid);
        }
    }

    /**
     * The same binding for Android's SQLiteStatement; each parameter is the column ordinal plus
     * one, so wxid at ordinal 5 binds to 6.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WechatInfoDB entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String wxName = entity.getWxName();
        if (wxName != null) {
            stmt.bindString(2, wxName);
        }
 
        String wxUser = entity.getWxUser();
        if (wxUser != null) {
            stmt.bindString(3, wxUser);
        }
 
        String wxVersion = entity.getWxVersion();
        if (wxVersion != null) {
            stmt.bindString(4, wxVersion);
        }
        stmt.bindLong(5, entity.getWxState());
 
        String wxid = entity.getWxid();
        if (wxid != null) {
            stmt.bindString(6, wxid);
        }
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns at offset; a NULL _id yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WechatInfoDB readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order and the column order; with offset 3, for example,
        // wxState comes from cursor column 7 and wxid from column 8.
        WechatInfoDB entity = new WechatInfoDB(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // wxName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wxUser
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // wxVersion
            cursor.getInt(offset + 4), // wxState
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // wxid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WechatInfoDB entity, int offset) {
        // Overwrites every field of an existing object using the same mapping as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWxName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWxUser(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWxVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getInt with no null check, relying on the NOT NULL column.
        entity.setWxState(cursor.getInt(offset + 4));
        entity.setWxid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WechatInfoDB entity, long rowId) {
        // Stores the row id from the insert as id; when id was set before the insert, this is the
        // same value, since _id is the row id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WechatInfoDB entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WechatInfoDB entity) {
        // Requires a non-null entity, unlike getKey; a null id means the object has no key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that these objects can be changed in place, as the
        // setter-based readEntity does.
        return true;
    }
    
}
