package app.lessons.ui2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import tj.yoqub.uzrulessons.Lesson
import tj.yoqub.uzrulessons.TestWebViewActivity

/** Opens a lesson's test through the launcher, whose result carries the score back. */
class CategoryClickListener(val context: Context, val launcher: ActivityResultLauncher<Intent>) {
    fun onClick(position: Int, lesson: Lesson) {
        launcher.launch(
            Intent(context, TestWebViewActivity::class.java).putExtra("position", position)
                .putExtra("cat_uz", lesson.catUz).putExtra("cat_ru", lesson.catRu)
        )
    }
}
