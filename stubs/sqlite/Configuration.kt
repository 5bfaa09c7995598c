// Stands in for androidx.sqlite's SupportSQLiteOpenHelper.Configuration (the served class itself)
package sqlite

typealias Configuration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
