/*
 * Stores mock server records in a Properties file under serverDir. findByServerTaskId,
 * findByTaskUuid, getRecords, upsertRecord and removeByTaskUuid each hold the shared LOCK for
 * their whole run and start from readRecords. readRecords loads the main file, or the backup if
 * the main file is missing, parses each index with readRecord, refreshes size and duration from
 * the stored audio through refreshStoredSize, and sorts newest first. The two mutators build a new
 * list and pass it to writeAll, which rewrites the whole file through a temp file and a backup
 * swap. readRecords, writeAll and the other helpers take no lock themselves, and inside this class
 * they run only under LOCK.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 离线妙记 mock 的模拟服务端本地缓存。
 *
 * 落盘目录：rootDir/offline_minutes/mock_server/{minutes.properties, .bak, .tmp}
 * 以及 rootDir/offline_minutes/mock_uploads/{fileId}.ogg
 *
 * 数据格式：java.util.Properties，record 数量由 record.count 指示，
 *          每条记录以 record.{idx}.xxx 形式存放各字段。
 *
 * 并发：所有读写操作都在共享的 LOCK 上 synchronized。
 */
@SourceDebugExtension({"SMAP\nMockMinutesServerCache.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MockMinutesServerCache.kt\ncom/obtaren/qwnote/paas/mock/MockMinutesServerCache\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,295:1\n288#2,2:296\n288#2,2:298\n288#2,2:300\n819#2:302\n847#2,2:303\n819#2:305\n847#2,2:306\n1054#2:309\n1054#2:310\n1864#2,3:311\n1#3:308\n*S KotlinDebug\n*F\n+ 1 MockMinutesServerCache.kt\ncom/obtaren/qwnote/paas/mock/MockMinutesServerCache\n*L\n43#1:296,2\n48#1:298,2\n57#1:300,2\n58#1:302\n58#1:303,2\n67#1:305\n67#1:306,2\n84#1:309\n96#1:310\n96#1:311,3\n*E\n"})
public final class MockMinutesServerCache {
    // Its only accessor, getLock, returns the static LOCK, so outside code can synchronize on the
    // same object as this class.
    @NotNull
    public static final Companion COMPANION = new Companion(null);

    @Deprecated
    @NotNull
    public static final String SERVER_DIR = "offline_minutes/mock_server";
    // getUploadFile builds this same directory from a string literal instead of from this
    // constant.
    @Deprecated
    @NotNull
    public static final String UPLOADS_DIR = "offline_minutes/mock_uploads";
    @Deprecated
    @NotNull
    public static final String PROPERTIES_FILE = "minutes.properties";
    @Deprecated
    @NotNull
    public static final String BACKUP_FILE = "minutes.properties.bak";
    @Deprecated
    @NotNull
    public static final String TEMP_FILE = "minutes.properties.tmp";
    // readRecords loads only indices 0 to count-1, so an entry stored at or above the count is
    // ignored. A missing, non-numeric or negative count reads as zero records.
    @Deprecated
    @NotNull
    public static final String RECORD_COUNT_KEY = "record.count";
    // A field key is this prefix, then the index, a dot and the field name, so index 2's title
    // lives under record.2.title.
    @Deprecated
    @NotNull
    public static final String RECORD_PREFIX = "record.";
    @Deprecated
    @NotNull
    public static final String TASK_ID_KEY = "taskId";
    @Deprecated
    @NotNull
    public static final String TASK_UUID_KEY = "taskUuid";
    @Deprecated
    @NotNull
    public static final String SERVER_TASK_ID_KEY = "serverTaskId";
    @Deprecated
    @NotNull
    public static final String FILE_ID_KEY = "fileId";
    @Deprecated
    @NotNull
    public static final String SOURCE_ID_KEY = "sourceId";
    @Deprecated
    @NotNull
    public static final String TITLE_KEY = "title";
    @Deprecated
    @NotNull
    public static final String DEVICE_ID_KEY = "deviceId";
    @Deprecated
    @NotNull
    public static final String FID_KEY = "fid";
    @Deprecated
    @NotNull
    public static final String DURATION_MS_KEY = "durationMs";
    @Deprecated
    @NotNull
    public static final String SIZE_BYTES_KEY = "sizeBytes";
    @Deprecated
    @NotNull
    public static final String CREATED_AT_MS_KEY = "createdAtMs";
    @Deprecated
    @NotNull
    public static final String SERVER_LOCAL_URL_KEY = "serverLocalUrl";

