/*
 * Shows one numbered lesson as two tabbed pages in a ViewPager2 under a title bar, with a banner,
 * an interstitial and custom back handling. onCreate inflates the layout, checks each required
 * view in turn, fills a WebViewLessonBinding field by field, and then reads the position and
 * category extras to set the titles. The pager gets a LessonPagerAdapter for that position, and
 * the tabs are attached through TabLayoutMediator. The back image and the system back gesture both
 * go to one BackPressCallback.
 */
package tj.yoqub

import tj.yoqub.uzrulessons.R
import androidx.viewbinding.ViewBindings
import ads.InterstitialLoader
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.core.AdBannerHelper
import app.core.TaskRouter
import app.lessons.ui.BackPressCallback
import app.lessons.ui.ClickDispatcher
import ui.LessonAdCallback
import app.lessons.ui.LessonPagerAdapter
import databinding.WebViewLessonBinding
import util.ActivityUtils

class WebViewLessonActivity : AppCompatActivity() {

    lateinit var binding: WebViewLessonBinding

    /**
     * The lesson index from the position extra: zero-based, default 0. It is shown plus one in the
     * title and passed to the pager adapter.
     */
    var position = 0

    var fullScreenAdLoader: InterstitialLoader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_web_view_lesson, null, false)
        // missingId is advanced before each lookup, so the exception at the end names the first
        // view not found. For example, a layout lacking tab_layout reports tab_layout even if
        // later views are also absent.
        var missingId = R.id.ad_container
        val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_container)
        if (adContainer != null) {
            missingId = R.id.app_bar
            // app_bar, tool_bar and toolbar_layout are only checked for presence and are not
            // stored in the binding.
            if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar) != null) {
                missingId = R.id.img_back
                val backButton = ViewBindings.findChildViewById<ImageView>(view, R.id.img_back)
                if (backButton != null) {
                    missingId = R.id.tab_layout
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                    if (tabLayout != null) {
                        missingId = R.id.tool_bar
                        if (ViewBindings.findChildViewById<Toolbar>(view, R.id.tool_bar) != null) {
                            missingId = R.id.toolbar_layout
                            if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.toolbar_layout) != null) {
                                missingId = R.id.tv_subtitle
                                val subtitleView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_subtitle)
                                if (subtitleView != null) {
                                    missingId = R.id.tv_title
                                    val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                                    if (titleView != null) {
                                        missingId = R.id.view_pager
                                        val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
                                        if (pager != null) {
                                            val root = view as ConstraintLayout
                                            // The binding is filled one field at a time and
                                            // assigned before setContentView, and all the setup
                                            // below reads views through it.
                                            val holder = WebViewLessonBinding()
                                            holder.root = root
                                            holder.adContainer = adContainer
                                            holder.imgBack = backButton
                                            holder.tabLayout = tabLayout
                                            holder.tvSubtitle = subtitleView
                                            holder.tvTitle = titleView
                                            holder.viewPager = pager
                                            binding = holder
                                            setContentView(root)
                                            ActivityUtils.setupRootView(this, binding.root)

                                            // With position 4 and cat_uz "X", the title becomes
                                            // "Dars 5. X". Missing category extras become empty
                                            // strings.
                                            position = intent.getIntExtra("position", 0)
                                            val catUz: String = intent.getStringExtra("cat_uz") ?: ""
                                            val catRu: String = intent.getStringExtra("cat_ru") ?: ""
                                            (binding.tvTitle as TextView).text = "Dars ${position + 1}. $catUz"
                                            (binding.tvSubtitle as TextView).text = catRu

                                            (binding.viewPager as ViewPager2).isUserInputEnabled = false
                                            (binding.viewPager as ViewPager2).orientation = ViewPager2.ORIENTATION_HORIZONTAL
                                            (binding.viewPager as ViewPager2).adapter = LessonPagerAdapter(this, position)

                                            // The tab mediator binds the tabs to the pager
                                            val tabTitles = arrayOf("O'zbekcha", "Ruscha")
                                            // User swipes are turned off above, so the tabs drive
                                            // the pager. The mediator asks TaskRouter to set up
                                            // each tab by position, and TaskRouter is given the
                                            // two tab titles.
                                            val tabs = binding.tabLayout as TabLayout
                                            val lessonPager = binding.viewPager as ViewPager2
                                            // attach() comes after the pager adapter is set,
                                            // because TabLayoutMediator refuses to attach to a
                                            // ViewPager2 that has no adapter.
                                            TabLayoutMediator(tabs, lessonPager, TaskRouter(4, tabTitles)).attach()

                                            (binding.viewPager as ViewPager2).offscreenPageLimit = 2

                                            // Reklama
                                            val admobId = resources.getString(R.string.admob_banner_lesson)
                                            val yandexId = resources.getString(R.string.yandex_banner_lesson)
                                            // Banner IDs for both networks are passed, so
                                            // AdBannerHelper makes the choice between them.
                                            AdBannerHelper.showBanner(this, admobId, yandexId, binding.adContainer as FrameLayout)
                                            val onBackPressedCallback = BackPressCallback(this, 1)
                                            onBackPressedDispatcher.addCallback(onBackPressedCallback)
                                            // The back image and the system back gesture share
                                            // this callback, so both run the same code.
                                            binding.imgBack.setOnClickListener(ClickDispatcher(1, onBackPressedCallback))

                                            val loader = InterstitialLoader(this)
                                            fullScreenAdLoader = loader
                                            // Loading starts right away with IDs for both
                                            // networks, and the loader stays reachable through
                                            // fullScreenAdLoader.
                                            loader.load(
                                                getString(R.string.admob_interstitial_lesson),
                                                getString(R.string.yandex_interstitial_lesson),
                                                "mezh_lessons",
                                                LessonAdCallback(this, 0)
                                            )
                                            // Returning here is the only way past the throw below.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into the
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
