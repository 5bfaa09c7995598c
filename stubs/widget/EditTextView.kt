// Stands in for androidx.appcompat's AppCompatEditText (the served class itself)
package widget

typealias EditTextView = androidx.appcompat.widget.AppCompatEditText
