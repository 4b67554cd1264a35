/*
 * Ties the entity tables to one schema version and builds sessions over them. createAllTables and
 * dropAllTables issue each DAO's create or drop statement in a fixed order, the constructor
 * registers each DAO class so the inherited daoConfigMap holds its config, and newSession hands
 * that map to a DaoSession. The nested helpers hook table creation into database opening, and
 * UpgradeDropOpenHelper rebuilds every table on a version change, which newDevSession relies on.
 */
package com.unicom.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 自动生成master
 */
public class SchemaDaoMaster extends AbstractDaoMaster {
    //默认数据库版本定义
    public static final int SCHEMA_VERSION = 54;

    /**
     * 创建所有表
     */
    public static void createAllTables(Database db,boolean ifNotExists){
        // Every DAO created here must also be dropped in dropAllTables and registered in the
        // constructor; a DAO left out of registration has no config in daoConfigMap, and
        // DaoSession then fails when it clones that config.
        CrashEventDao.createTable(db,ifNotExists);
        CycleReportParamsDao.createTable(db,ifNotExists);
        ErrorEventDao.createTable(db,ifNotExists);
        JsonCacheDao.createTable(db,ifNotExists);
        LiveChannelProgramDao.createTable(db,ifNotExists);
        LiveVideoDao.createTable(db,ifNotExists);
        MsgDataDao.createTable(db,ifNotExists);
        PlayVideoRecordDao.createTable(db, ifNotExists);
        ProductDao.createTable(db,ifNotExists);
        SetContentDao.createTable(db,ifNotExists);
        SubscribedVideoDao.createTable(db,ifNotExists);
        TIADao.createTable(db,ifNotExists);
        UserActionRecordDao.createTable(db,ifNotExists);
        UserLoginActionRecordDao.createTable(db,ifNotExists);
        UserOrderRecordDao.createTable(db,ifNotExists);
        VideoDao.createTable(db,ifNotExists);
        VideoCollectionRecordDao.createTable(db,ifNotExists);
    }

    /**
     * 销毁所有表
     */
    public static void dropAllTables(Database db,boolean ifExists){
        // Same table order as createAllTables; with ifExists true a table absent from the file is
        // skipped instead of raising an error.
        CrashEventDao.dropTable(db,ifExists);
        CycleReportParamsDao.dropTable(db,ifExists);
        ErrorEventDao.dropTable(db,ifExists);
        JsonCacheDao.dropTable(db,ifExists);
        LiveChannelProgramDao.dropTable(db,ifExists);
        LiveVideoDao.dropTable(db,ifExists);
        MsgDataDao.dropTable(db,ifExists);
        PlayVideoRecordDao.dropTable(db, ifExists);
        ProductDao.dropTable(db,ifExists);
        SetContentDao.dropTable(db,ifExists);
        SubscribedVideoDao.dropTable(db,ifExists);
        TIADao.dropTable(db,ifExists);
        UserActionRecordDao.dropTable(db,ifExists);
        UserLoginActionRecordDao.dropTable(db,ifExists);
        UserOrderRecordDao.dropTable(db,ifExists);
        VideoDao.dropTable(db,ifExists);
        VideoCollectionRecordDao.dropTable(db,ifExists);
    }

    /**
     * master构造函数
     */
    public SchemaDaoMaster(SQLiteDatabase db){
        // Wraps the platform SQLiteDatabase in greenDAO's Database adaptor so both constructors
        // share one registration path.
        this(new StandardDatabase(db));
    }
    /**
     * master构造函数
     */
    public SchemaDaoMaster(Database db){
        // Passing SCHEMA_VERSION records the version the configs describe; each registerDaoClass
        // call builds that DAO's config from its table and column metadata and stores it in
        // daoConfigMap under the DAO class, which DaoSession later looks up.
        super(db,SCHEMA_VERSION);
        registerDaoClass(CrashEventDao.class);
        registerDaoClass(CycleReportParamsDao.class);
        registerDaoClass(ErrorEventDao.class);
        registerDaoClass(JsonCacheDao.class);
        registerDaoClass(LiveChannelProgramDao.class);
        registerDaoClass(LiveVideoDao.class);
        registerDaoClass(MsgDataDao.class);
        registerDaoClass(PlayVideoRecordDao.class);
        registerDaoClass(ProductDao.class);
        registerDaoClass(SetContentDao.class);
        registerDaoClass(SubscribedVideoDao.class);
        registerDaoClass(TIADao.class);
        registerDaoClass(UserActionRecordDao.class);
        registerDaoClass(UserLoginActionRecordDao.class);
        registerDaoClass(UserOrderRecordDao.class);
        registerDaoClass(VideoDao.class);
        registerDaoClass(VideoCollectionRecordDao.class);
    }

    /**
     * 构造Session
     */
    @Override
    public DaoSession newSession() {
        // Defaults to a Session identity scope, so entities loaded through the returned session
        // are cached until its clear() is called.
        return new DaoSession(db, IdentityScopeType.Session,daoConfigMap);
   }

    /**
     * 构造Session
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Passing IdentityScopeType.None gives DAOs that cache nothing, so each load builds a new
        // object.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 在onCreate时创建所有表的帮助类
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context,String name) {
            // The helper compares SCHEMA_VERSION with the version stored in the file: a new file
            // leads to onCreate, a lower stored version to onUpgrade.
            super(context,name,SCHEMA_VERSION);
        }

        public SchemaOpenHelper(Context context,String name,SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only on an empty database; a table that
            // already existed would make creation fail instead of being skipped.
            SchemaDaoMaster.createAllTables(db,false);
        }


    }

    /**
     * WARNING:升级时删除所有表并重新创建
     */
    public static class UpgradeDropOpenHelper extends SchemaOpenHelper {
        public UpgradeDropOpenHelper(Context context, String name) {
            super(context,name);
        }

        public UpgradeDropOpenHelper(Context context,String name,SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db,int oldVersion,int newVersion) {
            Log.i("greenDAO","Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every table and all stored rows are lost, whatever the old version was; passing true
            // tolerates tables an older schema never had.
            SchemaDaoMaster.dropAllTables(db,true);
            // Recreates the tables at SCHEMA_VERSION, so an upgrade from 53 to 54 ends with empty
            // tables in the current layout.
            onCreate(db);
        }
    }

    /**
     * 开发时使用：升级时会删除所有表并重新创建
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file and runs onCreate or onUpgrade before returning,
        // so the tables exist when the master is built.
        Database db = new SchemaDaoMaster.UpgradeDropOpenHelper(context, name).getWritableDb();
        SchemaDaoMaster daoMaster = new SchemaDaoMaster(db);
        return daoMaster.newSession();
    }
}
