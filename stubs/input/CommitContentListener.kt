// Stands in for androidx.core's InputConnectionCompat.OnCommitContentListener (shrunk form taking the holder of the content info)
package input

import android.os.Bundle
import shared.Holder

interface CommitContentListener {
    fun commit(inputContentInfo: Holder, flags: Int, opts: Bundle?): Boolean
}
