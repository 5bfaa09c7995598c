// Stands in for androidx.core's InputContentInfoCompat (the served class itself)
package inputmethod

typealias InputContentInfo = androidx.core.view.inputmethod.InputContentInfoCompat
