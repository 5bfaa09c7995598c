/*
 * A bottom sheet dialog fragment in a custom theme that opens fully expanded and inflates
 * styled_dialog_sheet as its content. onCreate sets the style, and the dialog built afterwards
 * uses it. On API 27 and later, the window background is two layers. The second is a solid
 * rectangle in the theme's background2 colour, inset from the top by the full screen height, so it
 * starts one screen height down.
 */
package app.lessons.ui

import tj.yoqub.uzrulessons.R
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import theme.resolveColorAttr

class StyledDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The listener expands the sheet each time the dialog is shown.
        dialog.setOnShowListener(BottomSheetShowListener())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            dialog.window?.run {
                val displayMetrics = DisplayMetrics().also {
                    windowManager.defaultDisplay.getMetrics(it)
                }
                val gradientDrawable1 = GradientDrawable()
                val gradientDrawable2 = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(dialog.context.resolveColorAttr(R.attr.background2))
                }
                setBackgroundDrawable(
                    LayerDrawable(
                        arrayOf<Drawable>(gradientDrawable1, gradientDrawable2)
                    ).apply{
                        // Index 1 is the coloured layer; the inset is in pixels, taken from the
                        // default display's height.
                        setLayerInsetTop(1, displayMetrics.heightPixels)
                    }
                )
            }
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog, which the fragment calls later, for the theme to apply
        // to the dialog.
        setStyle(STYLE_NORMAL, R.style.Theme_Tajiki_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.styled_dialog_sheet, container, false)
        // The layout must contain its required child view
        if (ViewBindings.findChildViewById<View>(view, R.id.sheet_content) == null) {
            val resourceName = view.resources.getResourceName(R.id.sheet_content)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast throws if the layout's root is not a LinearLayout.
        return view as LinearLayout
    }
}
