// Stands in for androidx.sqlite's FrameworkSQLiteOpenHelper (package-private there): opens through the served framework factory
package framework

import android.content.Context
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import dbhelper.OpenHelperCallback
import sqlite.Configuration
import sqlite.OpenHelper

class FrameworkOpenHelper(
    context: Context,
    name: String?,
    callback: OpenHelperCallback,
    useNoBackupDirectory: Boolean,
    allowDataLossOnRecovery: Boolean,
) : OpenHelper by FrameworkSQLiteOpenHelperFactory().create(
    Configuration.builder(context).name(name).callback(callback).noBackupDirectory(useNoBackupDirectory).build()
)
