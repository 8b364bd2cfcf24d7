/*
 * Maps UserInfoDB entities to the USER_INFO_DB table: an integer key, optional text user and
 * versionName, and required integer versionCode and activation. greenDAO's AbstractDao uses these
 * methods to bind each column by ordinal + 1, to read it back at offset + ordinal and to write the
 * generated key into the entity. Because ordinals, CREATE TABLE order, bind indexes and cursor
 * offsets must agree, a schema change touches all of them.
 */
package com.dalmenex.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalmenex.bean.db.UserInfoDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_INFO_DB".
*/
public class UserInfoDBDao extends AbstractDao<UserInfoDB, Long> {

    public static final String TABLENAME = "USER_INFO_DB";

    /**
     * Properties of entity UserInfoDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 for user, stored as TEXT, so it binds at index 2 and is read at offset + 1.
         */
        public final static Property User = new Property(1, String.class, "user", false, "USER");
        public final static Property VersionName = new Property(2, String.class, "versionName", false, "VERSION_NAME");
        /**
         * A primitive int, so versionCode has no null state and goes to a NOT NULL column.
         */
        public final static Property VersionCode = new Property(3, int.class, "versionCode", false, "VERSION_CODE");
        public final static Property Activation = new Property(4, int.class, "activation", false, "ACTIVATION");
    }


    public UserInfoDBDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER and VERSION_NAME accept NULL; VERSION_CODE and ACTIVATION do not, and the binds
        // below always supply them.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER\" TEXT," + // 1: user
                "\"VERSION_NAME\" TEXT," + // 2: versionName
                "\"VERSION_CODE\" INTEGER NOT NULL ," + // 3: versionCode
                "\"ACTIVATION\" INTEGER NOT NULL);"); // 4: activation
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoDB entity) {
        // Reused statements keep their old bindings, so clearing prevents a null user or
        // versionName from picking up the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // The empty record stored by UserInfoDao_ has a null id, so index 1 stays unbound and
        // SQLite assigns the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user = entity.getUser();
        // A null user is left unbound and stored as NULL.
        if (user != null) {
            stmt.bindString(2, user);
        }
 
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(3, versionName);
        }
        // Always bound, at ordinal + 1: versionCode is ordinal 3 and goes to index 4, activation
        // to index 5.
        stmt.bindLong(4, entity.getVersionCode());
        stmt.bindLong(5, entity.getActivation());
    }

    /**
     * Same binding for the platform statement class; keep both overloads identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoDB entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(2, user);
        }
 
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(3, versionName);
        }
        stmt.bindLong(4, entity.getVersionCode());
        stmt.bindLong(5, entity.getActivation());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the key is read at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfoDB readEntity(Cursor cursor, int offset) {
        // With offset 0, a row (1, NULL, "2.0", 20, 1) yields id 1, user null, versionName "2.0",
        // versionCode 20 and activation 1.
        UserInfoDB entity = new UserInfoDB(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // versionName
            cursor.getInt(offset + 3), // versionCode
            cursor.getInt(offset + 4) // activation
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfoDB entity, int offset) {
        // Refills an object that is already held, in place, using the same offsets as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVersionName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersionCode(cursor.getInt(offset + 3));
        entity.setActivation(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserInfoDB entity, long rowId) {
        // After the empty record's insert this sets its id, for example 1 on a new table, so later
        // writes through insertOrReplace replace that same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserInfoDB entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserInfoDB entity) {
        // A null id marks the record as not yet stored; entity must be non-null here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
