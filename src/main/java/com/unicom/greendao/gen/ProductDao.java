/*
 * Maps Product objects to rows of the PRODUCT SQLite table and back, as greenDAO's AbstractDao
 * requires. The same twenty columns appear in one order in four places: the Properties ordinals,
 * the column list in createTable, the bind indices in both bindValues overloads, and the cursor
 * offsets in readEntity. A bind index is always the ordinal plus one, and the cursor column is the
 * offset plus the ordinal, so a column change must be made in all four places together. Writes go
 * through bindValues, reads go through readEntity, and after an insert the row id that SQLite
 * assigned is stored back in the entity's nullable Long id, which is the key.
 */
package com.unicom.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unicom.common.model.db.Product;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT", in the form greenDAO's generator writes.
 */
public class ProductDao extends AbstractDao<Product, Long> {

    /**
     * Table name constant. It must match the quoted name in createTable and dropTable, because
     * those build their SQL from string literals and do not use this field.
     */
    public static final String TABLENAME = "PRODUCT";

    /**
     * Properties of entity Product.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Only Id is flagged as the primary key, and it maps to column "_id" instead of an
         * upper-cased name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductId = new Property(1, String.class, "productId", false, "PRODUCT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Nick = new Property(3, String.class, "nick", false, "NICK");
        public final static Property Price = new Property(4, String.class, "price", false, "PRICE");
        public final static Property PriceMark = new Property(5, String.class, "priceMark", false, "PRICE_MARK");
        public final static Property Detail = new Property(6, String.class, "detail", false, "DETAIL");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property Spid = new Property(8, String.class, "spid", false, "SPID");
        public final static Property ContentServiceID = new Property(9, String.class, "contentServiceID", false, "CONTENT_SERVICE_ID");
        public final static Property FreeServiceID = new Property(10, String.class, "freeServiceID", false, "FREE_SERVICE_ID");
        /**
         * Primitive int properties have NOT NULL columns in createTable, so bindValues binds them
         * every time and readEntity reads them without a null check.
         */
        public final static Property ContentLevel = new Property(11, int.class, "contentLevel", false, "CONTENT_LEVEL");
        public final static Property FreeLevel = new Property(12, int.class, "freeLevel", false, "FREE_LEVEL");
        public final static Property OrderMethod = new Property(13, int.class, "orderMethod", false, "ORDER_METHOD");
        public final static Property CornerMark = new Property(14, String.class, "cornerMark", false, "CORNER_MARK");
        public final static Property ValidTime = new Property(15, String.class, "validTime", false, "VALID_TIME");
        public final static Property OrderTime = new Property(16, String.class, "orderTime", false, "ORDER_TIME");
        public final static Property BroadcastH5 = new Property(17, String.class, "broadcastH5", false, "BROADCAST_H5");
        public final static Property PrivilegeList = new Property(18, String.class, "privilegeList", false, "PRIVILEGE_LIST");
        /**
         * This boolean is kept in an INTEGER NOT NULL column as 1 for true and 0 for false.
         */
        public final static Property Status = new Property(19, boolean.class, "status", false, "STATUS");
    }

    public ProductDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the constructor above, but it also passes the DaoSession through to the base class.
     */
    public ProductDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts "CREATE TABLE IF NOT EXISTS \"PRODUCT\" (", so
        // running it on an existing table does nothing. With false, SQLite raises an error if the
        // table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The number after each column is its Properties ordinal, and the order here must match
        // those ordinals. AUTOINCREMENT makes SQLite pick a new _id when none is supplied, and it
        // never hands out the id of a deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRODUCT_ID\" TEXT ," + // 1: productId
                "\"NAME\" TEXT ," + // 2: name
                "\"NICK\" TEXT ," + // 3: nick
                "\"PRICE\" TEXT ," + // 4: price
                "\"PRICE_MARK\" TEXT ," + // 5: priceMark
                "\"DETAIL\" TEXT ," + // 6: detail
                "\"TYPE\" TEXT ," + // 7: type
                "\"SPID\" TEXT ," + // 8: spid
                "\"CONTENT_SERVICE_ID\" TEXT ," + // 9: contentServiceID
                "\"FREE_SERVICE_ID\" TEXT ," + // 10: freeServiceID
                "\"CONTENT_LEVEL\" INTEGER NOT NULL ," + // 11: contentLevel
                "\"FREE_LEVEL\" INTEGER NOT NULL ," + // 12: freeLevel
                "\"ORDER_METHOD\" INTEGER NOT NULL ," + // 13: orderMethod
                "\"CORNER_MARK\" TEXT ," + // 14: cornerMark
                "\"VALID_TIME\" TEXT ," + // 15: validTime
                "\"ORDER_TIME\" TEXT ," + // 16: orderTime
                "\"BROADCAST_H5\" TEXT ," + // 17: broadcastH5
                "\"PRIVILEGE_LIST\" TEXT ," + // 18: privilegeList
                "\"STATUS\" INTEGER NOT NULL);"); // 19: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this becomes "DROP TABLE \"PRODUCT\"", and SQLite fails on it if the
        // table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT\"";
        db.execSQL(sql);
    }

    /**
     * Fills the positional parameters 1 to 20 of a greenDAO statement from the entity, with the
     * parameter number equal to the Properties ordinal plus one. For example, priceMark (ordinal
     * 5) binds at 6.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Product entity) {
        // Clearing comes first because the same statement can be reused for many entities. A null
        // field below is skipped rather than bound, so without the clear it would keep the
        // previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so _id gets NULL and SQLite assigns a new row id on insert,
        // which updateKeyAfterInsert then copies into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(2, productId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(4, nick);
        }
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(5, price);
        }
        String priceMark = entity.getPriceMark();
        if (priceMark != null) {
            stmt.bindString(6, priceMark);
        }
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(7, detail);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
        String spid = entity.getSpid();
        if (spid != null) {
            stmt.bindString(9, spid);
        }
        String contentServiceID = entity.getContentServiceID();
        if (contentServiceID != null) {
            stmt.bindString(10, contentServiceID);
        }
        String freeServiceID = entity.getFreeServiceID();
        if (freeServiceID != null) {
            stmt.bindString(11, freeServiceID);
        }
        // The int fields are bound every time to satisfy their NOT NULL columns. contentLevel has
        // ordinal 11, so it binds at 12.
        stmt.bindLong(12, entity.getContentLevel());
        stmt.bindLong(13, entity.getFreeLevel());
        stmt.bindLong(14, entity.getOrderMethod());
        String cornerMark = entity.getCornerMark();
        if (cornerMark != null) {
            stmt.bindString(15, cornerMark);
        }
        String validTime = entity.getValidTime();
        if (validTime != null) {
            stmt.bindString(16, validTime);
        }
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(17, orderTime);
        }
        String broadcastH5 = entity.getBroadcastH5();
        if (broadcastH5 != null) {
            stmt.bindString(18, broadcastH5);
        }
        String privilegeList = entity.getPrivilegeList();
        if (privilegeList != null) {
            stmt.bindString(19, privilegeList);
        }
        // true binds as 1 and false as 0. readEntity turns any nonzero value back into true.
        stmt.bindLong(20, entity.isStatus() ? 1L : 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * overloads must stay identical in index order and null handling, or rows would differ
     * depending on which statement type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Product entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(2, productId);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(4, nick);
        }
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(5, price);
        }
        String priceMark = entity.getPriceMark();
        if (priceMark != null) {
            stmt.bindString(6, priceMark);
        }
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(7, detail);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
        String spid = entity.getSpid();
        if (spid != null) {
            stmt.bindString(9, spid);
        }
        String contentServiceID = entity.getContentServiceID();
        if (contentServiceID != null) {
            stmt.bindString(10, contentServiceID);
        }
        String freeServiceID = entity.getFreeServiceID();
        if (freeServiceID != null) {
            stmt.bindString(11, freeServiceID);
        }
        stmt.bindLong(12, entity.getContentLevel());
        stmt.bindLong(13, entity.getFreeLevel());
        stmt.bindLong(14, entity.getOrderMethod());
        String cornerMark = entity.getCornerMark();
        if (cornerMark != null) {
            stmt.bindString(15, cornerMark);
        }
        String validTime = entity.getValidTime();
        if (validTime != null) {
            stmt.bindString(16, validTime);
        }
        String orderTime = entity.getOrderTime();
        if (orderTime != null) {
            stmt.bindString(17, orderTime);
        }
        String broadcastH5 = entity.getBroadcastH5();
        if (broadcastH5 != null) {
            stmt.bindString(18, broadcastH5);
        }
        String privilegeList = entity.getPrivilegeList();
        if (privilegeList != null) {
            stmt.bindString(19, privilegeList);
        }
        stmt.bindLong(20, entity.isStatus() ? 1L : 0L);
    }

    /**
     * Reads only the key, found at the first column of the entity's block. A NULL there gives null
     * instead of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates an empty Product and fills it through the three-argument overload. The offset lets
     * the entity's columns start anywhere in a wider row: with offset 3, _id comes from column 3
     * and STATUS from column 22.
     */
    @Override
    public Product readEntity(Cursor cursor, int offset) {
        Product entity = new Product();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Overwrites every field of the given entity from cursor columns offset through offset+19. It
     * assumes the cursor projects the columns in createTable order.
     */
    @Override
    public void readEntity(Cursor cursor, Product entity, int offset) {
        // Each nullable column checks isNull first, so a NULL becomes a Java null rather than a
        // default value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNick(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPriceMark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSpid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContentServiceID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFreeServiceID(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // These NOT NULL INTEGER columns are read with getInt and no null check, which matches how
        // bindValues always binds them.
        entity.setContentLevel(cursor.getInt(offset + 11));
        entity.setFreeLevel(cursor.getInt(offset + 12));
        entity.setOrderMethod(cursor.getInt(offset + 13));
        entity.setCornerMark(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setValidTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOrderTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBroadcastH5(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPrivilegeList(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // A stored 1 becomes true and 0 becomes false. Any other nonzero value also reads as true.
        entity.setStatus(cursor.getShort(offset + 19) != 0);
    }

    /**
     * Receives the row id SQLite assigned to a new row and stores it in the entity, so later
     * updates and deletes of this object find its row. It returns the same value boxed as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Product entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Product entity) {
        // A null entity yields null instead of throwing. hasKey below has no such check.
        return entity != null ? entity.getId() : null;
    }

    /**
     * The entity must be non-null. The result is false whenever id is null, for example before the
     * first insert.
     */
    @Override
    public boolean hasKey(Product entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks Product as updatable, so the base class may write the generated key
     * back through updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
