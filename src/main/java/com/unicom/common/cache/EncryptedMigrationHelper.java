/*
 * Passes an EncryptedDatabase, which is a greenDAO Database, unchanged to MigrationHelper's copy,
 * rebuild and restore steps.
 */
package com.unicom.common.cache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.EncryptedDatabase;

/**
 * 加密数据库升级时保留数据，做法同MigrationHelper
 */
public class EncryptedMigrationHelper {

    public static void migrate(EncryptedDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        MigrationHelper.migrate(db, daoClasses);
    }
}
