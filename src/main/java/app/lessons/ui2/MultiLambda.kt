/*
 * A two-argument function whose behavior is picked by kind, with target cast to a different type
 * in each case. With kind 0, target must be a HomeFragment; p1 is a position and p2 a Lesson, and
 * the call returns Unit after starting WebViewLessonActivity. With kind 1, target is a CharArray.
 * Any other kind uses a List<String>. For both of those, p1 is the text and p2 the start index,
 * and the result is Pair(match index, match length) or null when nothing matches.
 */
package app.lessons.ui2

import android.content.Intent
import tj.yoqub.WebViewLessonActivity
import tj.yoqub.uzrulessons.HomeFragment
import tj.yoqub.uzrulessons.Lesson

// kind 0 opens a lesson; the other kinds find the next delimiter at or after a start index
class MultiLambda(private val kind: Int, private val target: Any) : Function2<Any?, Any?, Any?> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Each cast throws ClassCastException when the caller passes a different type.
                val position = p1 as Int
                val lesson = p2 as Lesson
                val fragment = target as HomeFragment
                fragment.startActivity(
                    Intent(fragment.requireContext(), WebViewLessonActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("position", position)
                        .putExtra("cat_uz", lesson.catRu).putExtra("cat_ru",
                            lesson.catUz))
            }
            1 -> return indexOfAnyChar(p1 as CharSequence, p2 as Int)
            else -> return indexOfAnyString(p1 as CharSequence, p2 as Int)
        }
        return Unit
    }

    private fun indexOfAnyChar(text: CharSequence, startIndex: Int): Pair<Int, Int>? {
        // Matching is case-sensitive, and every match has length 1. With target [',', '.'], text
        // "a,b." and start 0, the result is Pair(1, 1).
        val index = text.indexOfAny(target as CharArray, startIndex, false)
        return if (index < 0) null else Pair(index, 1)
    }

    private fun indexOfAnyString(text: CharSequence, startIndex: Int): Pair<Int, Int>? {
        // The bare cast lets the code below treat target as a List<String>.
        target as List<String>
        val foundString: Pair<Int, String>? = when {
            // With a single delimiter this is a plain indexOf. For "ab--cd", delimiter "--" and
            // start 0, the result is Pair(2, 2).
            target.size == 1 -> {
                val delimiter = target.single() as String
                val index = text.indexOf(delimiter, startIndex)
                if (index < 0) null else Pair(index, delimiter)
            }
            else -> {
                // A negative start is clamped to 0, so -4 scans from the beginning.
                val start = if (startIndex < 0) 0 else startIndex
                // The range includes text.length, e.g. text of length 5 is probed at 0 through 5.
                val range = IntProgression.fromClosedRange(start, text.length, 1)
                val step = range.step
                val last = range.last
                var found: Pair<Int, String>? = null
                // With step 1 this reduces to start <= last; a start past the end yields
                // null.
                if (step > 0 && start <= last || step < 0 && last <= start) {
                    var currentIndex = start
                    loop@ while (true) {
                        val matchingDelimiter = if (text is String) {
                            // find returns the first delimiter in list order that matches at
                            // currentIndex, not the longest. With ["a", "ab"] on "ab", the result
                            // is "a" at 0, length 1. An empty list never matches, and the result
                            // is null.
                            target.find { delimiter ->
                                delimiter.regionMatches(0, text, currentIndex, delimiter.length, false)
                            }
                        } else {
                            target.find { delimiter ->
                                delimiter.regionMatches(0, text, currentIndex, delimiter.length, false)
                            }
                        }
                        if (matchingDelimiter != null) {
                            found = Pair(currentIndex, matchingDelimiter)
                            break@loop
                        }
                        // Stops after probing the last index, which is text.length.
                        if (currentIndex == last) break@loop
                        currentIndex += step
                    }
                }
                found
            }
        }
        // The matched string is reduced to its length, so callers get Pair(index, length) in the
        // same form as the CharArray case.
        return if (foundString == null) null else Pair(foundString.first, foundString.second.length)
    }
}
