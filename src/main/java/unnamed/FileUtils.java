/*
 * Static file helpers for copying, deleting, reading and writing text, and for packing or copying
 * log folders filtered by a yyyyMMdd date taken from each file name. parseDateFromName supplies
 * the date filter that tarFolderOnce and copyFolderByDate share. Both keep a file only when both
 * bounds are given and its parsed day lies inside them, ends included. tarFolderWithRetry checks
 * its paths once, then calls tarFolderOnce up to five times, treating an empty string as success
 * and any other string as an error message. The write helpers call ensureParentDir first, and it
 * relies on getParentPath splitting at the last File.separator.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.dingtalk.holmes.utils.HolmesGrayUtils;
import com.alibaba.doraemon.DoraemonLog;
import com.alibaba.doraemon.utils.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import androidx.annotation.NonNull;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

import org.kamranzafar.jtar.TarEntry;
import org.kamranzafar.jtar.TarOutputStream;

public class FileUtils {

    /**
     * Null is accepted, so cleanup code can pass streams that were never opened; only IOException
     * from close is swallowed, and runtime exceptions still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Copies srcFile byte for byte into dstFile, which FileOutputStream creates or truncates. Any
     * Exception while opening, reading or writing gives false, and other Throwables are rethrown
     * after cleanup. Both buffered wrappers and both raw streams are closed on every path.
     */
    public static boolean copyFile(File srcFile, File dstFile) {
        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            fileInputStream = new FileInputStream(srcFile);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            fileOutputStream = new FileOutputStream(dstFile);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            // Reads go in 5120-byte chunks, so with full reads the periodic flush happens every
            // 25,600 bytes. A 30,000-byte file takes six chunks: it flushes after chunk five and
            // again at end of input.
            byte[] buffer = new byte[5120];
            int chunks = 0;
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read != -1) {
                    bufferedOutputStream.write(buffer, 0, read);
                    chunks++;
                    // flush after every fifth chunk
                    if (chunks % 5 == 0) {
                        bufferedOutputStream.flush();
                    }
                } else {
                    // At end of input this flush writes out the last partial batch before the
                    // streams are closed.
                    bufferedOutputStream.flush();
                    break;
                }
            }
        } catch (Exception e) {
            closeQuietly(bufferedInputStream);
            closeQuietly(bufferedOutputStream);
            closeQuietly(fileInputStream);
            closeQuietly(fileOutputStream);
            return false;
        } catch (Throwable e) {
            closeQuietly(bufferedInputStream);
            closeQuietly(bufferedOutputStream);
            closeQuietly(fileInputStream);
            closeQuietly(fileOutputStream);
            throw e;
        }
        closeQuietly(bufferedInputStream);
        closeQuietly(bufferedOutputStream);
        closeQuietly(fileInputStream);
        closeQuietly(fileOutputStream);
        return true;
    }

    /**
     * A blank path, as judged by StringUtils.isBlank, counts as nothing to delete and reports
     * success without touching the file system.
     */
    public static boolean deletePath(String path) {
        if (StringUtils.isBlank(path)) {
            return true;
        }
        File file = new File(path);
        return deleteRecursively(file);
    }

    /**
     * Returns true when the file is absent; otherwise it returns the result of deleting the target
     * itself. A path that exists but is neither file nor directory gives false. Results of
     * deleting children are ignored, so a child that cannot be removed shows up only as the final
     * directory delete failing.
     */
    public static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        if (!file.isDirectory()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return false;
        }
        for (File child : children) {
            if (child.isFile()) {
                child.delete();
            } else if (child.isDirectory()) {
                // Subdirectories recurse through deletePath with the absolute path, which leads
                // back into deleteRecursively.
                deletePath(child.getAbsolutePath());
            }
        }
        return file.delete();
    }

    /**
     * Returns the whole file decoded as UTF-8. It returns an empty string when the path is
     * missing, is not a regular file, or reading throws IOException, which is logged, so callers
     * cannot tell an empty file from a failure.
     */
    public static String readFileUtf8(String path) {
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            BufferedSource bufferedSource = null;
            Source source = null;
            try {
                source = Okio.source(file);
                bufferedSource = Okio.buffer(source);
                return bufferedSource.readString(Charset.forName("UTF-8"));
            } catch (IOException e) {
                DoraemonLog.outLogError("fastReadFile, IOException occurred. ", Log.getStackTraceString(e));
            } finally {
                closeQuietly(bufferedSource);
                closeQuietly(source);
            }
            return "";
        }
        return "";
    }

    /**
     * Writes content encoded as UTF-8 to the file at path and returns true on success. Null or
     * empty content is rejected before the file system is touched. IOException from creating or
     * writing is logged and turned into false.
     */
    public static boolean writeFileUtf8(String path, String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        BufferedSink bufferedSink = null;
        try {
            // The result is ignored: if the parent still does not exist, createNewFile below
            // throws IOException, which the outer catch logs and reports as false.
            ensureParentDir(path);
            File file = new File(path);
            if (file.exists() || file.createNewFile()) {
                Sink sink = Okio.sink(file);
                try {
                    bufferedSink = Okio.buffer(sink);
                    bufferedSink.writeString(content, Charset.forName("UTF-8"));
                    bufferedSink.flush();
                    closeQuietly(bufferedSink);
                    closeQuietly(sink);
                    return true;
                } catch (IOException e) {
                    DoraemonLog.outLogError("fastWriteFile IOException occurred. ", Log.getStackTraceString(e));
                    closeQuietly(bufferedSink);
                    closeQuietly(sink);
                    return false;
                } catch (Throwable e) {
                    closeQuietly(bufferedSink);
                    closeQuietly(sink);
                    throw e;
                }
            } else {
                return false;
            }
        } catch (IOException e) {
            DoraemonLog.outLogError("fastWriteFile IOException occurred. ", Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * Cuts at the last File.separator without touching the file system. With '/' as separator,
     * "a/b/c.txt" gives "a/b", "c.txt" gives "", and "/c.txt" also gives "" because the separator
     * sits at index 0. Null or empty input is returned as is.
     */
    public static String getParentPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        int lastIndexOf = path.lastIndexOf(File.separator);
        if (lastIndexOf == -1) {
            return "";
        }
        return path.substring(0, lastIndexOf);
    }

    /**
     * Returns false when getParentPath yields no parent, which includes a file directly under the
     * root. Returns true when the parent already is a directory or mkdirs creates it along with
     * any missing ancestors.
     */
    public static boolean ensureParentDir(String path) {
        String parentPath = getParentPath(path);
        if (TextUtils.isEmpty(parentPath)) {
            return false;
        }
        File parentDir = new File(parentPath);
        return parentDir.exists() && parentDir.isDirectory() || parentDir.mkdirs();
    }

    /**
     * Everything from the first dot on is dropped before parsing, so "name.1.log" is parsed as
     * "name". A null or empty name, or any exception such as a ParseException for a name that does
     * not match the format, gives null.
     */
    public static Date parseDateFromName(SimpleDateFormat simpleDateFormat, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        try {
            int indexOf = fileName.indexOf(".");
            if (indexOf != -1) {
                fileName = fileName.substring(0, indexOf);
            }
            return simpleDateFormat.parse(fileName);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Packs the folder into a tar file, retrying up to five times. An empty result means success,
     * otherwise the result describes the failure.
     */
    public static String tarFolderWithRetry(Date startDate, Date endDate, String folderPath, String tarPath,
                                            String excludeKeyword) {
        // These checks run once, before any attempt. The tar file is created first, so it may
        // already exist on disk when a later check fails.
        if (!FileUtil2.createFileWithParents(tarPath, false)) {
            DoraemonLog.outLogError("tarFolder", "create tar file failed");
            return "create tar file failed";
        }
        if (!FileUtil2.isDirectory2(folderPath)) {
            DoraemonLog.outLogError("tarFolder", "tar folder not exists!");
            return "tar folder not exists!";
        }
        if (FileUtil2.isSubPath(tarPath, folderPath)) {
            DoraemonLog.outLogError("tarFolder", "can't create tar file under folder!");
            return "can't create tar file under folder!";
        }
        String result = "";
        // Every failed attempt, the fifth included, is followed by a one-second sleep. A folder
        // with no matching file also counts as a failure, so it costs five attempts and about five
        // seconds before its message is returned.
        for (int i = 0; i < 5; i++) {
            result = tarFolderOnce(startDate, endDate, folderPath, tarPath, excludeKeyword);
            if (TextUtils.isEmpty(result)) {
                return result;
            }
            SystemClock.sleep(1000L);
        }
        return result;
    }

    /**
     * Writes one tar archive in a single pass and returns "" if at least one file was added. An
     * exception anywhere is logged, the tar output is closed by try-with-resources, and the stack
     * trace is returned as the message. When no file matched, a fixed message built around the
     * start and end dates is returned.
     */
    @NonNull
    public static String tarFolderOnce(Date startDate, Date endDate, String folderPath, String tarPath,
                                       String excludeKeyword) {
        File tarFile = new File(tarPath);
        boolean hasEntry = false;
        try (TarOutputStream tarOutput = new TarOutputStream(tarFile)) {
            // Walks depth-first with an explicit stack instead of recursion; children are pushed
            // in listFiles order, so they are popped in reverse.
            Stack<String> stack = new Stack<>();
            stack.push(folderPath);
            // Entry names are made relative to the folder's parent, so they start with the
            // folder's own name. For example, folderPath "/data/logs" gives prefix "/data/", and
            // "/data/logs/a/x.txt" becomes entry "logs/a/x.txt".
            String parentPrefix = new File(folderPath).getParent() + "/";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            while (!stack.isEmpty()) {
                String path = stack.pop();
                File file = new File(path);
                if (FileUtil2.isDirectory2(path)) {
                    for (File child : file.listFiles()) {
                        if (!file.equals(child)) {
                            stack.push(child.getAbsolutePath());
                        }
                    }
                    // Directories are always descended; the keyword and date filters below apply
                    // to files only.
                    continue;
                }
                // The keyword is matched against the full absolute path, so a directory name
                // containing it excludes every file beneath that directory.
                if (!TextUtils.isEmpty(excludeKeyword) && path.contains(excludeKeyword)) {
                    continue;
                }
                // Dates are compared at the midnight that yyyyMMdd parses to, inclusive at both
                // ends; names that do not parse are dropped.
                if (startDate != null && endDate != null) {
                    Date fileDate = parseDateFromName(simpleDateFormat, file.getName());
                    if (fileDate == null || fileDate.before(startDate) || fileDate.after(endDate)) {
                        continue;
                    }
                }
                String entryName = path.replace(parentPrefix, "");
                tarOutput.putNextEntry(new TarEntry(file, entryName));
                FileInputStream fileInputStream = new FileInputStream(file);
                // Each input stream is closed by try-with-resources before the next file is taken,
                // so at most one source file is open at a time.
                try (BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream)) {
                    byte[] buffer = new byte[2048];
                    while (true) {
                        int read = bufferedInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        tarOutput.write(buffer, 0, read);
                    }
                    tarOutput.flush();
                }
                hasEntry = true;
            }
        } catch (Exception e) {
            String stackTraceString = Log.getStackTraceString(e);
            DoraemonLog.outLogError("tarFolder", stackTraceString);
            return stackTraceString;
        }
        if (hasEntry) {
            return "";
        }
        // When HolmesGrayUtils.localTimeTips is enabled, both bounds and the current local time
        // are formatted as yyyy-MM-dd HH:mm:ss, with "null" for a missing bound. Otherwise the
        // bounds are appended through Date.toString and no current time is included.
        if (HolmesGrayUtils.Companion.isLocalTimeTipsEnabled()) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String now = dateFormat.format(new Date());
            return "\u627e\u4e0d\u5230\u5bf9\u5e94\u65f6\u95f4\u533a\u95f4\u5185\u7684Holmes\u65e5\u5fd7, \u5f00\u59cb\u65f6\u95f4="
                    + (startDate != null ? dateFormat.format(startDate) : "null") + ", \u7ed3\u675f\u65f6\u95f4="
                    + (endDate != null ? dateFormat.format(endDate) : "null")
                    + ", \u5f53\u524d\u672c\u5730\u65f6\u95f4=" + now
                    + "\u3002\u5e38\u89c1\u60c5\u51b5\u4e3a\u7528\u6237\u4fee\u6539\u4e86\u672c\u5730\u65f6\u95f4\u5bfc\u81f4";
        }
        return "\u627e\u4e0d\u5230\u5bf9\u5e94\u65f6\u95f4\u533a\u95f4\u5185\u7684Holmes\u65e5\u5fd7, \u5f00\u59cb\u65f6\u95f4="
                + startDate + ", \u7ed3\u675f\u65f6\u95f4=" + endDate
                + "\u3002\u5e38\u89c1\u60c5\u51b5\u4e3a\u7528\u6237\u4fee\u6539\u4e86\u672c\u5730\u65f6\u95f4\u5bfc\u81f4";
    }

    /**
     * Reads the file line by line in the named charset and joins the lines with "\r\n", dropping
     * the original line endings and any final newline. A separator is added only once the builder
     * holds text. A path that is not a regular file gives "", and an IOException, including one
     * for an unknown charset name, is rethrown as RuntimeException.
     */
    public static String readFileLines(String path, String charsetName) {
        File file = new File(path);
        BufferedReader bufferedReader = null;
        StringBuilder sb = new StringBuilder("");
        if (!file.isFile()) {
            return "";
        }
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charsetName));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    return sb.toString();
                }
                if (!sb.toString().equals("")) {
                    sb.append("\r\n");
                }
                sb.append(line);
            }
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            closeQuietly(bufferedReader);
        }
    }

    /**
     * Writes content with FileWriter, appending when append is true and truncating otherwise. Null
     * or empty content returns false without writing, and IOException is rethrown as
     * RuntimeException.
     */
    public static boolean writeText(String path, String content, boolean append) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        FileWriter fileWriter = null;
        try {
            ensureParentDir(path);
            fileWriter = new FileWriter(path, append);
            fileWriter.write(content);
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            closeQuietly(fileWriter);
        }
        return true;
    }

    /**
     * Recursively mirrors srcDirPath into dstDirPath, copying only the files that pass the keyword
     * and date filters. Nothing is reported back: copy failures are ignored. A missing or
     * non-directory source, or a destination that is not a directory after mkdir, makes it return
     * quietly.
     */
    public static void copyFolderByDate(Date startDate, Date endDate, String srcDirPath, String dstDirPath,
                                        String excludeKeyword) {
        File srcDir = new File(srcDirPath);
        File dstDir = new File(dstDirPath);
        if (srcDir.exists() && srcDir.isDirectory()) {
            if (!dstDir.exists()) {
                // mkdir creates one level only, so a missing ancestor leaves dstDir absent and the
                // isDirectory check below skips this branch.
                dstDir.mkdir();
            }
            if (dstDir.isDirectory()) {
                File[] listFiles = srcDir.listFiles();
                if (listFiles != null && listFiles.length != 0) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                    for (File child : listFiles) {
                        String name = child.getName();
                        String dstPath = dstDirPath + File.separator + name;
                        if (child.isDirectory()) {
                            // Subdirectories are always descended, even when their name contains
                            // the keyword.
                            copyFolderByDate(startDate, endDate, child.getAbsolutePath(), dstPath, excludeKeyword);
                        } else if (TextUtils.isEmpty(excludeKeyword) || !name.contains(excludeKeyword)) {
                            // The keyword is matched against the file name only, unlike
                            // tarFolderOnce, which checks the full path. Without both bounds,
                            // every file left after that check is copied.
                            if (startDate == null || endDate == null) {
                                copyFile(child, new File(dstPath));
                            } else {
                                Date fileDate = parseDateFromName(simpleDateFormat, name);
                                // Both bounds are inclusive, as in tarFolderOnce, and names that
                                // do not parse are skipped.
                                if (fileDate != null && !fileDate.before(startDate) && !fileDate.after(endDate)) {
                                    copyFile(child, new File(dstPath));
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
