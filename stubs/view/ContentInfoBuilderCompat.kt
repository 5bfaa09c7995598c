// Stands in for androidx.core's ContentInfoCompat.BuilderCompatImpl (internal, below API 31)
package view

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import androidx.core.view.ContentInfoCompat

class ContentInfoBuilderCompat : ContentInfoBuilder {
    var clip: ClipData? = null
    var source = 0
    private var linkUri: Uri? = null
    private var extras: Bundle? = null

    override fun setLinkUri(uri: Uri?) {
        linkUri = uri
    }

    override fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    /**
     * Unlike androidx's BuilderCompatImpl, this stub keeps no flags, so the content it builds
     * always has flags 0.
     */
    override fun build(): ContentInfoCompat =
        ContentInfoCompat.Builder(clip!!, source).setLinkUri(linkUri).setExtras(extras).build()
}
