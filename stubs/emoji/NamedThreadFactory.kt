// Stand-in for androidx.emoji2's ConcurrencyHelpers thread factory: threads with the given name.
package emoji

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(val name: String) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, name)
}
