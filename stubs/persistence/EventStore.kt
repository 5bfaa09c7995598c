// Stands in for datatransport's SQLiteEventStore: the event database with its clock and clean-up config
package persistence

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.core.content.contentValuesOf
import callbacks.CursorHandler
import functions.SelectorFunction
import metrics.DropReason

class EventStore(private val helper: SQLiteOpenHelper, val clock: Clock, val config: Config) {
    fun interface Clock {
        fun getTime(): Long
    }

    class Config(val eventCleanUpAge: Long)

    fun getDb(): SQLiteDatabase = helper.writableDatabase

    fun inTransaction(function: SelectorFunction): Any? {
        val db = getDb()
        db.beginTransaction()
        try {
            val result = function.apply(db)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /** Adds count to the (logSource, reason) row, creating the row the first time. */
    fun recordLogEventDropped(count: Int, reason: DropReason, logSource: String) {
        // Unlike SQLiteEventStore, which runs this update-or-insert inside one transaction, this
        // stub runs the update and the insert as separate statements.
        val db = getDb()
        val update = db.compileStatement(
            "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?"
        )
        update.bindLong(1, count.toLong())
        update.bindString(2, logSource)
        update.bindLong(3, reason.number.toLong())
        if (update.executeUpdateDelete() == 0) {
            db.insert("log_event_dropped", null, contentValuesOf("log_source" to logSource, "reason" to reason.number, "events_dropped_count" to count))
        }
    }

    companion object {
        fun tryWithCursor(cursor: Cursor, handler: CursorHandler): Any? = cursor.use { handler.apply(it) }
    }
}
