/*
 * Works in three passes over the same DAO classes. First it copies each existing table into a
 * _TEMP table. Then it drops and recreates every table through the DAO's static methods. Last it
 * copies back only the columns that both the copy and the new DAO config share, and drops each
 * copy. Tables that did not exist get no copy and stay empty.
 */
package com.unicom.common.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库升级时保留数据：先把各表数据存入临时表，按新结构重建表，再把新旧表共有的列复制回来
 */
public class MigrationHelper {

    /**
     * Wraps a platform SQLiteDatabase in greenDAO's StandardDatabase, so both entry points share
     * one path.
     */
    public static void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        migrate(new StandardDatabase(db), daoClasses);
    }

    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tempTables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            String temp = null;
            if (tableExists(db, table)) {
                temp = table + "_TEMP";
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + table + "\"");
            }
            // A null is added for a missing table, so tempTables stays index-aligned with
            // daoClasses in the third pass.
            tempTables.add(temp);
        }
        // Every copy is made before any table is dropped. dropTable is called with ifExists true,
        // and createTable with ifNotExists false, which cannot collide because the table was just
        // dropped.
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            invokeTableMethod(daoClass, "dropTable", db, true);
            invokeTableMethod(daoClass, "createTable", db, false);
        }
        for (int i = 0; i < daoClasses.length; i++) {
            String temp = tempTables.get(i);
            if (temp == null) {
                continue;
            }
            DaoConfig config = new DaoConfig(db, daoClasses[i]);
            List<String> oldColumns = getColumns(db, temp);
            List<String> common = new ArrayList<>();
            // Walking the new config keeps the new schema's column order. For example, old A,B,C
            // and new A,C,D give "A","C": D gets its column default and B's data is not carried
            // over.
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    common.add("\"" + column + "\"");
                }
            }
            if (!common.isEmpty()) {
                String columns = TextUtils.join(",", common);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + columns + ") SELECT " + columns + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> getColumns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        // LIMIT 0 returns no rows but still exposes the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            for (String name : cursor.getColumnNames()) {
                columns.add(name);
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static void invokeTableMethod(Class<?> daoClass, String method, Database db, boolean flag) {
        try {
            // The receiver is null because dropTable and createTable are static. Any reflection or
            // SQL failure is rethrown as a RuntimeException naming the method and the DAO.
            daoClass.getMethod(method, Database.class, boolean.class).invoke(null, db, flag);
        } catch (Exception e) {
            throw new RuntimeException(method + " failed for " + daoClass.getSimpleName(), e);
        }
    }
}
