/*
 * Singleton that opens the app's greenDAO database and hands out DAO sessions over it.
 * initDaoConfig must run first. It opens a plain SQLite file in the external "db" folder only in
 * debug builds, when re-encryption is not requested and that folder is writable with storage
 * permission; otherwise it opens a SQLCipher-encrypted file with the passphrase from
 * EncryptParams. getDaoMaster and getDaoSession wrap whichever database was opened, create it on
 * the first call and keep it; getNewDaoSession makes a fresh session on each call. Both helpers
 * migrate the listed tables when the version changes, and drop and recreate all tables if
 * migration fails.
 */
package com.unicom.common.cache;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.ContextCompat;

import com.unicom.common.encrypt.EncryptParams;
import com.unicom.common.utils.CrashLogger;
import com.unicom.common.utils.LogUtil;
import com.unicom.common.utils.StorageManageUtils;
import com.unicom.greendao.gen.DaoSession;
import com.unicom.greendao.gen.JsonCacheDao;
import com.unicom.greendao.gen.LiveChannelProgramDao;
import com.unicom.greendao.gen.LiveVideoDao;
import com.unicom.greendao.gen.MsgDataDao;
import com.unicom.greendao.gen.PlayVideoRecordDao;
import com.unicom.greendao.gen.ProductDao;
import com.unicom.greendao.gen.SchemaDaoMaster;
import com.unicom.greendao.gen.SubscribedVideoDao;
import com.unicom.greendao.gen.UserActionRecordDao;
import com.unicom.greendao.gen.UserLoginActionRecordDao;
import com.unicom.greendao.gen.UserOrderRecordDao;
import com.unicom.greendao.gen.VideoCollectionRecordDao;
import com.unicom.greendao.gen.VideoDao;

import java.io.File;

import net.sqlcipher.database.SQLiteOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.EncryptedDatabase;

/**
 * 数据库连接管理类
 *
 */
public class DatabaseManager {

    /**
     * 明文数据库所在目录
     */
    public static String DB_EXT_PATH;
    /**
     * 明文数据库名称
     */
    private String dbName;
    /**
     * Set only by initDaoConfig; getDaoMaster builds on it, so initDaoConfig has to come before
     * any DAO access.
     */
    private Database database;
    /**
     * Created on the first getDaoMaster call and kept; a later initDaoConfig replaces database but
     * not this master or the session below.
     */
    private SchemaDaoMaster daoMaster;
    private DaoSession daoSession;
    private static DatabaseManager instance = null;
    private final String logTag = DatabaseManager.class.getSimpleName();

    private DatabaseManager() {
        // Name of the plain database only; the encrypted one always uses its own fixed file name.
        dbName = "woshipin.db";
    }

    public void initDaoConfig(Context context, boolean reEncrypted) {
        boolean havePermission = false;
        // Refreshed on every call; the ContextWrapper's getDatabasePath reads this static field
        // when choosing where the plain file lives.
        DB_EXT_PATH = StorageManageUtils.getFileFolder("db");
        try {
            // Any exception here leaves havePermission false, which sends even a debug build to
            // the encrypted database.
            havePermission = ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
        }
        // reEncrypted set to true forces the encrypted database, even in debug.
        if (LogUtil.DEBUG && !reEncrypted) {
            //debug模式，数据库不加密
            //读写权限是否打开
            File dbExtFile = null;
            try {
                dbExtFile = new File(DB_EXT_PATH);
            } catch (Exception e) {
            }
            // All four checks must pass for the plain database; failing any one of them, such as a
            // missing or read-only folder, falls back to encryption.
            if (havePermission && dbExtFile != null && dbExtFile.exists() && dbExtFile.canWrite()) {
                //打开明文数据库
                database = new PlainDbHelper(createDatabaseContext(context), dbName, null)
                        .getWritableDb();
            } else {
                openEncryptedDatabase(context);
            }
        } else {
            //打开加密数据库
            openEncryptedDatabase(context);
        }
    }

    private void openEncryptedDatabase(Context context) {
        // The file name is fixed and ignores dbName; the database is opened with the passphrase
        // from EncryptParams.
        database = new EncryptedDbHelper(context, "woshipin-encrypted.db", null)
                .getEncryptedWritableDb(EncryptParams.getDBInfo());
    }

