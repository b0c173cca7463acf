/*
 * Static helpers for local file work: listing and counting directory entries with an optional
 * regex filter, reading and writing text and streams, copying, moving and recursively deleting,
 * splitting paths into parent, base name and extension, and detecting image formats from the first
 * HEADER_SIZE bytes. Writers call ensureParentDirExists before opening output. The stream writers
 * close both streams they are given, so callers hand those streams over. moveFile falls back to
 * copyFile and then deleteRecursively when a rename fails. Several I/O helpers rethrow failures as
 * RuntimeException, while the header readers log them and still return the array.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.utils.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.regex.Pattern;
import androidx.annotation.NonNull;

public class FileUtil3 {
    public static final String TAG = "FileUtil";

    /**
     * Twelve bytes is the longest prefix any format check needs, since isWebp reads up to index
     * 11, so one header read serves every check in getImageExtension.
     */
    public static final int HEADER_SIZE = 12;
    public static String FLAG_FALSE = "0";
    public static String FLAG_TRUE = "1";

    /**
     * 列出符合指定正则表达式的所有文件
     *
     * @param dirPath        欲匹配文件列表的路径，必须是目录
     * @param regularPattern 用于匹配文件的正则表达式
     * @return 文件列表
     */
    public static File[] listFilesMatching(String dirPath, @NonNull String regularPattern) {
        // A blank path or a non-directory gives null rather than an empty array, and countFiles
        // turns that null into -1.
        if (StringUtils.isBlank(dirPath)) {
            return null;
        }

        File dir = new File(dirPath);

        if (!dir.isDirectory()) {
            return null;
        }

        // A blank pattern means no filtering. Otherwise each name must match the whole regex:
        // "img_\\d+\\.png" accepts "img_3.png" but not "img_3.png.bak".
        if (StringUtils.isBlank(regularPattern)) {
            return dir.listFiles();
        } else {
            return dir.listFiles(new RegexFilenameFilter(regularPattern));
        }
    }

    /**
     * 确保指定路径对应的文件所在目录存在。如果目录不存在，则尝试创建全部父目录。
     *
     * @param filePath 想确保所在目录存在的文件的路径
     * @return true: 指定文件路径对应的目录或文件存在 false: 指定文件路径对应的目录或文件不存在，并且试图创建时失败
     */
    public static boolean ensureParentDirExists(String filePath) {
        // getParentPath cuts at the last separator, so "/data/a/b.txt" gives "/data/a". Both
        // "/b.txt" and "b.txt" give "", and for those this method returns false.
        String parentPath = getParentPath(filePath);

        if (TextUtils.isEmpty(parentPath)) {
            return false;
        }

        File parentFile = new File(parentPath);

        // mkdirs returns false if the path exists as a regular file or if creation fails. An
        // existing directory returns true without touching the disk.
        if (!parentFile.exists() || !parentFile.isDirectory()) {
            return parentFile.mkdirs();
        }

        return true;
    }

    public static void moveFile(File source, File dest) {
        // renameTo can fail, for example across file systems. The fallback copies first and
        // deletes the source only after copyFile returns. copyFile throws if the source cannot be
        // opened, so a failed copy leaves the source in place.
        boolean renameOk = source.renameTo(dest);

        if (!renameOk) {
            copyFile(source.getAbsolutePath(), dest.getAbsolutePath());
            deleteRecursively(source.getAbsolutePath());
        }
    }

    /**
     * 将源文件移动到目标路径
     *
     * @param sourceFilePath 源文件路径
     * @param destFilePath   目标文件路径
     */
    public static void moveFileByPath(String sourceFilePath, String destFilePath) {

        // Empty paths are rejected as well as null ones, with an unchecked exception.
        if (TextUtils.isEmpty(sourceFilePath) || TextUtils.isEmpty(destFilePath)) {
            throw new RuntimeException("Both sourceFilePath and destFilePath cannot be null.");
        }

        File sourceFile = new File(sourceFilePath);
        File destFile = new File(destFilePath);

        moveFile(sourceFile, destFile);
    }

    /**
     * 读取文本文件。
     *
     * @param filePath    文本文件的路径
     * @param charsetName 以何种字符集读取
     * @return 读取到的文件所有内容
     */
    public static StringBuilder readTextFile(String filePath, String charsetName) {
        File file = new File(filePath);
        StringBuilder fileContent = new StringBuilder("");

        // A missing path or a directory returns null before any stream is opened.
        if (!file.isFile()) {
            return null;
        }

        BufferedReader reader = null;

        try {
            String line;

            InputStreamReader is = new InputStreamReader(new FileInputStream(file), charsetName);

            reader = new BufferedReader(is);

            while ((line = reader.readLine()) != null) {
                // A separator is added only once the buffer is non-empty. Lines "a","b" give
                // "a\r\nb" with no trailing separator. Leading empty lines disappear: "", "x"
                // gives "x".
                if (!fileContent.toString().equals("")) {
                    fileContent.append("\r\n");
                }

                fileContent.append(line);
            }

            return fileContent;
        } catch (IOException ignore) {
            // The reader is closed in the finally block whether this rethrow happens or not.
            throw new RuntimeException("IOException occurred. ", ignore);
        } finally {
            closeQuietly(reader);
        }
    }

    /**
     * 按配置 key 拉取配置文件
     */
    public static void fetchConfig(String configKey, ResultCallback22 callback) {
        // An empty key returns without ever invoking the callback.
        if (TextUtils.isEmpty(configKey)) {
            return;
        }
        // The request asks for the "conf" type under login-only auth with no extra data.
        // UploadClient.fetch reports the outcome to the given callback.
        UploadParams params = new UploadParams();
        params.extra = null;
        params.key = configKey;
        params.authType = UploadParams.AuthType.ONLY_LOGIN_AUTH;
        params.setEnabled(true);
        params.type = "conf";
        UploadClient.getInstance().fetch(params, callback);
    }

    /**
     * 将content uri 转换为file uri
     *
     * @param context 上下文
     * @param uri     Android内容uri
     * @return 可识别的文件路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null || uri.getScheme() == null || context == null) {
            return null;
        }
        // file: URIs already carry a path. Other schemes are resolved through the content
        // resolver's "_data" column.
        if (uri.getScheme().equals("file")) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            String[] proj = {"_data"};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null) {
                return null;
            }
            // This throws when the provider has no "_data" column. An empty cursor has no current
            // row after moveToFirst, so getString throws too. Both are RuntimeExceptions, caught
            // and logged below, and the method then returns null.
            int columnIndex = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            String path = cursor.getString(columnIndex);
            return path;
        } catch (RuntimeException e) {
            AppLogger.logException(TAG, e);
        } finally {
            // The cursor is closed on every path, including the early return and the caught
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 获取文件名称
     */
    public static String getLastPathSegment(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // String.split drops trailing empty strings, so "a/b/" gives "b". "/" splits to an empty
        // array and falls through to "".
        String[] fileSegments = path.split("/");
        if (fileSegments.length > 0) {
            return fileSegments[fileSegments.length - 1];
        }
        return "";
    }

    /**
     * 将InputStream内容写入File中。
     *
     * @param file        写入内容的目标文件
     * @param inputStream 要写入的内容流
     * @return 写入行为没有异常就返回true
     */
    public static boolean writeStreamToFile(File file, InputStream inputStream) {
        return writeStream(file, inputStream, false);
    }


    /**
     * 将InputStream内容写入File中。
     *
     * @param file        写入内容的目标文件
     * @param inputStream 要写入的内容流
     * @param append      true为追加而非覆写
     * @return 写入行为没有异常就返回true
     */
    public static boolean writeStream(File file, InputStream inputStream, boolean append) {
        OutputStream os = null;

        try {
            // 确保输出路径存在
            ensureParentDirExists(file.getAbsolutePath());

            // append=false truncates an existing file. The mkdirs result above is not checked, so
            // a parent that cannot be created shows up here as FileNotFoundException, rethrown
            // unchecked.
            os = new FileOutputStream(file, append);

            byte[] bytes = new byte[1024];
            int count;

            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((count = inputStream.read(bytes)) != -1) {
                os.write(bytes, 0, count);
            }

            os.flush();

            // Either returns true or throws; this method never returns false.
            return true;
        } catch (FileNotFoundException ignore) {
            throw new RuntimeException("FileNotFoundException occurred. ", ignore);
        } catch (IOException ignore) {
            throw new RuntimeException("IOException occurred. ", ignore);
        } finally {
            // The caller's input stream is closed here too, so it must not be reused after the
            // call.
            closeQuietly(os);
            closeQuietly(inputStream);
        }
    }

    /**
     * 将InputStream内容写入File中。
     *
     * @param path        写入内容的目标文件的路径
     * @param inputStream 要写入的内容流
     * @return 写入行为没有异常就返回true
     */
    public static boolean writeStreamToPath(String path, InputStream inputStream) {
        return writeStreamToPathWithMode(path, inputStream, false);
    }
    /**
     * 将InputStream内容写入File中，覆写还是追加已有文件由append参数控制
     *
     * @param path        写入内容的目标文件的路径
     * @param inputStream 要写入的内容流
     * @param append      true为追加模式，false为覆写模式
     * @return 写入行为没有异常就返回true
     */
    public static boolean writeStreamToPathWithMode(String path, InputStream inputStream, boolean append) {
        File file = null;

        if (path != null) {
            file = new File(path);
        }

        return writeStream(file, inputStream, append);
    }

    /**
     * 将内容写入文本文件。
     *
     * @param path    文件路径
     * @param content 内容
     */
    public static boolean writeText(String path, String content, boolean append) {
        // Null or empty content returns false without creating or truncating the file, so this
        // cannot produce an empty file.
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        FileWriter writer = null;

        try {
            // 确保输出路径存在
            ensureParentDirExists(path);

            // FileWriter encodes with the platform default charset. append chooses between adding
            // to the file and replacing its content.
            writer = new FileWriter(path, append);

            writer.write(content);

            return true;
        } catch (IOException ignore) {
            throw new RuntimeException("IOException occurred. ", ignore);
        } finally {
            closeQuietly(writer);
        }
    }


    /**
     * 将一个字节数组转换成其16进制表示。
     *
     * @param bytes 数组长度大于0
     * @return 大写16进制字符串，数组为空时返回null
     */
    public static String bytesToHex(byte[] bytes) {
        DDStringBuilder ds = new DDStringBuilder();
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; ++i) {
                // Masking with 0xff maps a signed byte to 0..255, so -1 becomes "FF". Values below
                // 16 give one digit, for example 10 gives "A", and the 0 appended first pads it to
                // "0A".
                String hexString = Integer.toHexString(bytes[i] & 0xff).toUpperCase();
                if (hexString.length() < 2) {
                    ds.append(0);
                }
                ds.append(hexString);
            }
            return ds.toString();
        }

        // A null or zero-length array gives null, not an empty string.
        return null;
    }

    /**
     * 关闭时吞掉异常
     */
    public static void closeQuietly(Closeable closeableObj) {
        // Null is ignored. Only IOException is swallowed, so unchecked exceptions from close still
        // propagate.
        if (closeableObj != null) {
            try {
                closeableObj.close();
            } catch (IOException ignore) {
                // ignore
            }
        }
    }

    /**
     * 图片压缩
     * @param quality 图片压缩级别 0.0 - 1.0
     */
    public static void compressBitmap(Bitmap bitmap, ByteArrayOutputStream outputStream, boolean isPng, float quality) {
        if (isPng) { // 不进行压缩
            // quality is scaled and floored, never rounded up: 0.5 gives 50 and 0.999 gives 99.
            // The same value is passed in the PNG branch.
            bitmap.compress(Bitmap.CompressFormat.PNG, (int) Math.floor(quality * 100), outputStream);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, (int) Math.floor(quality * 100), outputStream);
        }
    }

    /**
     * 将src file copy到dst file
     *
     * @param from       源文件路径
     * @param to         目标文件路径
     * @return 是否成功
     */
    public static boolean copyFile(String from, String to) {
        try {
            // The opened input stream passes to writeStreamToPath, which closes it and overwrites
            // the target. A missing source is rethrown as an unchecked exception.
            return writeStreamToPath(to, new FileInputStream(from));
        } catch (FileNotFoundException ignore) {
            throw new RuntimeException("FileNotFoundException occurred. ", ignore);
        }
    }

    /**
     * 递归删除文件或目录。
     *
     * @param path 文件或目录的路径
     * @return true: 成功删除 | false: 删除失败
     */
    public static boolean deleteRecursively(String path) {
        // A blank path or a missing file counts as already deleted and returns true.
        if (StringUtils.isBlank(path)) {
            return true;
        }

        File file = new File(path);

        if (!file.exists()) {
            return true;
        }

        if (file.isFile()) {    // FILE: 直接删除
            return file.delete();
        } else if (file.isDirectory()) {    // DIR: 先处理里面的子项, 再删除自己
            // A null listing, such as for an unreadable directory, returns false with nothing
            // deleted.
            File[] subFiles = file.listFiles();
            if (subFiles == null) {
                return false;
            }
            // Child results are not collected. Failure shows only through the final delete of this
            // directory, which fails while any child remains.
            for (File subFile : subFiles) {
                if (subFile.isFile()) {
                    subFile.delete();
                } else if (subFile.isDirectory()) {
                    deleteRecursively(subFile.getAbsolutePath());
                }
            }
            return file.delete();
        } else {
            // A path that exists but is neither a regular file nor a directory returns false.
            return false;
        }
    }

    /**
     * 使用FileChannel的transferFrom方法拷贝文件
     *
     * @param srcFilePath 源文件路径
     * @param dstFilePath 目的文件路径
     * @throws IOException 拷贝异常
     */
    public static void copyFileFast(String srcFilePath, String dstFilePath) throws IOException {
        if (TextUtils.isEmpty(srcFilePath) || TextUtils.isEmpty(dstFilePath)) {
            // In running mode 1, invalid paths throw. In other modes they are logged and the
            // method returns normally, which tryCopyFileFast then reports as true.
            if (Doraemon.getRunningMode() == 1) {
                throw new IllegalArgumentException("srcFilePath or dstFilePath is invalid");
            }
            AppLogger.logError("fastCopy", "src or dst File path is invalid");
            return;
        }
        FileChannel inFileChannel = null;
        FileChannel outFileChannel = null;
        try {
            RandomAccessFile rafin = new RandomAccessFile(srcFilePath, "r");
            inFileChannel = rafin.getChannel();
            RandomAccessFile rafout = new RandomAccessFile(dstFilePath, "rw");
            outFileChannel = rafout.getChannel();
            // Truncating first stops bytes of a longer old destination from surviving past the
            // copied length.
            rafout.setLength(0);
            // Transfers rafin.length() bytes into the destination starting at position 0.
            outFileChannel.transferFrom(inFileChannel, 0, rafin.length());
        } catch (IOException e) {
            // The error is logged and rethrown. The finally block closes whichever channels were
            // opened, even if the destination failed to open.
            AppLogger.logError("fastCopy", Log.getStackTraceString(e));
            throw e;
        } finally {
            closeQuietly(inFileChannel);
            closeQuietly(outFileChannel);
        }
    }

    /**
     * 使用FileChannel的transferFrom方法拷贝文件
     * 和copyFileFast的区别在于，该方法会捕获参数非法和IO异常
     *
     * @param srcFilePath 源文件路径
     * @param dstFilePath 目的文件路径
     * @return 是否拷贝成功
     */
    public static boolean tryCopyFileFast(String srcFilePath, String dstFilePath) {
        try {
            copyFileFast(srcFilePath, dstFilePath);
            return true;
        } catch (IllegalArgumentException | IOException e) {
            return false;
        }
    }

    /**
     * 按正则匹配文件名的过滤器
     */
    public static class RegexFilenameFilter implements FilenameFilter {
        /**
         * Holds null when compilation failed or when null was passed in; in either case the filter
         * accepts every name.
         */
        public Pattern pattern;

        public RegexFilenameFilter(String regularPattern) {
            try {
                // An invalid regex is logged rather than thrown, leaving pattern null.
                pattern = Pattern.compile(regularPattern);
            } catch (Exception e) {
                AppLogger.logException(TAG, e);
                AppLogger.logMessage("FileUtil", e.getStackTrace().toString());
            }
        }

        public RegexFilenameFilter(Pattern p) {
            pattern = p;
        }


        @Override
        public boolean accept(File dir, String name) {
            if (pattern != null) {
                // matches() requires the entire file name to match, not just a substring.
                return pattern.matcher(name).matches();
            } else {
                return true;
            }
        }
    }

    /**
     * 获取文件个数，路径不是目录时返回-1
     */
    public static long countFiles(String path) {
        // -1 separates "not a directory" from an empty directory, which gives 0.
        File[] files = listFiles(path);
        if (files == null) {
            return -1;
        }
        return files.length;
    }

    public static File[] listFiles(String path) {
        // "" is blank, so listFilesMatching applies no filter.
        return listFilesMatching(path, "");
    }

    /**
     * 获取文件头信息
     */
    public static byte[] readFileHeader(InputStream ins) {
        if (ins != null) {
            byte[] header = new byte[HEADER_SIZE];
            try {
                // A single read may fill fewer than HEADER_SIZE bytes. Unfilled positions stay 0,
                // and the array is still returned after an error.
                ins.read(header, 0, HEADER_SIZE);
            } catch (FileNotFoundException e) {
                LwpLogger.logErrorThrowable("FileUtils getFileHeader FileNotFoundException", e);
            } catch (Exception e) {
                LwpLogger.logErrorThrowable("FileUtils getFileHeader Exception", e);
            } finally {
                if (ins != null) {
                    try {
                        // The stream passed in is closed here, so getImageExtensionFromStream
                        // consumes its argument.
                        ins.close();
                    } catch (IOException e) {
                    }
                }
            }
            return header;
        }

        return null;
    }

    /**
     * 获取文件头信息
     */
    public static byte[] readFileHeaderFromPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            byte[] header = new byte[HEADER_SIZE];
            FileInputStream ins = null;
            try {
                ins = new FileInputStream(path);
                // Same as readFileHeader except that it opens and closes its own stream. A path
                // that cannot be opened yields a header of zeros.
                ins.read(header, 0, HEADER_SIZE);
            } catch (FileNotFoundException e) {
                LwpLogger.logErrorThrowable("FileUtils getFileHeader FileNotFoundException", e);
            } catch (Exception e) {
                LwpLogger.logErrorThrowable("FileUtils getFileHeader Exception", e);
            } finally {
                if (ins != null) {
                    try {
                        ins.close();
                    } catch (IOException e) {
                    }
                }
            }
            return header;
        }

        return null;
    }

    public static String getBaseName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        // "a/b.txt" gives "b.txt". A string with no separator is returned whole, and a trailing
        // separator gives "".
        int index = filePath.lastIndexOf(File.separator);

        if (index == -1) {
            return filePath;
        } else {
            return filePath.substring(index + 1);
        }
    }

    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        int idx = path.lastIndexOf(File.separator);
        // Unlike getBaseName, a path with no separator or ending in one gives "", and an empty
        // input gives null.
        if (idx >= 0 && (idx + 1) < path.length()) {
            return path.substring(idx + 1);
        } else {
            return "";
        }
    }

    public static String getImageExtensionFromStream(InputStream ins) {
        if (ins == null) {
            return null;
        }

        return getImageExtension(readFileHeader(ins));
    }

    public static String resolveImageExtension(String url) {
        if (url == null) {
            return null;
        }

        // The extension comes from the last segment only, so dots in directory names are ignored.
        // Without one, the file header is read. An unopenable path leaves a header of zeros that
        // matches no format, so the result is null.
        String extension = getExtension(getBaseName(url));
        if (extension != null) {
            return extension;
        } else {
            return getImageExtension(readFileHeaderFromPath(url));
        }
    }

    public static String getParentPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        // "/a/b" gives "/a". "/b" gives "" because the separator sits at index 0. No separator
        // also gives "".
        int index = filePath.lastIndexOf(File.separator);

        if (index == -1) {
            return "";
        } else {
            return filePath.substring(0, index);
        }
    }

    public static String removeExtension(String path) {
        // "a.tar.gz" gives "a.tar". "name." is returned unchanged because nothing follows the dot,
        // and ".rc" gives "".
        int idx = !TextUtils.isEmpty(path) ? path.lastIndexOf(".") : -1;
        if (idx >= 0 && (idx + 1) < path.length()) {
            return path.substring(0, idx);
        } else {
            return path;
        }
    }

    public static String getExtension(String path) {
        int idx = !TextUtils.isEmpty(path) ? path.lastIndexOf(".") : -1;
        // "a.tar.gz" gives "gz", while "name." and dotless names give null. The search covers the
        // whole path, so "dir.v2/file" gives "v2/file", which is why resolveImageExtension passes
        // only the base name.
        if (idx >= 0 && (idx + 1) < path.length()) {
            return path.substring(idx + 1);
        } else {
            return null;
        }
    }

    public static String getImageExtension(byte[] header) {
        if (header != null) {
            // Each check requires a different value at index 0, so at most one can match and the
            // order does not change the result.
            if (isJpeg(header)) {
                return "jpg";
            }

            if (isWebp(header)) {
                return "webp";
            }
            if (isGif(header)) {
                return "gif";
            }

            if (isBmp(header)) {
                return "bmp";
            }

            if (isPng(header)) {
                return "png";
            }
        }
        return null;
    }

    /**
     * 通过参数传的文件头，判断是否是bmp文件
     *
     * @param header 文件头
     * @return boolean
     */
    public static boolean isBmp(byte[] header) {
        // Compares the first two bytes against fixed values.
        if (header == null
                || header.length < 2
                || header[0] != 66
                || header[1] != 77) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 通过参数传的文件头，判断是否是gif文件
     *
     * @param header 文件头
     * @return boolean
     */
    public static boolean isGif(byte[] header) {
        // Compares six leading bytes; position 4 may hold either of two accepted values.
        if (header == null
                || header.length < 6
                || header[0] != 71
                || header[1] != 73
                || header[2] != 70
                || header[3] != 56
                || (header[4] != 55 && header[4] != 57)
                || header[5] != 97) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 通过参数传的文件头，判断是否是jpg文件
     *
     * @param header 文件头
     * @return boolean
     */
    public static boolean isJpeg(byte[] header) {
        // Only the first two bytes are compared, though at least four must be present.
        if (header == null || header.length < 4 || header[0] != -1 || header[1] != -40)
            return false;
        else {
            return true;
        }
    }

    public static boolean isLocalPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            String temp = path.toLowerCase();
            if (temp.startsWith("file:") || temp.startsWith("/")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通过参数传的文件头，判断是否是png文件
     *
     * @param header 文件头
     * @return boolean
     */
    public static boolean isPng(byte[] header) {
        // Compares the first eight bytes, though at least ten must be present.
        if (header == null || header.length < 10 || header[0] != -119 || header[1] != 80 || header[2] != 78
                || header[3] != 71 || header[4] != 13 || header[5] != 10 || header[6] != 26 || header[7] != 10) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isSafePath(String filePath) {

        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // Only segments exactly equal to ".." are rejected: "a/../b" gives false, while "a/..b"
        // and "a/./b" give true.
        String[] items = filePath.split("/");
        if (items != null) {
            for (String item : items) {
                // 安全异常处理
                if ("..".equals(item))
                    return false;
            }
        }

        return true;
    }

    /**
     * 通过参数传的文件头，判断是否是webp文件
     *
     * @param header 文件头
     * @return boolean
     */
    public static boolean isWebp(byte[] header) {
        // Compares positions 0 to 2 and 8 to 11 only, so all twelve bytes must be present.
        if (header == null || header.length < 12 || header[0] != 82 || header[1] != 73 || header[2] != 70
                || header[8] != 87 || header[9] != 69 || header[10] != 66 || header[11] != 80) {
            return false;
        } else {
            return true;
        }
    }
}
