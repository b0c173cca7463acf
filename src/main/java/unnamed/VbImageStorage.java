/*
 * Keeps image files in named subdirectories of the app's internal files directory. It copies or
 * downloads images into them, derives stored names, and checks whether a file is cached or lies
 * outside the two known directories. Writes go first to a temporary name from toTempName and are
 * renamed to the final name only after the copy or download finishes.
 */
package unnamed;

import kotlin.text.StringsKt;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.dingtalkbase.tools.FileDownloaderTask;
import com.alibaba.android.dingtalkbase.utils.FileUtil;

import java.io.File;
import java.util.Locale;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VbImageStorage {
    @NotNull
    public static final String SERVER_IMAGE_DIR = "vb_server_image";

    @NotNull
    public static final String INNER_IMAGE_DIR = "vb_inner_image";

    @NotNull
    public static final String LOG_TAG = "VBImageStorage";
    @NotNull
    public static final VbImageStorage INSTANCE = new VbImageStorage(0);

    public VbImageStorage() {
    }

    public final boolean saveImageFile(@NotNull Context context, @NotNull String dirName, @NotNull String targetName, @NotNull String filePath) {
        // All three paths pass through getFilePath, which runs toFileName again, so a targetName
        // of logo is stored as logo.png.
        String tempName = toTempName(targetName);
        String tempPath = getFilePath(context, dirName, tempName);
        String targetPath = getFilePath(context, dirName, targetName);
        // When the copy fails nothing is renamed and false is returned; otherwise the rename's
        // result is the method's result.
        if (!FileUtil.copyFile(filePath, tempPath)) {
            return false;
        }
        File tempFile = new File(tempPath);
        return tempFile.renameTo(new File(targetPath));
    }

    public final void downloadImage(@NotNull Context context, @NotNull String dirName, @NotNull String name, @NotNull String url, @Nullable ResultCallback16<String> callback) {
        AppLogger.info(LOG_TAG, LogMessages.checkedBuilder(name, "name", url, "url", "downloadVBImage ").append(name).append(" from url: ").append(url).toString());
        String fileName = toFileName(name);
        String tempName = toTempName(fileName);
        String storagePath = getStorageDir(context, dirName);
        // The download writes to storagePath under tempName, and ImageDownloadListener does the
        // rename and reports to callback.
        new FileDownloaderTask((FileDownloaderTask.DownloadTaskListener) new ImageDownloadListener(fileName, storagePath, tempName, callback)).start(url, storagePath, tempName, null, null);
    }

    /**
     * A name that the startsWith checks treat as an http address becomes the URI's last path
     * segment, or the decimal hashCode of the name if there is none. A name with no dot gets .png
     * appended, so logo becomes logo.png, and any other name, such as logo.jpg, is kept.
     */
    public final String toFileName(String name) {
        String fileName = name;
        if (StringUtils6.startsWith(fileName, "http", false, 2, (Object) null) || StringUtils6.startsWith(fileName, "https", false, 2, (Object) null)) {
            String fromUri = Uri.parse(fileName).getLastPathSegment();
            return fromUri == null ? String.valueOf(name.hashCode()) : fromUri;
        } else if (StringsKt.indexOf(fileName, '.', 0, false) == -1) {
            return name.concat(".png");
        } else {
            return name;
        }
    }

    public final String toTempName(String fileName) {
        return StringConcat.concat(".", fileName, ".cache");
    }

    @NotNull
    public final String getStorageDir(@NotNull Context context, @NotNull String dirName) {
        String baseDir = context.getFilesDir().getAbsolutePath();
        File file = new File(PathUtils2.join(StringBuilderFactory.create(baseDir), File.separator, dirName));
        // The absolute path is returned even if mkdirs could not create the directory.
        if (!file.exists()) {
            file.mkdirs();
        }
        String absolutePath = file.getAbsolutePath();
        return absolutePath;
    }

    @NotNull
    public final String getFilePath(@NotNull Context context, @NotNull String dirName, @NotNull String name) {
        return getStorageDir(context, dirName) + File.separator + toFileName(name);
    }

    public final boolean isImageFileName(@NotNull String fileName) {
        // The extension is everything after the first dot, so a.tar.png gives tar.png and is
        // rejected. With no dot, indexOf returns -1 and the whole name is compared, so png alone
        // passes; case is folded with the default locale.
        String extension = fileName.substring(StringsKt.indexOf(fileName, ".", 0, false) + 1);
        Locale locale = Locale.getDefault();
        String lowerExtension = extension.toLowerCase(locale);
        return "jpg".equals(lowerExtension) || "png".equals(lowerExtension) || "jpeg".equals(lowerExtension) || "bmp".equals(lowerExtension);
    }

    public final boolean isImageCached(@NotNull Context context, @NotNull String dirName, @NotNull String name) {
        File file = new File(getFilePath(context, dirName, name));
        // An empty file or a directory at the path counts as not cached.
        return file.exists() && file.isFile() && file.length() > 0;
    }

    public final boolean isExternalImage(@NotNull String filePath) {
        if (!new File(filePath).exists()) {
            return false;
        }
        // This is a plain substring match on the whole path: an existing file counts as external
        // only if neither directory name appears anywhere in it.
        if (StringsKt.contains(filePath, SERVER_IMAGE_DIR, false) || StringsKt.contains(filePath, INNER_IMAGE_DIR, false)) {
            return false;
        }
        return true;
    }

    public VbImageStorage(int i) {
    }
}
