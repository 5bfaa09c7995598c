/*
 * Fills model.phrases either with every phrase of category cat or, when isFav is true, with every
 * phrase marked as a favorite. The favorite flag is stored as text and compared to "true". Either
 * way, the list is posted with postValue, and an empty result posts an empty list.
 */
package app.lessons.ui2

import android.content.Context
import app.lessons.ui.DatabaseHelper
import tj.yoqub.ItemPhrases
import viewmodel.PhrasesViewModel

fun loadPhrases(  context: Context, isFav: Boolean, cat: Int, model: PhrasesViewModel) {
    val db = DatabaseHelper(context, false).getDatabase()
    ArrayList<ItemPhrases>().also { list ->
        if (!isFav) {
            val cursor = db.rawQuery("SELECT _id, uz, ru, is_fav FROM phrases WHERE cat_id=$cat", null)
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                // Only the exact string "true" counts as a favorite; "1", "TRUE" or a null column
                // all give false.
                val isFavorite = if (cursor.getString(3) == "true") true else false
                list.add(ItemPhrases(cursor.getInt(0), cursor.getString(1), cursor.getString(2), isFavorite))
                cursor.moveToNext()
            }
            cursor.close()
        } else {
            // SELECT * is read by index, so this depends on the table's first three columns being
            // _id, uz and ru in that order. Every row found here is a favorite, so the flag is
            // passed as true without being read.
            val cursor = db.rawQuery("SELECT * FROM phrases WHERE is_fav='true'", null)
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                list.add(ItemPhrases(cursor.getInt(0), cursor.getString(1), cursor.getString(2), true))
                cursor.moveToNext()
            }
            cursor.close()
        }
        model.phrases.postValue(list)
    }
}
