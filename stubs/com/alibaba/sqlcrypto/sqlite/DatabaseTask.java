/*
 * Stand-in for com.alibaba.sqlcrypto.sqlite.DatabaseTask (Alibaba's encrypted SQLite, not served
 * anywhere): a unit of work run against an open database, answering a count.
 */
package com.alibaba.sqlcrypto.sqlite;

public interface DatabaseTask {
    int execute(SQLiteDatabase database);
}
