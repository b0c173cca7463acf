/*
 * Defines the ACL table's two columns and its creation SQL, and creates the table through an
 * IDbHelper.
 */
package unnamed;

import com.amap.location.support.db.IDbHelper;

public class AclTableSchema {
    // ACL table column definitions
    public static String ID_COLUMN = "id";
    public static String FREQUENCY_COLUMN = "frequency";

    // SQL to create the ACL table
    public static final String CREATE_TABLE_SQL =
        "CREATE TABLE IF NOT EXISTS ACL (" +
        " " + ID_COLUMN + " TEXT PRIMARY KEY, " +
        FREQUENCY_COLUMN + " INTEGER DEFAULT 0" +
        ");";

    public static void createTable(IDbHelper dbHelper) {
        dbHelper.createTable(CREATE_TABLE_SQL);
    }
}
