package tj.yoqub

import utils.ViewBinder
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

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: WebViewLessonBinding

    var position = 0

    var bannerLoader: InterstitialLoader? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = layoutInflater.inflate(2131558438, null, false)
        // Eight required views are checked in order. missingId is updated before each lookup so
        // the exception names the first one absent. The AppBarLayout, Toolbar and
        // CollapsingToolbarLayout are checked but not stored.
        var missingId = 2131361864
        val adContainer = ViewBinder.findChildViewById(view, 2131361864) as FrameLayout?
        if (adContainer != null) {
            missingId = 2131361896
            if (ViewBinder.findChildViewById(view, 2131361896) as AppBarLayout? != null) {
                missingId = 2131362114
                val backButton = ViewBinder.findChildViewById(view, 2131362114) as ImageView?
                if (backButton != null) {
                    missingId = 2131362432
                    val tabLayout = ViewBinder.findChildViewById(view, 2131362432) as TabLayout?
                    if (tabLayout != null) {
                        missingId = 2131362477
                        if (ViewBinder.findChildViewById(view, 2131362477) as Toolbar? != null) {
                            missingId = 2131362479
                            if (ViewBinder.findChildViewById(view, 2131362479) as CollapsingToolbarLayout? != null) {
                                missingId = 2131362516
                                val subtitleView = ViewBinder.findChildViewById(view, 2131362516) as TextView?
                                if (subtitleView != null) {
                                    missingId = 2131362519
                                    val titleView = ViewBinder.findChildViewById(view, 2131362519) as TextView?
                                    if (titleView != null) {
                                        missingId = 2131362541
                                        val pager = ViewBinder.findChildViewById(view, 2131362541) as ViewPager2?
                                        if (pager != null) {
                                            val root = view as ConstraintLayout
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
                                            ActivityUtils.setupRootView(this, binding.root as ConstraintLayout)

                                            // position is zero-based and the title adds one:
                                            // position 0 shows "Dars 1.".
                                            position = intent.getIntExtra("position", 0)
                                            // Missing category extras become empty strings, so the
                                            // title still reads "Dars N. " with no name.
                                            var cat_uz: String = intent.getStringExtra("cat_uz") ?: ""
                                            val cat_ru: String = intent.getStringExtra("cat_ru") ?: ""
                                            (binding.tvTitle as TextView).text = "Dars ${position + 1}. $cat_uz"
                                            (binding.tvSubtitle as TextView).text = cat_ru

                                            (binding.viewPager as ViewPager2).isUserInputEnabled = false
                                            (binding.viewPager as ViewPager2).orientation = ViewPager2.ORIENTATION_HORIZONTAL
                                            (binding.viewPager as ViewPager2).adapter = LessonPagerAdapter(this, position)

                                            // Tabs are bound to the pager the same way the tab mediator attaches
                                            val tabTitles = arrayOf("O'zbekcha", "Ruscha")
                                            val tabs = binding.tabLayout as TabLayout
                                            val lessonPager = binding.viewPager as ViewPager2
                                            // This reads the adapter set on the pager above. That
                                            // setup must stay before this block, or the check
                                            // below throws.
                                            TabLayoutMediator(tabs, lessonPager, TaskRouter(4, tabTitles)).attach()

                                            (binding.viewPager as ViewPager2).offscreenPageLimit = 2

                                            // Reklama
                                            val primaryId = resources.getString(2132017181)
                                            val secondaryId = resources.getString(2132017484)
                                            AdBannerHelper.showBanner(this, primaryId, secondaryId, binding.adContainer as FrameLayout)
                                            // The back ImageView uses this same callback, so it
                                            // and system back share one path.
                                            val onBackPressedCallback = BackPressCallback(this, 1)
                                            onBackPressedDispatcher.addCallback(onBackPressedCallback)
                                            (binding.imgBack as ImageView).setOnClickListener(ClickDispatcher(1, onBackPressedCallback))

                                            val loader = InterstitialLoader(this)
                                            bannerLoader = loader
                                            loader.load(
                                                getString(2132017190),
                                                getString(2132017493),
                                                "mezh_lessons",
                                                LessonAdCallback(this, 0)
                                            )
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
        // This is reached only when a lookup returned null. getResourceName turns that id into its
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
