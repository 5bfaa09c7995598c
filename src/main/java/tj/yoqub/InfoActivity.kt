/*
 * Shows the info screen. onCreate inflates the layout, checks that each expected child view
 * exists, and wraps the root and the clickable views in InfoBinding. It then attaches
 * InfoClickListener instances that differ only by an index. openPlayStore opens a store listing
 * for an id, preferring the store app and falling back to the web page.
 */
package tj.yoqub

import tj.yoqub.uzrulessons.R
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import app.lessons.ui.InfoClickListener
import databinding.InfoBinding
import util.ActivityUtils

class InfoActivity: AppCompatActivity() {
    companion object {
        /**
         * This index goes to the main app card's listener, while the rows and the toolbar
         * navigation use 1 through 6.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * This is assigned in onCreate before any listener is attached, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: InfoBinding

    fun openPlayStore(appId: String) {
        // The market: scheme is tried first; when no activity handles it, startActivity throws
        // ActivityNotFoundException and the https store page is opened instead.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId"))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Google Play app not installed
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appId"))
            startActivity(webIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and attachToRoot false, so its root comes back
        // unattached until setContentView attaches it.
        val view = layoutInflater.inflate(R.layout.activity_info, null, false)

        // Every listed view must be present in the inflated layout
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views checked only for presence are not kept. If any one is missing, onCreate stops with
        // its resource name in the exception message.
        requireView<AppBarLayout>(R.id.app_bar)
        requireView<CardView>(R.id.card_header)
        val cardApp = requireView<CardView>(R.id.card_app)
        val appRow1 = requireView<RelativeLayout>(R.id.app_row_1)
        val appRow2 = requireView<RelativeLayout>(R.id.app_row_2)
        val appRow3 = requireView<RelativeLayout>(R.id.app_row_3)
        val appRow4 = requireView<RelativeLayout>(R.id.app_row_4)
        val appRow5 = requireView<RelativeLayout>(R.id.app_row_5)
        requireView<ImageView>(R.id.img_app)
        requireView<ImageView>(R.id.img_app_1)
        requireView<ImageView>(R.id.img_app_2)
        requireView<ImageView>(R.id.img_app_3)
        requireView<ImageView>(R.id.img_app_4)
        requireView<ImageView>(R.id.img_app_5)
        requireView<ImageView>(R.id.img_arrow)
        requireView<ImageView>(R.id.img_logo)
        requireView<RelativeLayout>(R.id.rl_apps)
        requireView<RelativeLayout>(R.id.rl_header)
        requireView<RelativeLayout>(R.id.rl_more)
        requireView<ScrollView>(R.id.scroll_view)
        val toolbar = requireView<Toolbar>(R.id.tool_bar)

        // The cast needs the root of activity_info to be a ConstraintLayout; any other root type
        // throws ClassCastException here.
        val root = view as ConstraintLayout
        binding = InfoBinding(root, cardApp, appRow1, appRow2, appRow3, appRow4, appRow5, toolbar)
        setContentView(root)

        ActivityUtils.setupRootView(this, binding.root)

        // Row numbers and indices do not match: row 4 gets 1 and row 1 gets 4. The index passed to
        // the listener is what tells the clicks apart, not the row's name.
        binding.cardApp.setOnClickListener(InfoClickListener(this, DEFAULT_INDEX))
        binding.appRow4.setOnClickListener(InfoClickListener(this, 1))
        binding.appRow2.setOnClickListener(InfoClickListener(this, 2))
        binding.appRow3.setOnClickListener(InfoClickListener(this, 3))
        binding.appRow1.setOnClickListener(InfoClickListener(this, 4))
        binding.appRow5.setOnClickListener(InfoClickListener(this, 5))

        // The toolbar must become the action bar before the up button is enabled. Its navigation
        // taps then go to the listener with index 6.
        setSupportActionBar(binding.toolBar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled (true)
        (binding.toolBar as Toolbar).setNavigationOnClickListener(InfoClickListener(this, 6))
    }

}
