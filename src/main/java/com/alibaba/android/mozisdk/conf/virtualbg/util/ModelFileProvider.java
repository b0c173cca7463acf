/*
 * Keeps a segmentation model file in the app's private files directory and checks it against a
 * fixed MD5 digest. prepareSegmentModel reuses a file that passes isFileValid. Otherwise it wipes
 * the model directory, downloads to a temporary file with FileDownloaderTask, moves that into
 * place, checks it again and reports through the callback. Other helpers copy single files or
 * whole directories out of the APK assets, with overwrite flags deciding whether existing files
 * are kept.
 */
package com.alibaba.android.mozisdk.conf.virtualbg.util;

import android.content.Context;
import android.content.res.AssetManager;

import unnamed.FileUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.AppLogger;
import unnamed.ErrorFactory;
import unnamed.FileUtil3;
import unnamed.LogUtils;
import unnamed.Md5Utils2;
import unnamed.ResultCallback16;

/**
 * 模型文件提供类，获取模型文件
 */
public class ModelFileProvider {

    public static final String TAG = "ModelFileProvider";

    public static final String MODEL_DIR_NAME_64 = "models64";
    public static final String MODEL_DIR_NAME = "models";
    public static final String MODEL_FILE_NAME = "segyy.nn";
    public static final String TEMP_FILE_NAME = "temp.nn";
    public static final String MODEL_MD5 = "ad670c905cbd96e6de35cf3eaec74eca";

    /**
     * Not final, so the download source can be replaced before prepareSegmentModel runs; whatever
     * it serves must still match MODEL_MD5, or the result is reported as a failure.
     */
    public static String MODEL_URL = "https://cdn.example/conf/virtualbackground/segyy/ad670c905cbd96e6de35cf3eaec74eca.nn";

