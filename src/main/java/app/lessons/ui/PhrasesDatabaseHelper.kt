/*
 * Ships a prebuilt SQLite database from the app's assets. On construction, if the file is absent,
 * the asset is copied into the app's databases folder, and then the database is opened for
 * reading. The constructor sets the shared DB_PATH before copying, which copyDatabase relies on.
 * onCreate and onUpgrade do nothing, so the schema comes only from the asset.
 */
package app.lessons.ui

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import tj.yoqub.PhrasesActivity

class PhrasesDatabaseHelper(val activity: PhrasesActivity) : SQLiteOpenHelper(activity, "baza_new123123123.db", null, 1) {

    init {
        DB_PATH = activity.applicationInfo.dataDir + "/databases/"
        val dbFile = File("$DB_PATH$DB_NAME")
        try {
            if (!dbFile.exists()) {
                // Opening and closing first lets the framework create the databases folder, so the
                // copy has somewhere to write.
                readableDatabase
                close()
                copyDatabase()
            }
        } catch (e: IOException) {
            // The partial file goes, so the next helper copies again.
            activity.deleteDatabase(DB_NAME)
            throw Error("ErrorCopyingDataBase")
        }
        // Opens the database whether it was just copied or was already there.
        readableDatabase
    }

    @Throws(IOException::class)
    fun copyDatabase() {
        activity.assets.open("baza_new123123123.db").use { mInput ->
            val outFileName = "$DB_PATH$DB_NAME"
            FileOutputStream(outFileName).use { mOutput: OutputStream ->
                val mBuffer = ByteArray(1024)
                var mLength: Int
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream; use
                // closes both streams, even on failure.
                while (mInput.read(mBuffer).also { mLength = it } > 0) {
                    mOutput.write(mBuffer, 0, mLength)
                }
                mOutput.flush()
            }
        }
    }

    @Synchronized
    override fun close() {
        super.close()
    }

    override fun onCreate(db: SQLiteDatabase) {}
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        @JvmField
        var DB_PATH = ""
        private const val DB_NAME = "baza_new123123123.db"
    }
}
