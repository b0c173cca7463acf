/*
 * Stores audio-file records for one account in an SQLite table reached through DBManager, and
 * keeps sync bookkeeping (pending and last-synced fids per device, one-time flags) in a
 * preferences file shared by all accounts. The constructor derives the database name and a
 * per-account key prefix from the account id. It then copies legacy JSON entries from preferences
 * into the table, deletes rows matching CLOUD_ONLY_WHERE and drops realtime-task keys; the first
 * two steps are guarded by flags so they stop repeating once they succeed. Rows are read into
 * AudioRecordEntry by cursorToEntry and written back through toTableEntry, which convert units and
 * store isInRecycleBin inverted. Single-row updates address a row by its "fid_deviceId" key, while
 * device-wide queries use the normalized numeric deviceId column, and most methods hold the
 * reentrant instance lock, so methods that call one another under it do not block.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.alibaba.bee.DBManager;
import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.obtaren.qwnote.dinger.file.DingerFileTableEntry;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each instance owns its own lock, so two stores built for the same account do not exclude each
 * other even though they open the same database file and the same preference keys.
 */
@SourceDebugExtension({"SMAP\nDingerFileStore.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFileStore.kt\ncom/obtaren/qwnote/dinger/file/DingerFileStore\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 ArraysJVM.kt\nkotlin/collections/ArraysKt__ArraysJVMKt\n+ 4 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 5 ArrayIntrinsics.kt\nkotlin/ArrayIntrinsicsKt\n*L\n1#1,939:1\n1#2:940\n37#3,2:941\n1549#4:943\n1620#4,3:944\n819#4:948\n847#4,2:949\n1855#4,2:951\n766#4:953\n857#4,2:954\n1855#4,2:956\n26#5:947\n26#5:958\n*S KotlinDebug\n*F\n+ 1 DingerFileStore.kt\ncom/obtaren/qwnote/dinger/file/DingerFileStore\n*L\n165#1:941,2\n176#1:943\n176#1:944,3\n545#1:948\n545#1:949,2\n637#1:951,2\n824#1:953\n824#1:954,2\n829#1:956,2\n223#1:947\n845#1:958\n*E\n"})
public final class DingerFileStore {

    // Used by listRecycledEntries with a normalized device id; it matches isInRecycleBin column
    // value 1, which cursorToEntry turns into isInRecycleBin == false on the entry.
    @Deprecated
    @NotNull
    public static final String DEVICE_RECYCLED_WHERE = "deviceId=? AND isInRecycleBin=1";

    // Compares against the numeric deviceId column, so callers pass the id through
    // normalizeDeviceId first, as markBelongingDeviceUnbind and queryEntryPage do.
    @Deprecated
    @NotNull
    public static final String DEVICE_WHERE = "deviceId=?";

    // Matches the composite key built by buildFidDeviceId; its device part is the caller's raw
    // string, so "7" and "007" address different rows.
    @Deprecated
    @NotNull
    public static final String FID_DEVICE_WHERE = "fid_deviceId=?";

    // getEntryByFileId binds a server file id here; updateFilePathByFileId writes the same
    // condition as a literal.
    @Deprecated
    @NotNull
    public static final String FILE_ID_WHERE = "fileId=?";

    // getLatestRecycledByMinutesId binds its taskUuid to minutesId here; like the other
    // isInRecycleBin=1 clauses it matches rows read back as not in the recycle bin.
    @Deprecated
    @NotNull
    public static final String MINUTES_RECYCLED_WHERE = "minutesId=? AND isInRecycleBin=1";

    // queryEntryPage clamps page sizes to the same upper bound of 500 using a literal, so both
    // would need to change together.
    @Deprecated
    public static final int MAX_QUERY_LIMIT = 500;

    // A row qualifies when it has a non-empty local path, a positive size and isInRecycleBin
    // column 1; the NOT_UPLOADED and NOT_CREATED clauses below begin with these same terms.
    @Deprecated
    @NotNull
    public static final String RECYCLED_UPLOADABLE_WHERE = "filePath IS NOT NULL AND filePath!='' AND fileSize>0 AND isInRecycleBin=1";

    // NOT IN (2,4) evaluates to NULL for a NULL status, so the explicit IS NULL branch is what
    // keeps rows with no status. updateMinutes writes 2, which moves a row out of this set, and
    // clearMinutes writes 0, which brings it back.
    @Deprecated
    @NotNull
    public static final String RECYCLED_NOT_MINUTES_WHERE = "isInRecycleBin=1 AND (minutesStatus IS NULL OR minutesStatus NOT IN (2,4))";

    // Beyond the uploadable terms, a row qualifies when it has no fileId, or when it has no
    // dentryUuid and its uploadStatus is not 2; markUploaded and updateMinutes write uploadStatus
    // 2, so a row with a fileId leaves this set after either call.
    @Deprecated
    @NotNull
    public static final String RECYCLED_NOT_UPLOADED_WHERE = "filePath IS NOT NULL AND filePath!='' AND fileSize>0 AND isInRecycleBin=1 AND ((fileId IS NULL OR fileId='') OR ((dentryUuid IS NULL OR dentryUuid='') AND (uploadStatus IS NULL OR uploadStatus!=2)))";

    // Uploadable rows that still lack a fileId; listNotCreatedFileEntries applies it without any
    // device filter.
    @Deprecated
    @NotNull
    public static final String RECYCLED_NOT_CREATED_WHERE = "filePath IS NOT NULL AND filePath!='' AND fileSize>0 AND isInRecycleBin=1 AND (fileId IS NULL OR fileId='')";

    // Matches column value 1, which the entry mapping reads as not in the recycle bin; see
    // toTableEntry.
    @Deprecated
    @NotNull
    public static final String IN_RECYCLE_BIN_WHERE = "isInRecycleBin=1";

    // Rows without a local path whose isSyncRecord is neither 0 nor 1, NULL included;
    // removeLegacyCloudOnlyEntries deletes them once per account.
    @Deprecated
    @NotNull
    public static final String CLOUD_ONLY_WHERE = "(filePath IS NULL OR filePath='') AND (isSyncRecord IS NULL OR isSyncRecord NOT IN (0,1))";

    @NotNull
    public static final Companion COMPANION = new Companion(null);

    // Raw account id; withAccountId stamps it onto each entry written by saveEntry or by the
    // migration, and its sanitized form names the database.
    @NotNull
    public final String accountId;

    // The sanitized id plus "_dinger.db": "a/b+c" becomes "a_b_c_dinger.db", and an empty id gives
    // "0_dinger.db". Ids that differ only by '/', '+' or '_' at the same positions therefore share
    // one file.
    @NotNull
    public final String dbName;

    // Monitor held by most methods around their preference and database work. Java monitors are
    // reentrant, which is what lets removePendingSyncFid, updateLastSyncFid, saveEntry and
    // updateFromFileDto call other locked methods while holding it. It orders calls on this
    // instance only.
    @NotNull
    public final Object lock;

    // AccountKeyProvider's key for the account plus ':'; buildPrefKey prepends it so per-account
    // keys can share the one preferences file. KEY_DB_MIGRATED, KEY_ENTRIES and the realtime-task
    // scan use raw keys instead.
    @NotNull
    public final String prefKeyPrefix;

    // Opened from the application context under PREFS_NAME, so every instance in the process works
    // on the same preferences file regardless of account.
    public final SharedPreferences prefs;

    // Account id with '/' and '+' turned into '_', so no '/' ends up in the database file name.
    @NotNull
    public final String sanitizedAccountId;

    @Deprecated
    @NotNull
    public static final String TAG = "DingerFileStore";

    @Deprecated
    @NotNull
    public static final String DB_FILE_SUFFIX = "_dinger.db";

    @Deprecated
    @NotNull
    public static final String ZERO_VALUE = "0";

    @Deprecated
    @NotNull
    public static final String PREFS_NAME = "dingminutes_dinger_file_store";

