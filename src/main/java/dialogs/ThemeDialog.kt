package dialogs

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

class ThemeDialog(context: Context, theme: Int) : AppCompatDialog(context, theme)
