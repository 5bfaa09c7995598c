/*
 * Shows the phrases of one category, or the favorites when the is_fav extra is true, in a list
 * backed by PhrasesViewModel. onCreate reads the extras and checks each required view in turn
 * before it builds the binding. Only then does it set up the toolbar, list, observer, loading and
 * result launcher, and, outside favorites, the ads and back handling. onDestroy walks the
 * adapter's speech holders to shut down each text-to-speech engine and close each database.
 */
package tj.yoqub

import androidx.viewbinding.ViewBindings
import ads.InterstitialLoader
import android.os.Bundle
import android.view.Menu
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import app.core.AdBannerHelper
import app.core.TaskRouter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import handlers.ItemClickHandler
import kotlinx.coroutines.launch
import menus.MenuClickHandler
import app.lessons.ui.ActivityViewModelSupplier
import app.lessons.ui.BackPressCallback
import app.lessons.ui.ClickDispatcher
import app.lessons.ui.FunctionObserverAdapter
import app.lessons.ui.PhraseListAdapter
import databinding.PhrasesBinding
import ui.PhrasesAdCallback
import util.ActivityUtils
import app.lessons.ui2.loadPhrases
import viewmodel.PhrasesViewModel
import tj.yoqub.uzrulessons.R

class PhrasesActivity : AppCompatActivity() {

    /**
     * Assigned only after every required view is found; onDestroy reaches the adapter through it.
     */
    lateinit var binding: PhrasesBinding

    @Suppress("UNCHECKED_CAST")
    val viewModelLazy = ViewModelLazy(
        PhrasesViewModel::class,
        ActivityViewModelSupplier(this, 1) as () -> ViewModelStore,
        ActivityViewModelSupplier(this, 0) as () -> ViewModelProvider.Factory,
        ActivityViewModelSupplier(this, 2) as () -> CreationExtras
    )
    /**
     * Each read goes through viewModelLazy, so the first read creates the view model and later
     * reads return the same one.
     */
    val viewModel: PhrasesViewModel get() = viewModelLazy.value
    var isFav = false
    /**
     * Set from the cat_id extra, which defaults to 0, and passed to loadPhrases together with
     * isFav.
     */
    var catId = 0

    var fullScreenAdLoader: InterstitialLoader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isFav = intent.getBooleanExtra("is_fav", false)
        catId = intent.getIntExtra("cat_id", 0)

        val view = layoutInflater.inflate(R.layout.activity_phrases, null, false)
        // missingId always holds the ID checked next, so the exception at the end names the first
        // absent view. For example, with the app bar and ad frame present but no recycler view, it
        // reports recycler_view.
        var missingId = R.id.appbar_layout
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar_layout) != null) {
            missingId = R.id.frame_ad
            val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame_ad)
            if (adContainer != null) {
                missingId = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                if (recyclerView != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        missingId = R.id.tv_empty
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_empty) != null) {
                            val root = view as ConstraintLayout
                            // tv_empty is only checked for presence and is not passed into the
                            // binding.
                            binding = PhrasesBinding(root, adContainer, recyclerView, toolbar, 3)
                            setContentView(root)
                            ActivityUtils.setupRootView(this, binding.root)

                            setSupportActionBar(binding.toolbar as Toolbar)
                            supportActionBar?.setDisplayHomeAsUpEnabled(true)

                            // Favorites get a fixed title. Otherwise the cat_name extra is used,
                            // or an empty title when that extra is absent.
                            supportActionBar?.title = if (isFav)
                                "Избранные"
                            else
                                intent.getStringExtra("cat_name") ?: ""

                            (binding.recyclerView as RecyclerView).setHasFixedSize(true)
                            (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(this)
                            val adapter = PhraseListAdapter(this)
                            (binding.recyclerView as RecyclerView).adapter = adapter

                            val viewModel = viewModelLazy.value
                            viewModel.phrases.observe(this, FunctionObserverAdapter(ItemClickHandler(3, adapter), 1))

                            // The load runs in viewModelScope with the favorites flag and category
                            // ID, and its results reach the adapter through the phrases observer
                            // set up above.
                            viewModel.viewModelScope.launch { loadPhrases(this@PhrasesActivity, isFav, catId, viewModel) }

                            // The launcher is registered in onCreate, before the activity starts,
                            // as the Activity Result API requires, and is then handed to the
                            // toolbar menu handler.
                            val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TaskRouter(3, this))

                            (binding.toolbar as Toolbar).setOnMenuItemClickListener(MenuClickHandler(launcher, 1, this))

                            // In favorites no banner, interstitial or back callback is set up, and
                            // fullScreenAdLoader stays null.
                            if (!isFav) {
                                // Reklama
                                val admobId = resources.getString(R.string.admob_banner_phrases)
                                val yandexId = resources.getString(R.string.yandex_banner_phrases)
                                AdBannerHelper.showBanner(this, admobId, yandexId, binding.frameAd as FrameLayout)
                                // The same callback serves the system back gesture and the toolbar
                                // navigation button, so both take one path.
                                val onBackPressedCallback = BackPressCallback(this, 0)
                                onBackPressedDispatcher.addCallback(onBackPressedCallback)
                                (binding.toolbar as Toolbar).setNavigationOnClickListener(ClickDispatcher(0, onBackPressedCallback))

                                val loader = InterstitialLoader(this)
                                // The loader is kept in the field, and loading starts at once with
                                // IDs for both networks and a PhrasesAdCallback.
                                fullScreenAdLoader = loader
                                loader.load(
                                    getString(R.string.admob_interstitial_phrases),
                                    getString(R.string.yandex_interstitial_phrases),
                                    "mezh_phrases2",
                                    PhrasesAdCallback(this, 0)
                                )
                            }
                            // Returning here is the only way past the throw below.
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_phrases, menu)
        // В избранном эти пункты меню скрыты
        if (isFav) {
            menu.findItem(R.id.action_word).isVisible = false
            menu.findItem(R.id.action_phrase).isVisible = false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        ((binding.recyclerView as RecyclerView).adapter as PhraseListAdapter).speechHolders.forEach {
            it.mTTS.shutdown()
            it.database.close()
        }
    }
}
