// Stands in for androidx.sqlite's SupportSQLiteOpenHelper.Callback (the served class itself)
package dbhelper

typealias OpenHelperCallback = androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
