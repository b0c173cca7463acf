/*
 * Stores audio memo list pages as text payloads in one bee database per scope, keyed by page size
 * and empty-item filter. Reads, writes and removals all hold one lock, so they never interleave
 * within this instance. Each of them catches SQLiteException, logs it under LOG_TAG and carries
 * on, so a database error looks like a cache miss or a skipped write.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.alibaba.bee.DBManager;
import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.obtaren.qwnote.dinger.audiomemo.AudioMemoListCacheTableEntry;

import kotlin.jvm.functions.Function0;

/**
 * The audio memo list cache in the bee database (tb_audio_memo_list_cache), one database per
 * account scope, one row per page size and filter.
 */
public final class AccountListCacheStore implements ListCacheStore {
    /**
     * Appended to the caller's scope to name the database file, as databaseName does.
     */
    public static final String DB_FILE_SUFFIX = "_audio_memo_list_cache.db";
    public static final String LOG_TAG = "AudioMemoListCache";

    public final Function0<String> accountIdProvider;
    public final Object lock = new Object();

    public AccountListCacheStore(Function0<String> accountIdProvider) {
        this.accountIdProvider = accountIdProvider;
    }

    @Override
    public String getAccountId() {
        // Turns the provider's current id into an account key on each call; a null or blank id
        // gives "0".
        return AccountKeyProvider.INSTANCE.getAccountKey(this.accountIdProvider.invoke());
    }

    @Override
    public String readPayload(String scope, int pageSize, Boolean excludeEmptyItems) {
        synchronized (this.lock) {
            try {
                // Asks for at most one row whose cacheKey matches, reading all columns of the
                // entry class.
                Cursor cursor = DBManager.getInstance().query(databaseName(scope), AudioMemoListCacheTableEntry.class,
                        AudioMemoListCacheTableEntry.getTableName(), DatabaseUtils.getColumnNames(AudioMemoListCacheTableEntry.class),
                        "cacheKey=?", new String[]{cacheKey(pageSize, excludeEmptyItems)}, null, "1");
                if (cursor == null) {
                    return null;
                }
                try {
                    // No matching row gives null, the same result as a failed read.
                    return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("payload")) : null;
                } finally {
                    // Closing in finally means the cursor is released even when reading the
                    // payload throws.
                    cursor.close();
                }
            } catch (SQLiteException e) {
                Logger2.log(LOG_TAG, "read", String.valueOf(e.getMessage()));
                return null;
            }
        }
    }

    @Override
    public void write(String scope, int pageSize, Boolean excludeEmptyItems, String payload) {
        synchronized (this.lock) {
            SQLiteStatement statement = null;
            try {
                // Compiles the table's replace statement; a fresh entry stamped with the current
                // time is then bound to it and run.
                statement = DBManager.getInstance().compileStatement(databaseName(scope), AudioMemoListCacheTableEntry.class,
                        DatabaseUtils.getReplaceStatement(AudioMemoListCacheTableEntry.class, AudioMemoListCacheTableEntry.getTableName()));
                AudioMemoListCacheTableEntry entry = new AudioMemoListCacheTableEntry();
                entry.cacheKey = cacheKey(pageSize, excludeEmptyItems);
                entry.payload = payload;
                entry.updatedAt = System.currentTimeMillis();
                entry.bindArgs(statement);
                statement.execute();
            } catch (SQLiteException e) {
                Logger2.log(LOG_TAG, "write", String.valueOf(e.getMessage()));
            } finally {
                // Null here means compiling the statement failed, so there is nothing to close.
                if (statement != null) {
                    statement.close();
                }
            }
        }
    }

    @Override
    public void remove(String scope, int pageSize, Boolean excludeEmptyItems) {
        synchronized (this.lock) {
            try {
                DBManager.getInstance().delete(databaseName(scope), AudioMemoListCacheTableEntry.class,
                        AudioMemoListCacheTableEntry.getTableName(), "cacheKey=?", new String[]{cacheKey(pageSize, excludeEmptyItems)});
            } catch (SQLiteException e) {
                Logger2.log(LOG_TAG, "remove", String.valueOf(e.getMessage()));
            }
        }
    }

    /** The unfiltered query (null) and the two filters are three keys. */
    public static String cacheKey(int pageSize, Boolean excludeEmptyItems) {
        // Example: page size 20 with the filter true gives "20|true"; with the filter null it
        // gives "20|null".
        return pageSize + "|" + excludeEmptyItems;
    }

    public static String databaseName(String scope) {
        // Example: scope "abc" gives "abc_audio_memo_list_cache.db".
        return scope + DB_FILE_SUFFIX;
    }
}
