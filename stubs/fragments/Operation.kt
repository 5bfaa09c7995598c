// Stands in for androidx.fragment's SpecialEffectsController.Operation (internal): an effect that can be cancelled
package fragments

class Operation {
    var isCanceled = false
        private set

    fun cancel() {
        isCanceled = true
    }
}
