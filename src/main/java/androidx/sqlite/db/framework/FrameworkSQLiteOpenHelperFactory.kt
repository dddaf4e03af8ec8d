/*
 * Builds a FrameworkSQLiteOpenHelper from a SqlOpenHelper.Configuration, passing its context,
 * name, callback, no-backup-directory flag and data-loss-on-recovery flag straight through.
 */
package androidx.sqlite.db.framework

import ids.SqlOpenHelper

class FrameworkSQLiteOpenHelperFactory : SqlOpenHelper.Factory {
    override fun create(configuration: SqlOpenHelper.Configuration): SqlOpenHelper {
        return FrameworkSQLiteOpenHelper(
                configuration.context,
                configuration.name,
                configuration.callback,
                configuration.useNoBackupDirectory,
                configuration.allowDataLossOnRecovery)
    }
}
