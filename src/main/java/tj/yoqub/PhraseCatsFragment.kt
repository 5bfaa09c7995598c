package tj.yoqub

import A6.v_2
import C4.g_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.T_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.TaskRouter
import f0.t_2
import handlers.ItemClickHandler
import i6.C_2
import owners.OwnerProducer
import producers.FactoryProducer
import app.lessons.ui.FunctionObserverAdapter
import app.lessons.ui.PhraseListAdapter
import app.lessons.ui.ViewModelStoreSupplier
import viewmodel.LoadCategoriesTask
import viewmodel.PhrasesViewModel

class PhraseCatsFragment : t_2() {
    val viewModelLazy: v_2

    init {
        val ownerProducer = OwnerProducer(14, this)
        val ownerLazy = U0.t_2.s(g_2.NONE, OwnerProducer(15, ownerProducer))
        viewModelLazy = v_2(
            PhrasesViewModel::class,
            ViewModelStoreSupplier(ownerLazy, 0),
            FactoryProducer(this, 2, ownerLazy),
            ViewModelStoreSupplier(ownerLazy, 1)
        )
    }

    /**
     * The view is inflated with attachToRoot false because the fragment attaches the returned view
     * itself.
     */
    override fun u(inflater: LayoutInflater, group: ViewGroup?): View = inflater.inflate(R.layout.fragment_phrase_cats, group, false).apply {
        // bindings
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_cats)

        // Adapter changes do not alter the list's own size, so RecyclerView can skip relaying
        // itself out on updates.
        recyclerView.setHasFixedSize(true)
        J()
        recyclerView.layoutManager = LinearLayoutManager(1)

        val context1 = J()
        val adapter = PhraseListAdapter(context1, ItemClickHandler(1, this@PhraseCatsFragment)) // create with Context and click listener
        recyclerView.adapter = adapter

        val viewModel = viewModelLazy.value as PhrasesViewModel
        // The adapter is filled only through this observer, which is registered before the load
        // below is launched.
        viewModel.categories.d(I(), FunctionObserverAdapter(ItemClickHandler(2, adapter), 0))

        val viewModel1 = viewModelLazy.value as PhrasesViewModel
        val context2 = J()
        C_2.o(T_2.h(viewModel1), null, LoadCategoriesTask(context2, viewModel1, null), 3)

        toolbar.setOnMenuItemClickListener(TaskRouter(2, this@PhraseCatsFragment))
    }
}
