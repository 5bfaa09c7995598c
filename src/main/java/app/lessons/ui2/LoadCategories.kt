/*
 * Reads every row of the cats table and turns the img column into a drawable resource id. It
 * builds an ItemCatPhrases list from the id, both names and that resource id, then posts the list
 * to model.categories. Because postValue is used, the function can run off the main thread.
 */
package app.lessons.ui2

import android.content.Context
import app.lessons.ui.DatabaseHelper
import tj.yoqub.ItemCatPhrases
import viewmodel.PhrasesViewModel

fun loadCategories(context: Context, model: PhrasesViewModel) {
    val helper = DatabaseHelper(context, false)
    val db = helper.getDatabase()
    val cursor = db.rawQuery(
        "SELECT _id, cat_ru, cat_uz, img  FROM cats",
        null
    )
    // On an empty result, isAfterLast is already true after moveToFirst, so the loop is skipped
    // and an empty list is posted.
    cursor.moveToFirst()

    ArrayList<ItemCatPhrases>().apply {
        while (!cursor.isAfterLast) {
            val img = cursor.getString(3)
            val helperContext = helper.context
            // getIdentifier returns 0 when no drawable has that name, and the 0 is stored in the
            // item unchanged.
            val resId = helperContext.resources.getIdentifier(
                img, "drawable",
                helperContext.packageName
            )
            add(ItemCatPhrases(cursor.getInt(0), cursor.getString(1), cursor.getString(2), resId))
            cursor.moveToNext()
        }
        cursor.close()
        model.categories.postValue(this)
    }
}
