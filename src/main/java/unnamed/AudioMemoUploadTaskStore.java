/*
 * Stores audio memo upload tasks in a per-account SQLite database and reads them back. Each
 * database file name is an account key or task scope plus a fixed suffix. The store's interface
 * methods that touch the database all run under one static LOCK, so every instance shares a single
 * critical section. Reads go through query cursors that readTask turns into AudioMemoCreateTask
 * objects, and writes go through toEntry and a compiled statement in save. lookup combines these
 * steps: it looks for an existing row by task id, then by audio path, and only then saves the task
 * and reads the new row back.
 */
package unnamed;

import kotlin.text.StringsKt;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.alibaba.bee.DBManager;
import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.obtaren.qwnote.dinger.audiomemo.AudioMemoUploadTaskTableEntry;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nAudioMemoUploadTaskStore.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AudioMemoUploadTaskStore.kt\ncom/obtaren/qwnote/dinger/audiomemo/DatabaseAudioMemoUploadTaskStore\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 ArrayIntrinsics.kt\nkotlin/ArrayIntrinsicsKt\n*L\n1#1,284:1\n1#2:285\n26#3:286\n*S KotlinDebug\n*F\n+ 1 AudioMemoUploadTaskStore.kt\ncom/obtaren/qwnote/dinger/audiomemo/DatabaseAudioMemoUploadTaskStore\n*L\n131#1:286\n*E\n"})
public final class AudioMemoUploadTaskStore implements ItemStore {
    @Deprecated
    @NotNull
    public static final String DB_NAME_SUFFIX = "_audio_memo_upload.db";
    @Deprecated
    public static final int FLAG_FALSE = 0;
    @Deprecated
    public static final int FLAG_TRUE = 1;
    // Matches rows that are neither completed nor terminally failed. A NULL flag counts as not
    // set, so a row whose flag column is NULL still counts as pending.
    @Deprecated
    @NotNull
    public static final String INCOMPLETE_FILTER = "(completed IS NULL OR completed=0) AND (terminalFailure IS NULL OR terminalFailure=0)";
    @Deprecated
    @NotNull
    public static final String LIMIT_ONE = "1";
    @Deprecated
    @NotNull
    public static final String LOG_TAG = "AudioMemoUploadTaskStore";
    @Deprecated
    @NotNull
    public static final String WHERE_AUDIO_PATH = "audioPath=?";
    @Deprecated
    @NotNull
    public static final String WHERE_TASK_ID = "taskId=?";
    // Invoked again on every getName call, so the account key follows whatever id the provider
    // returns at that moment.
    @NotNull
    public final Function0<String> accountIdProvider;
    @NotNull
    public static final Companion Companion = new Companion(null);
    // Because it is static, this lock serializes database access across all store instances in the
    // process. getLock and Companion.getLock return it.
    @NotNull
    public static final Object LOCK = new Object();

    public AudioMemoUploadTaskStore(@NotNull Function0<String> accountIdProvider) {
        Intrinsics.checkNotNullParameter(accountIdProvider, "accountIdProvider");
        this.accountIdProvider = accountIdProvider;
    }

    @Override
    @Nullable
    public String getName() {
        // Whitespace is trimmed first. An id of "  " is treated as blank and yields null instead
        // of a key, and " a1 " is looked up as "a1".
        String accountId = StringsKt.trim(this.accountIdProvider.invoke()).toString();
        if (!(accountId.length() > 0)) {
            accountId = null;
        }
        if (accountId != null) {
            return AccountKeyProvider.INSTANCE.getAccountKey(accountId);
        }
        return null;
    }