    // Legacy JSON array of entry objects read by loadLegacyEntries; nothing here deletes it after
    // migration, and only the migrated flag stops it from being read again.
    @Deprecated
    @NotNull
    public static final String KEY_ENTRIES = "entries";

    // Combined as "<prefix>last_sync_fid_v2<deviceId>" with no separator, so deviceId "42" yields
    // a key ending in "v242".
    @Deprecated
    @NotNull
    public static final String KEY_LAST_SYNC_FID = "last_sync_fid_v2";

    // savePendingSyncFids and getPendingSyncFids write the same text as a literal before appending
    // the raw deviceId.
    @Deprecated
    @NotNull
    public static final String KEY_PENDING_SYNC_FIDS_PREFIX = "pending_sync_fids_";

    @Deprecated
    @NotNull
    public static final String KEY_SERVER_SYNC_VERSION_PREFIX = "server_file_sync_version_";

    @Deprecated
    @NotNull
    public static final String KEY_SERVER_SYNC_CURSOR_PREFIX = "server_file_sync_cursor_";

    // Prefixed per account through buildPrefKey, so the cloud-only cleanup runs once for each
    // account.
    @Deprecated
    @NotNull
    public static final String KEY_CLOUD_ONLY_CLEANED = "cloud_only_cleaned_v1";

    // Matched against raw keys in clearRealtimeTaskKeys; a key written through buildPrefKey begins
    // with the account prefix and would not match.
    @Deprecated
    @NotNull
    public static final String KEY_REALTIME_TASK_PREFIX = "realtime_task_";

    // Stored without the account prefix, so once any store sets it, stores for other accounts skip
    // the legacy migration as well.
    @Deprecated
    @NotNull
    public static final String KEY_DB_MIGRATED = "db_migrated";

    // All fields are assigned before the three housekeeping calls because those read prefs,
    // dbName, lock and prefKeyPrefix; the migration and cleanup do database work on the calling
    // thread.
    public DingerFileStore(@NotNull Context context, @NotNull String accountId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        this.accountId = accountId;
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
        this.prefKeyPrefix = AccountKeyProvider.INSTANCE.getAccountKey(accountId) + ":";
        String strReplace = StringsKt.replace(StringsKt.replace(accountId, '/', '_', false), '+', '_', false);
        this.sanitizedAccountId = strReplace;
        this.dbName = (strReplace.length() == 0 ? "0" : strReplace) + DB_FILE_SUFFIX;
        this.lock = new Object();
        // Migration runs first, so on a run where the cleanup flag is still unset, freshly
        // migrated rows are also checked against CLOUD_ONLY_WHERE.
        migrateLegacyPrefsIfNeeded();
        removeLegacyCloudOnlyEntries();
        clearRealtimeTaskKeys();
    }

