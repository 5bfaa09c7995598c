/*
 * Expands a bottom sheet dialog fully as it is shown, by setting the behavior state of its
 * design_bottom_sheet view.
 */
package app.lessons.ui

import tj.yoqub.uzrulessons.R
import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // Only BottomSheetDialog is accepted; any other dialog type throws a cast exception.
        val dialog  = di as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
