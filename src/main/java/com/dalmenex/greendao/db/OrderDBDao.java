/*
 * Maps OrderDB entities to the ORDER_DB table: an integer key, two optional text columns (money,
 * remark) and three required integer columns (times, state, type). The property ordinals, the
 * CREATE TABLE column order, the 1-based bind indexes and the cursor offsets all follow that same
 * order, so a column that is added or moved must be changed in every one of them. AbstractDao
 * drives these methods for inserts, updates, loads and key assignment.
 */
package com.dalmenex.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalmenex.bean.db.OrderDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ORDER_DB".
*/
public class OrderDBDao extends AbstractDao<OrderDB, Long> {

    public static final String TABLENAME = "ORDER_DB";

    /**
     * Properties of entity OrderDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * money is kept as text, so any value passes through unchanged as a String.
         */
        public final static Property Money = new Property(1, String.class, "money", false, "MONEY");
        public final static Property Remark = new Property(2, String.class, "remark", false, "REMARK");
        /**
         * long.class is a primitive, so times can never be null; it maps to a NOT NULL column and
         * is always bound.
         */
        public final static Property Times = new Property(3, long.class, "times", false, "TIMES");
        public final static Property State = new Property(4, int.class, "state", false, "STATE");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
    }


    public OrderDBDao(DaoConfig config) {
        super(config);
    }
    
    public OrderDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the id is nullable and auto-assigned. Inserting NULL into TIMES, STATE or TYPE
        // would fail, which the unconditional binds below rule out.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_DB\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MONEY\" TEXT," + // 1: money
                "\"REMARK\" TEXT," + // 2: remark
                "\"TIMES\" INTEGER NOT NULL ," + // 3: times
                "\"STATE\" INTEGER NOT NULL ," + // 4: state
                "\"TYPE\" INTEGER NOT NULL);"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderDB entity) {
        // Statements are reused, so without this clear a null money or remark would keep the
        // previous order's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String money = entity.getMoney();
        // A null money is left unbound and stored as NULL; readEntity turns that back into null.
        if (money != null) {
            stmt.bindString(2, money);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(3, remark);
        }
        // Bind index = property ordinal + 1: times is ordinal 3 and goes to index 4, state to 5,
        // type to 6.
        stmt.bindLong(4, entity.getTimes());
        stmt.bindLong(5, entity.getState());
        stmt.bindLong(6, entity.getType());
    }

    /**
     * Mirrors the overload above for the platform statement type; both must bind the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderDB entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(2, money);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(3, remark);
        }
        stmt.bindLong(4, entity.getTimes());
        stmt.bindLong(5, entity.getState());
        stmt.bindLong(6, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor row, so the key is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OrderDB readEntity(Cursor cursor, int offset) {
        // With offset 0, a row (7, NULL, "x", 1000, 2, 1) yields id 7, money null, remark "x",
        // times 1000, state 2 and type 1; the argument order must match the OrderDB constructor.
        OrderDB entity = new OrderDB(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // money
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // remark
            cursor.getLong(offset + 3), // times
            cursor.getInt(offset + 4), // state
            cursor.getInt(offset + 5) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderDB entity, int offset) {
        // Refills an instance that is already held, column by column, in the same offsets as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMoney(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemark(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimes(cursor.getLong(offset + 3));
        entity.setState(cursor.getInt(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OrderDB entity, long rowId) {
        // Stores the rowid assigned on insert, so an order saved with a null id carries its new
        // key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrderDB entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(OrderDB entity) {
        // An order without an id counts as unsaved; entity must not be null here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
