/*
 * Static helpers for files and directories on Android: existence and type checks, creating,
 * copying, moving and deleting, sizes, names, extensions, MIME types and reading text. Most
 * string-path methods first reject empty input with TextUtils.isEmpty. They report I/O failure as
 * false, null or zero rather than throwing. Higher operations build on lower ones:
 * copyFileWithOverwrite uses deleteFile and createFileWithParents, which uses ensureDirectory and
 * getParentPath, and all of these rest on exists and getCanonicalPath2.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.util.ByteArrayBuffer;

/** 文件与目录工具类 */
public class FileUtil2 {
  public static final String TAG = "FileUtil";

  public static boolean createDirectory(String directoryPath) {
    return ensureDirectory(directoryPath, false);
  }

  /**
   * Makes the directory and any missing parents. If a non-directory already holds the path, it is
   * deleted first when isOverwriteWhenExisted is true; otherwise false is returned. The result is
   * whether the path exists afterwards, so an existing directory gives true.
   */
  public static boolean ensureDirectory(
      String directoryPath, boolean isOverwriteWhenExisted) {
    File directory = new File(directoryPath);
    if (exists(directoryPath) && !isDirectory2(directoryPath)) {
      if (isOverwriteWhenExisted) {
        deleteRecursively(directory);
      } else {
        return false;
      }
    }

    // mkdirs returns false when it creates nothing; that result is ignored and the existence check
    // below decides.
    try {
      directory.mkdirs();
    } catch (Exception e) {
    }

    return exists(directory);
  }

  public static boolean moveFile(String srcPath, String dstFilePath) {
    return moveFileWithOverwrite(srcPath, dstFilePath, /* overwriteDist= */ false);
  }

