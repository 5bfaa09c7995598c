// Stands in for a Material date picker part whose requireDateSelector() never returns.
package datepicker

class DateSelectorHolder {
    fun requireDateSelector(): Nothing = throw IllegalStateException("No date selector set")
}