    @Override
    @NotNull
    public List<AudioMemoCreateTask> listAll() {
        synchronized (LOCK) {
            String accountKey = getName();
            // With no usable account there is nothing to list, so an empty list is returned
            // without opening any database.
            if (accountKey == null) {
                return CollectionsKt.emptyList();
            }
            List result = new ArrayList();
            try {
                // Selects every pending row in creation order, oldest first, with no row limit.
                Cursor cursor = DBManager.getInstance().query(databaseName(accountKey), AudioMemoUploadTaskTableEntry.class, AudioMemoUploadTaskTableEntry.getTableName(), DatabaseUtils.getColumnNames(AudioMemoUploadTaskTableEntry.class), INCOMPLETE_FILTER, new String[0], "createdAtMs ASC", null);
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            // The scope of each task is set to the current account key, because
                            // toEntry writes no scope column.
                            result.add(readTask(cursor, accountKey));
                        }
                    } catch (Throwable e) {
                        // Closes the cursor while keeping the original exception, then rethrows
                        // it. An SQLiteException thrown here is caught below, so the caller still
                        // gets the rows read so far.
                        CloseableKt.closeFinally(cursor, e);
                        throw e;
                    }
                    cursor.close();
                }
            } catch (SQLiteException e) {
                // The failure is logged and swallowed, so the caller gets an empty or partial list
                // rather than this exception.
                logError("listIncomplete", e);
            }
            return result;
        }
    }

    @NotNull
    public static final Object getLock() {
        return LOCK;
    }

    @Override
    public boolean contains(@NotNull AudioMemoCreateTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        synchronized (LOCK) {
            return save(task);
        }
    }

    @Override
    @Nullable
    public AudioMemoTaskPutResult lookup(@NotNull AudioMemoCreateTask task) {
        AudioMemoCreateTask inserted;
        Intrinsics.checkNotNullParameter(task, "task");
        synchronized (LOCK) {
            AudioMemoTaskPutResult result = null;
            // Checks for a duplicate by task id first, using task.scope as the database prefix. An
            // existing row is returned with the flag false, and nothing is written.
            AudioMemoCreateTask existing = findByTaskId(task.scope, task.taskId);
            if (existing != null) {
                AudioMemoTaskPutResult existingResult = new AudioMemoTaskPutResult(existing, false);
                return existingResult;
            }
            // Checks by audio path second, so a new task id for a recording that is already queued
            // returns the existing row instead of adding a second one.
            AudioMemoCreateTask existing2 = findByAudioPath(task.scope, task.audioPath);
            if (existing2 != null) {
                AudioMemoTaskPutResult existingByPathResult = new AudioMemoTaskPutResult(existing2, false);
                return existingByPathResult;
            } else if (save(task) && (inserted = findByTaskId(task.scope, task.taskId)) != null) {
                result = new AudioMemoTaskPutResult(inserted, true);
            }
            return result;
        }
    }

    @Override
    @Nullable
    public AudioMemoCreateTask create(@NotNull String scope, @NotNull String taskId) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        AudioMemoCreateTask found;
        synchronized (LOCK) {
            // Only the lookup runs under the lock. The result is null when no row has this id or
            // the query fails.
            found = findByTaskId(scope, taskId);
        }
        return found;
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final Object getLock() {
            return AudioMemoUploadTaskStore.getLock();
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    // Writes the task into the database named after task.scope, using the statement built by
    // getReplaceStatement. It returns true after execute and false after a logged SQLiteException.
    // Any other throwable closes the statement and propagates. save takes no lock itself, and the
    // callers in this class hold LOCK.
    public final boolean save(AudioMemoCreateTask task) {
        SQLiteStatement statement = null;
        try {
            try {
                DBManager dbManager = DBManager.getInstance();
                String databaseName = databaseName(task.scope);
                Class clazz = AudioMemoUploadTaskTableEntry.class;
                statement = dbManager.compileStatement(databaseName, AudioMemoUploadTaskTableEntry.class, DatabaseUtils.getReplaceStatement(clazz, AudioMemoUploadTaskTableEntry.getTableName()));
                toEntry(task).bindArgs(statement);
                statement.execute();
                statement.close();
                return true;
            } catch (SQLiteException e) {
                logError("save", e);
                if (statement != null) {
                    statement.close();
                }
                return false;
            }
        } catch (Throwable e) {
            if (statement != null) {
                statement.close();
            }
            throw e;
        }
    }

    // Appends the fixed suffix, so "k1" becomes "k1_audio_memo_upload.db".
    public final String databaseName(String $this$databaseName) {
        return StringConcat4.concat($this$databaseName, DB_NAME_SUFFIX);
    }

    // Returns the first row whose taskId matches. It returns null when there is no such row, when
    // the cursor is null, or when the query throws an SQLiteException, which is logged as "find".
    // It takes no lock itself.
    public final AudioMemoCreateTask findByTaskId(String accountKey, String taskId) {
        try {
            String[] strArr = {taskId};
            Cursor cursor = DBManager.getInstance().query(databaseName(accountKey), AudioMemoUploadTaskTableEntry.class, AudioMemoUploadTaskTableEntry.getTableName(), DatabaseUtils.getColumnNames(AudioMemoUploadTaskTableEntry.class), WHERE_TASK_ID, strArr, null, LIMIT_ONE);
            if (cursor != null) {
                AudioMemoCreateTask taskRowToTask;
                try {
                    taskRowToTask = cursor.moveToFirst() ? readTask(cursor, accountKey) : null;
                } catch (Throwable e) {
                    CloseableKt.closeFinally(cursor, e);
                    throw e;
                }
                cursor.close();
                return taskRowToTask;
            }
        } catch (SQLiteException e) {
            logError("find", e);
        }
        return null;
    }

    // Follows the same pattern as findByTaskId but is keyed on audioPath. Because of LIMIT_ONE,
    // only one match is returned even if several rows share a path.
    public final AudioMemoCreateTask findByAudioPath(String accountKey, String audioPath) {
        try {
            String[] strArr = {audioPath};
            Cursor cursor = DBManager.getInstance().query(databaseName(accountKey), AudioMemoUploadTaskTableEntry.class, AudioMemoUploadTaskTableEntry.getTableName(), DatabaseUtils.getColumnNames(AudioMemoUploadTaskTableEntry.class), WHERE_AUDIO_PATH, strArr, null, LIMIT_ONE);
            if (cursor != null) {
                AudioMemoCreateTask taskRowToTask;
                try {
                    taskRowToTask = cursor.moveToFirst() ? readTask(cursor, accountKey) : null;
                } catch (Throwable e) {
                    CloseableKt.closeFinally(cursor, e);
                    throw e;
                }
                cursor.close();
                return taskRowToTask;
            }
        } catch (SQLiteException e) {
            logError("findByAudioPath", e);
        }
        return null;
    }

    public final String getStringColumn(Cursor cursor, String columnName) {
        Integer index = cursor.getColumnIndex(columnName);
        // getColumnIndex returns -1 for a column the cursor lacks, and that index is turned into
        // null here.
        if (!(index.intValue() >= 0)) {
            index = null;
        }
        String string = index != null ? cursor.getString(index.intValue()) : null;
        // A missing column and an SQL NULL value both become an empty string, so readTask never
        // passes null strings on.
        return string == null ? "" : string;
    }

    // Returns 0 when the cursor lacks the column.
    public final long getLongColumn(Cursor cursor, String columnName) {
        Integer index = cursor.getColumnIndex(columnName);
        if (!(index.intValue() >= 0)) {
            index = null;
        }
        Long it = index != null ? Long.valueOf(cursor.getLong(index.intValue())) : null;
        if (it != null) {
            return it.longValue();
        }
        return 0L;
    }

    // Returns 0 when the cursor lacks the column, so a missing flag column reads as false in
    // readTask.
    public final int getIntColumn(Cursor cursor, String columnName) {
        Integer index = cursor.getColumnIndex(columnName);
        if (!(index.intValue() >= 0)) {
            index = null;
        }
        Integer numValueOf = index != null ? Integer.valueOf(cursor.getInt(index.intValue())) : null;
        if (numValueOf != null) {
            return numValueOf.intValue();
        }
        return 0;
    }

    public final AudioMemoCreateTask readTask(Cursor cursor, String accountKey) {
        // A flag is true only when its stored value is 1, which matches the 1/0 that toEntry
        // writes. Any other stored number reads as false.
        return new AudioMemoCreateTask(accountKey, getStringColumn(cursor, "taskId"), getIntColumn(cursor, "requestType"), getStringColumn(cursor, "content"), getStringColumn(cursor, "contentType"), getStringColumn(cursor, "audioPath"), getLongColumn(cursor, "durationMs"), getLongColumn(cursor, "createdAtMs"), getStringColumn(cursor, "deviceId"), getStringColumn(cursor, "mediaId"), getStringColumn(cursor, "audioMemoId"), getIntColumn(cursor, "attemptCount"), getLongColumn(cursor, "nextAttemptAtMs"), getStringColumn(cursor, "lastErrorCode"), getStringColumn(cursor, "lastErrorMessage"), getIntColumn(cursor, "completed") == 1, getIntColumn(cursor, "terminalFailure") == 1, getLongColumn(cursor, "updatedAtMs"));
    }

    // Copies the task's fields into a table row. Scope is not stored, because it selects the
    // database file instead. The task's legacyDeviceId goes into the deviceId column, which
    // readTask reads back from "deviceId".
    public final AudioMemoUploadTaskTableEntry toEntry(AudioMemoCreateTask task) {
        AudioMemoUploadTaskTableEntry audioMemoUploadTaskTableEntry = new AudioMemoUploadTaskTableEntry();
        audioMemoUploadTaskTableEntry.taskId = task.taskId;
        audioMemoUploadTaskTableEntry.deviceId = task.legacyDeviceId;
        audioMemoUploadTaskTableEntry.requestType = task.requestType;
        audioMemoUploadTaskTableEntry.content = task.content;
        audioMemoUploadTaskTableEntry.contentType = task.contentType;
        audioMemoUploadTaskTableEntry.audioPath = task.audioPath;
        audioMemoUploadTaskTableEntry.durationMs = task.durationMs;
        audioMemoUploadTaskTableEntry.createdAtMs = task.createdAtMs;
        audioMemoUploadTaskTableEntry.mediaId = task.mediaId;
        audioMemoUploadTaskTableEntry.audioMemoId = task.audioMemoId;
        audioMemoUploadTaskTableEntry.attemptCount = task.attemptCount;
        audioMemoUploadTaskTableEntry.nextAttemptAtMs = task.nextAttemptAtMs;
        audioMemoUploadTaskTableEntry.lastErrorCode = task.lastErrorCode;
        audioMemoUploadTaskTableEntry.lastErrorMessage = task.lastErrorMessage;
        audioMemoUploadTaskTableEntry.completed = task.completed ? 1 : 0;
        audioMemoUploadTaskTableEntry.terminalFailure = task.terminalFailure ? 1 : 0;
        audioMemoUploadTaskTableEntry.updatedAtMs = task.updatedAtMs;
        return audioMemoUploadTaskTableEntry;
    }

    public final void logError(String operation, SQLiteException e) {
        // The log line takes the form "[operation] message", for example "[save] " followed by the
        // exception text.
        StringBuilder builder = StringBuilders.of("[", operation, "] ");
        String shortMessage = e.getMessage();
        if (shortMessage == null) {
            // An exception without a message still logs its bracketed operation name.
            shortMessage = "";
        }
        LogUtils.appendAndLog(builder, shortMessage, LOG_TAG);
    }
}