    // readRecord puts this value, written there as a literal, in place of a stored sourceId that
    // is absent or empty.
    @Deprecated
    @NotNull
    public static final String DEFAULT_SOURCE_ID = "dd_hardware";

    /**
     * 全进程共享的锁。共享的 lock 保证同进程内任意实例之间读写互斥。
     * 注意：跨进程仍不安全。
     */
    @NotNull
    public static final Object LOCK = new Object();

    /** 服务端缓存根目录 */
    @NotNull
    public final File rootDir;

    // writeAll creates this directory on demand and writes its temp file here.
    @NotNull
    public final File serverDir;

    // readRecords prefers this file whenever it exists as a regular file.
    @NotNull
    public final File propertiesFile;

    // writeAll moves the previous main file here during its swap and deletes it afterwards, and
    // readRecords reads it only when the main file is missing.
    @NotNull
    public final File backupFile;

    // Only derives the three paths; nothing on disk is created or checked until a read or write.
    public MockMinutesServerCache(@NotNull File rootDir) {
        Intrinsics.checkNotNullParameter(rootDir, "rootDir");
        this.rootDir = rootDir;
        this.serverDir = new File(rootDir, SERVER_DIR);
        this.propertiesFile = new File(serverDir, PROPERTIES_FILE);
        this.backupFile = new File(serverDir, BACKUP_FILE);
    }

    /**
     * 模拟上传文件的存储路径：rootDir/offline_minutes/mock_uploads/{fileId}.ogg
     */
    @NotNull
    public final File getUploadFile(@NotNull String fileId) {
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        // The file need not exist, and refreshStoredSize checks isFile before using it.
        return new File(rootDir, "offline_minutes/mock_uploads/" + fileId + ".ogg");
    }

    // Returns the first match in readRecords' newest-first order, so among duplicates the record
    // with the largest createdAtMs wins. It returns null both when nothing matches and when the
    // file cannot be read.
    @Nullable
    public final MockMinutesServerRecord findByServerTaskId(@NotNull String serverTaskId) {
        Intrinsics.checkNotNullParameter(serverTaskId, "serverTaskId");
        synchronized (LOCK) {
            List<MockMinutesServerRecord> currentRecords = readRecords();
            if (currentRecords == null) {
                return null;
            }
            Iterator<MockMinutesServerRecord> iterator = currentRecords.iterator();

            Object match;
            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    if (!Intrinsics.areEqual(((MockMinutesServerRecord) element).serverTaskId, serverTaskId)) {
                        continue;
                    }

                    match = element;
                    break;
                }

                // Reached only when the iterator is exhausted without a match.
                match = null;
                break;
            }

