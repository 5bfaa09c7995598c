// Stands in for firebase-components' ComponentFactory (create from the container)
package components

import shared.Record

interface InstanceFactory {
    fun create(record: Record): Any?
}
