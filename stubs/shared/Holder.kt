// Stands in for a shrunk class shared by several libraries: a pair of values that also builds a ContentInfoCompat from (clip, source)
package shared

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat
import view.ContentInfoBuilder

class Holder(val first: Any?, val second: Any?) : ContentInfoBuilder {
    private val builder by lazy { ContentInfoCompat.Builder(first as ClipData, second as Int) }

    override fun setLinkUri(uri: Uri?) {
        builder.setLinkUri(uri)
    }

    override fun setExtras(extras: Bundle?) {
        builder.setExtras(extras)
    }

    override fun build(): ContentInfoCompat = builder.build()
}
