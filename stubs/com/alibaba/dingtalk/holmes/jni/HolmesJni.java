/*
 * Stand-in for the Holmes SDK's native libraries (libc++_shared, libHolmesJni, libholmes), which no
 * registry serves, behind their JNI class: the members the app calls, in Java, so the library
 * counts as loaded. The first commit's HolmesJni (the native declarations) stays in the tree, left
 * out of the build in favour of this class.
 * - initHolmes opens an instance whose records go, one text line each (time, level, module,
 *   category, text; tab-separated), to the day's file in the work directory (the name the caller
 *   gives, then the date, so a day's archive holds that day's records); records
 *   below the instance's level are dropped; times follow the server time offset; records are on
 *   disk when the call returns, so a flush only reports back.
 * - Template specializations give fixed trace fields to template names; a template trace writes
 *   one trace record per specialization that holds the template.
 * - A subscription (special detecting) collects the records its filters match; a forced commit or
 *   its finish writes them to a file under submit/ and hands that file to the submit callback,
 *   unless the subscription drops its submits; a failed receipt keeps the file for the retry clue.
 * - The log-volume queries list the work directory's files with their sizes, and count a trace
 *   file's records and text bytes per module, as JSON.
 */
package com.alibaba.dingtalk.holmes.jni;

import android.util.Log;

