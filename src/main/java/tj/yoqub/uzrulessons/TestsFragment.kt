package tj.yoqub.uzrulessons

import Q6.TaskRouter
import U0.ViewBinder
import U6.LessonAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import f.ActivityContract
import f0.BaseFragment
import kotlinx.coroutines.launch
import l2.BannerAdLoader

class TestsFragment : BaseFragment() {

    var binding: BannerAdLoader? = null
    var lessonAdapter: LessonAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflate the layout and look up the views the screen requires
        val view = inflater.inflate(2131558437, container, false)
        // Holds the ID being checked, set before each lookup, so the exception names the first
        // missing view.
        var missingId = 2131361897
        if ((ViewBinder.findChildViewById(view, 2131361897) as AppBarLayout?) != null) {
            missingId = 2131362080
            val frameLayout = ViewBinder.findChildViewById(view, 2131362080) as FrameLayout?
            if (frameLayout != null) {
                missingId = 2131362358
                val recyclerView = ViewBinder.findChildViewById(view, 2131362358) as RecyclerView?
                if (recyclerView != null) {
                    missingId = 2131362478
                    // The toolbar is only checked for presence and is not stored in the binding.
                    if ((ViewBinder.findChildViewById(view, 2131362478) as Toolbar?) != null) {
                        binding = BannerAdLoader(view as ConstraintLayout, frameLayout, recyclerView, 13)
                        val ld = ActivityContract(2)
                        val bp = TaskRouter(8, this)
                        // AndroidX allows registration only while the fragment is not past
                        // CREATED. onCreateView still runs in that state.
                        val launcher = registerForActivityResult(ld, bp)

                        (binding?.contentView as RecyclerView?)?.setHasFixedSize(true)
                        (binding?.contentView as RecyclerView?)?.layoutManager = LinearLayoutManager(requireContext())
                        // lifecycleScope follows the fragment, not its view, so this coroutine is
                        // cancelled only when the fragment is destroyed.
                        lifecycleScope.launch {
                            loadTestLessons(appContext = requireContext(), launcherHolder = launcher)
                        }
                        return binding?.root as ConstraintLayout?
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed views. onCreateView builds a new binding.
        binding = null
    }
}
