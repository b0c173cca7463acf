/*
 * A per-account SQLite cache of minutes-list payloads, keyed by a string built from each list
 * request. The database is chosen per call by appending a fixed suffix to the caller's scope.
 * Every public read or change runs while holding one lock object. SQLiteException is logged and
 * turned into a null result or a no-op.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.alibaba.bee.DBManager;
import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.obtaren.qwnote.paas.home.data.MinutesListCacheTableEntry;

import java.util.ArrayList;
import kotlin.Pair;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nMinutesListCacheStore.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesListCacheStore.kt\ncom/obtaren/qwnote/paas/home/data/DatabaseMinutesListCacheStore\n+ 2 ArrayIntrinsics.kt\nkotlin/ArrayIntrinsicsKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,197:1\n26#2:198\n26#2:201\n1855#3,2:199\n1855#3,2:202\n*S KotlinDebug\n*F\n+ 1 MinutesListCacheStore.kt\ncom/obtaren/qwnote/paas/home/data/DatabaseMinutesListCacheStore\n*L\n96#1:198\n165#1:201\n108#1:199,2\n179#1:202,2\n*E\n")
public final class DatabaseMinutesListCacheStore implements MinutesListCacheStore {
    /**
     * Holds no members. It exists only as the static companion instance created below.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @NotNull
    public final Function0<String> accountIdProvider;
    @NotNull
    public final Object lock;

    @NotNull
    public static final DatabaseMinutesListCacheStore.Companion companion = new DatabaseMinutesListCacheStore.Companion(null);
    @Deprecated
    @NotNull
    public static final String LOG_TAG = "MinutesList";
    @Deprecated
    @NotNull
    public static final String LOG_CATEGORY = "ListCache";
    @Deprecated
    @NotNull
    public static final String DB_FILE_SUFFIX = "_minutes_list_cache.db";
    /**
     * Where clause that matches a single cache key. The key is passed as the one bind argument.
     */
    @Deprecated
    @NotNull
    public static final String CACHE_KEY_SELECTION = "cacheKey=?";
    /**
     * Where clause "1", which is true for every row. clear and update use it to touch the whole
     * table.
     */
    @Deprecated
    @NotNull
    public static final String ALWAYS_TRUE_WHERE = "1";
    @Deprecated
    @NotNull
    public static final String SINGLE_ROW_LIMIT = "1";

    public DatabaseMinutesListCacheStore(@NotNull Function0<String> accountIdProvider) {
        super();
        this.accountIdProvider = accountIdProvider;
        this.lock = new Object();
    }

    @Override
    @NotNull
    public String getScopeKey() {
        // Turns the current account id into a scope key through AccountKeyProvider. Callers pass
        // the result back as scope.
        return AccountKeyProvider.INSTANCE.getAccountKey(this.accountIdProvider.invoke());
    }

    @Override
    @Nullable
    public String read(@NotNull String scope, @NotNull MinutesListRequest query) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(query, "query");
        synchronized (this.lock) {
            try {
                // Asks for at most one row (limit "1") whose cacheKey equals the key built from
                // the request.
                Cursor cursor = DBManager.getInstance().query(this.getDatabaseName(scope), MinutesListCacheTableEntry.class, MinutesListCacheTableEntry.getTableName(), DatabaseUtils.getColumnNames(MinutesListCacheTableEntry.class), "cacheKey=?", new String[]{this.buildQueryKey(query)}, null, "1");
                if (cursor == null) {
                    return null;
                }
                String payload = null;
                try {
                    if (cursor.moveToFirst()) {
                        int payloadIndex = cursor.getColumnIndex("payload");
                        // getColumnIndex gives -1 when the payload column is absent, and payload
                        // then stays null.
                        if (payloadIndex >= 0) {
                            payload = cursor.getString(payloadIndex);
                        }
                    }
                } catch (Throwable t) {
                    CloseableKt.closeFinally(cursor, t);
                    throw t;
                }
                cursor.close();
                return payload;
            } catch (SQLiteException e) {
                this.logError("read", e);
                return null;
            }
        }
    }

    @Override
    public void write(@NotNull String scope, @NotNull MinutesListRequest query, @NotNull String payload) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(payload, "payload");
        synchronized (this.lock) {
            // The key is built under the lock, and writeEntry drops a blank payload without
            // writing.
            this.writeEntry(scope, this.buildQueryKey(query), payload);
        }
    }

    @Override
    public void clear(@NotNull String scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        synchronized (this.lock) {
            try {
                // Whereclause "1" with no arguments deletes every row in this scope's table.
                DBManager.getInstance().delete(this.getDatabaseName(scope), MinutesListCacheTableEntry.class, MinutesListCacheTableEntry.getTableName(), "1", new String[0]);
            } catch (SQLiteException e) {
                this.logError("clear", e);
            }
        }
    }

    @Override
    public void remove(@NotNull String scope, @NotNull MinutesListRequest query) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(query, "query");
        synchronized (this.lock) {
            try {
                DBManager.getInstance().delete(this.getDatabaseName(scope), MinutesListCacheTableEntry.class, MinutesListCacheTableEntry.getTableName(), "cacheKey=?", new String[]{this.buildQueryKey(query)});
            } catch (SQLiteException e) {
                this.logError("remove", e);
            }
        }
    }

    @Override
    public void update(@NotNull String scope, @NotNull Function1<? super String, String> transform) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(transform, "transform");
        synchronized (this.lock) {
            try {
                ArrayList<Pair<String, String>> updatedEntries = new ArrayList<>();
                // Reads every row with no limit, so the whole table passes through transform.
                Cursor cursor = DBManager.getInstance().query(this.getDatabaseName(scope), MinutesListCacheTableEntry.class, MinutesListCacheTableEntry.getTableName(), DatabaseUtils.getColumnNames(MinutesListCacheTableEntry.class), "1", new String[0], null, null);
                if (cursor != null) {
                    try {
                        // A missing column throws IllegalArgumentException. That is not caught
                        // below, so it escapes once the cursor is closed.
                        int cacheKeyIndex = cursor.getColumnIndexOrThrow("cacheKey");
                        int payloadIndex = cursor.getColumnIndexOrThrow("payload");

                        while(cursor.moveToNext()) {
                            String oldPayload = cursor.getString(payloadIndex);
                            // A row with a null payload makes this throw NullPointerException,
                            // which aborts the whole update.
                            Intrinsics.checkNotNullExpressionValue(oldPayload, "cursor.getString(payloadIndex)");
                            String newPayload = transform.invoke(oldPayload);
                            // A null result from transform leaves that row as it was.
                            if (newPayload != null) {
                                String cacheKey = cursor.getString(cacheKeyIndex);
                                updatedEntries.add(new Pair<>(cacheKey, newPayload));
                            }
                        }
                    } catch (Throwable t) {
                        CloseableKt.closeFinally(cursor, t);
                        throw t;
                    }
                    cursor.close();
                }

                // Rows are rewritten only after the cursor has been closed.
                for (Pair<String, String> entry : updatedEntries) {
                    // Goes through writeEntry, so a transform that returns a blank string leaves
                    // the old payload in place.
                    this.writeEntry(scope, entry.getFirst(), entry.getSecond());
                }
            } catch (SQLiteException e) {
                this.logError("update", e);
            }
        }
    }

    // Length-prefixed parts keep different requests from producing the same key.
    public final String buildQueryKey(MinutesListRequest request) {
        StringBuilder builder = new StringBuilder();
        builder.append(request.listType.length());
        builder.append(':');
        builder.append(request.listType);
        builder.append('|');
        builder.append(request.keyword.length());
        builder.append(':');
        builder.append(request.keyword);
        builder.append('|');
        builder.append(request.sortOrder);
        for (String nodeId : request.nodeIds) {
            builder.append('|');
            builder.append(nodeId.length());
            builder.append(':');
            builder.append(nodeId);
        }
        String key = builder.toString();
        Intrinsics.checkNotNullExpressionValue(key, "StringBuilder().apply(builderAction).toString()");
        return key;
    }

    /**
     * Has no lock of its own. write and update call it while already holding lock.
     */
    public final void writeEntry(String scope, String cacheKey, String payload) {
        // Blank payloads are not cached.
        if (!StringsKt.isBlank(payload)) {
            SQLiteStatement statement = null;

            try {
                // A new statement is compiled on every call, and the finally block closes it even
                // when execute fails.
                statement = DBManager.getInstance().compileStatement(this.getDatabaseName(scope), MinutesListCacheTableEntry.class, DatabaseUtils.getReplaceStatement(MinutesListCacheTableEntry.class, MinutesListCacheTableEntry.getTableName()));
                MinutesListCacheTableEntry entry = new MinutesListCacheTableEntry();
                entry.cacheKey = cacheKey;
                entry.payload = payload;
                // The wall-clock time in milliseconds is stored with each write.
                entry.updatedAt = System.currentTimeMillis();
                entry.bindArgs(statement);
                statement.execute();
            } catch (SQLiteException e) {
                this.logError("write", e);
            } finally {
                if (statement != null) {
                    statement.close();
                }

            }

        }
    }

    public final String getDatabaseName(String scope) {
        // Example: scope "abc" selects the database "abc_minutes_list_cache.db".
        return StringConcat4.concat(scope, DB_FILE_SUFFIX);
    }

    public final void logError(String operation, SQLiteException e) {
        // The logged message reads like "[read] " followed by the exception's message.
        Logger2.log(LOG_TAG, LOG_CATEGORY, StringBuilders.of("[", operation, "] ").append(e.getMessage()).toString());
    }
}
