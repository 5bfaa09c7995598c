package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import compat.AlertDialogParams

class AlertDialogBuilder(val context: Context) {
    val params = AlertDialogParams()

    fun create(): AlertDialog = AlertDialog.Builder(context)
        .setTitle(params.title)
        .setMessage(params.message)
        .setPositiveButton(params.positiveButton, params.positiveListener)
        .create()
}
