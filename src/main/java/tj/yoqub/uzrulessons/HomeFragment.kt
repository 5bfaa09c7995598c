package tj.yoqub.uzrulessons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.TaskRouter
import app.lessons.ui2.loadLessons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The lessons list: a row opens its lesson; the toolbar menu leads to info, settings, the store and sharing. */
class HomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        view.findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(TaskRouter(1, this))
        val recycler = view.findViewById<RecyclerView>(R.id.recycler_view)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        lifecycleScope.launch(Dispatchers.IO) { loadLessons(this@HomeFragment, recycler) }
        return view
    }
}
