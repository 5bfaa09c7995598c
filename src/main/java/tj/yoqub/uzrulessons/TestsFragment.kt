/*
 * Shows the list of test lessons in a RecyclerView. The view is inflated and required views are
 * checked, and the screen throws if any is absent. An activity-result launcher is registered
 * during view creation and passed down to the row click listener. The lesson list is read from
 * JSON in the "prefs" preferences on the IO dispatcher and published to the shared
 * LessonData.lessons. The adapter is then attached on the lifecycle scope's main-thread
 * dispatcher. The binding is nullable and cleared when the view is destroyed.
 */
package tj.yoqub.uzrulessons

import app.core.TaskRouter
import androidx.viewbinding.ViewBindings
import app.lessons.ui2.LessonAdapter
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
import androidx.activity.result.contract.ActivityResultContracts
import fragment.BaseFragment
import kotlinx.coroutines.launch
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.lessons.ui2.CategoryClickListener
import app.lessons.ui2.EmptyLessonList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.LessonData
import databinding.TestsBinding

class TestsFragment : BaseFragment() {

    /**
     * Null before onCreateView and after onDestroyView.
     */
    var binding: TestsBinding? = null
    var lessonAdapter: LessonAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflate the layout and look up the views the screen requires
        val view = inflater.inflate(R.layout.fragment_tests, container, false)
        var missingId = R.id.appbar_layout
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar_layout) != null) {
            missingId = R.id.frame_ad
            val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame_ad)
            if (frameLayout != null) {
                missingId = R.id.recycler_view_tests
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view_tests)
                if (recyclerView != null) {
                    missingId = R.id.toolbar
                    if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                        // The toolbar is only checked for presence; it is not stored in the
                        // binding.
                        binding = TestsBinding(view as ConstraintLayout, frameLayout, recyclerView, 13)
                        val contract = ActivityResultContracts.StartActivityForResult()
                        val callback = TaskRouter(8, this)
                        // The launcher is registered here, while the fragment is being created,
                        // because registration after the fragment has started is rejected by the
                        // activity-result API.
                        val launcher = registerForActivityResult(contract, callback)

                        (binding?.contentView as RecyclerView?)?.setHasFixedSize(true)
                        (binding?.contentView as RecyclerView?)?.layoutManager = LinearLayoutManager(requireContext())
                        // The coroutine accesses the binding through ?. calls, so if the view is
                        // destroyed before loading finishes, no adapter is attached.
                        lifecycleScope.launch {
                            loadTestLessons(appContext = requireContext(), launcher = launcher)
                        }
                        return binding?.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Reads the saved lessons (or the built-in list) off the main thread, then shows them with
     * their scores; a row tap starts the test through the launcher.
     */
    suspend fun loadTestLessons(appContext: Context, launcher: ActivityResultLauncher<Intent>) {
        val lessons = withContext(Dispatchers.IO) {
            val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
            // A List<Lesson> type is built at runtime, because the generic argument is erased and
            // Moshi needs it to choose element adapters.
            val listType = Types.newParameterizedType(MutableList::class.java, Lesson::class.java)
            val adapter: JsonAdapter<List<Lesson>> = moshi.adapter(listType)
            val prefs = appContext.getSharedPreferences("prefs", Context.MODE_PRIVATE)
            // When "lessons" is absent, the default is EmptyLessonList serialized to JSON, so
            // parsing returns that list. Both !! throw if the stored string or the parsed result
            // is null.
            adapter.fromJson(prefs.getString("lessons", adapter.toJson(EmptyLessonList))!!)!!
        }
        // LessonData.lessons is replaced with a mutable copy, and the adapter below is given that
        // same shared list.
        LessonData.lessons = lessons.toMutableList()
        // After withContext returns, execution is back on the lifecycle scope's main dispatcher,
        // so the RecyclerView is updated on the main thread.
        lessonAdapter = LessonAdapter(LessonData.lessons, appContext, CategoryClickListener(appContext, launcher))
        (binding?.contentView as RecyclerView?)?.adapter = lessonAdapter
    }
}