    /**
     * Has effect only on the plain database, and only if called before initDaoConfig.
     */
    public void setDBName(String dbName) {
        this.dbName = dbName;
    }

    /**
     * Created lazily under the class lock; the second null check stops two threads that both
     * passed the first check from each building an instance.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    public Database getDetabase() {
        return database;
    }

    public SchemaDaoMaster getDaoMaster() {
        if (daoMaster == null) {
            daoMaster = new SchemaDaoMaster(database);
        }
        return daoMaster;
    }

    /**
     * debug模式下把数据库文件放到外部存储目录
     */
    private ContextWrapper createDatabaseContext(Context context) {
        // Redirects database files to DB_EXT_PATH when the build is debug and that folder exists
        // and is writable; otherwise it uses the app's default database path.
        return new ContextWrapper(context) {
            @Override
            public File getDatabasePath(String name) {
                File result;
                if (LogUtil.DEBUG) {
                    //目录存在且可写时使用外部目录
                    File dbExtDir = new File(DB_EXT_PATH);
                    if (dbExtDir.exists() && dbExtDir.canWrite()) {
                        result = new File(DB_EXT_PATH, name);
                    } else {
                        result = super.getDatabasePath(name);
                    }
                } else {
                    result = super.getDatabasePath(name);
                }

                return result;
            }

            @Override
            public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
                // Both overloads ignore the mode, factory and error handler, and open the file at
                // the path chosen by getDatabasePath.
                return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
            }

            @Override
            public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                                       DatabaseErrorHandler errorHandler) {
                return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
            }
        };
    }


    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = getDaoMaster().newSession();
        }
        return daoSession;
    }

    /**
     * 每次返回新的session，不缓存
     *
     * @return
     */
    public DaoSession getNewDaoSession() {
        // Shares the cached daoMaster, but each greenDAO session keeps its own entity cache, so
        // entities loaded here are separate from those in getDaoSession.
        return getDaoMaster().newSession();
    }

    /**
     * Bridges greenDAO's schema helper to SQLCipher: a SQLiteOpenHelper with schema version 54
     * opens the file, and its create, upgrade and open callbacks come back here.
     */
    private static class EncryptedDbHelper extends SchemaDaoMaster.SchemaOpenHelper {

        private final int version;
        private final String logTag = EncryptedDbHelper.class.getSimpleName();

        private final Context context;
        private final String dbName;
        private boolean encrypted;

        public EncryptedDbHelper(Context context, String dbName,
                                 SQLiteDatabase.CursorFactory factory) {
            super(context, dbName, factory);
            // A file stored at a lower version goes through onUpgrade when opened; for example,
            // one at 44 takes the three-table migration.
            this.version = 54;
            encrypted = true;
            this.context = context;
            this.dbName = dbName;
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Same version: nothing to migrate, and the tables are left as they are.
            if (oldVersion == newVersion) {
                LogUtil.d("onUpgrade", "\u6570\u636e\u5e93\u662f\u6700\u65b0\u7248\u672c" + oldVersion + "\uff0c\u4e0d\u9700\u8981\u5347\u7ea7");
                return;
            }
            try {
                // Databases at version 44 or older migrate only three tables; later ones migrate
                // the full list. A failed migration is logged, and then every table is dropped and
                // created afresh, so the schema matches the version that is stored.
                if (oldVersion <= 44) {
                    // db arrives through wrap() as an EncryptedDatabase, so this cast holds for
                    // calls made by EncryptedSQLiteHelper.
                    EncryptedMigrationHelper.migrate((EncryptedDatabase) db, JsonCacheDao.class, SubscribedVideoDao.class, UserActionRecordDao.class);
                } else {
                    EncryptedMigrationHelper.migrate((EncryptedDatabase) db, JsonCacheDao.class, LiveChannelProgramDao.class, LiveVideoDao.class, MsgDataDao.class,
                            PlayVideoRecordDao.class, ProductDao.class, SubscribedVideoDao.class, UserActionRecordDao.class, UserLoginActionRecordDao.class,
                            UserOrderRecordDao.class, VideoDao.class, VideoCollectionRecordDao.class);
                }
            } catch (Exception e) {
                CrashLogger.getInstance().saveCatchLog(logTag, e);
                // true adds IF EXISTS, so tables that are missing do not abort the drop; false
                // creates without IF NOT EXISTS, which works because every table was just dropped.
                SchemaDaoMaster.dropAllTables(db, true);
                SchemaDaoMaster.createAllTables(db, false);
            }


        }


        @Override
        public Database getEncryptedWritableDb(String passphrase) {
            // A new SQLCipher helper is built on every call; opening the file with the passphrase
            // runs onCreate or onUpgrade as needed, and the result is wrapped for greenDAO.
            EncryptedSQLiteHelper helper = new EncryptedSQLiteHelper(context,
                    dbName, version, encrypted);
            return helper.wrap(helper.getReadableDatabase(passphrase));
        }

        private class EncryptedSQLiteHelper extends SQLiteOpenHelper {

            public EncryptedSQLiteHelper(Context context, String name,
                                         int version, boolean encrypted) {
                // SQLCipher's native libraries have to be loaded before any encrypted database is
                // opened, so this runs in the constructor.
                super(context, name, null, version);
                if (encrypted) {
                    net.sqlcipher.database.SQLiteDatabase.loadLibs(context);
                }
            }

            @Override
            public void onCreate(net.sqlcipher.database.SQLiteDatabase db) {
                // Each callback wraps the raw SQLCipher database so the outer helper's
                // greenDAO-level methods get a Database.
                EncryptedDbHelper.this.onCreate(wrap(db));

            }

            @Override
            public void onUpgrade(net.sqlcipher.database.SQLiteDatabase db,
                                  int oldVersion, int newVersion) {
                EncryptedDbHelper.this.onUpgrade(wrap(db), oldVersion,
                        newVersion);

            }

            @Override
            public void onOpen(net.sqlcipher.database.SQLiteDatabase db) {
                EncryptedDbHelper.this.onOpen(wrap(db));
            }

            protected Database wrap(
                    net.sqlcipher.database.SQLiteDatabase sqLiteDatabase) {
                return new EncryptedDatabase(sqLiteDatabase);
            }

        }

    }


    /**
     * 明文数据库的OpenHelper
     */
    class PlainDbHelper extends SchemaDaoMaster.SchemaOpenHelper {


        /**
         * Inner and non-static, so it can use DatabaseManager's members; it is built with the
         * ContextWrapper that chooses the file location.
         */
        public PlainDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            LogUtil.d("onUpgrade", "\u6570\u636e\u5e93\u662f\u6700\u65b0\u7248\u672c" + newVersion + "\u6570\u636e\u5e93\u65e7\u7248\uff1a" + oldVersion);
            if (oldVersion == newVersion) {
                LogUtil.d("onUpgrade", "\u6570\u636e\u5e93\u662f\u6700\u65b0\u7248\u672c" + oldVersion + "\uff0c\u4e0d\u9700\u8981\u5347\u7ea7");
                return;
            }
            try {
                if (oldVersion <= 44) {
                    MigrationHelper.migrate(db, JsonCacheDao.class, SubscribedVideoDao.class, UserActionRecordDao.class);
                }else{
                    MigrationHelper.migrate(db, JsonCacheDao.class, LiveChannelProgramDao.class, LiveVideoDao.class, MsgDataDao.class,
                            PlayVideoRecordDao.class, ProductDao.class, SubscribedVideoDao.class, UserActionRecordDao.class, UserLoginActionRecordDao.class,
                            UserOrderRecordDao.class, VideoDao.class, VideoCollectionRecordDao.class);
                }
            } catch (Exception e) {
                // This is DatabaseManager's logTag, since PlainDbHelper is an inner, non-static
                // class. As in the encrypted helper, the tables are then created afresh.
                CrashLogger.getInstance().saveCatchLog(logTag, e);
                // Same recovery as the encrypted helper: drop with IF EXISTS, then create every
                // table on the emptied schema.
                SchemaDaoMaster.dropAllTables(wrap(db), true);
                SchemaDaoMaster.createAllTables(wrap(db), false);
            }

        }
    }
}
