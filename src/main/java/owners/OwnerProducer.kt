package owners

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/** Gives the ViewModelStoreOwner: kind 14 the fragment itself, 15 what the wrapped producer gives. */
class OwnerProducer(val kind: Int, val target: Any?) : () -> ViewModelStoreOwner {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModelStoreOwner = when (kind) {
        14 -> target as Fragment
        else -> (target as () -> ViewModelStoreOwner)()
    }
}
