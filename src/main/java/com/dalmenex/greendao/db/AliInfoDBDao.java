/*
 * Maps AliInfoDB objects to rows of the ALI_INFO_DB table for greenDAO's AbstractDao, which drives
 * inserts, loads and updates through the hooks below. Properties gives each of the seven columns
 * its ordinal, Java type, property name, key flag and column name; createTable and dropTable issue
 * the DDL; bindValues writes entity fields into statement parameters 1 to 7; readKey and
 * readEntity read them back from a cursor starting at an offset. The key is the phone field stored
 * in the _id column, and updateKeyAfterInsert writes the inserted row id back into phone. The
 * column order in Properties, createTable, both bindValues and both readEntity methods must stay
 * identical, so changing one column means changing all of them.
 */
package com.dalmenex.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalmenex.bean.db.AliInfoDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ALI_INFO_DB".
*/
public class AliInfoDBDao extends AbstractDao<AliInfoDB, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ALI_INFO_DB";

    /**
     * Properties of entity AliInfoDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the key flag true; the property is named phone but its column is _id, so
         * queries on Phone filter on _id.
         */
        public final static Property Phone = new Property(0, Long.class, "phone", true, "_id");
        public final static Property AliName = new Property(1, String.class, "aliName", false, "ALI_NAME");
        public final static Property AliUser = new Property(2, String.class, "aliUser", false, "ALI_USER");
        public final static Property AliVersion = new Property(3, String.class, "aliVersion", false, "ALI_VERSION");
        public final static Property AliId = new Property(4, String.class, "aliId", false, "ALI_ID");
        /**
         * Declared as primitive int, so it can never be null; the column is NOT NULL, and
         * readEntity reads it without an isNull check.
         */
        public final static Property AliState = new Property(5, int.class, "aliState", false, "ALI_STATE");
        public final static Property Qrcode = new Property(6, String.class, "qrcode", false, "QRCODE");
    }


    public AliInfoDBDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession builds every DAO through this form, passing a config it has already cloned.
     */
    public AliInfoDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts with CREATE TABLE IF NOT EXISTS, so running
        // it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALI_INFO_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: phone
                "\"ALI_NAME\" TEXT," + // 1: aliName
                "\"ALI_USER\" TEXT," + // 2: aliUser
                "\"ALI_VERSION\" TEXT," + // 3: aliVersion
                "\"ALI_ID\" TEXT," + // 4: aliId
                "\"ALI_STATE\" INTEGER NOT NULL ," + // 5: aliState
                "\"QRCODE\" TEXT);"); // 6: qrcode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS "ALI_INFO_DB", which does not fail
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALI_INFO_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AliInfoDB entity) {
        // Statements can be reused, so every parameter is reset to NULL first; a field skipped
        // below as null is then written as NULL and never keeps the previous entity's value.
        stmt.clearBindings();
 
        // A null phone leaves parameter 1 NULL; because _id is an INTEGER PRIMARY KEY, SQLite then
        // assigns the row id on insert.
        Long phone = entity.getPhone();
        if (phone != null) {
            stmt.bindLong(1, phone);
        }
 
        String aliName = entity.getAliName();
        if (aliName != null) {
            stmt.bindString(2, aliName);
        }
 
        String aliUser = entity.getAliUser();
        if (aliUser != null) {
            stmt.bindString(3, aliUser);
        }
 
        String aliVersion = entity.getAliVersion();
        if (aliVersion != null) {
            stmt.bindString(4, aliVersion);
        }
 
        String aliId = entity.getAliId();
        if (aliId != null) {
            stmt.bindString(5, aliId);
        }
        // Bound with no null check because aliState is an int, which matches the NOT NULL column.
        stmt.bindLong(6, entity.getAliState());
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(7, qrcode);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for Android's SQLiteStatement; each parameter
     * index is the column ordinal plus one, so qrcode at ordinal 6 binds to 7.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AliInfoDB entity) {
        stmt.clearBindings();
 
        Long phone = entity.getPhone();
        if (phone != null) {
            stmt.bindLong(1, phone);
        }
 
        String aliName = entity.getAliName();
        if (aliName != null) {
            stmt.bindString(2, aliName);
        }
 
        String aliUser = entity.getAliUser();
        if (aliUser != null) {
            stmt.bindString(3, aliUser);
        }
 
        String aliVersion = entity.getAliVersion();
        if (aliVersion != null) {
            stmt.bindString(4, aliVersion);
        }
 
        String aliId = entity.getAliId();
        if (aliId != null) {
            stmt.bindString(5, aliId);
        }
        stmt.bindLong(6, entity.getAliState());
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(7, qrcode);
        }
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row, so the key is at
        // offset + 0; a NULL _id gives null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AliInfoDB readEntity(Cursor cursor, int offset) {
        // Argument order must follow the entity constructor and the column order; with offset 0,
        // column 5 is read as aliState and column 6 as qrcode.
        AliInfoDB entity = new AliInfoDB(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // phone
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // aliName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // aliUser
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // aliVersion
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // aliId
            cursor.getInt(offset + 5), // aliState
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // qrcode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AliInfoDB entity, int offset) {
        // Refills an existing object instead of creating a new one, using the same column mapping
        // as the method above.
        entity.setPhone(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAliName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAliUser(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAliVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAliId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAliState(cursor.getInt(offset + 5));
        entity.setQrcode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AliInfoDB entity, long rowId) {
        // The row id returned by the insert becomes phone; when phone was set before the insert,
        // the row id equals it, since _id is the row id.
        entity.setPhone(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AliInfoDB entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getPhone();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AliInfoDB entity) {
        // Unlike getKey, this dereferences entity, so the caller must pass a non-null one; a null
        // phone means the object has no key yet.
        return entity.getPhone() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that these objects can be changed in place, as the
        // setter-based readEntity above does.
        return true;
    }
    
}
