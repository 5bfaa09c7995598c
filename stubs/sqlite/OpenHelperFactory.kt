// Stands in for androidx.sqlite's SupportSQLiteOpenHelper.Factory (the served interface itself)
package sqlite

typealias OpenHelperFactory = androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
