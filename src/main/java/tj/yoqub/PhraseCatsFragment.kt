/*
 * Shows the list of phrase categories. The view is inflated, the list is wired to an adapter fed
 * by the categories of a PhrasesViewModel, and loading starts in that view model's scope. The view
 * model is described in init but created only when onCreateView first reads viewModelLazy.value.
 */
package tj.yoqub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.TaskRouter
import androidx.fragment.app.Fragment
import handlers.ItemClickHandler
import kotlinx.coroutines.launch
import owners.OwnerProducer
import producers.FactoryProducer
import app.lessons.ui.FunctionObserverAdapter
import app.lessons.ui.PhraseListAdapter
import app.lessons.ui.ViewModelStoreSupplier
import app.lessons.ui2.loadCategories
import viewmodel.PhrasesViewModel
import tj.yoqub.uzrulessons.R

class PhraseCatsFragment : Fragment() {
    val viewModelLazy: ViewModelLazy<PhrasesViewModel>

    init {
        val ownerProducer = OwnerProducer(14, this)
        // Both suppliers and the factory share this one lazy owner, so the store, factory and
        // extras all come from the same owner. NONE skips locking, so this lazy must be read from
        // one thread only.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, OwnerProducer(15, ownerProducer))
        @Suppress("UNCHECKED_CAST")
        viewModelLazy = ViewModelLazy(
            PhrasesViewModel::class,
            ViewModelStoreSupplier(ownerLazy, 0) as () -> ViewModelStore,
            FactoryProducer(this, 2, ownerLazy),
            ViewModelStoreSupplier(ownerLazy, 1) as () -> CreationExtras
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_phrase_cats, container, false).apply {
        // bindings
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_cats)

        recyclerView.setHasFixedSize(true)
        val context = requireContext()
        recyclerView.layoutManager = LinearLayoutManager(context)

        val adapter = PhraseListAdapter(context, ItemClickHandler(1, this@PhraseCatsFragment)) // create with Context and click listener
        recyclerView.adapter = adapter

        val viewModel = viewModelLazy.value
        // The activity is the lifecycle owner here, and each categories value goes through
        // FunctionObserverAdapter to the handler that wraps adapter.
        viewModel.categories.observe(requireActivity(), FunctionObserverAdapter(ItemClickHandler(2, adapter), 0))

        // loadCategories runs in viewModelScope, so it is cancelled when the view model is
        // cleared, not when this view goes away.
        viewModel.viewModelScope.launch { loadCategories(context, viewModel) }

        toolbar.setOnMenuItemClickListener(TaskRouter(2, this@PhraseCatsFragment))
    }
}
