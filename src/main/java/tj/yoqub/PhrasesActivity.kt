package tj.yoqub

import A6.v_2
import utils.ViewBinder
import ads.InterstitialLoader
import android.os.Bundle
import android.view.Menu
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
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

    lateinit var binding: PhrasesBinding

    val viewModelLazy = v_2(
        PhrasesViewModel::class,
        ActivityViewModelSupplier(this, 1),
        ActivityViewModelSupplier(this, 0),
        ActivityViewModelSupplier(this, 2)
    )
    val viewModel: PhrasesViewModel get() = viewModelLazy.value as PhrasesViewModel
    var isFav = false
    var catId = 0

    var bannerLoader: InterstitialLoader? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Without extras this is not favorites and catId is 0.
        isFav = intent.getBooleanExtra("is_fav", false)
        catId = intent.getIntExtra("cat_id", 0)

        val view = layoutInflater.inflate(2131558433, null, false)
        // missingId is set before each lookup, so the exception below names the first required
        // view that is absent. The AppBarLayout and TextView are only checked and are not kept in
        // binding.
        var missingId = 2131361897
        if (ViewBinder.findChildViewById(view, 2131361897) as AppBarLayout? != null) {
            missingId = 2131362080
            val adContainer = ViewBinder.findChildViewById(view, 2131362080) as FrameLayout?
            if (adContainer != null) {
                missingId = 2131362357
                val recyclerView = ViewBinder.findChildViewById(view, 2131362357) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBinder.findChildViewById(view, R.id.toolbar) as Toolbar?
                    if (toolbar != null) {
                        missingId = 2131362508
                        if (ViewBinder.findChildViewById(view, 2131362508) as TextView? != null) {
                            val root = view as ConstraintLayout
                            binding = PhrasesBinding(root, adContainer, recyclerView, toolbar, 3)
                            setContentView(root)
                            ActivityUtils.setupRootView(this, binding.root as ConstraintLayout)

                            setSupportActionBar(binding.toolbar as Toolbar)
                            supportActionBar?.setDisplayHomeAsUpEnabled(true)

                            supportActionBar?.title = if (isFav)
                                "Избранные"
                            else
                                intent.getStringExtra("cat_name") ?: ""

                            (binding.recyclerView as RecyclerView).setHasFixedSize(true)
                            (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(this)
                            val adapter = PhraseListAdapter(this)
                            (binding.recyclerView as RecyclerView).adapter = adapter

                            val viewModel = viewModelLazy.value as PhrasesViewModel
                            viewModel.phrases.observe(this, FunctionObserverAdapter(ItemClickHandler(3, adapter), 1))

                            val viewModel1 = viewModelLazy.value as PhrasesViewModel
                            // The load uses isFav and catId, so both extras must be read before
                            // this launch.
                            viewModel1.viewModelScope.launch { loadPhrases(this@PhrasesActivity, isFav, catId, viewModel1) }

                            // This is registered in onCreate because result launchers must be
                            // registered before the activity is started.
                            val addResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TaskRouter(3, this))

                            (binding.toolbar as Toolbar).setOnMenuItemClickListener(MenuClickHandler(addResult, 1, this))

                            // In favorites no banner, interstitial or back callback is set up, and
                            // bannerLoader stays null.
                            if (!isFav) {
                                // Reklama
                                val primaryId = resources.getString(2132017183)
                                val secondaryId = resources.getString(2132017486)
                                AdBannerHelper.showBanner(this, primaryId, secondaryId, binding.frameAd as FrameLayout)
                                val onBackPressedCallback = BackPressCallback(this, 0)
                                // The toolbar's navigation button uses this same callback, so it
                                // and system back share one path.
                                onBackPressedDispatcher.addCallback(onBackPressedCallback)
                                (binding.toolbar as Toolbar).setNavigationOnClickListener(ClickDispatcher(0, onBackPressedCallback))

                                val loader = InterstitialLoader(this)
                                bannerLoader = loader
                                loader.load(
                                    getString(2132017191),
                                    getString(2132017494),
                                    "mezh_phrases2",
                                    PhrasesAdCallback(this, 0)
                                )
                            }
                            return
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName turns that id into its
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // isFav was read from the intent in onCreate, which runs before the options menu is
        // created.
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

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
