/*
 * Reads the saved lesson list from the "lessons" key of the "prefs" SharedPreferences and parses
 * it with Moshi into a List<Lesson>. Reading and parsing run on whatever dispatcher the caller
 * uses. Only the final LessonListUpdater construction switches to the main dispatcher, where it
 * receives the recycler, the parsed list and the fragment.
 */
package app.lessons.ui2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tj.yoqub.uzrulessons.HomeFragment
import tj.yoqub.uzrulessons.Lesson

suspend fun loadLessons(fragment: HomeFragment, recycler: RecyclerView) {

    // KotlinJsonAdapterFactory is added last so that adapters registered ahead of it take
    // priority, and Lesson is handled by the reflection-based Kotlin adapter.
    val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    val listType = Types.newParameterizedType(MutableList::class.java, Lesson::class.java)
    val adapter: JsonAdapter<List<Lesson>> = moshi.adapter(listType)

    // Serializing EmptyLessonList makes a missing key go through the same parse path as stored
    // data.
    val defaultJson = adapter.toJson(EmptyLessonList)
    val prefs = fragment.requireActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE)
    val json = prefs.getString("lessons", defaultJson)!!

    // The !! throws if the stored text is the JSON literal null. Malformed JSON makes fromJson
    // throw instead.
    val list = adapter.fromJson(json)!!
    withContext(Dispatchers.Main) {
        LessonListUpdater(recycler, list, fragment)
    }
}
