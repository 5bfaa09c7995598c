// Stands in for SQLiteEventStore's shrunk cursor lambda (kind 4: loadClientMetrics): groups the dropped-event rows by log source
package callbacks

import android.database.Cursor
import metrics.ClientMetrics
import persistence.EventStore
import shared.Record

class CursorHandler(val store: EventStore, val bySource: HashMap<Any?, Any?>, val builder: Record, val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    fun apply(cursor: Cursor): Any? {
        while (cursor.moveToNext()) {
            val drops = bySource.getOrPut(cursor.getString(0)) { ArrayList<Any?>() } as MutableList<Any?>
            drops.add(cursor.getInt(1) to cursor.getLong(2))
        }
        bySource.forEach { (source, drops) -> builder.metricsList.add(source to drops) }
        return ClientMetrics(builder.window, builder.metricsList, builder.globalMetrics, builder.appNamespace)
    }
}