    /**
     * Returns true only when a non-null closeable closed without an IOException; errors are
     * swallowed.
     */
    public static boolean closeQuietly(final Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
                return true;
            }
        } catch (IOException ioe) {
        }
        return false;
    }

    /**
     * writeStreamToFile closes the asset stream in all cases; any IOException from opening or
     * copying gives false.
     */
    public static boolean copyAsset(Context context, String assetName, File dst) {
        AssetManager assetManager = context.getAssets();
        InputStream assetInputStream;
        try {
            assetInputStream = assetManager.open(assetName);
            writeStreamToFile(dst, assetInputStream);
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     * Copies only the direct entries listed under assetName into f, creating f if needed. An
     * IOException on any entry is only logged, and it ends the loop, so later entries are not
     * copied. An empty or null listing copies nothing.
     */
    public static void copyAssetDir(Context mContext, File f, String assetName, boolean overwrite) {
        if (!f.exists()) {
            f.mkdirs();
        }
        AssetManager assetManager = mContext.getAssets();
        try {
            String[] fileNames = assetManager.list(assetName);
            if (fileNames != null && fileNames.length != 0) {
                for (String fileName : fileNames) {
                    InputStream assetInputStream = assetManager.open(assetName + File.separator + fileName);
                    try {
                        File outputFile = new File(f, fileName);
                        // existing files are only replaced when overwrite is requested
                        if (!outputFile.exists() || overwrite) {
                            OutputStream os = new FileOutputStream(outputFile.getAbsoluteFile());
                            try {
                                copyStream(assetInputStream, os);
                                os.flush();
                                os.close();
                            } finally {
                                closeQuietly(os);
                            }
                        }
                    } finally {
                        closeQuietly(assetInputStream);
                    }
                }
            }
        } catch (IOException e) {
            AppLogger.errorAll(TAG, "copyAssetsFile: ", e.toString());
        }
    }

    /**
     * A file is valid when it exists, is a regular file, and its md5OfFile result equals MODEL_MD5
     * exactly, case included. A null, missing or directory path fails before any hashing.
     */
    public static boolean isFileValid(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return false;
        }
        if (!file.isFile()) {
            return false;
        }
        String md5 = Md5Utils2.md5OfFile(file);
        return MODEL_MD5.equals(md5);
    }

    /**
     * 确保分割模型是最新可用版本；如果不是，下载并覆盖之
     */
    public static void prepareSegmentModel(Context mContext, boolean ignoreCpuArch, ResultCallback16<File> callback) {
        File modelDir;
        final File modelFile;
        // ignoreCpuArch selects the models64 directory instead of models; the file name is the
        // same in both.
        if (ignoreCpuArch) {
            modelDir = new File(mContext.getFilesDir().getAbsolutePath(), MODEL_DIR_NAME_64);
            modelFile = new File(modelDir.getAbsolutePath(), MODEL_FILE_NAME);
        } else {
            modelDir = new File(mContext.getFilesDir().getAbsolutePath(), MODEL_DIR_NAME);
            modelFile = new File(modelDir.getAbsolutePath(), MODEL_FILE_NAME);
        }
        AppLogger.error(TAG, "checkSegmentModeFile file:" + modelFile.getAbsolutePath());
        // A valid file goes to the callback at once and nothing is downloaded.
        if (isFileValid(modelFile)) {
            if (callback != null) {
                callback.onSuccess(modelFile);
            }
            return;
        }
        // Removes the whole directory, not just the model file, so any temporary file from an
        // earlier attempt is gone before the new download.
        FileUtils.deleteRecursively(modelDir);
        modelDir.mkdirs();
        final File tempFile = new File(modelDir, TEMP_FILE_NAME);
        FileDownloaderTask task = new FileDownloaderTask(new FileDownloaderTask.Listener() {
            @Override
            public void onDownloadFinished(String path, String fileName) {
                LogUtils.appendAndLog(new StringBuilder("download onDownloadFinished:"), MODEL_FILE_NAME, TAG);
                try {
                    FileUtil3.moveFileByPath(tempFile.getAbsolutePath(), modelFile.getPath());
                    if (isFileValid(modelFile)) {
                        if (callback != null) {
                            callback.onSuccess(modelFile);
                        }
                    } else {
                        AppLogger.error(TAG, "download onDownloadFinished checkFileValid fail!");
                        ErrorFactory error = ErrorFactory.create("download onDownloadFinished checkFileValid fail!");
                        if (callback != null) {
                            callback.onFailure(error);
                        }
                    }
                } catch (Exception e) {
                    AppLogger.error(TAG, "download onDownloadFinished move fail!" + e.getMessage());
                    ErrorFactory error = ErrorFactory.create("onDownloadFinished move fail");
                    if (callback != null) {
                        callback.onFailure(error);
                    }
                }
            }

            @Override
            public void onProgress(int progress, long totalSize) {

            }

            @Override
            public void onTaskStart() {
                LogUtils.appendAndLog(new StringBuilder("download onTaskStart:"), MODEL_FILE_NAME, TAG);
            }

            @Override
            public void onDownloadError(FileDownloaderTask.DownloaderError error) {
                LogUtils.appendAndLog(new StringBuilder("download onDownloadError:"), MODEL_FILE_NAME, TAG);
                try {
                    // Removes the partial temp file so the next call starts clean; if deletion
                    // fails it is logged, and the failure callback still runs.
                    FileUtil3.deleteRecursively(tempFile.getPath());
                } catch (Exception e) {
                    AppLogger.error(TAG, "download onDownloadError delete fail!" + e.getMessage());
                }
                ErrorFactory error1 = ErrorFactory.create("onDownloadError");
                if (callback != null) {
                    callback.onFailure(error1);
                }
            }

            @Override
            public void onDownloadBegin(long totalSize, String fileName) {
                LogUtils.appendAndLog(new StringBuilder("download onDownloadBegin:"), MODEL_FILE_NAME, TAG);
            }

            @Override
            public void onStopped() {

            }
        });
        // Headers and params are null; the temp file's parent and name become the worker's dir and
        // fileName.
        task.startDownload(MODEL_URL, tempFile.getParent(), tempFile.getName(), null, null);
    }

    /**
     * Writes an InputStream to a File
     *
     * @param dst destination file
     * @param src source stream
     * @throws IOException
     */
    public static void writeStreamToFile(File dst, InputStream src) throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(dst);
            byte[] buffer = new byte[1024];
            int numRead;
            // Stops at end of stream and also on a zero-length read. Both streams are closed
            // whether or not the loop completes.
            while ((numRead = src.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, numRead);
            }
            // The explicit closes let a close error reach the caller as an IOException; the
            // closeQuietly calls in finally then find both streams already closed.
            fileOutputStream.close();
            src.close();
        } finally {
            closeQuietly(fileOutputStream);
            closeQuietly(src);
        }
    }

    /**
     * Neither stream is closed or flushed here; the caller owns both, as in copyAssetDir.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }
    }

    public static String getModelFileName() {
        return MODEL_FILE_NAME;
    }

    /**
     * The target is outputFilePath/assetsDirName/fileName, and the asset path is
     * assetsDirName/fileName. An existing target counts as success without copying, unless
     * overwrite is set, in which case it is deleted first.
     */
    public static boolean copyAssetFile(Context mContext, String outputFilePath,
                                        String assetsDirName,
                                        String fileName,
                                        boolean overwrite) {
        String outputPath = outputFilePath;
        File dir = new File(outputPath, assetsDirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            File outputFile = new File(dir, fileName);
            if (outputFile.exists()) {
                if (overwrite) {
                    outputFile.delete();
                } else {
                    return true;
                }
            }

            boolean bCopied = copyAsset(mContext, assetsDirName + File.separator + fileName, outputFile);
            return bCopied;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Any exception from building or checking the path, such as a null filePath, gives false.
     */
    public static boolean fileExists(String filePath) {
        try {
            File file = new File(filePath);
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }
}
