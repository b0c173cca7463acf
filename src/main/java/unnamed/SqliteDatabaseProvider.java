/*
 * Adapts an SQLiteOpenHelper to media3's DatabaseProvider by forwarding each getter to the helper,
 * so opening, creating and caching the database stay with the helper. @Keep stops code shrinking
 * from removing or renaming the class.
 */
package unnamed;

import androidx.media3.database.DatabaseProvider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.annotation.Keep;

@Keep
public final class SqliteDatabaseProvider implements DatabaseProvider {
    public final SQLiteOpenHelper helper;

    public SqliteDatabaseProvider(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return this.helper.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return this.helper.getWritableDatabase();
    }
}
