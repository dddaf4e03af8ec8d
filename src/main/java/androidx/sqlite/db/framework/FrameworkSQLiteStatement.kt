/*
 * Wraps an SQLiteStatement as a SqlStatement: binds come from FrameworkSQLiteProgram, execute is
 * forwarded.
 */
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteStatement

import ids.SqlStatement

internal class FrameworkSQLiteStatement(
        @JvmField val statement: SQLiteStatement
) : FrameworkSQLiteProgram(statement), SqlStatement {
    override fun execute() {
        statement.execute()
    }
}
