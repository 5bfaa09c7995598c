package compat

import android.content.DialogInterface

/** What an AlertDialogBuilder puts on its dialog. */
class AlertDialogParams {
    var title: CharSequence? = null
    var message: CharSequence? = null
    var positiveButton: CharSequence? = null
    var positiveListener: DialogInterface.OnClickListener? = null
}
