/*
 * Stand-in for the Doraemon SDK's FileLogger (Alibaba SDK, not served): writes log lines, on the
 * given executor, to one file per period under <files>/logs/<name>/, the file named by the
 * logger's namer from the time of the line (one file per hour by default). Files older than the
 * days to keep, or past the total size allowed (oldest first), are removed when a new file starts.
 */
package com.alibaba.doraemon.log;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;

public class FileLogger {
    /** Names a log file after the time it covers, and reads the time back from a name. */
    public interface LogFileNameFromDate {
        String getNameFromDate(Date date);

        boolean containsFile(Date startTime, Date endTime, String filename);

        Date parseDateFromName(String filename);
    }

    /** The logger was closed; nothing more is written. */
    public static class FLClosedException extends Exception {
        public FLClosedException(String message) {
            super(message);
        }
    }

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final Executor executor;
    private final String rootDir;
    private final File storageDir;
    private volatile LogFileNameFromDate namer;
    private volatile int daysInSDDir = -1;
    private volatile int daysInAppDir = -1;
    private volatile long maxTotalSize;
    private volatile boolean closed;
    private String currentName;

    public FileLogger(Executor executor, String name, Context context) {
        this.executor = executor;
        File root = new File(context.getFilesDir(), "logs");
        this.rootDir = root.getAbsolutePath() + File.separator;
        this.storageDir = new File(root, name);
    }

    public void setLogFileNamer(LogFileNameFromDate namer) {
        this.namer = namer;
    }

    /** The namer set with setLogFileNamer, or null when the hourly default is used. */
    public LogFileNameFromDate getLogFileNamer() {
        return namer;
    }

    public void setCachedNumInSDDir(int days) {
        this.daysInSDDir = days;
    }

    public void setCachedNumInAppDir(int days) {
        this.daysInAppDir = days;
    }

    public void setMaxTotalFileSize(long bytes) {
        this.maxTotalSize = bytes;
    }

    public String getRootDir() {
        return rootDir;
    }

    public String getStorageDir() {
        return storageDir.getAbsolutePath();
    }

    public String getLogFile(Date time) {
        return new File(storageDir, nameFor(time)).getAbsolutePath();
    }

    public void close() {
        closed = true;
    }

    public void log(final String line) throws FLClosedException {
        if (closed) {
            throw new FLClosedException("file logger closed");
        }
        final Date now = new Date();
        Runnable write = new Runnable() {
            @Override
            public void run() {
                append(now, line);
            }
        };
        if (executor != null) {
            executor.execute(write);
        } else {
            write.run();
        }
    }

    private String nameFor(Date time) {
        LogFileNameFromDate current = namer;
        if (current != null) {
            return current.getNameFromDate(time);
        }
        return new SimpleDateFormat("yyyy-MM-dd-HH", Locale.US).format(time) + ".log";
    }

    private synchronized void append(Date time, String line) {
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            return;
        }
        String name = nameFor(time);
        if (!name.equals(currentName)) {
            currentName = name;
            prune(time);
        }
        try (OutputStream out = new FileOutputStream(new File(storageDir, name), true)) {
            out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            android.util.Log.w("FileLogger", "write failed: " + e);
        }
    }

    private void prune(Date now) {
        File[] files = storageDir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        int days = Math.max(daysInSDDir, daysInAppDir);
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (File file : files) {
            boolean tooOld = days > 0 && now.getTime() - fileTime(file) > days * DAY_MS;
            boolean tooBig = maxTotalSize > 0 && total > maxTotalSize;
            if ((tooOld || tooBig) && !file.getName().equals(currentName)) {
                total -= file.length();
                file.delete();
            }
        }
    }

    private long fileTime(File file) {
        LogFileNameFromDate current = namer;
        if (current != null) {
            Date date = current.parseDateFromName(file.getName());
            if (date != null) {
                return date.getTime();
            }
        } else {
            try {
                String name = file.getName();
                int dot = name.indexOf('.');
                Date date = new SimpleDateFormat("yyyy-MM-dd-HH", Locale.US).parse(dot < 0 ? name : name.substring(0, dot));
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException ignored) {
                // falls back to the file's own time
            }
        }
        return file.lastModified();
    }
}