    // Collects matching keys first and removes them through one editor committed with apply, so
    // the disk write is asynchronous; this method does not take the lock. When nothing matches it
    // returns without opening an editor.
    public final void clearRealtimeTaskKeys() {
        Iterable iterable = this.prefs.getAll().keySet();
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            String key = (String) next;
            Intrinsics.checkNotNullExpressionValue(key, "it");
            // The false argument makes the prefix test case-sensitive.
            if (StringsKt.startsWith(key, KEY_REALTIME_TASK_PREFIX, false)) {
                arrayList.add(next);
            }
        }
        if (arrayList.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editorEdit = this.prefs.edit();
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            editorEdit.remove((String) it3.next());
        }
        editorEdit.apply();
    }

    // One-time copy of KEY_ENTRIES into the table inside a single transaction. The flag is set
    // only on success; a SQLiteException is logged, the transaction ends without being marked
    // successful and the flag stays false, so the next construction tries again.
    public final void migrateLegacyPrefsIfNeeded() {
        synchronized (this.lock) {
            if (this.prefs.getBoolean(KEY_DB_MIGRATED, false)) {
                return;
            }
            List<AudioRecordEntry> legacyEntries = loadLegacyEntries();
            // An empty list also results from unparsable JSON, so such legacy data is marked
            // migrated and never read again.
            if (legacyEntries.isEmpty()) {
                this.prefs.edit().putBoolean(KEY_DB_MIGRATED, true).apply();
                return;
            }
            String dbName = this.dbName;
            SQLiteStatement sQLiteStatement = null;
            try {
                try {
                    DBManager.getInstance().beginTransaction(dbName);
                    DBManager dBManager = DBManager.getInstance();
                    Class<DingerFileTableEntry> cls = DingerFileTableEntry.class;
                    // Compiled once and reused for each entry, with clearBindings resetting it
                    // before the next entry is bound.
                    sQLiteStatement = dBManager.compileStatement(dbName, DingerFileTableEntry.class, DatabaseUtils.getReplaceStatement(cls, DingerFileTableEntry.getTableName()));
                    for (AudioRecordEntry audioRecordEntry : legacyEntries) {
                        // Each legacy entry is stamped with this store's account before conversion
                        // to a table row.
                        toTableEntry(withAccountId(audioRecordEntry)).bindArgs(sQLiteStatement);
                        sQLiteStatement.execute();
                        sQLiteStatement.clearBindings();
                    }
                    DBManager.getInstance().setTransactionSuccessful(dbName);
                    // Written only after setTransactionSuccessful, so a failure inside the loop
                    // never marks the migration done.
                    this.prefs.edit().putBoolean(KEY_DB_MIGRATED, true).apply();
                } catch (SQLiteException e) {
                    DingerLogger.logError(TAG, "[migrateLegacyPrefsIfNeeded] failed: " + e.getMessage());
                }
            } finally {
                if (sQLiteStatement != null) {
                    sQLiteStatement.close();
                }
                // endTransaction runs on both the success and the failure path, after the
                // statement is closed.
                DBManager.getInstance().endTransaction(dbName);
            }
        }
    }

    // A missing key parses as "[]". Elements that are not objects, or that jsonToEntry rejects,
    // are skipped, and a JSONException from the text returns an empty list.
    public final List<AudioRecordEntry> loadLegacyEntries() {
        String json = this.prefs.getString(KEY_ENTRIES, "[]");
        try {
            JSONArray jSONArray = new JSONArray(json != null ? json : "");
            ArrayList arrayList = new ArrayList(jSONArray.length());
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObjectOptJSONObject = jSONArray.optJSONObject(i);
                if (jSONObjectOptJSONObject != null) {
                    AudioRecordEntry audioRecordEntryJsonToEntry = jsonToEntry(jSONObjectOptJSONObject);
                    if (audioRecordEntryJsonToEntry != null) {
                        arrayList.add(audioRecordEntryJsonToEntry);
                    }
                }
            }
            return arrayList;
        } catch (JSONException unused) {
            return CollectionsKt.emptyList();
        }
    }

    // Returns null unless fid is positive and deviceId is non-empty; a missing fid reads as -1 and
    // fails. Missing fields take defaults: createTime falls back to fid, durationMs and fileSize
    // to 0, strings to "", inRecycleBin to false and updateTime to the current time. Example:
    // {"fid":5,"deviceId":"7"} gives createTime 5 and durationMs 0.
    public final AudioRecordEntry jsonToEntry(JSONObject json) {
        long jOptLong = json.optLong("fid", -1L);
        String strOptString = json.optString("deviceId");
        if (jOptLong <= 0L) {
            return null;
        }
        Intrinsics.checkNotNullExpressionValue(strOptString, "deviceId");
        if (strOptString.length() == 0) {
            return null;
        }
        long jOptLong2 = json.optLong("createTime", jOptLong);
        long jOptLong3 = json.optLong("durationMs", 0L);
        String strOptString2 = json.optString("fileName");
        Intrinsics.checkNotNullExpressionValue(strOptString2, "json.optString(\"fileName\")");
        String strOptString3 = json.optString("filePath");
        Intrinsics.checkNotNullExpressionValue(strOptString3, "json.optString(\"filePath\")");
        long jOptLong4 = json.optLong("fileSize", 0L);
        String strOptString4 = json.optString("md5");
        Intrinsics.checkNotNullExpressionValue(strOptString4, "json.optString(\"md5\")");
        String strOptString5 = json.optString("doaPath");
        Intrinsics.checkNotNullExpressionValue(strOptString5, "json.optString(\"doaPath\")");
        String strOptString6 = json.optString("fileId");
        Intrinsics.checkNotNullExpressionValue(strOptString6, "json.optString(\"fileId\")");
        String strOptString7 = json.optString("groupId");
        Intrinsics.checkNotNullExpressionValue(strOptString7, "json.optString(\"groupId\")");
        String strOptString8 = json.optString("dentryUuid");
        Intrinsics.checkNotNullExpressionValue(strOptString8, "json.optString(\"dentryUuid\")");
        String strOptString9 = json.optString("spaceId");
        Intrinsics.checkNotNullExpressionValue(strOptString9, "json.optString(\"spaceId\")");
        // Passed straight into the entry's isInRecycleBin; toTableEntry applies the inverted
        // column encoding when the entry is written.
        boolean zOptBoolean = json.optBoolean("inRecycleBin", false);
        long jOptLong5 = json.optLong("updateTime", System.currentTimeMillis());
        return new AudioRecordEntry(jOptLong, strOptString, strOptString2, strOptString3, jOptLong2, jOptLong3, 0, null, jOptLong4, strOptString4, strOptString5, strOptString6, strOptString7, strOptString8, strOptString9, null, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, false, zOptBoolean, jOptLong5, 268402880, null);
    }

    // Deletes CLOUD_ONLY_WHERE rows once per account. The flag is written only after the delete
    // returns, so a SQLiteException leaves it unset and the next store built for this account
    // tries again.
    public final void removeLegacyCloudOnlyEntries() {
        synchronized (this.lock) {
            String strBuildPrefKey = buildPrefKey(KEY_CLOUD_ONLY_CLEANED);
            if (this.prefs.getBoolean(strBuildPrefKey, false)) {
                return;
            }
            try {
                DBManager.getInstance().delete(this.dbName, DingerFileTableEntry.class, DingerFileTableEntry.getTableName(), CLOUD_ONLY_WHERE, new String[0]);
                this.prefs.edit().putBoolean(strBuildPrefKey, true).apply();
            } catch (SQLiteException e) {
                DingerLogger.logError(TAG, "[removeLegacyCloudOnlyEntries] failed message=" + e.getMessage());
            }
        }
    }

    // Returns the number of deleted rows, 0 when nothing matched. The key uses deviceId
    // unnormalized, so it must be the same string the entry was saved with: saving fid 5 under
    // "007" creates key "5_007", which deleteByFid("7", 5) misses.
    public final int deleteByFid(@NotNull String deviceId, long fid) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        synchronized (this.lock) {
            DBManager dBManager = DBManager.getInstance();
            String dbName = this.dbName;
            String tableName = DingerFileTableEntry.getTableName();
            int iDelete = dBManager.delete(dbName, DingerFileTableEntry.class, tableName, FID_DEVICE_WHERE, new String[]{buildFidDeviceId(fid, deviceId)});
            return iDelete;
        }
    }

    // Newest fid first. Unlike queryEntries it does not catch SQLiteException, so query failures
    // reach the caller.
    @NotNull
    public final List<AudioRecordEntry> listRecycledEntries(@NotNull String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        synchronized (this.lock) {
            ArrayList arrayList = new ArrayList();
            String dbName = this.dbName;
            String tableName = DingerFileTableEntry.getTableName();
            String[] columnNames = DatabaseUtils.getColumnNames(DingerFileTableEntry.class);
            // deviceId is normalized because the column holds the parsed number, so "007" is
            // matched as "7".
            Cursor cursorQuery = DBManager.getInstance().query(dbName, DingerFileTableEntry.class, tableName, columnNames, DEVICE_RECYCLED_WHERE, new String[]{normalizeDeviceId(deviceId)}, "fid DESC", null);
            if (cursorQuery != null) {
                Closeable closeable = cursorQuery;
                try {
                    Cursor cursor = (Cursor) closeable;
                    while (cursor.moveToNext()) {
                        arrayList.add(cursorToEntry(cursor));
                    }
                } catch (Throwable failure) {
                    CloseableKt.closeFinally(closeable, failure);
                    throw failure;
                }
                cursorQuery.close();
            }
            return arrayList;
        }
    }

    // Bit 8 of the mask selects the default minutesStatus (none).
    public static int updateUploadStatusWithDefaults$default(DingerFileStore dingerFileStore, String deviceId, long fid, int uploadStatus, Integer minutesStatus, int mask, Object unused) {
        if ((mask & 8) != 0) {
            minutesStatus = null;
        }
        return dingerFileStore.updateUploadStatus(deviceId, fid, uploadStatus, minutesStatus);
    }

    // Updates the rows matching the fid_deviceId key and returns the affected row count, 0 when no
    // row exists. A null minutesStatus leaves that column as it is. updateStatusTime is stored in
    // whole seconds and cursorToEntry multiplies it back, so 12,345 ms reads back as 12,000 ms.
    public final int updateUploadStatus(String deviceId, long fid, int uploadStatus, Integer minutesStatus) {
        synchronized (this.lock) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("uploadStatus", Integer.valueOf(uploadStatus));
            if (minutesStatus != null) {
                contentValues.put("minutesStatus", Integer.valueOf(minutesStatus.intValue()));
            }
            contentValues.put("updateStatusTime", Long.valueOf(System.currentTimeMillis() / 1000));
            DBManager dBManager = DBManager.getInstance();
            String dbName = this.dbName;
            String tableName = DingerFileTableEntry.getTableName();
            int iUpdateWithOnConflict = dBManager.updateWithOnConflict(dbName, DingerFileTableEntry.class, tableName, contentValues, FID_DEVICE_WHERE, new String[]{buildFidDeviceId(fid, deviceId)}, 4);
            return iUpdateWithOnConflict;
        }
    }

    // Writes uploadStatus 1 and minutesStatus 5 through updateUploadStatus and discards the
    // returned row count.
    public final void markUploadRetry(@NotNull String deviceId, long fid) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        updateUploadStatus(deviceId, fid, 1, 5);
    }

    // uploadStatus 2 is the value RECYCLED_NOT_UPLOADED_WHERE treats as finished, so a row with a
    // fileId drops out of listNotUploadedEntries; minutesStatus 0 keeps it within
    // RECYCLED_NOT_MINUTES_WHERE.
    public final void markUploaded(@NotNull String deviceId, long fid) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        updateUploadStatus(deviceId, fid, 2, 0);
    }

    // Writes uploadStatus 3 and minutesStatus 0; the row stays eligible for listNotUploadedEntries
    // unless it has both a fileId and a dentryUuid.
    public final void markUploadFailed(@NotNull String deviceId, long fid) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        updateUploadStatus(deviceId, fid, 3, 0);
    }

    // Mask bit 2 selects the default value 0.
    public static int getIntColumnWithDefaults$default(DingerFileStore dingerFileStore, Cursor cursor, String column, int defaultValue, int mask, Object unused) {
        if ((mask & 2) != 0) {
            defaultValue = 0;
        }
        return dingerFileStore.getIntColumn(cursor, column, defaultValue);
    }

    // A column absent from the cursor yields defaultValue instead of calling getInt with index -1.
    public final int getIntColumn(Cursor cursor, String column, int defaultValue) {
        int columnIndex = cursor.getColumnIndex(column);
        return columnIndex >= 0 ? cursor.getInt(columnIndex) : defaultValue;
    }

    // Covers all devices, oldest fid first; a database error is logged and whatever rows were read
    // before it are returned.
    @NotNull
    public final List<AudioRecordEntry> listNotCreatedFileEntries() {
        return queryEntries(RECYCLED_NOT_CREATED_WHERE, null, "listNotCreatedFileEntries");
    }

    // Mask bit 2 clears deviceId, which gives the all-devices query.
    public static List listNotGeneratedEntriesWithDefaults$default(DingerFileStore dingerFileStore, boolean required, String deviceId, int mask, Object unused) {
        if ((mask & 2) != 0) {
            deviceId = null;
        }
        return dingerFileStore.listNotGeneratedEntries(required, deviceId);
    }

    // required selects rows with generateMinutesRequired=1; otherwise rows where it is NULL or any
    // other value, and the IS NULL test is needed because != yields NULL on a NULL column.
    // Together the two modes cover every row matched by RECYCLED_NOT_MINUTES_WHERE.
    @NotNull
    public final List<AudioRecordEntry> listNotGeneratedEntries(boolean required, @Nullable String deviceId) {
        return queryEntries(RECYCLED_NOT_MINUTES_WHERE + (required ? " AND generateMinutesRequired=1" : " AND (generateMinutesRequired IS NULL OR generateMinutesRequired!=1)"), deviceId, "listNotGeneratedEntries");
    }

    // Mask bit 1 clears deviceId, which gives the all-devices query.
    public static List listNotUploadedEntriesWithDefaults$default(DingerFileStore dingerFileStore, String deviceId, int mask, Object unused) {
        if ((mask & 1) != 0) {
            deviceId = null;
        }
        return dingerFileStore.listNotUploadedEntries(deviceId);
    }

    // A null or blank deviceId means no device filter; see queryEntries.
    @NotNull
    public final List<AudioRecordEntry> listNotUploadedEntries(@Nullable String deviceId) {
        return queryEntries(RECYCLED_NOT_UPLOADED_WHERE, deviceId, "listNotUploadedEntries");
    }

    // Replaces the whole stored list: non-positive ids are dropped, duplicates removed and the
    // rest sorted ascending, so [5, 3, 5, 0, -2] is stored as "[3,5]". An empty result removes the
    // key instead of storing "[]".
    public final void savePendingSyncFids(@NotNull String deviceId, @NotNull List<Long> fids) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(fids, "fids");
        synchronized (this.lock) {
            String strBuildPrefKey = buildPrefKey("pending_sync_fids_" + deviceId);
            List list = SequencesKt.toList(SequencesKt.sorted(SequencesKt.distinct(SequencesKt.filter(CollectionsKt.asSequence(fids), PositiveLongFilter.INSTANCE))));
            if (list.isEmpty()) {
                this.prefs.edit().remove(strBuildPrefKey).apply();
            } else {
                this.prefs.edit().putString(strBuildPrefKey, new JSONArray((Collection) list).toString()).apply();
            }
        }
    }

    // Read-modify-write under the lock: reads the list, drops each copy of fid and saves the rest,
    // which deletes the key when nothing is left. Non-positive fids return early because
    // savePendingSyncFids never stores them.
    public final void removePendingSyncFid(@NotNull String deviceId, long fid) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        synchronized (this.lock) {
            if (fid <= 0) {
                return;
            }
            Iterable<Long> pendingSyncFids = getPendingSyncFids(deviceId);
            ArrayList arrayList = new ArrayList();
            for (Long l : pendingSyncFids) {
                if (l.longValue() != fid) {
                    arrayList.add(l);
                }
            }
            savePendingSyncFids(deviceId, arrayList);
        }
    }

    // Elements that are not numbers read as 0 through optLong and are dropped with the other
    // non-positive values. The result is deduplicated and sorted again, so it is ordered even if
    // the stored text is not. Malformed JSON is logged and yields an empty list.
    @NotNull
    public final List<Long> getPendingSyncFids(@NotNull String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        synchronized (this.lock) {
            String string = this.prefs.getString(buildPrefKey("pending_sync_fids_" + deviceId), "[]");
            try {
                JSONArray jSONArray = new JSONArray(string != null ? string : "");
                ArrayList<Long> actionList = new ArrayList<>(jSONArray.length());
                int length = jSONArray.length();
                for (int i = 0; i < length; i++) {
                    Long lValueOf = Long.valueOf(jSONArray.optLong(i));
                    if (lValueOf.longValue() <= 0) {
                        lValueOf = null;
                    }
                    if (lValueOf != null) {
                        actionList.add(Long.valueOf(lValueOf.longValue()));
                    }
                }
                return CollectionsKt.sorted((Iterable) CollectionsKt.distinct(actionList));
            } catch (JSONException e) {
                DingerLogger.logError(TAG, "[pendingSyncFids] parse failed deviceId=" + deviceId + " msg=" + e.getMessage());
                return CollectionsKt.emptyList();
            }
        }
    }

    // Returns 0 until updateLastSyncFid has stored a value for this device.
    public final long getLastSyncFid(@NotNull String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        synchronized (this.lock) {
            return this.prefs.getLong(buildPrefKey(KEY_LAST_SYNC_FID + deviceId), 0L);
        }
    }

    // Only moves forward: with 10 stored, fid 8 is ignored and fid 12 is stored. Because the
    // default is 0, a non-positive fid is never written.
    public final void updateLastSyncFid(@NotNull String deviceId, long fid) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        synchronized (this.lock) {
            if (fid <= getLastSyncFid(deviceId)) {
                return;
            }
            this.prefs.edit().putLong(buildPrefKey(KEY_LAST_SYNC_FID + deviceId), fid).apply();
        }
    }

    // Shared reader for the list methods. A blank deviceId is treated as absent; otherwise it is
    // normalized and appended with a bare AND, so any OR inside baseWhere must stay parenthesised,
    // as it is in the constants above. Rows come back oldest fid first, and a SQLiteException is
    // logged under the operation label while the rows read so far are returned.
    public final List<AudioRecordEntry> queryEntries(String baseWhere, String deviceId, String operation) {
        ArrayList arrayList;
        synchronized (this.lock) {
            arrayList = new ArrayList();
            String strNormalizeDeviceId = null;
            if (deviceId != null) {
                if (StringsKt.isBlank(deviceId)) {
                    deviceId = null;
                }
                if (deviceId != null) {
                    strNormalizeDeviceId = normalizeDeviceId(deviceId);
                }
            }
            String where = strNormalizeDeviceId != null ? baseWhere + " AND deviceId=?" : baseWhere;
            String[] strArr = strNormalizeDeviceId != null ? new String[]{strNormalizeDeviceId} : new String[0];
            try {
                Cursor cursorQuery = DBManager.getInstance().query(this.dbName, DingerFileTableEntry.class, DingerFileTableEntry.getTableName(), DatabaseUtils.getColumnNames(DingerFileTableEntry.class), where, strArr, "fid ASC", null);
                if (cursorQuery != null) {
                    Closeable closeable = cursorQuery;
                    try {
                        Cursor it = (Cursor) closeable;
                        while (it.moveToNext()) {
                            arrayList.add(cursorToEntry(it));
                        }
                    } catch (Throwable failure) {
                        CloseableKt.closeFinally(closeable, failure);
                        throw failure;
                    }
                    cursorQuery.close();
                }
            } catch (SQLiteException e) {
                String message = e.getMessage();
                DingerLogger.logError(TAG, "[" + operation + "] failed: " + (message == null ? "" : message));
            }
        }
        return arrayList;
    }

    // Reads by column name, so column order does not matter. Missing integer columns become -1,
    // missing longs 0 and missing or NULL strings "". generateMinutesRequired and isInRecycleBin
    // default to 0 instead, which makes a missing recycle-bin column read as isInRecycleBin true;
    // updateStatusTime is multiplied from seconds back to milliseconds.
    public final AudioRecordEntry cursorToEntry(Cursor c) {
        int intColumn;
        int intColumn2;
        int intColumn3;
        int intColumn4;
        int intColumn5;
        int intColumn6;
        int intColumn7;
        int intColumn8;
        int intColumn9;
        int intColumn10;
        long longColumn = getLongColumn(c, "fid");
        String stringColumn = getStringColumn(c, "deviceId");
        String stringColumn2 = getStringColumn(c, "fileName");
        String stringColumn3 = getStringColumn(c, "filePath");
        long longColumn2 = getLongColumn(c, "createTime");
        // Stored in seconds, so a column value of 95 becomes 95,000 ms.
        long longColumn3 = getLongColumn(c, "duration") * 1000;
        int columnIndex = c.getColumnIndex("fileStatus");
        if (columnIndex >= 0) {
            intColumn = c.getInt(columnIndex);
        } else {
            intColumn = -1;
        }
        String stringColumn4 = getStringColumn(c, "fileDTO");
        long longColumn4 = getLongColumn(c, "fileSize");
        String stringColumn5 = getStringColumn(c, "md5");
        String stringColumn6 = getStringColumn(c, "doaPath");
        String stringColumn7 = getStringColumn(c, "fileId");
        String stringColumn8 = getStringColumn(c, "groupId");
        String stringColumn9 = getStringColumn(c, "dentryUuid");
        String stringColumn10 = getStringColumn(c, "spaceId");
        String stringColumn11 = getStringColumn(c, "minutesId");
        String stringColumn12 = getStringColumn(c, "mobileMinutesUrl");
        int columnIndex2 = c.getColumnIndex("accountType");
        if (columnIndex2 >= 0) {
            intColumn2 = c.getInt(columnIndex2);
        } else {
            intColumn2 = -1;
        }
        String stringColumn13 = getStringColumn(c, "accountId");
        int columnIndex3 = c.getColumnIndex("minutesStatus");
        if (columnIndex3 >= 0) {
            intColumn3 = c.getInt(columnIndex3);
        } else {
            intColumn3 = -1;
        }
        int columnIndex4 = c.getColumnIndex("belongingDeviceUnbind");
        if (columnIndex4 >= 0) {
            intColumn4 = c.getInt(columnIndex4);
        } else {
            intColumn4 = -1;
        }
        int columnIndex5 = c.getColumnIndex("needRedDot");
        if (columnIndex5 >= 0) {
            intColumn5 = c.getInt(columnIndex5);
        } else {
            intColumn5 = -1;
        }
        int columnIndex6 = c.getColumnIndex("isEncrypt");
        if (columnIndex6 >= 0) {
            intColumn6 = c.getInt(columnIndex6);
        } else {
            intColumn6 = -1;
        }
        int columnIndex7 = c.getColumnIndex("isIncognito");
        if (columnIndex7 >= 0) {
            intColumn7 = c.getInt(columnIndex7);
        } else {
            intColumn7 = -1;
        }
        int columnIndex8 = c.getColumnIndex("sid");
        if (columnIndex8 >= 0) {
            intColumn8 = c.getInt(columnIndex8);
        } else {
            intColumn8 = -1;
        }
        int columnIndex9 = c.getColumnIndex("isSyncRecord");
        if (columnIndex9 >= 0) {
            intColumn9 = c.getInt(columnIndex9);
        } else {
            intColumn9 = -1;
        }
        int columnIndex10 = c.getColumnIndex("uploadStatus");
        if (columnIndex10 >= 0) {
            intColumn10 = c.getInt(columnIndex10);
        } else {
            intColumn10 = -1;
        }
        // The column stores 1 for entries that are not in the recycle bin.
        return new AudioRecordEntry(longColumn, stringColumn, stringColumn2, stringColumn3, longColumn2, longColumn3, intColumn, stringColumn4, longColumn4, stringColumn5, stringColumn6, stringColumn7, stringColumn8, stringColumn9, stringColumn10, stringColumn11, stringColumn12, intColumn2, stringColumn13, intColumn3, intColumn4, intColumn5, intColumn6, intColumn7, intColumn8, intColumn9, intColumn10, getIntColumn(c, "generateMinutesRequired", 0) == 1, getIntColumn(c, "isInRecycleBin", 0) == 0, getLongColumn(c, "updateStatusTime") * 1000);
    }

    // An absent column reads as 0, so fid, createTime, duration, fileSize and updateStatusTime all
    // fall back to 0.
    public final long getLongColumn(Cursor cursor, String column) {
        int columnIndex = cursor.getColumnIndex(column);
        if (columnIndex >= 0) {
            return cursor.getLong(columnIndex);
        }
        return 0L;
    }

    // Both an absent column and a NULL value become "", so callers cannot tell them apart.
    public final String getStringColumn(Cursor cursor, String column) {
        int columnIndex = cursor.getColumnIndex(column);
        if (columnIndex >= 0) {
            String string = cursor.getString(columnIndex);
            return string == null ? "" : string;
        }
        return "";
    }

    // Returns the same object when the account already matches; otherwise it returns a copy
    // carrying this store's accountId, built through copyWithDefaults$default.
    public final AudioRecordEntry withAccountId(AudioRecordEntry entry) {
        if (Intrinsics.areEqual(entry.accountId, this.accountId)) {
            return entry;
        }
        return AudioRecordEntry.copyWithDefaults$default(entry, 0L, null, null, null, 0L, 0L, 0, null, 0L, null, null, null, null, null, null, null, null, 0, this.accountId, 0, 0, 0, 0, 0, 0, 0, 0, false, false, 0L, 1073479679, null);
    }

    // Writes one entry with the statement from getReplaceStatement, compiled anew on each call and
    // closed in finally. There is no transaction or catch here, so a SQLiteException reaches the
    // caller.
    public final void saveEntry(@NotNull AudioRecordEntry entry) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        synchronized (this.lock) {
            String dbName = this.dbName;
            SQLiteStatement sQLiteStatementCompileStatement = null;
            try {
                DBManager dBManager = DBManager.getInstance();
                Class<DingerFileTableEntry> cls = DingerFileTableEntry.class;
                sQLiteStatementCompileStatement = dBManager.compileStatement(dbName, DingerFileTableEntry.class, DatabaseUtils.getReplaceStatement(cls, DingerFileTableEntry.getTableName()));
                // The entry is combined with the row currently stored under its key, or null when
                // there is none, while the lock is held, so no other call on this instance can
                // change that row before the write.
                AudioRecordEntry entry2 = DingerFileMapperKt.markDeleted(entry, getEntryByFid(entry.deviceId, entry.fid));
                // Stamped with this account after the markDeleted step, then bound and executed.
                toTableEntry(withAccountId(entry2)).bindArgs(sQLiteStatementCompileStatement);
                sQLiteStatementCompileStatement.execute();
            } finally {
                if (sQLiteStatementCompileStatement != null) {
                    sQLiteStatementCompileStatement.close();
                }
            }
        }
    }

    // Converts to the table row, changing units and encodings: duration goes from milliseconds to
    // whole seconds (95,999 ms becomes 95), updateStatusTime goes to seconds, and the booleans
    // become 1 or 0 with isInRecycleBin inverted.
    public final DingerFileTableEntry toTableEntry(AudioRecordEntry entry) {
        DingerFileTableEntry dingerFileTableEntry = new DingerFileTableEntry();
        // The key keeps deviceId exactly as given, while the deviceId column below holds it parsed
        // as a long.
        dingerFileTableEntry.fidDeviceId = buildFidDeviceId(entry.fid, entry.deviceId);
        dingerFileTableEntry.fid = entry.fid;
        dingerFileTableEntry.fileId = entry.fileId;
        // A non-numeric deviceId such as "A1" is stored as 0 in the deviceId column while the key
        // is "5_A1"; device-wide queries then look for "A1" through normalizeDeviceId and do not
        // match the row.
        Long longOrNull = StringsKt.toLongOrNull(entry.deviceId);
        dingerFileTableEntry.deviceId = longOrNull != null ? longOrNull.longValue() : 0L;
        dingerFileTableEntry.fileName = entry.fileName;
        dingerFileTableEntry.filePath = entry.filePath;
        dingerFileTableEntry.createTime = entry.createTime;
        dingerFileTableEntry.duration = (int) (entry.durationMs / 1000);
        dingerFileTableEntry.fileStatus = entry.fileStatus;
        dingerFileTableEntry.fileDTO = entry.fileDTO;
        dingerFileTableEntry.md5 = entry.md5;
        dingerFileTableEntry.minutesId = entry.minutesId;
        dingerFileTableEntry.mobileMinutesUrl = entry.mobileMinutesUrl;
        // The column stores 1 for entries that are not in the recycle bin.
        dingerFileTableEntry.isInRecycleBin = !entry.isInRecycleBin ? 1 : 0;
        dingerFileTableEntry.updateStatusTime = entry.updateStatusTime / 1000;
        // A groupId that does not parse as a long is stored as 0.
        Long longOrNull2 = StringsKt.toLongOrNull(entry.groupId);
        dingerFileTableEntry.groupId = longOrNull2 != null ? longOrNull2.longValue() : 0L;
        dingerFileTableEntry.spaceId = entry.spaceId;
        dingerFileTableEntry.accountType = entry.accountType;
        dingerFileTableEntry.accountId = entry.accountId;
        dingerFileTableEntry.minutesStatus = entry.minutesStatus;
        dingerFileTableEntry.belongingDeviceUnbind = entry.belongingDeviceUnbind;
        dingerFileTableEntry.needRedDot = entry.needRedDot;
        dingerFileTableEntry.doaPath = entry.doaPath;
        dingerFileTableEntry.fileSize = entry.fileSize;
        dingerFileTableEntry.dentryUuid = entry.dentryUuid;
        dingerFileTableEntry.isEncrypt = entry.isEncrypt;
        dingerFileTableEntry.isIncognito = entry.isIncognito;
        dingerFileTableEntry.sid = entry.sid;
        dingerFileTableEntry.isSyncRecord = entry.isSyncRecord;
        dingerFileTableEntry.uploadStatus = entry.uploadStatus;
        dingerFileTableEntry.generateMinutesRequired = entry.generateMinutesRequired ? 1 : 0;
        return dingerFileTableEntry;
    }

    // Rewrites a numeric id in the form Long.toString gives, matching the numeric deviceId column:
    // "007" becomes "7". Anything that does not parse as a long, including values beyond its
    // range, is returned unchanged.
    public final String normalizeDeviceId(String deviceId) {
        Long lValueOf = StringsKt.toLongOrNull(deviceId);
        return lValueOf != null ? lValueOf.toString() : deviceId;
    }

    public final String buildPrefKey(String suffix) {
        return this.prefKeyPrefix + suffix;
    }

    // Example: fid 5 and deviceId "7" give "5_7"; deviceId is used as passed, without
    // normalization.
    public final String buildFidDeviceId(long fid, String deviceId) {
        return fid + "_" + deviceId;
    }

    // Keyset pagination, newest fid first. Each non-default query field adds one clause, and the
    // isInRecycleBin clause is always present, so the WHERE text is never empty. A page holds up
    // to the clamped pageSize entries, the fid of its last entry as the next cursor (-1 for an
    // empty page) and whether more rows exist; database errors are not caught here.
    @NotNull
    public final DingerFilePage queryEntryPage(@NotNull DingerFileQuery query) {
        Intrinsics.checkNotNullParameter(query, "query");
        synchronized (this.lock) {
            ArrayList whereClauses = new ArrayList();
            ArrayList whereArgs = new ArrayList();
            String deviceId = query.deviceId;
            if (StringsKt.isBlank(deviceId)) {
                deviceId = null;
            }
            if (deviceId != null) {
                whereClauses.add(DEVICE_WHERE);
                whereArgs.add(normalizeDeviceId(deviceId));
            }
            whereClauses.add("isInRecycleBin=?");
            // Inverted column encoding: inRecycleBin true selects column value 0.
            whereArgs.add(query.inRecycleBin ? "0" : "1");
            long groupId = query.groupId;
            // A negative groupId disables group filtering.
            if (groupId >= 0) {
                whereClauses.add("groupId=?");
                whereArgs.add(String.valueOf(groupId));
            }
            // When ownership is not all-inclusive, unboundDeviceFiles picks rows with
            // belongingDeviceUnbind 1 (see markBelongingDeviceUnbind) or 0; rows holding any other
            // value match neither.
            if (!query.includeAllDeviceOwnership) {
                whereClauses.add("belongingDeviceUnbind=?");
                whereArgs.add(query.unboundDeviceFiles ? "1" : "0");
            }
            if (query.requireLocalAudio) {
                whereClauses.add("filePath IS NOT NULL");
                whereClauses.add("filePath!=''");
            }
            if (query.excludeMinutes) {
                whereClauses.add("(mobileMinutesUrl IS NULL OR mobileMinutesUrl='')");
            }
            if (query.onlyNotCreatedOnServer) {
                whereClauses.add("(fileId IS NULL OR fileId='')");
            }
            // Passing a previous page's cursor continues below its fid; a cursor of 0 or less,
            // including the -1 of an empty page, starts again from the newest row.
            long cursor = query.cursor;
            if (cursor > 0) {
                whereClauses.add("fid<?");
                whereArgs.add(String.valueOf(cursor));
            }
            // pageSize 0 becomes 1 and 1000 becomes 500.
            int iClamp = RangesKt.coerceIn(query.pageSize, 1, 500);
            ArrayList arrayList3 = new ArrayList();
            // One extra row is fetched to tell whether another page follows.
            Cursor cursorQuery = DBManager.getInstance().query(this.dbName, DingerFileTableEntry.class, DingerFileTableEntry.getTableName(), DatabaseUtils.getColumnNames(DingerFileTableEntry.class), CollectionsKt.joinToString(whereClauses, " AND ", "", "", -1, "...", null), (String[]) whereArgs.toArray(new String[0]), "fid DESC", String.valueOf(iClamp + 1));
            if (cursorQuery != null) {
                Closeable closeable = cursorQuery;
                try {
                    Cursor it = (Cursor) closeable;
                    while (it.moveToNext()) {
                        arrayList3.add(cursorToEntry(it));
                    }
                } catch (Throwable failure) {
                    CloseableKt.closeFinally(closeable, failure);
                    throw failure;
                }
                cursorQuery.close();
            }
            // Example: pageSize 20 with 21 rows fetched gives hasMore true, the first 20 entries,
            // and the 20th fid as the next cursor.
            boolean hasMore = arrayList3.size() > iClamp;
            List listTake = hasMore ? CollectionsKt.take(arrayList3, iClamp) : arrayList3;
            Iterable iterable = listTake;
            ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it2 = iterable.iterator();
            while (it2.hasNext()) {
                // The page carries DingerFileEntryKt.toEntry results rather than AudioRecordEntry
                // objects.
                arrayList4.add(DingerFileEntryKt.toEntry((AudioRecordEntry) it2.next()));
            }
            AudioRecordEntry lastEntry = (AudioRecordEntry) CollectionsKt.lastOrNull(listTake);
            return new DingerFilePage(arrayList4, lastEntry != null ? lastEntry.fid : -1L, hasMore);
        }
    }

    // taskUuid is matched against minutesId. Among rows with isInRecycleBin column 1, the one with
    // the greatest updateStatusTime is returned, or null when none match; rows tied at the same
    // second may come back in any order.
    @Nullable
    public final AudioRecordEntry getLatestRecycledByMinutesId(@NotNull String taskUuid) {
        AudioRecordEntry audioRecordEntryCursorToEntry;
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        synchronized (this.lock) {
            Cursor cursorQuery = DBManager.getInstance().query(this.dbName, DingerFileTableEntry.class, DingerFileTableEntry.getTableName(), DatabaseUtils.getColumnNames(DingerFileTableEntry.class), MINUTES_RECYCLED_WHERE, new String[]{taskUuid}, "updateStatusTime DESC", "1");
            if (cursorQuery != null) {
                Closeable closeable = cursorQuery;
                try {
                    Cursor it = (Cursor) closeable;
                    audioRecordEntryCursorToEntry = it.moveToNext() ? cursorToEntry(it) : null;
                } catch (Throwable failure) {
                    CloseableKt.closeFinally(closeable, failure);
                    throw failure;
                }
                cursorQuery.close();
            } else {
                audioRecordEntryCursorToEntry = null;
            }
        }
        return audioRecordEntryCursorToEntry;
    }

    // Read, merge and write all happen under the lock. Returns null when no row exists, when
    // isUpdateApplicable rejects the DTO, or when mergeFileDto yields null. Otherwise the merged
    // entry is saved and returned as merged, before saveEntry's markDeleted step and account
    // stamping.
    @Nullable
    public final AudioRecordEntry updateFromFileDto(@NotNull String deviceId, long fid, @NotNull FileDTO fileDTO) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(fileDTO, "fileDTO");
        synchronized (this.lock) {
            AudioRecordEntry entryByFid = getEntryByFid(deviceId, fid);
            if (entryByFid == null || !DingerFileMapperKt.isUpdateApplicable(entryByFid, fileDTO)) {
                return null;
            }
            AudioRecordEntry audioRecordEntryMergeFileDto = DingerFileMapperKt.mergeFileDto(entryByFid, fileDTO);
            if (audioRecordEntryMergeFileDto == null) {
                return null;
            }
            saveEntry(audioRecordEntryMergeFileDto);
            return audioRecordEntryMergeFileDto;
        }
    }

    // Records the minutes id and URL and sets both minutesStatus and uploadStatus to 2, so the row
    // leaves listNotGeneratedEntries and, if it has a fileId, listNotUploadedEntries. Returns the
    // affected row count.
    public final int updateMinutes(@NotNull String deviceId, long fid, @NotNull String minutesId, @NotNull String minutesUrl) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(minutesId, "minutesId");
        Intrinsics.checkNotNullParameter(minutesUrl, "minutesUrl");
        synchronized (this.lock) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("minutesId", minutesId);
            contentValues.put("mobileMinutesUrl", minutesUrl);
            contentValues.put("minutesStatus", (Integer) 2);
            contentValues.put("uploadStatus", (Integer) 2);
            contentValues.put("updateStatusTime", Long.valueOf(System.currentTimeMillis() / 1000));
            DBManager dBManager = DBManager.getInstance();
            String dbName = this.dbName;
            String tableName = DingerFileTableEntry.getTableName();
            int iUpdateWithOnConflict = dBManager.updateWithOnConflict(dbName, DingerFileTableEntry.class, tableName, contentValues, FID_DEVICE_WHERE, new String[]{buildFidDeviceId(fid, deviceId)}, 4);
            return iUpdateWithOnConflict;
        }
    }

    // Sets needRedDot to 1 and refreshes updateStatusTime; returns the affected row count.
    public final int markNeedRedDot(@NotNull String deviceId, long fid) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        synchronized (this.lock) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("needRedDot", (Integer) 1);
            contentValues.put("updateStatusTime", Long.valueOf(System.currentTimeMillis() / 1000));
            DBManager dBManager = DBManager.getInstance();
            String dbName = this.dbName;
            String tableName = DingerFileTableEntry.getTableName();
            int iUpdateWithOnConflict = dBManager.updateWithOnConflict(dbName, DingerFileTableEntry.class, tableName, contentValues, FID_DEVICE_WHERE, new String[]{buildFidDeviceId(fid, deviceId)}, 4);
            return iUpdateWithOnConflict;
        }
    }

    // The file-operation CLEAN_RED_DOT: the opposite of markNeedRedDot, local only.
    public final int clearRedDot(@NotNull String deviceId, long fid) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        synchronized (this.lock) {
            // Leaves updateStatusTime as it is, so clearing the flag does not change the ordering
            // used by getLatestRecycledByMinutesId.
            ContentValues contentValues = new ContentValues();
            contentValues.put("needRedDot", (Integer) 0);
            return DBManager.getInstance().updateWithOnConflict(this.dbName, DingerFileTableEntry.class, DingerFileTableEntry.getTableName(), contentValues, FID_DEVICE_WHERE, new String[]{buildFidDeviceId(fid, deviceId)}, 4);
        }
    }

    // Stores a new local path and size, empties doaPath and refreshes updateStatusTime; returns
    // the affected row count.
    public final int updateFilePathByFid(@NotNull String deviceId, long fid, @NotNull String filePath, long fileSize) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        synchronized (this.lock) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("filePath", filePath);
            contentValues.put("fileSize", Long.valueOf(fileSize));
            contentValues.put("doaPath", "");
            contentValues.put("updateStatusTime", Long.valueOf(System.currentTimeMillis() / 1000));
            DBManager dBManager = DBManager.getInstance();
            String dbName = this.dbName;
            String tableName = DingerFileTableEntry.getTableName();
            int iUpdateWithOnConflict = dBManager.updateWithOnConflict(dbName, DingerFileTableEntry.class, tableName, contentValues, FID_DEVICE_WHERE, new String[]{buildFidDeviceId(fid, deviceId)}, 4);
            return iUpdateWithOnConflict;
        }
    }

    // Matches by server fileId rather than by the composite key, so each row sharing that fileId
    // is updated. Unlike the fid variant, it leaves doaPath unchanged.
    public final int updateFilePathByFileId(@NotNull String fileId, @NotNull String filePath, long fileSize) {
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        synchronized (this.lock) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("filePath", filePath);
            contentValues.put("fileSize", Long.valueOf(fileSize));
            contentValues.put("updateStatusTime", Long.valueOf(System.currentTimeMillis() / 1000));
            DBManager dBManager = DBManager.getInstance();
            String dbName = this.dbName;
            String tableName = DingerFileTableEntry.getTableName();
            int iUpdateWithOnConflict = dBManager.updateWithOnConflict(dbName, DingerFileTableEntry.class, tableName, contentValues, "fileId=?", new String[]{fileId}, 4);
            return iUpdateWithOnConflict;
        }
    }

    // groupId is written as given; queryEntryPage filters on it only when the query's groupId is 0
    // or more.
    public final int updateGroupId(@NotNull String deviceId, long fid, long groupId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        synchronized (this.lock) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("groupId", Long.valueOf(groupId));
            contentValues.put("updateStatusTime", Long.valueOf(System.currentTimeMillis() / 1000));
            DBManager dBManager = DBManager.getInstance();
            String dbName = this.dbName;
            String tableName = DingerFileTableEntry.getTableName();
            int iUpdateWithOnConflict = dBManager.updateWithOnConflict(dbName, DingerFileTableEntry.class, tableName, contentValues, FID_DEVICE_WHERE, new String[]{buildFidDeviceId(fid, deviceId)}, 4);
            return iUpdateWithOnConflict;
        }
    }

    // Inverted encoding as in toTableEntry: inRecycleBin true writes 0 and false writes 1.
    public final int updateRecycleBinState(@NotNull String deviceId, long fid, boolean inRecycleBin) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        synchronized (this.lock) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("isInRecycleBin", Integer.valueOf(!inRecycleBin ? 1 : 0));
            contentValues.put("updateStatusTime", Long.valueOf(System.currentTimeMillis() / 1000));
            DBManager dBManager = DBManager.getInstance();
            String dbName = this.dbName;
            String tableName = DingerFileTableEntry.getTableName();
            int iUpdateWithOnConflict = dBManager.updateWithOnConflict(dbName, DingerFileTableEntry.class, tableName, contentValues, FID_DEVICE_WHERE, new String[]{buildFidDeviceId(fid, deviceId)}, 4);
            return iUpdateWithOnConflict;
        }
    }

    // After this call, listNotGeneratedEntries(true, …) includes the row while its other
    // conditions hold. Apart from writing a whole entry, no method here resets the flag.
    public final int markGenerateMinutesRequired(@NotNull String deviceId, long fid) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        synchronized (this.lock) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("generateMinutesRequired", (Integer) 1);
            contentValues.put("updateStatusTime", Long.valueOf(System.currentTimeMillis() / 1000));
            DBManager dBManager = DBManager.getInstance();
            String dbName = this.dbName;
            String tableName = DingerFileTableEntry.getTableName();
            int iUpdateWithOnConflict = dBManager.updateWithOnConflict(dbName, DingerFileTableEntry.class, tableName, contentValues, FID_DEVICE_WHERE, new String[]{buildFidDeviceId(fid, deviceId)}, 4);
            return iUpdateWithOnConflict;
        }
    }

    // Writes the fileStatus column of one fid (2: the audio is kept on the phone only).
    public final int updateFileStatus(@NotNull String deviceId, long fid, int fileStatus) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        synchronized (this.lock) {
            ContentValues contentValues = new ContentValues();
            // The value is stored as given, and cursorToEntry reads it back as an int, -1 if the
            // column is absent.
            contentValues.put("fileStatus", Integer.valueOf(fileStatus));
            contentValues.put("updateStatusTime", Long.valueOf(System.currentTimeMillis() / 1000));
            return DBManager.getInstance().updateWithOnConflict(this.dbName, DingerFileTableEntry.class, DingerFileTableEntry.getTableName(), contentValues, FID_DEVICE_WHERE, new String[]{buildFidDeviceId(fid, deviceId)}, 4);
        }
    }

    // Stores isIncognito as given and refreshes updateStatusTime; returns the affected row count.
    public final int updateIncognito(@NotNull String deviceId, long fid, int isIncognito) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        synchronized (this.lock) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("isIncognito", Integer.valueOf(isIncognito));
            contentValues.put("updateStatusTime", Long.valueOf(System.currentTimeMillis() / 1000));
            DBManager dBManager = DBManager.getInstance();
            String dbName = this.dbName;
            String tableName = DingerFileTableEntry.getTableName();
            int iUpdateWithOnConflict = dBManager.updateWithOnConflict(dbName, DingerFileTableEntry.class, tableName, contentValues, FID_DEVICE_WHERE, new String[]{buildFidDeviceId(fid, deviceId)}, 4);
            return iUpdateWithOnConflict;
        }
    }

    // Flags each row of the device by matching the normalized numeric deviceId column rather than
    // the composite key, and queryEntryPage with unboundDeviceFiles set then lists them. Rows
    // saved with a non-numeric deviceId hold 0 in that column and are not matched.
    public final int markBelongingDeviceUnbind(@NotNull String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        synchronized (this.lock) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("belongingDeviceUnbind", (Integer) 1);
            contentValues.put("updateStatusTime", Long.valueOf(System.currentTimeMillis() / 1000));
            DBManager dBManager = DBManager.getInstance();
            String dbName = this.dbName;
            String tableName = DingerFileTableEntry.getTableName();
            int iUpdateWithOnConflict = dBManager.updateWithOnConflict(dbName, DingerFileTableEntry.class, tableName, contentValues, DEVICE_WHERE, new String[]{normalizeDeviceId(deviceId)}, 4);
            return iUpdateWithOnConflict;
        }
    }

    // Empties minutesId and the URL and sets minutesStatus 0, which returns the row to the
    // RECYCLED_NOT_MINUTES_WHERE set; uploadStatus is left as it was.
    public final int clearMinutes(@NotNull String deviceId, long fid) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        synchronized (this.lock) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("minutesId", "");
            contentValues.put("mobileMinutesUrl", "");
            contentValues.put("minutesStatus", (Integer) 0);
            contentValues.put("updateStatusTime", Long.valueOf(System.currentTimeMillis() / 1000));
            DBManager dBManager = DBManager.getInstance();
            String dbName = this.dbName;
            String tableName = DingerFileTableEntry.getTableName();
            int iUpdateWithOnConflict = dBManager.updateWithOnConflict(dbName, DingerFileTableEntry.class, tableName, contentValues, FID_DEVICE_WHERE, new String[]{buildFidDeviceId(fid, deviceId)}, 4);
            return iUpdateWithOnConflict;
        }
    }

    // Looks up by the composite key with LIMIT 1 and returns null when the cursor is null or
    // empty. saveEntry and updateFromFileDto call it while already holding the lock.
    @Nullable
    public final AudioRecordEntry getEntryByFid(@NotNull String deviceId, long fid) {
        AudioRecordEntry audioRecordEntryCursorToEntry;
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        synchronized (this.lock) {
            Cursor cursorQuery = DBManager.getInstance().query(this.dbName, DingerFileTableEntry.class, DingerFileTableEntry.getTableName(), DatabaseUtils.getColumnNames(DingerFileTableEntry.class), FID_DEVICE_WHERE, new String[]{buildFidDeviceId(fid, deviceId)}, null, "1");
            if (cursorQuery != null) {
                Closeable closeable = cursorQuery;
                try {
                    Cursor it = (Cursor) closeable;
                    audioRecordEntryCursorToEntry = it.moveToNext() ? cursorToEntry(it) : null;
                } catch (Throwable failure) {
                    CloseableKt.closeFinally(closeable, failure);
                    throw failure;
                }
                cursorQuery.close();
            } else {
                audioRecordEntryCursorToEntry = null;
            }
        }
        return audioRecordEntryCursorToEntry;
    }

    // There is no ORDER BY, so when several rows share a fileId, SQLite may return any of them.
    @Nullable
    public final AudioRecordEntry getEntryByFileId(@NotNull String fileId) {
        AudioRecordEntry audioRecordEntryCursorToEntry;
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        synchronized (this.lock) {
            Cursor cursorQuery = DBManager.getInstance().query(this.dbName, DingerFileTableEntry.class, DingerFileTableEntry.getTableName(), DatabaseUtils.getColumnNames(DingerFileTableEntry.class), FILE_ID_WHERE, new String[]{fileId}, null, "1");
            if (cursorQuery != null) {
                Closeable closeable = cursorQuery;
                try {
                    Cursor it = (Cursor) closeable;
                    audioRecordEntryCursorToEntry = it.moveToFirst() ? cursorToEntry(it) : null;
                } catch (Throwable failure) {
                    CloseableKt.closeFinally(closeable, failure);
                    throw failure;
                }
                cursorQuery.close();
            } else {
                audioRecordEntryCursorToEntry = null;
            }
        }
        return audioRecordEntryCursorToEntry;
    }

    // Unlike getLatestRecycledByMinutesId, this ignores the recycle-bin column and has no
    // ordering, so any matching row may come back.
    @Nullable
    public final AudioRecordEntry getEntryByMinutesId(@NotNull String minutesId) {
        AudioRecordEntry audioRecordEntryCursorToEntry;
        Intrinsics.checkNotNullParameter(minutesId, "minutesId");
        synchronized (this.lock) {
            Cursor cursorQuery = DBManager.getInstance().query(this.dbName, DingerFileTableEntry.class, DingerFileTableEntry.getTableName(), DatabaseUtils.getColumnNames(DingerFileTableEntry.class), "minutesId=?", new String[]{minutesId}, null, "1");
            if (cursorQuery != null) {
                Closeable closeable = cursorQuery;
                try {
                    Cursor it = (Cursor) closeable;
                    audioRecordEntryCursorToEntry = it.moveToFirst() ? cursorToEntry(it) : null;
                } catch (Throwable failure) {
                    CloseableKt.closeFinally(closeable, failure);
                    throw failure;
                }
                cursorQuery.close();
            } else {
                audioRecordEntryCursorToEntry = null;
            }
        }
        return audioRecordEntryCursorToEntry;
    }

    public final String getDbName() {
        return this.dbName;
    }

    // Changes only the status and the timestamp; minutesId and the URL stay as they are.
    public final int updateMinutesStatus(@NotNull String deviceId, long fid, int minutesStatus) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        synchronized (this.lock) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("minutesStatus", Integer.valueOf(minutesStatus));
            contentValues.put("updateStatusTime", Long.valueOf(System.currentTimeMillis() / 1000));
            DBManager dBManager = DBManager.getInstance();
            String dbName = this.dbName;
            String tableName = DingerFileTableEntry.getTableName();
            int iUpdateWithOnConflict = dBManager.updateWithOnConflict(dbName, DingerFileTableEntry.class, tableName, contentValues, FID_DEVICE_WHERE, new String[]{buildFidDeviceId(fid, deviceId)}, 4);
            return iUpdateWithOnConflict;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