  /**
   * Returns false on empty paths or a missing source. An existing destination also gives false,
   * unless overwriteDist is set, in which case it is first removed recursively through deleteFile.
   */
  public static boolean moveFileWithOverwrite(
      String srcPath, String dstFilePath, boolean overwriteDist) {
    if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstFilePath)) {
      return false;
    }

    if (!exists(srcPath)) {
      return false;
    } else if (exists(dstFilePath)) {
      if (overwriteDist) {
        deleteFile(dstFilePath);
      } else {
        return false;
      }
    }

    try {
      File srcFile = new File(srcPath);
      File dstFile = new File(dstFilePath);

      // renameTo signals failure, for example across file systems, by returning false rather than
      // throwing.
      boolean isMoved = srcFile.renameTo(dstFile);

      return isMoved;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Reads the stream to its end in 16 KB chunks and decodes the bytes with the platform default
   * charset; the stream is left open for the caller. A read error stops reading and returns
   * whatever was gathered so far.
   */
  public static final String readStream(InputStream inputStream) {
    if (inputStream == null) {
      return null;
    }
    ByteArrayBuffer bab = new ByteArrayBuffer(16 * 1024);
    byte[] buffer = new byte[16 * 1024];
    int read = 0;

    try {
      read = inputStream.read(buffer);
      while (read != -1) {
        bab.append(buffer, 0, read);
        read = inputStream.read(buffer);
      }
    } catch (Exception e) {
    }

    return new String(bab.toByteArray());
  }

  /**
   * Opens the path, reads it through readStream and closes the stream in finally; returns null
   * when the file cannot be opened.
   */
  public static final String readText(String path) {
    FileInputStream fis = null;
    String response = null;
    try {
      fis = new FileInputStream(path);
      response = readStream(fis);
    } catch (Exception e) {
    } finally {
      try {
        if (fis != null) {
          fis.close();
        }
      } catch (Exception e) {
      }
    }
    return response;
  }

  /** 获取文件或目录大小 */
  public static long getDirectorySize(File file) {
    // Sums file lengths recursively: a missing path gives 0, a plain file its length, and a
    // directory the total of its entries. An unreadable or empty directory adds 0, and a directory
    // holding files of 10 and 20 bytes gives 30.
    long size = 0;

    if (!exists(file)) {
      return 0;
    } else if (isFile(file)) {
      return file.length();
    }

    File[] files = file.listFiles();
    if (files == null || files.length == 0) {
      return size;
    }

    for (File f : files) {
      size += getDirectorySize(f);
    }

    return size;
  }

  public static long getSize(String path) {
    if (path == null) {
      return 0;
    }
    return getDirectorySize(new File(path));
  }

  /**
   * Counts only direct entries, files and subdirectories alike, without recursion; a path that is
   * a file gives 0 because listFiles returns null.
   */
  public static int countFiles(String path) {
    if (!exists(path)) {
      return 0;
    }

    File[] files = new File(path).listFiles();
    if (files == null || files.length == 0) {
      return 0;
    }

    return files.length;
  }

  /** 判断path是否位于parentPath目录之下 */
  public static boolean isSubPath(final String path, final String parentPath) {
    if (TextUtils.isEmpty(path) || TextUtils.isEmpty(parentPath)) {
      return false;
    }

    // Both paths are canonicalized and the parent gets a trailing separator, so /data/app2 is not
    // under /data/app and a path equal to its parent gives false.
    return getCanonicalPath2(path).startsWith(getCanonicalPath2(parentPath) + File.separator);
  }

  /**
   * Resolves . and .. segments and symbolic links; returns the input unchanged when it is empty or
   * resolution throws.
   */
  public static String getCanonicalPath2(String srcPath) {
    if (!TextUtils.isEmpty(srcPath)) {
      try {
        srcPath = new File(srcPath).getCanonicalPath();
      } catch (Exception e) {
      }
    }

    return srcPath;
  }

  /** 复制文件 */
  public static boolean copyFile(String srcPath, String dstFilePath) {
    return copyFileWithOverwrite(srcPath, dstFilePath, /* overwriteDist= */ false);
  }

  public static boolean copyFileWithOverwrite(
      String srcPath, String dstFilePath, boolean overwriteDist) {
    if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstFilePath)) {
      return false;
    }

    // Identical path strings count as a finished copy without any I/O.
    if (srcPath.equals(dstFilePath)) {
      return true;
    }

    // The source must be an existing regular file. An existing destination is removed through
    // deleteFile only when overwriteDist is set, and that also removes a whole directory tree.
    if (!exists(srcPath)) {
      return false;
    } else if (!isFile(srcPath)) {
      return false;
    } else if (exists(dstFilePath)) {
      if (overwriteDist) {
        deleteFile(dstFilePath);
      } else {
        return false;
      }
    }

    // Creates the empty destination and its parent directories before the streams open, so
    // FileOutputStream has a directory to write into.
    if (!createFileWithParents(dstFilePath, /* overwrite= */ false)) {
      return false;
    }

    FileInputStream fis = null;
    FileOutputStream fos = null;

    try {
      fis = new FileInputStream(srcPath);
      fos = new FileOutputStream(dstFilePath);

      byte[] buf = new byte[16 * 1024];
      int byteread = 0;

      // Copies in 16 KB chunks until read returns -1; any exception during the copy yields false.
      while ((byteread = fis.read(buf)) != -1) {
        fos.write(buf, 0, byteread);
      }

      fos.flush();
    } catch (Exception e) {
      return false;
    } finally {
      try {
        fis.close();
        fos.close();
      } catch (Exception e) {
      }
    }

    return true;
  }

  /** 创建文件同时会创建必要的文件路径 */
  public static boolean createFile(String filePath) {
    return createFileWithParents(filePath, false);
  }

  /**
   * An existing path, file or directory, counts as success. Otherwise the parent directories are
   * made first, and overwriteParentDir lets ensureDirectory delete a file standing where the
   * parent should be. If the parent is still missing, createNewFile throws and the method returns
   * false.
   */
  public static boolean createFileWithParents(String filePath, boolean overwriteParentDir) {
    boolean success;
    if (TextUtils.isEmpty(filePath)) {
      return false;
    }

    // 文件已存在，成功
    if (exists(filePath)) {
      return true;
    }

    ensureDirectory(getParentPath(filePath), overwriteParentDir);

    File file = new File(filePath);
    try {
      success = file.createNewFile();
    } catch (Exception e) {
      return false;
    }

    return success;
  }

  /** 递归删除文件和目录，即使要删除的文件或目录不是空的 */
  public static boolean deleteRecursively(File f) {
    // Children are deleted before the directory itself because File.delete fails on a non-empty
    // directory. The non-short-circuit & keeps deleting the remaining entries after a failure. The
    // result is true only if every deletion succeeded, and a missing path counts as already
    // deleted.
    boolean success;
    if (!exists(f)) {
      return true;
    }
    if (f.isFile()) {
      success = f.delete();
      return success;
    }
    File files[] = f.listFiles();
    success = true;
    if (files != null) {
      for (int i = 0; i < files.length; i++) {
        success &= deleteRecursively(files[i]);
      }
    }
    return f.delete() & success;
  }

  public static boolean deleteFile(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return false;
    }

    File file = new File(filePath);
    return deleteRecursively(file);
  }

  /** 在Java中，使用File对象的exists方法可以检查文件或目录是否存在 */
  public static boolean exists(File filePath) {
    return filePath != null && filePath.exists();
  }

  public static boolean exists(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return false;
    }

    File file = new File(filePath);
    return exists(file);
  }

  public static String getFileName(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return null;
    }

    // Canonicalizes before taking the last segment, so a/../b.txt gives b.txt.
    String canonicalPath = getCanonicalPath2(filePath);
    File file = new File(canonicalPath);
    return file.getName();
  }

  /**
   * A null File gives null, unlike the empty string the String overload returns for empty names.
   */
  public static String getExtension(File file) {
    if (file == null) {
      return null;
    }

    return getExtension(file.getName());
  }

  /**
   * Returns the text after the last dot: a.tar.gz gives gz, while abc, or a name ending in a dot
   * such as a., gives an empty string.
   */
  public static String getExtension(String fileName) {
    if (TextUtils.isEmpty(fileName)) {
      return "";
    }

    int index = fileName.lastIndexOf('.');
    if (index < 0 || index >= fileName.length() - 1) {
      return "";
    }
    return fileName.substring(index + 1);
  }

  /**
   * Splits on / only: a/b.txt gives b.txt. A path ending in /, or whose only slash is at index 0
   * as in /b.txt, is returned unchanged.
   */
  public static String getNameFromPath(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return null;
    }

    final String SEPARATOR = "/";
    int lastIndex = 0;

    lastIndex = filePath.lastIndexOf(SEPARATOR);
    if (lastIndex > 0 && lastIndex < (filePath.length() - 1)) {
      filePath = filePath.substring(lastIndex + 1, filePath.length());
    }

    return filePath;
  }

  /** 去掉文件名中的扩展名 */
  public static String removeExtension(String filePath) {
    // Cuts at the last dot: notes.txt gives notes, while a name with no dot or with only a leading
    // dot, such as .rc, gives an empty string.
    if (TextUtils.isEmpty(filePath)) {
      return null;
    }

    final String SEPARATOR = ".";

    int lastIndex = filePath.lastIndexOf(SEPARATOR);
    if (lastIndex > 0) {
      filePath = filePath.substring(0, lastIndex);
    } else {
      return "";
    }

    return filePath;
  }

  public static String getLastModifiedTime(String filePath) {
    if (!exists(filePath)) {
      return null;
    }

    File file = new File(filePath);
    long modifyTime = file.lastModified();
    // Formats in the default locale and time zone as year/month/day hours:minutes:seconds.
    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    String time = format.format(new Date(modifyTime));

    return time;
  }

  /** 获取mimeType */
  public static String getMimeType(File file) {
    if (file == null) {
      return "*/*";
    }

    return getMimeType(file.getName());
  }

  public static String getMimeType(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return "*/*";
    }

    String mimeType = "";
    String extName = getExtension(filePath);
    MimeTypeMap map = MimeTypeMap.getSingleton();
    mimeType = map.getMimeTypeFromExtension(extName);

    if (TextUtils.isEmpty(mimeType)) {
      mimeType = "*/*";
    }

    return mimeType;
  }

  public static String getParentPath(File file) {
    if (file == null) {
      return null;
    }

    return file.getParent();
  }

  public static String getParentPath(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return null;
    }

    // Canonicalizes first, so a bare relative name such as b.txt gets the working directory as its
    // parent instead of null.
    String canonicalPath = getCanonicalPath2(filePath);
    File file = new File(canonicalPath);

    return file.getParent();
  }

  /** 读取不超过20k的小文件内容 */
  public static String readSmallFile(String fileName) {
    if (!exists(fileName)) {
      return null;
    }
    File file = new File(fileName);
    int bufferSize = (int) file.length();
    // Files over 20480 bytes are refused with null; below that, the length sizes the output buffer
    // exactly.
    if (bufferSize > 20480) { // 20k
      return null;
    }

    ByteArrayOutputStream apkWriterStream = new ByteArrayOutputStream(bufferSize);
    BufferedInputStream in = null;
    try {
      in = new BufferedInputStream(new FileInputStream(file));

      byte[] buffer = new byte[1024];
      int read = 0;
      while (-1 != (read = in.read(buffer, 0, buffer.length))) {
        apkWriterStream.write(buffer, 0, read);
      }
      in.close();
      apkWriterStream.close();

      // Decodes with the platform default charset.
      String fileContent = apkWriterStream.toString();
      return fileContent;
    } catch (Exception e) {
      return null;
    } finally {
      try {
        if (in != null) {
          in.close();
        }
      } catch (Exception e) {
      }
    }
  }

  /** 判断路径指向的是否是文件，路径为空时返回false */
  public static boolean isFile(File path) {
    return path != null && path.isFile();
  }

  public static boolean isFile(String path) {
    // The existence check also turns away empty paths before a File is built.
    if (!exists(path)) {
      return false;
    }

    return isFile(new File(path));
  }

  /** 判断路径指向的是否是目录，路径不存在时返回false */
  public static boolean isDirectory2(String path) {
    if (!exists(path)) {
      return false;
    }

    return new File(path).isDirectory();
  }
}
