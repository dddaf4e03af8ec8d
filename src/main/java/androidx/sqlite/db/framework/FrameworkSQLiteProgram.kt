/*
 * Adapts an Android SQLiteProgram to the SqlProgram interface by forwarding each bind call and
 * close unchanged to the wrapped program, which stays reachable as a public JVM field.
 */
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteProgram

import ids.SqlProgram

internal open class FrameworkSQLiteProgram(
        @JvmField val program: SQLiteProgram
) : SqlProgram {
    override fun bindNull(index: Int) = program.bindNull(index)
    override fun bindLong(index: Int, value: Long) = program.bindLong(index, value)
    override fun bindDouble(index: Int, value: Double) = program.bindDouble(index, value)
    override fun bindString(index: Int, value: String) = program.bindString(index, value)
    override fun bindBlob(index: Int, value: ByteArray) = program.bindBlob(index, value)
    override fun close() = program.close()
}
