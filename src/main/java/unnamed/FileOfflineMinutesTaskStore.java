/*
 * Keeps one account's offline tasks in an ordered in-memory map and mirrors the whole map to a
 * JSON array file. The constructor resolves the account directory, loads tasks from the main file
 * or else the backup, and fills the map keyed by task id. add and remove change the map and
 * rewrite the entire file under one lock, returning whether the write succeeded; getItems returns
 * a copy taken under the same lock. Tasks are written field by field through taskToJson,
 * requestToJson and optionsToJson and read back through parseTask, parseRequest and parseOptions,
 * which drop entries lacking required fields.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.Charsets;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nOfflineMinutesTaskStore.kt\nKotlin\n*S Kotlin\n*F\n+ 1 OfflineMinutesTaskStore.kt\ncom/obtaren/qwnote/paas/offline/FileOfflineMinutesTaskStore\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 4 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n+ 5 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n+ 6 Iterators.kt\nkotlin/collections/CollectionsKt__IteratorsKt\n*L\n1#1,207:1\n199#1:219\n199#1:222\n1194#2,2:208\n1222#2,4:210\n1855#2,2:215\n1#3:214\n215#4,2:217\n1282#5,2:220\n1282#5,2:223\n1282#5,2:227\n32#6,2:225\n*S KotlinDebug\n*F\n+ 1 OfflineMinutesTaskStore.kt\ncom/obtaren/qwnote/paas/offline/FileOfflineMinutesTaskStore\n*L\n149#1:219\n150#1:222\n30#1:208,2\n30#1:210,4\n75#1:215,2\n133#1:217,2\n149#1:220,2\n150#1:223,2\n199#1:227,2\n190#1:225,2\n*E\n")
public final class FileOfflineMinutesTaskStore implements ItemRepository {
    /**
     * Guards the tasks map and every save; add, remove and getItems take it, while the constructor
     * fills the map before the object is shared.
     */
    @NotNull
    public final Object lock;
    @NotNull
    public final File dir;
    @NotNull
    public final File tasksFile;
    @NotNull
    public final File backupFile;
    /**
     * Task id to task in insertion order, so the saved array keeps the order tasks were first
     * added; putting an existing id replaces the value but keeps its position.
     */
    @NotNull
    public final LinkedHashMap<String, OfflineTask> tasks;

    @Deprecated
    @NotNull
    public static final String OFFLINE_DIR_NAME = "offline_minutes";

    @Deprecated
    @NotNull
    public static final String TASKS_FILE_NAME = "tasks.json";

    @Deprecated
    @NotNull
    public static final String BACKUP_FILE_NAME = "tasks.json.bak";
    @NotNull
    public static final Companion Companion = new Companion(null);

    public FileOfflineMinutesTaskStore(@NotNull File rootDir, @NotNull String accountId) {
        Intrinsics.checkNotNullParameter(rootDir, "rootDir");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        this.lock = new Object();
        // The offline_minutes folder under the account directory that AccountKeyProvider resolves;
        // it is not created here, only by save.
        this.dir = new File(AccountKeyProvider.INSTANCE.resolveAccountDir(rootDir, accountId), OFFLINE_DIR_NAME);
        this.tasksFile = new File(this.dir, TASKS_FILE_NAME);
        this.backupFile = new File(this.dir, BACKUP_FILE_NAME);
        this.tasks = new LinkedHashMap<>();
        // Loading runs before the map is filled; if the file holds a duplicate taskId, the later
        // entry's value wins at the earlier entry's position.
        List<OfflineTask> loaded = loadTasks();
        // Sizes the temporary map for the loaded count with a floor of 16; for example 3 tasks
        // give a capacity of 5, which is raised to 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(loaded, 10));
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object task : loaded) {
            linkedHashMap.put(((OfflineTask) task).taskId, task);
        }
        this.tasks.putAll(linkedHashMap);
    }

    // Only the inlined copies of this reified function do real work.
    public final <T extends Enum<T>> T enumValueOrDefault(String name, T t) {
        Intrinsics.throwUndefinedForReified();
        throw null;
    }

    // Reads the task list from the main file, falling back to the backup file.
    public final List<OfflineTask> loadTasks() {
        File file;
        // The main file is read whenever it is a regular file; the backup is read only when the
        // main file is not, so a main file that fails to parse gives an empty list without trying
        // the backup.
        if (this.tasksFile.isFile()) {
            file = this.tasksFile;
        } else if (this.backupFile.isFile()) {
            file = this.backupFile;
        } else {
            return EmptyList.INSTANCE;
        }
        if (!file.isFile()) {
            return EmptyList.INSTANCE;
        }
        try {
            JSONArray jSONArray = new JSONArray(FilesKt.readText(file, Charsets.UTF_8));
            ArrayList<OfflineTask> arrayList = new ArrayList<>(jSONArray.length());
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                // Non-object elements are skipped and parseTask rejects incomplete objects, so one
                // bad entry does not discard the others.
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    OfflineTask task = parseTask(optJSONObject);
                    if (task != null) {
                        arrayList.add(task);
                    }
                }
            }
            return arrayList;
        } catch (Exception unused) {
            return EmptyList.INSTANCE;
        }
    }

    public final JSONObject optionsToJson(OfflineMinutesOptions offlineMinutesOptions) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // Attributes go into their own nested object, so attribute keys cannot collide with
        // sourceLanguage or templateId.
        for (Map.Entry<String, String> entry : offlineMinutesOptions.attributes.entrySet()) {
            jSONObject.put(entry.getKey(), entry.getValue());
        }
        JSONObject put = new JSONObject().put("sourceLanguage", offlineMinutesOptions.sourceLanguage).put("templateId", offlineMinutesOptions.templateId).put("attributes", jSONObject);
        Intrinsics.checkNotNullExpressionValue(put, "JSONObject()\n           \u2026.put(\"attributes\", attrs)");
        return put;
    }

    public final JSONObject requestToJson(OfflineRequest2 offlineRequest2) throws JSONException {
        // The keys written here must match the ones parseRequest reads back; fid, durationMs and
        // expectedSizeBytes are written as numbers and read back with optLong.
        JSONObject put = new JSONObject().put("requestId", offlineRequest2.requestId).put("deviceId", offlineRequest2.deviceId).put("fid", offlineRequest2.fid).put("audioPath", offlineRequest2.audioPath).put("durationMs", offlineRequest2.durationMs).put("expectedSizeBytes", offlineRequest2.expectedSizeBytes).put("expectedChecksum", offlineRequest2.expectedChecksum).put("options", optionsToJson(offlineRequest2.options));
        Intrinsics.checkNotNullExpressionValue(put, "JSONObject()\n        .pu\u2026tions\", options.toJson())");
        return put;
    }

    public final JSONObject taskToJson(OfflineTask offlineTask) {
        try {
            // state and stage are stored by enum constant name, which parseTask matches exactly; a
            // name with no matching constant loads as PENDING or NONE.
            JSONObject put = new JSONObject().put("taskId", offlineTask.taskId).put("request", requestToJson(offlineTask.request)).put("state", offlineTask.state.name()).put("stage", offlineTask.stage.name()).put("progress", offlineTask.progress).put("checksum", offlineTask.checksum).put("actualSizeBytes", offlineTask.actualSizeBytes).put("fileId", offlineTask.fileId).put("serverTaskId", offlineTask.serverTaskId).put("minutesId", offlineTask.minutesId).put("resultUrl", offlineTask.resultUrl).put("retryCount", offlineTask.retryCount).put("errorCode", offlineTask.errorCode).put("errorMessage", offlineTask.errorMessage).put("createdAt", offlineTask.createdAt).put("updatedAt", offlineTask.updatedAt);
            Intrinsics.checkNotNullExpressionValue(put, "JSONObject()\n        .pu\u2026t(\"updatedAt\", updatedAt)");
            return put;
        } catch (Throwable e) {
            // JSONObject.put declares JSONException; sneakyThrow rethrows it unchecked, and
            // because save calls taskToJson before its try block, such an exception propagates out
            // of save to the caller.
            throw sneakyThrow(e);
        }
    }

    public final OfflineMinutesOptions parseOptions(JSONObject jSONObject) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // A missing attributes object gives an empty map; values are read with optString, so
        // non-string values are kept as their string form.
        JSONObject optJSONObject = jSONObject.optJSONObject("attributes");
        if (optJSONObject != null) {
            Iterator<String> keys = optJSONObject.keys();
            if (keys != null) {
                while (keys.hasNext()) {
                    String next = keys.next();
                    Intrinsics.checkNotNullExpressionValue(next, "key");
                    String optString = optJSONObject.optString(next);
                    Intrinsics.checkNotNullExpressionValue(optString, "attrs.optString(key)");
                    linkedHashMap.put(next, optString);
                }
            }
        }
        // optString returns an empty string for an absent key, never null.
        String optString2 = jSONObject.optString("sourceLanguage");
        Intrinsics.checkNotNullExpressionValue(optString2, "optString(\"sourceLanguage\")");
        String optString3 = jSONObject.optString("templateId");
        Intrinsics.checkNotNullExpressionValue(optString3, "optString(\"templateId\")");
        return new OfflineMinutesOptions(optString2, optString3, linkedHashMap);
    }

    // A request needs an audio path and either a request id or a device id with a positive fid.
    public final OfflineRequest2 parseRequest(JSONObject jSONObject) {
        String optString = jSONObject.optString("requestId");
        String optString2 = jSONObject.optString("deviceId");
        long optLong = jSONObject.optLong("fid", 0);
        String optString3 = jSONObject.optString("audioPath");
        Intrinsics.checkNotNullExpressionValue(optString2, "deviceId");
        // Example: requestId empty, deviceId "d1" and fid 0 make hasDevice false and the request
        // is rejected; with fid 5 it passes this check.
        boolean hasDevice = optString2.length() > 0 && optLong > 0;
        Intrinsics.checkNotNullExpressionValue(optString, "requestId");
        if (optString.length() == 0 && !hasDevice) {
            return null;
        }
        Intrinsics.checkNotNullExpressionValue(optString3, "audioPath");
        if (optString3.length() == 0) {
            return null;
        }
        // Optional numeric fields default to 0 when absent or not numeric.
        long optLong2 = jSONObject.optLong("durationMs", 0);
        long optLong3 = jSONObject.optLong("expectedSizeBytes", 0);
        String optString4 = jSONObject.optString("expectedChecksum");
        JSONObject optJSONObject = jSONObject.optJSONObject("options");
        // Without an options object a default OfflineMinutesOptions is built, mask 7 selecting the
        // defaults for all three constructor arguments.
        OfflineMinutesOptions options = optJSONObject != null ? parseOptions(optJSONObject) : new OfflineMinutesOptions(null, null, null, 7, null);
        Intrinsics.checkNotNullExpressionValue(optString4, "optString(\"expectedChecksum\")");
        // audioPath is the first constructor argument here, ahead of requestId and deviceId.
        return new OfflineRequest2(optString3, optString, optString2, optLong, optLong2, optLong3, optString4, options);
    }

    public final OfflineTask parseTask(JSONObject jSONObject) {
        OfflineRequest2 offlineRequest2;
        JSONObject optJSONObject = jSONObject.optJSONObject("request");
        if (optJSONObject != null) {
            offlineRequest2 = parseRequest(optJSONObject);
        } else {
            offlineRequest2 = null;
        }
        String optString = jSONObject.optString("taskId");
        Intrinsics.checkNotNullExpressionValue(optString, "taskId");
        // An entry needs a non-empty taskId and a request that parseRequest accepted; otherwise
        // parseTask returns null and loadTasks skips it.
        if ((optString.length() == 0) || offlineRequest2 == null) {
            return null;
        }
        String stateName = jSONObject.optString("state");
        Intrinsics.checkNotNullExpressionValue(stateName, "optString(\"state\")");
        // The lookup is an exact, case-sensitive match on name(); a missing or unknown state
        // leaves PENDING.
        UploadState uploadState = UploadState.PENDING;
        UploadState matchedState = null;
        for (UploadState candidate : UploadState.values()) {
            if (Intrinsics.areEqual(candidate.name(), stateName)) {
                matchedState = candidate;
                break;
            }
        }
        if (matchedState != null) {
            uploadState = matchedState;
        }
        String stageName = jSONObject.optString("stage");
        Intrinsics.checkNotNullExpressionValue(stageName, "optString(\"stage\")");
        // The same lookup for stage, defaulting to NONE.
        UploadStage uploadStage = UploadStage.NONE;
        UploadStage matchedStage = null;
        for (UploadStage candidate : UploadStage.values()) {
            if (Intrinsics.areEqual(candidate.name(), stageName)) {
                matchedStage = candidate;
                break;
            }
        }
        if (matchedStage != null) {
            uploadStage = matchedStage;
        }
        // Missing createdAt or updatedAt take the current time at load, so such tasks appear newly
        // created after each reload.
        return new OfflineTask(optString, offlineRequest2, uploadState, uploadStage, jSONObject.optInt("progress", 0), jSONObject.optString("checksum"), jSONObject.optLong("actualSizeBytes", 0), jSONObject.optString("fileId"), jSONObject.optString("serverTaskId"), jSONObject.optString("minutesId"), jSONObject.optString("resultUrl"), jSONObject.optInt("retryCount", 0), jSONObject.optString("errorCode"), jSONObject.optString("errorMessage"), jSONObject.optLong("createdAt", System.currentTimeMillis()), jSONObject.optLong("updatedAt", System.currentTimeMillis()));
    }

    // Writes to a temp file, then swaps it in, keeping the old file as backup until the swap succeeds.
    public final boolean save() {
        boolean saved = false;
        // Creates the directory on the first save; if it neither exists nor can be created,
        // nothing is written and false is returned.
        if (this.dir.exists() || this.dir.mkdirs()) {
            JSONArray jSONArray = new JSONArray();
            Collection<OfflineTask> values = this.tasks.values();
            Intrinsics.checkNotNullExpressionValue(values, "tasks.values");
            for (OfflineTask offlineTask : values) {
                Intrinsics.checkNotNullExpressionValue(offlineTask, "it");
                jSONArray.put(taskToJson(offlineTask));
            }
            // The temp file lives in the same directory, so every rename below stays inside one
            // directory.
            File file = new File(this.dir, "tasks.json.tmp");
            try {
                try {
                    String jSONArray2 = jSONArray.toString();
                    Intrinsics.checkNotNullExpressionValue(jSONArray2, "array.toString()");
                    FilesKt.writeText(file, jSONArray2, Charsets.UTF_8);
                    // Swap order is: delete the old backup, move the current file to backup,
                    // rename the temp file into place; if either of the first two steps fails, the
                    // temp file is removed, the current file is left unchanged and false is
                    // returned.
                    if (this.backupFile.exists() && !this.backupFile.delete()) {
                        if (file.exists() && !file.equals(this.tasksFile)) {
                            file.delete();
                        }
                    } else if (this.tasksFile.exists() && !this.tasksFile.renameTo(this.backupFile)) {
                        if (file.exists() && !file.equals(this.tasksFile)) {
                            file.delete();
                        }
                    } else if (file.renameTo(this.tasksFile)) {
                        this.backupFile.delete();
                        saved = true;
                    } else {
                        this.backupFile.renameTo(this.tasksFile);
                    }
                } catch (Exception unused) {
                    if (file.exists() && !file.equals(this.tasksFile)) {
                        file.delete();
                    }
                    return false;
                }
            } finally {
                if (file.exists() && !file.equals(this.tasksFile)) {
                    file.delete();
                }
            }
            return saved;
        } else {
            return false;
        }
    }

    @Override
    public boolean add(@NotNull OfflineTask offlineTask) {
        boolean saved;
        Intrinsics.checkNotNullParameter(offlineTask, "task");
        synchronized (this.lock) {
            this.tasks.put(offlineTask.taskId, offlineTask);
            saved = save();
        }
        return saved;
    }

    @Override
    @NotNull
    public List<OfflineTask> getItems() {
        List<OfflineTask> list;
        synchronized (this.lock) {
            Collection<OfflineTask> values = this.tasks.values();
            Intrinsics.checkNotNullExpressionValue(values, "tasks.values");
            list = CollectionsKt.toList(values);
        }
        return list;
    }

    @Override
    public boolean remove(@NotNull String taskId) {
        boolean saved;
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        synchronized (this.lock) {
            this.tasks.remove(taskId);
            saved = save();
        }
        return saved;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
