// Stands in for androidx.sqlite's SupportSQLiteOpenHelper (the served interface itself)
package sqlite

typealias OpenHelper = androidx.sqlite.db.SupportSQLiteOpenHelper
