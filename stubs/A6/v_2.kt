// Stand-in for androidx.lifecycle.ViewModelLazy as the shrunk code builds it, with untyped producers.
package A6

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class v_2(
    val viewModelClass: KClass<out ViewModel>,
    val storeProducer: () -> Any?,
    val factoryProducer: () -> Any?,
    val extrasProducer: () -> Any?
) : Lazy<ViewModel> {
    private var cached: ViewModel? = null

    override val value: ViewModel
        get() = cached ?: ViewModelProvider(
            storeProducer() as ViewModelStore,
            factoryProducer() as ViewModelProvider.Factory,
            extrasProducer() as CreationExtras
        ).get(viewModelClass.java).also { cached = it }

    override fun isInitialized(): Boolean = cached != null
}