            return (MockMinutesServerRecord) match;
        }
    }

    // Runs the same first-match scan keyed on taskUuid; after upsertRecord, at most one stored
    // record carries the taskUuid it wrote.
    @Nullable
    public final MockMinutesServerRecord findByTaskUuid(@NotNull String taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        synchronized (LOCK) {
            List<MockMinutesServerRecord> currentRecords = readRecords();
            if (currentRecords == null) {
                return null;
            }
            Iterator<MockMinutesServerRecord> iterator = currentRecords.iterator();

            Object match;
            while (true) {
                if (iterator.hasNext()) {
                    Object element = iterator.next();
                    if (!Intrinsics.areEqual(((MockMinutesServerRecord) element).taskUuid, taskUuid)) {
                        continue;
                    }

                    match = element;
                    break;
                }

                match = null;
                break;
            }

            return (MockMinutesServerRecord) match;
        }
    }

    // Writes all twelve fields under the index's prefix but not record.count, which writeAll sets.
    // Numbers are stored as decimal text that readRecord parses back with toLongOrNull.
    public final void writeRecord(Properties properties, int index, MockMinutesServerRecord record) {
        String prefix = RECORD_PREFIX + index + ".";
        properties.setProperty(prefix + TASK_ID_KEY, String.valueOf(record.taskId));
        properties.setProperty(prefix + TASK_UUID_KEY, record.taskUuid);
        properties.setProperty(prefix + SERVER_TASK_ID_KEY, record.serverTaskId);
        properties.setProperty(prefix + FILE_ID_KEY, record.fileId);
        properties.setProperty(prefix + SOURCE_ID_KEY, record.sourceId);
        properties.setProperty(prefix + TITLE_KEY, record.title);
        properties.setProperty(prefix + DEVICE_ID_KEY, record.deviceId);
        properties.setProperty(prefix + FID_KEY, String.valueOf(record.fid));
        properties.setProperty(prefix + DURATION_MS_KEY, String.valueOf(record.durationMs));
        properties.setProperty(prefix + SIZE_BYTES_KEY, String.valueOf(record.sizeBytes));
        properties.setProperty(prefix + CREATED_AT_MS_KEY, String.valueOf(record.createdAtMs));
        properties.setProperty(prefix + SERVER_LOCAL_URL_KEY, record.serverLocalUrl);
    }

    // Returns an empty list when neither file exists and null on an IOException, so callers can
    // tell missing data from a failed read.
    public final List<MockMinutesServerRecord> readRecords() {
        File source = this.propertiesFile.isFile() ? this.propertiesFile :
                (this.backupFile.isFile() ? this.backupFile : null);
        if (source == null) {
            return CollectionsKt.emptyList();
        }

        try {
            Properties props = new Properties();
            FileInputStream stream = new FileInputStream(source);

            // On a load failure the stream is closed with that failure kept as the primary
            // exception and the error is rethrown. An IOException then reaches the outer catch and
            // yields null.
            try {
                props.load(stream);
            } catch (Throwable loadError) {
                CloseableKt.closeFinally(stream, loadError);
                throw loadError;
            }
            stream.close();

            int n = 0;
            int count;
            String recordCountStr = props.getProperty(RECORD_COUNT_KEY);
            Integer recordCount = recordCountStr != null ? StringsKt.toIntOrNull(recordCountStr) : null;
            // Example: record.count=3 reads indices 0, 1 and 2, while a value of abc or -1 becomes
            // 0 and loads nothing.
            if (recordCount == null || (count = recordCount) < 0) {
                count = 0;
            }

            // count is only the starting capacity; entries that readRecord rejects make the result
            // shorter.
            ListBuilder<MockMinutesServerRecord> result = new ListBuilder<>(count);

            while (n < count) {
                // A rejected index is skipped without stopping the loop, so an invalid entry 1
                // still lets entry 2 load.
                MockMinutesServerRecord record = readRecord(props, n);
                if (record != null) {
                    // Every read re-checks the audio files, so whenever the audio file is found,
                    // sizeBytes, durationMs and serverLocalUrl come from disk rather than from the
                    // stored values.
                    result.add(refreshStoredSize(record));
                }

                ++n;
            }

            // Sorts newest first by createdAtMs; the sort is stable, so records with equal
            // timestamps keep their index order.
            return CollectionsKt.sortedWith(result.build(), new RecordsByCreatedDesc<>());
        } catch (IOException e) {
            return null;
        }
    }

    // Locked wrapper over readRecords with the same meaning: null is a failed read and an empty
    // list is no data.
    @Nullable
    public final List<MockMinutesServerRecord> getRecords() {
        synchronized (LOCK) {
            return this.readRecords();
        }
    }

    // Drops every record with this taskUuid and rewrites the file even when none matched, so true
    // means the write succeeded, not that anything was removed.
    public final boolean removeByTaskUuid(@NotNull String taskUuid) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        synchronized (LOCK) {
            List<MockMinutesServerRecord> records = this.readRecords();
            if (records == null) {
                return false;
            } else {
                Iterable<MockMinutesServerRecord> source = records;
                Collection<MockMinutesServerRecord> remaining = new ArrayList<>();
                Iterator<MockMinutesServerRecord> iterator = source.iterator();

                while (iterator.hasNext()) {
                    MockMinutesServerRecord element = iterator.next();
                    if (!Intrinsics.areEqual(element.taskUuid, taskUuid)) {
                        remaining.add(element);
                    }
                }

                List<MockMinutesServerRecord> current = (List<MockMinutesServerRecord>) remaining;
                // The surviving records are written back in their refreshed form, so sizes and
                // paths found by refreshStoredSize become the stored values.
                return this.writeAll(current);
            }
        }
    }

    // Finds the audio by serverLocalUrl when it names a regular file, otherwise by the upload path
    // built from fileId. If neither is a regular file, the record comes back unchanged.
    public final MockMinutesServerRecord refreshStoredSize(MockMinutesServerRecord record) {
        String localUrl = record.serverLocalUrl;
        // A blank URL is treated like a missing one and sends the search to the upload path.
        if (StringsKt.isBlank(localUrl)) {
            localUrl = null;
        }
        File storedFile = localUrl != null ? new File(localUrl) : null;
        if (storedFile == null || !storedFile.isFile()) {
            storedFile = this.getUploadFile(record.fileId);
            if (!storedFile.isFile()) {
                storedFile = null;
            }
            if (storedFile == null) {
                return record;
            }
        }

        Long readDuration = AudioDurationReader.INSTANCE.readDurationSafely(storedFile);
        Long positiveDuration = null;
        if (readDuration.longValue() > 0L) {
            positiveDuration = readDuration;
        }
        // 读不到有效时长时沿用原记录的时长
        long durationMs = positiveDuration != null ? positiveDuration.longValue() : record.durationMs;
        // sizeBytes takes the current file length and serverLocalUrl the absolute path of
        // whichever file was found, for example the upload file when the stored URL pointed
        // nowhere.
        long sizeBytes = storedFile.length();
        String absolutePath = storedFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "storedFile.absolutePath");
        // Each set bit in mask 1279 keeps the record's own value for that parameter position. Bits
        // 0 to 7 and 10 are set, so only durationMs, sizeBytes and serverLocalUrl (bits 8, 9 and
        // 11) take the arguments, and the placeholder zeros and nulls are ignored.
        return MockMinutesServerRecord.copy$default(
                record, 0L, null, null, null, null, null, null, 0L,
                durationMs,
                sizeBytes, 0L, absolutePath, 1279, null
        );
    }

    // Returns null unless taskId parses to a positive long and taskUuid and serverTaskId are both
    // non-blank; every other field is lenient. For example, a taskId of 0 or x drops the entry,
    // while a missing title loads as an empty string.
    public final MockMinutesServerRecord readRecord(Properties props, int index) {
        String prefix = RECORD_PREFIX + index + ".";
        String taskIdStr = props.getProperty(prefix + TASK_ID_KEY);
        Long taskId = taskIdStr != null ? StringsKt.toLongOrNull(taskIdStr) : null;
        if (taskId == null) {
            return null;
        } else {
            long taskIdValue = taskId.longValue();
            String taskUuid = props.getProperty(prefix + TASK_UUID_KEY);
            if (taskUuid == null) {
                taskUuid = "";
            }

            String serverTaskId = props.getProperty(prefix + SERVER_TASK_ID_KEY);
            if (serverTaskId == null) {
                serverTaskId = "";
            }

            if (taskIdValue > 0L && !StringsKt.isBlank(taskUuid) && !StringsKt.isBlank(serverTaskId)) {
                String fileId = props.getProperty(prefix + FILE_ID_KEY);
                if (fileId == null) {
                    fileId = "";
                }

                String sourceId = props.getProperty(prefix + SOURCE_ID_KEY);
                if (sourceId == null) {
                    sourceId = "";
                }

                // Only an empty value is replaced; a sourceId made of spaces stays as it is.
                if (sourceId.length() == 0) {
                    sourceId = "dd_hardware";
                }

                String title = props.getProperty(prefix + TITLE_KEY);
                if (title == null) {
                    title = "";
                }

                String deviceId = props.getProperty(prefix + DEVICE_ID_KEY);
                if (deviceId == null) {
                    deviceId = "";
                }

                // Each numeric field falls back to 0 when missing or unparsable, so durationMs=12s
                // loads as 0.
                String fidStr = props.getProperty(prefix + FID_KEY);
                Long fid = fidStr != null ? StringsKt.toLongOrNull(fidStr) : null;
                long fidValue = fid != null ? fid.longValue() : 0L;
                String durationStr = props.getProperty(prefix + DURATION_MS_KEY);
                Long durationMs = durationStr != null ? StringsKt.toLongOrNull(durationStr) : null;
                long durationValue = durationMs != null ? durationMs.longValue() : 0L;
                String sizeStr = props.getProperty(prefix + SIZE_BYTES_KEY);
                Long sizeBytes = sizeStr != null ? StringsKt.toLongOrNull(sizeStr) : null;
                long sizeValue = sizeBytes != null ? sizeBytes.longValue() : 0L;
                String createdStr = props.getProperty(prefix + CREATED_AT_MS_KEY);
                Long createdAtMs = createdStr != null ? StringsKt.toLongOrNull(createdStr) : null;
                long createdValue = createdAtMs != null ? createdAtMs.longValue() : 0L;
                String localUrl = props.getProperty(prefix + SERVER_LOCAL_URL_KEY);
                if (localUrl == null) {
                    localUrl = "";
                }

                return new MockMinutesServerRecord(taskIdValue, taskUuid, serverTaskId, fileId, sourceId, title, deviceId, fidValue, durationValue, sizeValue, createdValue, localUrl);
            } else {
                return null;
            }
        }
    }

    // Replaces every stored record sharing this taskUuid with the given one, or appends it if none
    // exists. Returns false when the read or the write fails.
    public final boolean upsertRecord(@NotNull MockMinutesServerRecord record) {
        Intrinsics.checkNotNullParameter(record, "record");
        synchronized (LOCK) {
            List<MockMinutesServerRecord> records = this.readRecords();
            if (records == null) {
                return false;
            } else {
                List<MockMinutesServerRecord> current = records;

                Iterator<MockMinutesServerRecord> iterator = ((Iterable<MockMinutesServerRecord>) current).iterator();

                Object match;
                while (true) {
                    if (iterator.hasNext()) {
                        Object element = iterator.next();
                        if (!Intrinsics.areEqual(((MockMinutesServerRecord) element).taskUuid, record.taskUuid)) {
                            continue;
                        }

                        match = element;
                        break;
                    }

                    match = null;
                    break;
                }

                // The first match in newest-first order supplies the createdAtMs that is kept
                // below.
                MockMinutesServerRecord existing = (MockMinutesServerRecord) match;
                Iterable<MockMinutesServerRecord> source = current;
                Collection<MockMinutesServerRecord> others = new ArrayList<>();
                Iterator<MockMinutesServerRecord> otherIterator = source.iterator();

                while (otherIterator.hasNext()) {
                    MockMinutesServerRecord element = otherIterator.next();
                    if (!Intrinsics.areEqual(element.taskUuid, record.taskUuid)) {
                        others.add(element);
                    }
                }

                // The position of the new record in this list does not matter, because writeAll
                // sorts before numbering.
                List<MockMinutesServerRecord> updated = CollectionsKt.toMutableList(others);
                // 已存在的记录保留原有的创建时间
                MockMinutesServerRecord recordToStore = MockMinutesServerRecord.copy$default(
                        record, 0L, null, null, null, null, null, null, 0L,
                        0L, 0L, existing != null ? existing.createdAtMs : record.createdAtMs, null,
                        3071, null
                );
                // recordToStore differs from record only in createdAtMs: mask 3071 leaves bit 10
                // as the only clear bit, so that position alone takes the argument.
                updated.add(recordToStore);
                return this.writeAll(updated);
            }
        }
    }

    // Replaces the entire file with exactly the given records. It sorts them newest first, numbers
    // them 0 to n-1 and stores n as the count, so indices left from a longer earlier file
    // disappear.
    public final boolean writeAll(List<MockMinutesServerRecord> records) {
        // Proceeds when the directory exists or mkdirs creates it; otherwise nothing is written.
        if (!this.serverDir.exists() && !this.serverDir.mkdirs()) {
            return false;
        }

        List sorted = CollectionsKt.sortedWith(records, new RecordsByCreatedDescSorter<>());
        Properties props = new Properties();
        props.setProperty(RECORD_COUNT_KEY, String.valueOf(records.size()));

        int index = 0;
        Iterator iterator = ((Iterable) sorted).iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            int current = index++;
            // Guards against int overflow of the running index, which only a list longer than
            // Integer.MAX_VALUE could reach.
            if (current < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            MockMinutesServerRecord record = (MockMinutesServerRecord) item;
            this.writeRecord(props, current, record);
        }

        File tempFile = new File(this.serverDir, TEMP_FILE);

        // 先写临时文件，再经由 .bak 替换正式文件
        try {
            FileOutputStream stream = new FileOutputStream(tempFile, false);

            try {
                props.store(stream, null);
                // Flushes the temp file to storage before any rename, so the file that is swapped
                // in already has its bytes on disk.
                stream.getFD().sync();
            } catch (Throwable storeError) {
                CloseableKt.closeFinally(stream, storeError);
                throw storeError;
            }
            stream.close();

            // Clears an old backup first so the main file can take that name; if the delete fails,
            // the main file is left untouched.
            if (this.backupFile.exists() && !this.backupFile.delete()) {
                return false;
            }
            // If this rename fails, the old backup is already gone but the main file is unchanged.
            if (this.propertiesFile.exists() && !this.propertiesFile.renameTo(this.backupFile)) {
                return false;
            }

            boolean replaced = false;
            // On success the previous copy in the backup is deleted. On failure the backup is
            // renamed back, so the previous contents stay readable.
            if (tempFile.renameTo(this.propertiesFile)) {
                this.backupFile.delete();
                replaced = true;
            } else {
                this.backupFile.renameTo(this.propertiesFile);
            }
            return replaced;
        } catch (IOException e) {
            return false;
        } finally {
            // Runs on every exit, including the early false returns, so a failed write leaves no
            // temp file behind.
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final Object getLock() {
            return MockMinutesServerCache.LOCK;
        }

        /**
         * Used by the COMPANION initializer; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
