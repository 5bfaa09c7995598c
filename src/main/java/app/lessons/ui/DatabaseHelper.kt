/*
 * Supplies a prebuilt SQLite database shipped in the app's assets and a few package-manager
 * queries, and also acts as a StartupInitializer whose work runs on a background thread.
 * getDatabase is the entry point for data: on first use it copies the asset into the app's
 * database path through copyDatabaseFromAssets, then opens that file read-write on each call.
 * Every method reads the one Context field; the one-argument constructor stores the application
 * context, while the two-argument one keeps the context exactly as given.
 */
package app.lessons.ui

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Binder
import android.os.Process
import android.util.Log
import common.InitCallback
import emoji.NamedThreadFactory
import emoji.StartupInitializer
import instantapps.AppStateHelper
import platform.VersionHelper
import utils.InitRunnable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class DatabaseHelper : StartupInitializer {

    val context: Context

    constructor(context: Context, flag: Boolean) {
        this.context = context
    }

    constructor(context: Context) {
        this.context = context.applicationContext
    }

    @Throws(IOException::class)
    fun copyDatabaseFromAssets(file: File) {
        context.assets.open("baza_new123123123.db").use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)

                // read returns -1 at end of stream and otherwise blocks until it has at least one
                // byte, so the loop ends only when the whole asset has been written.
                var length = input.read(buffer)
                while (length > 0) {
                    output.write(buffer, 0, length)
                    Log.d("#DB", "writing>>")
                    length = input.read(buffer)
                }

                output.flush()
            }
        }

        Log.d("#DB", "completed..")
    }

    override fun initialize(callback: InitCallback) {
        // Core size 0, at most one thread and an unbounded deque: tasks queue and run one at a
        // time, and the thread exits after 15 idle seconds.
        ThreadPoolExecutor(
            0, 1, 15L, TimeUnit.SECONDS,
            LinkedBlockingDeque(), NamedThreadFactory("EmojiCompatInitializer"),
        ).apply {
            allowCoreThreadTimeOut(true)
            execute(InitRunnable(this@DatabaseHelper, callback, this, 1))
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationInfo(flags: Int, packageName: String): ApplicationInfo? {
        return context.packageManager.getApplicationInfo(packageName, flags)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getApplicationLabel(packageName: String): CharSequence {
        val packageManager = context.packageManager
        return packageManager.getApplicationLabel(context.packageManager.getApplicationInfo(packageName, 0))
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(flags: Int, packageName: String): PackageInfo? {
        return context.packageManager.getPackageInfo(packageName, flags)
    }

    fun getDatabase(): SQLiteDatabase {
        val file = context.getDatabasePath("baza_new123123123.db")
        if (!file.exists()) {
            try {
                // Opening the database first creates the databases directory and an empty file at
                // that path, so the copy has somewhere to write; the copy then overwrites that
                // file.
                val emptyDatabase =
                    context.openOrCreateDatabase("baza_new123123123.db", Context.MODE_PRIVATE, null)
                emptyDatabase?.close()
                copyDatabaseFromAssets(file)
            } catch (e: Throwable) {
                // Any failure, including an IOException from the copy, reaches callers as
                // RuntimeException. The partial file goes, so the next call copies again.
                context.deleteDatabase("baza_new123123123.db")
                throw RuntimeException("Error creating source database", e)
            }
        }

        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE)
    }

    fun isCallerInstantApp(): Boolean {
        val callingUid = Binder.getCallingUid()
        // Calls under this app's own uid are checked with AppStateHelper; for any other caller the
        // uid is mapped to a package name, and a uid with no name returns false.
        return if (callingUid == Process.myUid()) {
            AppStateHelper.isInstantApp(context)
        } else {
            VersionHelper.supportsInstantApps() && context.packageManager.isInstantApp(
                context.packageManager.getNameForUid(
                    Binder.getCallingUid(),
                ) ?: return false,
            )
        }
    }

}
