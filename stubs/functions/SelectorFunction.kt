// Stands in for SQLiteEventStore's shrunk database lambda (kind 25: loadActiveContexts): the contexts that have stored events
package functions

import android.database.sqlite.SQLiteDatabase
import runtime.EventContext

class SelectorFunction(val kind: Int) {
    fun apply(db: SQLiteDatabase): Any? {
        val contexts = ArrayList<EventContext>()
        db.rawQuery(
            "SELECT DISTINCT t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
            arrayOf()
        ).use {
            while (it.moveToNext()) contexts.add(EventContext(it.getString(0), it.getInt(1), it.getBlob(2)))
        }
        return contexts
    }
}