import com.alibaba.dingtalk.holmes.OnQueryLogFilesInfo;
import com.alibaba.dingtalk.holmes.OnQueryModuleStats;
import com.alibaba.dingtalk.holmes.OnSubmitCallback;
import com.alibaba.dingtalk.holmesinterface.HolmesContext;
import com.alibaba.dingtalk.holmesinterface.HolmesKeyValuePair;
import com.alibaba.dingtalk.holmesinterface.OnFlush;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HolmesJni {
    public static final HolmesJni INSTANCE = new HolmesJni();

    private static final String LEVELS = "DIWEF";
    private static final String DROP_COMMIT = "drop_commit";
    private static final String FORCE_COMMIT = "force_commit";
    private static final String CLUE_RETRY = "HOLMES_CLUE_RETRY_SUBMIT_MOMENT";

    private final Map<Long, Instance> instances = new HashMap<>();
    private final Map<Long, Specialization> specializations = new HashMap<>();
    private final Map<Long, Detecting> detectings = new HashMap<>();
    private final Map<Long, Detecting> failedSubmits = new LinkedHashMap<>();
    private long nextId = 1;
    private volatile long serverTimeOffset;
    private volatile boolean debuggable;
    private volatile OnSubmitCallback onSubmit;

    private HolmesJni() {
    }

    private static final class Instance {
        final File dir;
        final String name;
        int level = 1;
        List<? extends HolmesKeyValuePair> commonParams;

        Instance(File dir, String name) {
            this.dir = dir;
            this.name = name;
        }
    }

    private static final class Specialization {
        final List<String> templates = new ArrayList<>();
        final long handle;
        final String module;
        final String category;
        final int level;
        final String text;

        Specialization(long handle, String module, String category, int level, String text) {
            this.handle = handle;
            this.module = module;
            this.category = category;
            this.level = level;
            this.text = text;
        }
    }

    private static final class Detecting {
        final long id;
        final Instance instance;
        final int intervalSeconds;
        final HolmesContext context;
        final List<String[]> filters = new ArrayList<>();
        final Map<String, Object> properties = new HashMap<>();
        List<? extends HolmesKeyValuePair> commonParams;
        StringBuilder records = new StringBuilder();
        File submitted;
        int retries;

        Detecting(long id, Instance instance, int intervalSeconds, HolmesContext context) {
            this.id = id;
            this.instance = instance;
            this.intervalSeconds = intervalSeconds;
            this.context = context;
        }

        boolean matches(String module, String category, int level) {
            for (String[] filter : filters) {
                if ((filter[0].isEmpty() || filter[0].equals(module)) && (filter[1].isEmpty() || filter[1].equals(category))
                        && level >= Integer.parseInt(filter[2])) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The stand-in needs no native code, so it is always loaded. */
    public boolean isLoadLibrarySuccess() {
        return true;
    }

    /** Opens an instance writing to workDirectory/name; -1 without a directory or a name. */
    public synchronized long initHolmes(String workDirectory, String name, HolmesKeyValuePair commonParam, long timeOffset) {
        if (workDirectory == null || workDirectory.isEmpty() || name == null || name.isEmpty()) {
            return -1L;
        }
        File dir = new File(workDirectory);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return -1L;
        }
        if (timeOffset != 0L) {
            serverTimeOffset = timeOffset;
        }
        long handle = nextId++;
        instances.put(handle, new Instance(dir, name));
        return handle;
    }

    public synchronized void unInitHolmes(long handle) {
        instances.remove(handle);
    }

    public synchronized void setHolmesLevel(long handle, int level) {
        Instance instance = instances.get(handle);
        if (instance != null) {
            instance.level = level;
        }
    }

    public void setHolmesServerTimeOffset(long offset) {
        serverTimeOffset = offset;
    }

    /** While debuggable, each record is also written to the Android log. */
    public void setHolmesDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public void setOnSubmit(OnSubmitCallback callback) {
        onSubmit = callback;
    }

    /** Kept for the instance's submits and written as a record, so the log names them. */
    public synchronized void setHolmesInstanceCommonParams(long handle, List<? extends HolmesKeyValuePair> commonParams, long count) {
        Instance instance = instances.get(handle);
        if (instance != null) {
            instance.commonParams = commonParams;
            record(handle, 1, "Holmes", "common_params", pairs(commonParams));
        }
    }

    public void holmesLog(long handle, String module, String category, int level, String tag, int line, String lineContent, String extraInfo) {
        String where = tag == null || tag.isEmpty() ? "" : tag + ":" + line + " ";
        String extra = extraInfo == null || extraInfo.isEmpty() ? "" : extraInfo + " ";
        record(handle, level, module, category, where + extra + lineContent);
    }

    public void holmesTrace(long handle, String module, String method, int level, String key, String content, int eventType,
            int traceStep, List<? extends HolmesKeyValuePair> keyValuePairs, long count) {
        record(handle, level, module, method, traceText(key, content, eventType, traceStep, keyValuePairs));
    }

    public void holmesWrite(long handle, int type, int level, String content, long length) {
        record(handle, level, "Holmes", "record_" + type, content);
    }

    /** Records are on disk once written; the flush only reports back. */
    public void holmesFlush(long handle, OnFlush onFlush) {
        if (onFlush != null) {
            onFlush.onFlush();
        }
    }

    public synchronized long holmesAddTemplateSpecialization(List<String> templateNames, long handle, String module,
            String category, int level, String key, String content, int eventType, int traceStep,
            List<? extends HolmesKeyValuePair> keyValuePairs, long count) {
        long id = nextId++;
        Specialization specialization = new Specialization(handle, module, category, level,
                traceText(key, content, eventType, traceStep, keyValuePairs));
        if (templateNames != null) {
            specialization.templates.addAll(templateNames);
        }
        specializations.put(id, specialization);
        return id;
    }

    public synchronized void holmesAppendTemplatesToSpecialization(List<String> templateNames, long specializationId) {
        Specialization specialization = specializations.get(specializationId);
        if (specialization != null && templateNames != null) {
            specialization.templates.addAll(templateNames);
        }
    }

    public synchronized void holmesRemoveTemplatesFromSpecialization(List<String> templateNames, long specializationId) {
        Specialization specialization = specializations.get(specializationId);
        if (specialization != null && templateNames != null) {
            specialization.templates.removeAll(templateNames);
        }
    }

    public synchronized void holmesRemoveSpecialization(long specializationId) {
        specializations.remove(specializationId);
    }

    public void holmesTemplateTrace(String templateName, List<? extends HolmesKeyValuePair> keyValuePairs) {
        List<Specialization> matched = new ArrayList<>();
        synchronized (this) {
            for (Specialization specialization : specializations.values()) {
                if (specialization.templates.contains(templateName)) {
                    matched.add(specialization);
                }
            }
        }
        for (Specialization specialization : matched) {
            record(specialization.handle, specialization.level, specialization.module, specialization.category,
                    specialization.text + " " + templateName + " " + pairs(keyValuePairs));
        }
    }

    public synchronized long holmesStartSpecialDetecting(long handle, int storageType, int serializeType, int intervalSeconds,
            HolmesContext context) {
        Instance instance = instances.get(handle);
        if (instance == null) {
            return 0L;
        }
        long id = nextId++;
        detectings.put(id, new Detecting(id, instance, intervalSeconds, context));
        return id;
    }

    public synchronized void holmesAddDetectingFilter(long handle, String module, String category, int level, long detectingId) {
        Detecting detecting = detectings.get(detectingId);
        if (detecting != null) {
            detecting.filters.add(new String[] {nonNull(module), nonNull(category), String.valueOf(level)});
        }
    }

    public synchronized void holmesRemoveDetectingFilter(long handle, String module, String category, int level, long detectingId) {
        Detecting detecting = detectings.get(detectingId);
        if (detecting != null) {
            detecting.filters.removeIf(filter -> filter[0].equals(nonNull(module)) && filter[1].equals(nonNull(category))
                    && filter[2].equals(String.valueOf(level)));
        }
    }

    public synchronized void holmesSetDetectingCommonParam(long handle, long detectingId, List<? extends HolmesKeyValuePair> commonParam,
            long count) {
        Detecting detecting = detectings.get(detectingId);
        if (detecting != null) {
            detecting.commonParams = commonParam;
        }
    }

    /** Properties are kept; force_commit "true" submits what was collected so far. */
    public void holmesUpdateDetectingProperties(long handle, long detectingId, List<? extends HolmesKeyValuePair> properties) {
        Detecting detecting;
        boolean force = false;
        synchronized (this) {
            detecting = detectings.get(detectingId);
            if (detecting == null || properties == null) {
                return;
            }
            for (HolmesKeyValuePair pair : properties) {
                detecting.properties.put(pair.getKey(), pair.getValue());
                force |= FORCE_COMMIT.equals(pair.getKey()) && "true".equals(pair.getValue());
            }
        }
        if (force) {
            submit(detecting, false);
        }
    }

    public void holmesFinishSpecialDetecting(long handle, long detectingId) {
        Detecting detecting;
        synchronized (this) {
            detecting = detectings.remove(detectingId);
        }
        if (detecting != null) {
            submit(detecting, true);
        }
    }

    /** The submit's outcome: a sent file is deleted; a failed one waits for the retry clue. */
    public synchronized void holmesReceiptDetectingSubmit(long detectingId, long intervalMillis, int retryTimes, boolean success) {
        Detecting detecting = failedSubmits.containsKey(detectingId) ? failedSubmits.get(detectingId) : detectings.get(detectingId);
        if (detecting == null || detecting.submitted == null) {
            return;
        }
        if (success) {
            detecting.submitted.delete();
            failedSubmits.remove(detectingId);
        } else {
            detecting.retries = retryTimes + 1;
            failedSubmits.put(detectingId, detecting);
        }
    }

    /** The retry clue hands each failed submit to the submit callback again. */
    public void holmesReceiveClue(long handle, String clue, List<? extends HolmesKeyValuePair> keyValuePairs) {
        if (!CLUE_RETRY.equals(clue)) {
            return;
        }
        List<Detecting> retry;
        synchronized (this) {
            retry = new ArrayList<>(failedSubmits.values());
            failedSubmits.clear();
        }
        for (Detecting detecting : retry) {
            deliver(detecting, !detectings.containsKey(detecting.id));
        }
    }

    /** The work directory's files of at least minFileSize bytes (and how many were smaller), as JSON. */
    public void holmesQueryLogFilesInfo(String directory, long minFileSize, boolean includeAll, OnQueryLogFilesInfo callback) {
        File[] files = directory == null ? null : new File(directory).listFiles();
        JSONObject result = new JSONObject();
        try {
            JSONArray list = new JSONArray();
            long total = 0;
            int excluded = 0;
            for (File file : files != null ? files : new File[0]) {
                if (!file.isFile()) {
                    continue;
                }
                if (file.length() < minFileSize && !includeAll) {
                    excluded++;
                    continue;
                }
                total += file.length();
                list.put(new JSONObject().put("path", file.getAbsolutePath()).put("size_bytes", file.length()));
            }
            result.put("files", list).put("total_size_bytes", total).put("excluded_count", excluded);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (callback != null) {
            callback.onQueryLogFilesInfo(result.toString());
        }
    }

    /** Records and text bytes per module of one trace file, with their shares in percent, as JSON. */
    public void holmesQueryModuleStats(String path, OnQueryModuleStats callback) {
        Map<String, long[]> modules = new LinkedHashMap<>();
        long records = 0;
        long bytes = 0;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] fields = line.split("\t", 5);
                if (fields.length < 5) {
                    continue;
                }
                long[] counts = modules.computeIfAbsent(fields[2], module -> new long[2]);
                long size = fields[4].getBytes(StandardCharsets.UTF_8).length;
                counts[0]++;
                counts[1] += size;
                records++;
                bytes += size;
            }
        } catch (IOException e) {
            if (callback != null) {
                callback.onQueryModuleStats(null);
            }
            return;
        }
        JSONObject result = new JSONObject();
        try {
            JSONArray list = new JSONArray();
            for (Map.Entry<String, long[]> entry : modules.entrySet()) {
                long[] counts = entry.getValue();
                list.put(new JSONObject().put("module", entry.getKey()).put("record_count", counts[0])
                        .put("record_count_pct", 100.0 * counts[0] / records).put("string_bytes", counts[1])
                        .put("string_bytes_pct", bytes == 0 ? 0.0 : 100.0 * counts[1] / bytes));
            }
            result.put("modules", list).put("total_record_count", records).put("total_string_bytes", bytes);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (callback != null) {
            callback.onQueryModuleStats(result.toString());
        }
    }

    private void record(long handle, int level, String module, String category, String text) {
        String line;
        synchronized (this) {
            Instance instance = instances.get(handle);
            if (instance == null || level < instance.level) {
                return;
            }
            long now = System.currentTimeMillis();
            File file = new File(instance.dir, instance.name + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(now)));
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(now + serverTimeOffset));
            line = time + "\t" + LEVELS.charAt(Math.max(0, Math.min(level, 4))) + "\t" + nonNull(module) + "\t"
                    + nonNull(category) + "\t" + nonNull(text).replace('\n', ' ') + "\n";
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                writer.write(line);
            } catch (IOException e) {
                return;
            }
            for (Detecting detecting : detectings.values()) {
                if (detecting.instance == instance && detecting.matches(nonNull(module), nonNull(category), level)) {
                    detecting.records.append(line);
                }
            }
        }
        if (debuggable) {
            Log.println(Log.DEBUG + Math.max(0, Math.min(level, 4)), "Holmes", line.trim());
        }
    }

    private void submit(Detecting detecting, boolean finished) {
        synchronized (this) {
            if (detecting.properties.containsKey(DROP_COMMIT) && !Long.valueOf(0L).equals(detecting.properties.get(DROP_COMMIT))) {
                detecting.records.setLength(0);
                return;
            }
            File dir = new File(detecting.instance.dir, "submit");
            dir.mkdirs();
            File file = new File(dir, "detecting_" + detecting.id + "_" + System.currentTimeMillis() + ".log");
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
                List<? extends HolmesKeyValuePair> common = detecting.commonParams != null ? detecting.commonParams
                        : detecting.instance.commonParams;
                writer.write("common\t" + pairs(common) + "\n");
                writer.write(detecting.records.toString());
            } catch (IOException e) {
                file.delete();
                return;
            }
            detecting.records.setLength(0);
            detecting.submitted = file;
            detecting.retries = 0;
        }
        deliver(detecting, finished);
    }

    private void deliver(Detecting detecting, boolean finished) {
        OnSubmitCallback callback = onSubmit;
        File file = detecting.submitted;
        if (callback != null && file != null) {
            callback.onSubmit(detecting.id, detecting.intervalSeconds * 1000L, 0, file.getAbsolutePath(), file.length(),
                    finished, detecting.context, true, detecting.retries);
        }
    }

    private static String traceText(String key, String content, int eventType, int traceStep, List<? extends HolmesKeyValuePair> pairs) {
        return nonNull(key) + " " + nonNull(content) + " event=" + eventType + " step=" + traceStep + " " + pairs(pairs);
    }

    private static String pairs(List<? extends HolmesKeyValuePair> pairs) {
        StringBuilder text = new StringBuilder("{");
        if (pairs != null) {
            for (HolmesKeyValuePair pair : pairs) {
                text.append(text.length() > 1 ? ", " : "").append(pair.getKey()).append('=').append(pair.getValue());
            }
        }
        return text.append('}').toString();
    }

    private static String nonNull(String text) {
        return text != null ? text : "";
    }
}
