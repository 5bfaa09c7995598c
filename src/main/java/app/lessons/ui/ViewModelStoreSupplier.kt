/*
 * Resolves the lazy owner on each call and returns its store for kind 0. For any other kind it
 * returns the owner's creation extras, or Empty when the owner has no default factory.
 */
package app.lessons.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelStoreSupplier(val lazyOwner: Lazy<ViewModelStoreOwner>, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        if (kind == 0) return lazyOwner.value.viewModelStore
        val owner = lazyOwner.value as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
