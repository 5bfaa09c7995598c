/*
 * Reads one of the activity's view-model values on each call, chosen by kind: 0 the factory, 1 the
 * store, any other the creation extras.
 */
package app.lessons.ui

import tj.yoqub.PhrasesActivity

class ActivityViewModelSupplier(val activity: PhrasesActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(kind) {
           0 ->     return  activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
