// Stand-in for androidx.emoji2's EmojiCompat.MetadataRepoLoaderCallback: told when the background init ends.
package common

interface InitCallback {
    fun onLoaded()
    fun onFailed(throwable: Throwable?)
}
