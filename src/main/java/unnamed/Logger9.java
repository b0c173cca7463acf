/*
 * Static logging facade for the lwp code. Each message goes to logcat through LogUtil when the
 * "lwp" tag is loggable, and goes to a log file when the level threshold allows. File lines are
 * built by buildLogLine and handed to a FileLogger. Lines logged before initSdkLogger are queued
 * in pendingLogs and flushed once the logger exists. The ext logger writes .elog files and hands
 * its lines to the sdk logger when it is absent. For upload, createArchive gzips the push, sdk and
 * quic log files whose hour lies in a time window, and uploadFile sends the archive and then
 * deletes it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.doraemon.log.FileLogger;
import com.alibaba.doraemon.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

public class Logger9 {
    public static final String SDK_NAME = "lwp_sdk";
    public static final String QUIC_NAME = "lwp_quic";
    public static final String PUSH_NAME = "lwp_push";
    public static final int MAX_SDCARD_DAYS = 10;
    public static final int MAX_APP_DAYS = 5;
    /**
     * Meta-data keys read through AppConfigUtils.readMetaData. The getters below pass the same
     * strings as literals rather than these constants.
     */
    public static final String SDCARD_DAYS_KEY = "lwp.log.sdcard.cache.days";
    public static final String APP_DAYS_KEY = "lwp.log.app.cache.days";
    public static final String SIZE_BYTES_KEY = "lwp.log.size.bytes";
    public static final String NEW_LINE;
    public static Logger5 listener;
    public static FileLogger sdkLogger;
    public static FileLogger extLogger;
    /**
     * Set once, under the class lock, by initSdkLogger. Later init calls are ignored, so the first
     * caller's name, executor and context decide the file logger.
     */
    public static boolean sdkInitialized;
    public static boolean extInitialized = false;
    /**
     * When true, every public log method that checks it returns before logcat or file output.
     * logInfoIfEnabled and logInfoWithThrowable do not check it.
     */
    public static boolean disabled;
    public static String logName;
    public static String extLogName;
    /**
     * A concurrent queue, so threads may log before init without a lock. It is drained and cleared
     * inside initSdkLogger.
     */
    public static Queue<String> pendingLogs;
    /**
     * Threshold compared by enum ordinal: a message is written to file when level.ordinal() <= its
     * own level's ordinal. DEBUG lets everything through before any init. Both initSdkLogger and
     * initExtLogger overwrite it, so the later call decides the value.
     */
    public static LogLevel level = LogLevel.DEBUG;
    public static final String SPACE;

    static {
        NEW_LINE = System.getProperty("line.separator");
        sdkInitialized = false;
        disabled = false;
        logName = null;
        extLogName = null;
        pendingLogs = new ConcurrentLinkedQueue<String>();
        SPACE = " ";
    }

    public static void logInfoFormat(String formatStr, Object... args) {
        if (Logger9.disabled) {
            return;
        }
        String log = null;
        // The format string is only expanded when logcat accepts the tag or the line is written
        // to the file; otherwise log stays null.
        if (LogUtil.isLoggable() || Logger9.level.ordinal() <= LogLevel.INFO.ordinal()) {
            log = String.format(formatStr, args);
        }
        // Passing a null log is harmless here. LogUtil.logInfo only reaches Log.i when
        // isLoggable() is true, which is also a case where log was formatted.
        LogUtil.logInfo(log);
        // For example, with level WARN (ordinal 2) and INFO (ordinal 1), 2 <= 1 is false, so only
        // the logcat call above can have happened.
        if (Logger9.level.ordinal() <= LogLevel.INFO.ordinal()) {
            writeLog(LogLevel.INFO, buildLogLine(LogLevel.INFO, log, null));
        }
    }

    public static void initSdk(Context context, Executor executor, LogLevel newLevel) {
        // The sdk logger takes the default name "lwp_sdk".
        initSdkLogger(context, executor, newLevel, "lwp_sdk");
    }

    public static void initSdkLogger(Context context, Executor executor, LogLevel newLevel, String name) {
        // The first check avoids taking the lock after init. The second check inside the lock
        // ensures two threads racing past the first check create only one FileLogger.
        if (!Logger9.sdkInitialized) {
            synchronized (Logger9.class) {
                if (!Logger9.sdkInitialized) {
                    Logger9.sdkInitialized = true;
                    Logger9.level = newLevel;
                    Logger9.logName = name;
                    // sdkLogger must be assigned before the flush loop below. Otherwise writeLog
                    // would add each pending line back into the queue being iterated instead of
                    // writing it to file.
                    Logger9.sdkLogger = new FileLogger(executor, name, context);
                    // Retention counts and the size cap come from manifest meta-data. The getters
                    // clamp them to defaults when they are missing or out of range.
                    Logger9.sdkLogger.setCachedNumInSDDir(getSdcardCacheDays(context));
                    Logger9.sdkLogger.setCachedNumInAppDir(getAppCacheDays(context));
                    Logger9.sdkLogger.setMaxTotalFileSize(getMaxTotalSize(context));
                    // Flush lines that were logged before the file logger existed
                    if (Logger9.pendingLogs != null) {
                        for (final String pendingLog : Logger9.pendingLogs) {
                            try {
                                // Queued lines are already complete output of buildLogLine, so
                                // they are written as-is. A failure on one line is swallowed so
                                // the rest still flush.
                                writeLog(LogLevel.INFO, pendingLog);
                            } catch (Exception ex) {}
                        }
                        Logger9.pendingLogs.clear();
                    }
                }
            }
        }
    }

    public static void initExtLogger(Context context, Executor executor, LogLevel newLevel, String name) {
        if (!Logger9.extInitialized) {
            synchronized (Logger9.class) {
                // Same double-checked pattern as initSdkLogger, with its own flag. The sdk and ext
                // loggers can be initialized independently and in either order.
                if (!Logger9.extInitialized) {
                    Logger9.extInitialized = true;
                    Logger9.level = newLevel;
                    Logger9.extLogName = name;
                    Logger9.extLogger = new FileLogger(executor, name, context);
                    // Files of this logger are named by ElogFileNamer, with an ".elog" suffix on
                    // an hour-stamped name.
                    Logger9.extLogger.setLogFileNamer(new ElogFileNamer());
                    Logger9.extLogger.setCachedNumInSDDir(getSdcardCacheDays(context));
                    Logger9.extLogger.setCachedNumInAppDir(getAppCacheDays(context));
                    Logger9.extLogger.setMaxTotalFileSize(getMaxTotalSize(context));
                }
            }
        }
    }

    /**
     * The push logger occupies the sdk logger slot under the name "lwp_push". If the sdk logger
     * was already initialized, initSdkLogger does nothing, but the namer below is still replaced
     * on the existing logger.
     */
    public static void initPushLogger(Context context, Executor executor, LogLevel newLevel) {
        initSdkLogger(context, executor, newLevel, "lwp_push");
        setFileNamer(new PlogFileNamer());
    }

    public static boolean isDisabled() {
        return Logger9.disabled;
    }

    /**
     * The level argument is not used. Filtering happens in the callers before the line is built.
     */
    public static void writeLog(LogLevel level, String log) {
        writeToSdkFile(log);
    }

    /**
     * Before init, lines go to pendingLogs. After init, they go to the file. A FLClosedException
     * drops the line after printing the stack trace.
     */
    public static void writeToSdkFile(String log) {
        if (Logger9.sdkLogger != null) {
            try {
                Logger9.sdkLogger.log(log);
            } catch (FileLogger.FLClosedException e) {
                e.printStackTrace();
            }
        } else if (Logger9.pendingLogs != null) {
            Logger9.pendingLogs.add(log);
        }
    }

    public static void writeExtLog(LogLevel level, String log) {
        writeToExtFile(log);
    }

    /**
     * Falls back to the sdk file, or to pendingLogs, when no ext logger exists, so ext lines are
     * not lost before initExtLogger.
     */
    public static void writeToExtFile(String log) {
        if (Logger9.extLogger == null) {
            writeToSdkFile(log);
            return;
        }
        try {
            Logger9.extLogger.log(log);
        } catch (FileLogger.FLClosedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the other log methods, but the file line goes to the ext logger.
     */
    public static void logInfoExt(String msg) {
        if (Logger9.disabled) {
            return;
        }
        LogUtil.logInfo(msg);
        if (Logger9.level.ordinal() <= LogLevel.INFO.ordinal()) {
            writeExtLog(LogLevel.INFO, buildLogLine(LogLevel.INFO, msg, null));
        }
    }

    @SuppressWarnings("unused")
    public static void logInfoExtFormat(String formatStr, Object... args) {
        // Formatting is skipped when neither logcat nor the file would use the text.
        if (Logger9.disabled) {
            return;
        }
        String log = null;
        if (LogUtil.isLoggable() || Logger9.level.ordinal() <= LogLevel.INFO.ordinal()) {
            log = String.format(formatStr, args);
        }
        LogUtil.logInfo(log);
        if (Logger9.level.ordinal() <= LogLevel.INFO.ordinal()) {
            writeExtLog(LogLevel.INFO, buildLogLine(LogLevel.INFO, log, null));
        }
    }

    /**
     * Walks the directory tree depth-first. Every file that the sdk logger's namer places in
     * [startTime, endTime] is written as its name plus a newline, followed by its raw bytes. The
     * same namer is used for every directory walked, including the push and quic directories.
     * Nothing is written when sdkLogger is null, has no namer, or the directory is empty or
     * unlistable.
     */
    public static void copyLogFiles(File file, Date startTime, Date endTime, OutputStream out) {
        if (file == null || Logger9.sdkLogger == null) {
            return;
        }
        FileLogger.LogFileNameFromDate fileNamer = Logger9.sdkLogger.getLogFileNamer();
        if (fileNamer == null) {
            return;
        }
        final File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        for (File childFile : files) {
            if (childFile.isDirectory()) {
                // Recursion passes the same stream and window, so files from nested directories
                // are appended in listing order.
                copyLogFiles(childFile, startTime, endTime, out);
            } else {
                FileInputStream in = null;
                try {
                    // A fresh 2048-byte buffer is allocated for each file visited.
                    final byte[] buff = new byte[2048];
                    final String filename = childFile.getName();
                    if (fileNamer.containsFile(startTime, endTime, filename)) {
                        final String strName = StringUtils2.concat(filename, "\n");
                        out.write(strName.getBytes(), 0, strName.length());
                        in = new FileInputStream(childFile);
                        while (true) {
                            final int n = in.read(buff);
                            if (-1 == n) {
                                break;
                            }
                            out.write(buff, 0, n);
                        }
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public static void setDisabled(boolean disabled) {
        Logger9.disabled = disabled;
    }

    /**
     * Applies the same counts to both loggers, logging an error for each one not yet initialized.
     * Unlike the meta-data getters, these values are not clamped to 1..10 or 1..5.
     */
    public static void setCacheDays(int cachedNumInSDDir, int cachedNumInAppDir) {
        if (Logger9.sdkInitialized && Logger9.sdkLogger != null) {
            Logger9.sdkLogger.setCachedNumInSDDir(cachedNumInSDDir);
            Logger9.sdkLogger.setCachedNumInAppDir(cachedNumInAppDir);
        } else {
            Log.e("lwp", "Logger not init");
        }
        if (Logger9.extInitialized && Logger9.extLogger != null) {
            Logger9.extLogger.setCachedNumInSDDir(cachedNumInSDDir);
            Logger9.extLogger.setCachedNumInAppDir(cachedNumInAppDir);
        } else {
            Log.e("lwp", "ExtLogger not init");
        }
    }

    /**
     * Only the sdk logger's namer changes. The ext logger keeps its ElogFileNamer.
     */
    public static void setFileNamer(final BaseLogFileNamer namer) {
        if (Logger9.sdkLogger != null) {
            Logger9.sdkLogger.setLogFileNamer(namer);
        }
    }

    public static void setLevel(LogLevel level) {
        Logger9.level = level;
    }

    /**
     * Unlike getMaxTotalSize, a negative totalSize is passed through unchanged.
     */
    public static void setMaxTotalSize(final long totalSize) {
        if (Logger9.sdkInitialized && Logger9.sdkLogger != null) {
            Logger9.sdkLogger.setMaxTotalFileSize(totalSize);
        } else {
            Log.e("lwp", "Logger not init");
        }
        if (Logger9.extInitialized && Logger9.extLogger != null) {
            Logger9.extLogger.setMaxTotalFileSize(totalSize);
        } else {
            Log.e("lwp", "ExtLogger not init");
        }
    }

    public static void setListener(Logger5 listener) {
        Logger9.listener = listener;
    }

    /**
     * Each call creates its own executor named "lwp-upload". The upload task is scheduled from
     * inside the gzip task, so it cannot start before the archive file has been written.
     */
    public static void uploadLogsAsync(final Date time, final int hour) {
        final TaskScheduler2 scheduler = new NamedThreadExecutor("lwp-upload");
        scheduler.scheduleNow(new TaskScheduler2.Task("gzip-task") {
            @Override
            public void run() {
                // file is null when time is null. uploadFile then only logs the empty-file error.
                File file = getArchiveFile(time, hour);
                scheduler.scheduleWithCleanup(new TaskScheduler2.Task("upload-task", 1000L) {
                    @Override
                    public void run() {
                        uploadFileTask(file);
                    }
                });
            }
        });
    }

    public static File getArchiveFile(Date time, int hour) {
        return createArchive(time, hour);
    }

    public static void uploadFileTask(File file) {
        uploadFile(file);
    }

    /**
     * The absolute path is passed to the uploader through setBizName. The archive is deleted on
     * both success and failure, so a failed upload is not retried from this file. A null or
     * zero-length file skips the upload, and an empty file is still deleted.
     */
    public static void uploadFile(final File file) {
        if (file != null && file.length() > 0L) {
            Log.i("lwp", "upload file " + file.getName());
            RequestConfig logConfig = new RequestConfig();
            logConfig.setBizName(file.getAbsolutePath());
            logConfig.logEnabled = true;
            FileUploader.upload(logConfig, new UploadCallback5() {
                @Override
                public void onSuccess(UploadResult2 result) {
                    try {
                        file.delete();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(ErrorCode4.UploadException e) {
                    try {
                        file.delete();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onProgress(long total, long upload, RequestConfig config) {
                }
            });
        } else {
            if (file != null) {
                try {
                    file.delete();
                } catch (Exception ex) {
                }
            }
            Log.e("lwp", "Upload lwp trace fail cause of empty file");
        }
    }

    /**
     * Here the conn prefix is applied to both the logcat and the file output, unlike
     * logErrorTagged.
     */
    public static void logWarnTagged(Transport2.LogContext conn, String msg) {
        if (Logger9.disabled) {
            return;
        }
        final String log = StringUtils2.concat(conn, msg);
        LogUtil.logWarn(log);
        if (Logger9.level.ordinal() <= LogLevel.WARN.ordinal()) {
            writeLog(LogLevel.WARN, buildLogLine(LogLevel.WARN, log, null));
        }
    }

    public static void logWarnTaggedFormat(Transport2.LogContext conn, String formatStr, Object... args) {
        if (Logger9.disabled) {
            return;
        }
        String log = null;
        if (LogUtil.isLoggable() || Logger9.level.ordinal() <= LogLevel.WARN.ordinal()) {
            // When neither logcat nor the file accepts WARN, neither the message nor the conn
            // prefix is formatted.
            log = StringUtils2.concat(conn, String.format(formatStr, args));
        }
        LogUtil.logWarn(log);
        if (Logger9.level.ordinal() <= LogLevel.WARN.ordinal()) {
            writeLog(LogLevel.WARN, buildLogLine(LogLevel.WARN, log, null));
        }
    }

    /**
     * Plain WARN variant. The file line carries "WARN " after the thread name because buildLogLine
     * only omits the level name for INFO.
     */
    public static void logWarn(String msg) {
        if (Logger9.disabled) {
            return;
        }
        LogUtil.logWarn(msg);
        if (Logger9.level.ordinal() <= LogLevel.WARN.ordinal()) {
            writeLog(LogLevel.WARN, buildLogLine(LogLevel.WARN, msg, null));
        }
    }

    public static void logWarnFormat(String formatStr, Object... args) {
        if (Logger9.disabled) {
            return;
        }
        String log = null;
        if (LogUtil.isLoggable() || Logger9.level.ordinal() <= LogLevel.WARN.ordinal()) {
            log = String.format(formatStr, args);
        }
        LogUtil.logWarn(log);
        if (Logger9.level.ordinal() <= LogLevel.WARN.ordinal()) {
            writeLog(LogLevel.WARN, buildLogLine(LogLevel.WARN, log, null));
        }
    }

    /**
     * File-only INFO write: no logcat output, and the disabled flag is not consulted, only the
     * level threshold.
     */
    public static void logInfoIfEnabled(String msg) {
        if (Logger9.level.ordinal() > LogLevel.INFO.ordinal()) {
            return;
        }
        writeLog(LogLevel.INFO, buildLogLine(LogLevel.INFO, msg, null));
    }

    /**
     * Like logInfoIfEnabled, but the file line also carries the throwable's message and stack
     * trace.
     */
    public static void logInfoWithThrowable(String msg, Throwable throwable) {
        if (Logger9.level.ordinal() > LogLevel.INFO.ordinal()) {
            return;
        }
        writeLog(LogLevel.INFO, buildLogLine(LogLevel.INFO, msg, throwable));
    }

    /**
     * DEBUG is the lowest ordinal, so the file condition holds for level DEBUG only.
     */
    public static void logDebug(String msg) {
        if (Logger9.disabled) {
            return;
        }
        LogUtil.logDebug(msg);
        if (Logger9.level.ordinal() <= LogLevel.DEBUG.ordinal()) {
            writeLog(LogLevel.DEBUG, buildLogLine(LogLevel.DEBUG, msg, null));
        }
    }

    /**
     * With level DEBUG the format is always expanded. With a higher level it is expanded only if
     * logcat accepts the tag.
     */
    public static void logDebugFormat(String formatStr, Object... args) {
        if (Logger9.disabled) {
            return;
        }
        String log = null;
        if (LogUtil.isLoggable() || Logger9.level.ordinal() <= LogLevel.DEBUG.ordinal()) {
            log = String.format(formatStr, args);
        }
        LogUtil.logDebug(log);
        if (Logger9.level.ordinal() <= LogLevel.DEBUG.ordinal()) {
            writeLog(LogLevel.DEBUG, buildLogLine(LogLevel.DEBUG, log, null));
        }
    }

    public static void logErrorTagged(Transport2.LogContext conn, String msg) {
        if (Logger9.disabled) {
            return;
        }
        // Logcat gets the bare message, while the file line is prefixed through StringUtils2.concat
        // with conn.
        LogUtil.logError(msg);
        if (Logger9.level.ordinal() <= LogLevel.ERROR.ordinal()) {
            writeLog(LogLevel.ERROR, buildLogLine(LogLevel.ERROR, StringUtils2.concat(conn, msg), null));
        }
    }

    public static void logErrorTaggedThrowable(Transport2.LogContext conn, String msg, Throwable throwable) {
        if (Logger9.disabled) {
            return;
        }
        // Logcat receives the throwable through Log.e. The file line receives its message and
        // stack trace through buildLogLine.
        LogUtil.logErrorThrowable(msg, throwable);
        if (Logger9.level.ordinal() <= LogLevel.ERROR.ordinal()) {
            writeLog(LogLevel.ERROR, buildLogLine(LogLevel.ERROR, StringUtils2.concat(conn, msg), throwable));
        }
    }

    public static void logError(String msg) {
        if (Logger9.disabled) {
            return;
        }
        LogUtil.logError(msg);
        if (Logger9.level.ordinal() <= LogLevel.ERROR.ordinal()) {
            writeLog(LogLevel.ERROR, buildLogLine(LogLevel.ERROR, msg, null));
        }
    }

    /**
     * Untagged variant of the error-with-throwable path, with the same logcat and file split.
     */
    public static void logErrorThrowable(String msg, Throwable throwable) {
        if (Logger9.disabled) {
            return;
        }
        LogUtil.logErrorThrowable(msg, throwable);
        if (Logger9.level.ordinal() <= LogLevel.ERROR.ordinal()) {
            writeLog(LogLevel.ERROR, buildLogLine(LogLevel.ERROR, msg, throwable));
        }
    }

    /**
     * Writes three sections in order: push, sdk and quic. Each section is a header line followed
     * by the matching files from copyLogFiles. A header is written whenever the directory exists,
     * even if no file in it falls in the window or copyLogFiles returns early because sdkLogger is
     * null. An IOException in one section is printed and the next section still runs.
     */
    public static void writeLogsTo(OutputStream out, Date startTime, Date endTime) {
        if (out == null) {
            return;
        }
        // Null when sdkLogger is null, so the push section is skipped before init.
        String pushDir = getPushDir();
        if (!TextUtils.isEmpty(pushDir)) {
            File file = new File(pushDir);
            if (file.exists()) {
                try {
                    final String strName = "lwp_push logs: \n";
                    out.write(strName.getBytes(), 0, strName.length());
                    copyLogFiles(file, startTime, endTime, out);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        String sdkDir = getSdkStorageDir();
        if (!TextUtils.isEmpty(sdkDir)) {
            File file = new File(sdkDir);
            if (file.exists()) {
                try {
                    final String strName = "lwp_sdk logs: \n";
                    out.write(strName.getBytes(), 0, strName.length());
                    copyLogFiles(file, startTime, endTime, out);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The quic directory can come from the ext logger alone. Without sdkLogger, though,
        // copyLogFiles copies nothing and only the header is written.
        String quicDir = getQuicDir();
        if (!TextUtils.isEmpty(quicDir)) {
            File file = new File(quicDir);
            if (file.exists()) {
                try {
                    final String strName = "lwp_quic logs: \n";
                    out.write(strName.getBytes(), 0, strName.length());
                    copyLogFiles(file, startTime, endTime, out);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds "<thread> [LEVEL ]<log>[ <throwable message or class name>]", then an optional
     * newline plus stack trace, then a newline. For example, thread "main", WARN, "x" and no
     * throwable give "main WARN x" followed by NEW_LINE. A null log appends the text "null", as
     * StringBuilder does.
     */
    public static String buildLogLine(final LogLevel level, final String log, final Throwable throwable) {
        final StringBuilder sb = new StringBuilder();
        try {
            sb.append(Thread.currentThread().getName()).append(" ");
            if (level != LogLevel.INFO) {
                sb.append(level.name()).append(" ");
            }
            sb.append(log);
            if (throwable != null) {
                sb.append(" ");
                // Throwables without a message are identified by their class name, so the line
                // never ends in "null".
                if (throwable.getMessage() == null) {
                    sb.append(throwable.getClass().getName());
                } else {
                    sb.append(throwable.getMessage());
                }
            }
            if (throwable != null) {
                sb.append(Logger9.NEW_LINE);
                PrintWriter pw = null;
                try {
                    final StringWriter sw = new StringWriter();
                    pw = new PrintWriter(sw);
                    throwable.printStackTrace(pw);
                    sb.append(sw.toString());
                } catch (Throwable ignored) {
                    // a failing stack trace dump must not lose the line itself
                } finally {
                    try {
                        if (pw != null) {
                            pw.close();
                        }
                    } catch (Exception ex) {
                    }
                }
            }
            sb.append(Logger9.NEW_LINE);
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Out-of-range or missing values fall back to 5. For example, "3" gives 3, "8" gives 5, and a
     * missing key (readIntConfig returns -1) gives 5.
     */
    public static int getAppCacheDays(Context context) {
        final int num = readIntConfig(context, "lwp.log.app.cache.days");
        return (num > 0 && num <= 5) ? num : 5;
    }

    /**
     * Returns -1 when the key is empty or the meta-data value is empty. Otherwise it returns
     * whatever StringUtils2.parseInt yields.
     */
    public static int readIntConfig(Context context, String key) {
        int num = -1;
        if (!StringUtils2.isEmpty(key)) {
            final String value = AppConfigUtils.readMetaData(context, key);
            if (!StringUtils2.isEmpty(value)) {
                num = StringUtils2.parseInt(value);
            }
        }
        return num;
    }

    public static String getExtLogFile(Date time) {
        // Null while logging is disabled or before initExtLogger. Otherwise the path comes from
        // the ext logger for the given time.
        return (!Logger9.disabled && Logger9.extLogger != null) ? Logger9.extLogger.getLogFile(time) : null;
    }

    public static String getSdkLogFile(Date time) {
        // This returns null when logging is disabled or sdkLogger does not exist yet; otherwise it
        // reads the path straight from sdkLogger.
        return (!Logger9.disabled && Logger9.sdkLogger != null) ? Logger9.sdkLogger.getLogFile(time) : null;
    }

    /**
     * A missing value gives 0, and a negative parsed value is also raised to 0.
     */
    public static long getMaxTotalSize(Context context) {
        final String value = AppConfigUtils.readMetaData(context, "lwp.log.size.bytes");
        final long size = (!StringUtils2.isEmpty(value)) ? StringUtils2.parseLong(value) : 0L;
        return (size < 0L) ? 0L : size;
    }

    /**
     * Alias of getSdkLogFile.
     */
    public static String getLogFile(Date time) {
        return getSdkLogFile(time);
    }

    public static String getSdkStorageDir() {
        // Null before initSdkLogger. writeLogsTo then skips the sdk section.
        return (Logger9.sdkLogger != null) ? Logger9.sdkLogger.getStorageDir() : null;
    }

    /**
     * Builds the push file path from the sdk root directory with a fresh PlogFileNamer,
     * independent of the namer the sdk logger currently uses. The name "lwp_push" is appended
     * directly to getRootDir() with no separator added.
     */
    public static String getPushLogFile(Date time) {
        if (Logger9.sdkLogger != null) {
            final String path = Logger9.sdkLogger.getRootDir() + "lwp_push";
            final PlogFileNamer naming = new PlogFileNamer();
            final String filename = naming.getNameFromDate(time);
            return new File(path, filename).getAbsolutePath();
        }
        return null;
    }

    public static String getPushDir() {
        if (Logger9.sdkLogger != null) {
            return Logger9.sdkLogger.getRootDir() + "lwp_push";
        }
        return null;
    }

    /**
     * Prefers the ext logger's own file for the time. If that is empty, because the ext logger is
     * missing or logging is disabled, the path is built from the sdk root plus "lwp_quic" and an
     * ElogFileNamer name.
     */
    public static String getQuicLogFile(Date time) {
        String logfile = getExtLogFile(time);
        if (TextUtils.isEmpty(logfile) && Logger9.sdkLogger != null) {
            final String path = Logger9.sdkLogger.getRootDir() + "lwp_quic";
            final ElogFileNamer naming = new ElogFileNamer();
            final String filename = naming.getNameFromDate(time);
            final File file = new File(path, filename);
            logfile = file.getAbsolutePath();
        }
        return logfile;
    }

    public static String getQuicDir() {
        // The ext logger's root wins. The sdk logger's root is used only when no ext logger
        // exists. Both yield null before any init.
        String dir = (Logger9.extLogger != null) ? (Logger9.extLogger.getRootDir() + "lwp_quic") : null;
        if (TextUtils.isEmpty(dir) && Logger9.sdkLogger != null) {
            dir = Logger9.sdkLogger.getRootDir() + "lwp_quic";
        }
        return dir;
    }

    public static int getSdcardCacheDays(Context context) {
        final int num = readIntConfig(context, "lwp.log.sdcard.cache.days");
        // Same clamp as getAppCacheDays with bound 10. For example, "12" or a missing key give 10,
        // and "7" gives 7.
        return (num > 0 && num <= 10) ? num : 10;
    }

    /**
     * The window starts hour hours before the current clock, not before time, and ends at time.
     * For example, hour = 2 gives [now - 2h, time]. The archive name is "log-" plus time formatted
     * as yyyy-MM-dd-HH plus ".gz". Two calls for the same hour therefore overwrite the same file.
     * A null time returns null without writing anything.
     */
    public static File createArchive(final Date time, final int hour) {
        if (time == null) {
            return null;
        }
        final Calendar span = Calendar.getInstance();
        span.add(Calendar.HOUR_OF_DAY, hour * -1);
        final Calendar end = Calendar.getInstance();
        end.setTime(time);
        final String path = StorageUtils.getExternalFilesDir(AppConfigUtils.getContext(), "logs", "lwp_sdk", null);
        final File storageRoot = new File(path);
        if (!storageRoot.exists() || !storageRoot.isDirectory()) {
            storageRoot.mkdirs();
        }
        // Fallback name based on the current millisecond, used only if date formatting fails or
        // yields an empty string.
        String name = StringUtils2.concat("log-", System.currentTimeMillis(), ".gz");
        try {
            final SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd-HH", Locale.getDefault());
            final String key = fmt.format(end.getTime());
            if (!TextUtils.isEmpty(key)) {
                name = StringUtils2.concat("log-", key, ".gz");
            }
        } catch (Exception ex) {}
        final File ret = new File(storageRoot, name);
        FileOutputStream fos = null;
        GZIPOutputStream gzip = null;
        try {
            fos = new FileOutputStream(ret);
            gzip = new GZIPOutputStream(fos);
            // The gzip stream is passed as the sink, so the section headers and log bytes from
            // writeLogsTo are all compressed into one stream.
            writeLogsTo(gzip, span.getTime(), end.getTime());
        } catch (IOException ex2) {
            ex2.printStackTrace();
        } finally {
            // GZIPOutputStream.close writes the gzip trailer and closes fos as well. The later
            // fos.close() is then a second close of an already closed stream.
            if (gzip != null) {
                try {
                    gzip.flush();
                    gzip.close();
                } catch (IOException ex3) {
                    ex3.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex4) {
                    ex4.printStackTrace();
                }
            }
        }
        // The file is returned even if writing failed part-way. uploadFile only checks that its
        // length is non-zero.
        return ret;
    }

    /**
     * INFO counterpart of logWarnTagged. The conn prefix goes to both logcat and the file.
     */
    public static void logInfoTagged(final Transport2.LogContext conn, final String msg) {
        if (Logger9.disabled) {
            return;
        }
        final String log = StringUtils2.concat(conn, msg);
        LogUtil.logInfo(log);
        if (Logger9.level.ordinal() <= LogLevel.INFO.ordinal()) {
            writeLog(LogLevel.INFO, buildLogLine(LogLevel.INFO, log, null));
        }
    }

    /**
     * Both the format and the conn prefix are skipped when neither output would use them. log
     * stays null, which LogUtil.logInfo then ignores.
     */
    public static void logInfoTaggedFormat(final Transport2.LogContext conn, final String formatStr, final Object... args) {
        if (Logger9.disabled) {
            return;
        }
        String log = null;
        if (LogUtil.isLoggable() || Logger9.level.ordinal() <= LogLevel.INFO.ordinal()) {
            log = StringUtils2.concat(conn, String.format(formatStr, args));
        }
        LogUtil.logInfo(log);
        if (Logger9.level.ordinal() <= LogLevel.INFO.ordinal()) {
            writeLog(LogLevel.INFO, buildLogLine(LogLevel.INFO, log, null));
        }
    }

    /**
     * Plain INFO message. No level name appears in the file line, because buildLogLine omits it
     * for INFO.
     */
    public static void logInfoMessage(final String msg) {
        if (Logger9.disabled) {
            return;
        }
        LogUtil.logInfo(msg);
        if (Logger9.level.ordinal() <= LogLevel.INFO.ordinal()) {
            writeLog(LogLevel.INFO, buildLogLine(LogLevel.INFO, msg, null));
        }
    }

    /**
     * The declaration order is the severity order used by every ordinal comparison in Logger9.
     * Reordering the constants changes what gets written to file.
     */
    public enum LogLevel {
        DEBUG,
        INFO,
        WARN,
        ERROR;

        private LogLevel() {
        }
    }

    /**
     * Thin wrapper over android.util.Log. Every output method first checks isLoggable(), so logcat
     * stays silent unless the "lwp" tag is enabled.
     */
    public static class LogUtil {
        public static String TAG;

        static {
            LogUtil.TAG = "lwp";
        }

        public static boolean isEnabled() {
            return isLoggable();
        }

        public static void logDebug(String msg) {
            if (isLoggable()) {
                Log.d("lwp", msg);
            }
        }

        public static void logError(String msg) {
            if (isLoggable()) {
                Log.e("lwp", msg);
            }
        }

        public static void logErrorThrowable(String msg, Throwable e) {
            if (isLoggable()) {
                Log.e("lwp", msg, e);
            }
        }

        public static void logInfo(String msg) {
            if (isLoggable()) {
                Log.i("lwp", msg);
            }
        }

        /**
         * 2 is Log.VERBOSE. Android's default level for a tag is INFO, so this is false unless the
         * tag's level is lowered, for example through the log.tag.lwp system property.
         */
        public static boolean isLoggable() {
            return Log.isLoggable(LogUtil.TAG, 2);
        }

        public static void logWarn(String msg) {
            if (isLoggable()) {
                Log.w("lwp", msg);
            }
        }
    }

    /**
     * Push files are named from the shared hour pattern with a ".plog" suffix. A null date gives
     * an empty name.
     */
    public static class PlogFileNamer extends BaseLogFileNamer {
        @Override
        public String getNameFromDate(final Date time) {
            return (time == null) ? "" : (dateFormat.format(time) + ".plog");
        }
    }

    /**
     * Ext (quic) files use the same hour pattern with an ".elog" suffix. A null date gives an
     * empty name.
     */
    public static class ElogFileNamer extends BaseLogFileNamer {
        @Override
        public String getNameFromDate(Date time) {
            return (time == null) ? "" : (dateFormat.format(time) + ".elog");
        }
    }

    /**
     * Shared hour-based naming. Each name's stem is a date formatted as yyyy-MM-dd-HH in the
     * default locale and time zone. Filtering parses the stem back into a date, so any suffix
     * works with containsFile.
     */
    public static abstract class BaseLogFileNamer implements FileLogger.LogFileNameFromDate {
        public final SimpleDateFormat dateFormat;

        public BaseLogFileNamer() {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH");
        }

        @Override
        public abstract String getNameFromDate(Date date);

        /**
         * Names that do not parse yield false, so stray files in a log directory are not copied.
         */
        @Override
        public boolean containsFile(Date startTime, Date endTime, String filename) {
            final Date date = parseDateFromName(filename);
            if (date == null) {
                return false;
            }
            // Both ends of the window are inclusive, and a file is dated by the start of its hour.
            // A file is kept when any part of its hour lies in the window; for example, the file
            // for hour 13 parses to 13:00 and is kept when the window starts at 13:30.
            final Calendar hourEnd = Calendar.getInstance();
            hourEnd.setTime(date);
            hourEnd.add(Calendar.HOUR_OF_DAY, 1);
            // For example, a window ending at 12:59 excludes the hour-13 file, because 13:00 is
            // after the end.
            return hourEnd.getTime().after(startTime) && !date.after(endTime);
        }

        @Override
        public Date parseDateFromName(String filename) {
            if (filename == null) {
                return null;
            }
            Date date = null;
            try {
                final int pos = filename.indexOf(".");
                if (pos != -1) {
                    filename = filename.substring(0, pos);
                }
                date = dateFormat.parse(filename);
            } catch (Exception ex) {
                Log.e("lwp", "parse time error");
            }
            return date;
        }
    }
}
