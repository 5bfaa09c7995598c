package app.lessons.ui2

import android.content.Intent
import tj.yoqub.WebViewLessonActivity
import tj.yoqub.uzrulessons.HomeFragment
import tj.yoqub.uzrulessons.Lesson

// kind 0 opens a lesson; the other kinds find the next delimiter at or after a start index
class MultiLambda(private val kind: Int, private val target: Any) : Function2<Any?, Any?, Any?> {
    /**
     * The types of p1, p2 and target depend on kind; a mismatch throws ClassCastException.
     */
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val position = p1 as Int
                val currentCard = p2 as Lesson
                val activity = target as HomeFragment
                // The keys carry the other language field: "cat_uz" holds catRu and "cat_ru" holds
                // catUz. The receiving activity must read them with the same pairing.
                activity.startActivity(
                    Intent(activity.requireContext(), WebViewLessonActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("position", position)
                        .putExtra("cat_uz", currentCard.catRu).putExtra("cat_ru",
                            currentCard.catUz))
            }
            1 -> return charSequence2(p1 as CharSequence, p2 as Int)
            else -> return charSequence3(p1 as CharSequence, p2 as Int)
        }
        // Kind 0 yields Unit; the other kinds yield a Pair or null.
        return Unit
    }

    private fun charSequence2(it: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val index = it.indexOfAny(target as CharArray, startIndex, false)
        // Each match is one char, so the length is always 1.
        return if (index < 0) null else Pair(index, 1)
    }

    private fun charSequence3(it: CharSequence, startIndex: Int): Pair<Int, Int>? {
        target as List<String>
        val foundString: Pair<Int, String>? = when {
            target.size == 1 -> {
                val delimiter = target.single() as String
                val index = it.indexOf(delimiter, startIndex)
                if (index < 0) null else Pair(index, delimiter)
            }
            else -> {
                // A negative start is clamped to 0.
                val coercedInd = if (startIndex < 0) 0 else startIndex
                // The range includes it.length, e.g. text of length 5 is probed at 0 through 5.
                val range = IntProgression.fromClosedRange(coercedInd, it.length, 1)
                val step = range.step
                val last = range.last
                var found: Pair<Int, String>? = null
                // With step 1 this reduces to coercedInd <= last; a start past the end yields
                // null.
                if (step > 0 && coercedInd <= last || step < 0 && last <= coercedInd) {
                    var currentIndex = coercedInd
                    loop@ while (true) {
                        val matchingDelimiter = if (it is String) {
                            // find returns the first delimiter in list order that passes, so
                            // earlier entries win at the same index.
                            target.find { delimiter ->
                                delimiter.regionMatches(0, it, currentIndex, delimiter.length, false)
                            }
                        } else {
                            target.find { delimiter ->
                                delimiter.regionMatches(0, it, currentIndex, delimiter.length, false)
                            }
                        }
                        // The scan stops at the first index with any match, so the leftmost
                        // position wins.
                        if (matchingDelimiter != null) {
                            found = Pair(currentIndex, matchingDelimiter)
                            break@loop
                        }
                        if (currentIndex == last) break@loop
                        currentIndex += step
                    }
                }
                found
            }
        }
        return if (foundString == null) null else Pair(foundString.first, foundString.second.length)
    }
}
