// Stand-in for androidx.emoji2's EmojiCompat.MetadataRepoLoader: starts an init that reports to the callback.
package emoji

import common.InitCallback

interface StartupInitializer {
    fun initialize(callback: InitCallback)
}
