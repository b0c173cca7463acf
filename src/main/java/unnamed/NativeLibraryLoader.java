package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.Preconditions;
import com.google.android.play.core.splitinstall.SplitInstallHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import androidx.annotation.NonNull;

public class NativeLibraryLoader {

    public final String libraryName;
    public final String mappedName;

    public final Context context;

    public static final String LIBRARY_DIR_NAME = "lib";
    public static final int BUFFER_SIZE = 8 * 1024;
    public static final int MAX_RETRIES = 5;

    public NativeLibraryLoader(Context context, String libraryName) {
        this.context = Preconditions.checkNotNull(context);
        this.libraryName = libraryName;
        this.mappedName = System.mapLibraryName(Preconditions.checkNotNull(libraryName));
    }

    public static Context appContext;
    /**
     * Reflective lookup of ActivityThread.currentApplication. A failure is printed and leaves
     * appContext null, so the next call tries again.
     */
    public static synchronized Context getCurrentApplication() {
        // No context. Try to initialize with 'currentApplication'.
        if (appContext == null) {
            try {
                final Class<?> activityThread = Class.forName("android.app.ActivityThread");
                final Method method = activityThread.getDeclaredMethod("currentApplication");
                appContext = (Context) method.invoke(null, new Object[]{});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appContext;
    }



    /**
     * The registered application comes first; the reflective lookup is only a fallback and may
     * return null.
     */
    public static Context getApplicationContext() {
        Application application = AppContext2.getInstance().getApplication();
        if (application != null) {
            return application;
        }
        return getCurrentApplication();
    }



    public static void loadLibrary(@NonNull String libName) {
        tryLoadLibrary(libName);
    }

    public static String[] getSupportedAbis() {
        return android.os.Build.SUPPORTED_ABIS;
    }

    /**
     * A null or empty name returns false without loading. Only UnsatisfiedLinkError triggers the
     * fallback chain.
     */
    public static boolean tryLoadLibrary(String libName) {
        if (TextUtils.isEmpty(libName)) {
            return false;
        }

        try {
            System.loadLibrary(libName);
            LoadReporter.report(libName, "success");
            return true;
        } catch (UnsatisfiedLinkError e) {
            return loadLibraryFallback(libName);
        }
    }

    /**
     * Tries extraction from the APK first, then the split-install helper. When the split load
     * fails or there is no context, it throws unless the running mode is 4, in which case it
     * returns false.
     */
    public static boolean loadLibraryFallback(String libName) {
        Context context = getApplicationContext();
        if (context != null) {
            loaded: {
                try {
                    final NativeLibraryLoader loader = new NativeLibraryLoader(context, libName);
                    // Only UnsatisfiedLinkError falls through to the split loader.
                    // IllegalStateException from opening the APK or finding no entry propagates.
                    loader.loadExtracted();
                    LoadReporter.report(libName, "success_degrade");
                    break loaded;
                } catch (UnsatisfiedLinkError e) {
                    // ignore
                }

                splitLoaded: {
                    try {
                        SplitInstallHelper.loadLibrary(context, libName);
                        LoadReporter.report(libName, "success_split");
                        break splitLoaded;
                    } catch (UnsatisfiedLinkError splitError) {
                        LoadReporter.report(libName, "failed_split");
                        if (Doraemon.getRunningMode() != 4) {
                            throw splitError;
                        }
                    }

                    return false;
                }
            }

            return true;
        } else {
            LoadReporter.report(libName, "no_context");
            if (Doraemon.getRunningMode() != 4) {
                throw new RuntimeException("context is null");
            } else {
                return false;
            }
        }
    }

    /**
     * ABIs are tried in the device's preference order and the first matching entry wins. Returns
     * null if none matches.
     */
    public final ZipEntry findLibraryEntry(ZipFile zipFile) {
        String[] abis = Build.SUPPORTED_ABIS;
        int count = abis.length;

        for(int index = 0; index < count; ++index) {
            // 寻找当前设备支持的 abi lib文件
            String abi = abis[index];
            ZipEntry entry = this.getLibraryEntry(zipFile, abi);
            if (entry != null) {
                return entry;
            }
        }

        return null;
    }

    public final ZipEntry getLibraryEntry(ZipFile zipFile, String abi) {
        // Entry path is lib/<abi>/<mapped name>; for library foo on arm64-v8a that is
        // lib/arm64-v8a/libfoo.so.
        StringBuilder path = (new StringBuilder()).append("lib/").append(abi).append("/");
        path.append(this.mappedName);
        return zipFile.getEntry(path.toString());
    }

    public final ZipFile openApk(File apkFile) {
        ZipFile zipFile = null;
        int attempt = 0;

        // Up to five attempts, with each IOException swallowed. Mode 1 is ZipFile.OPEN_READ.
        while(attempt++ < 5) {
            try {
                zipFile = new ZipFile(apkFile, 1);
                break;
            } catch (IOException e) {
            }
        }

        if (zipFile == null) {
            throw new IllegalStateException("Could not open APK file: " + apkFile.getAbsolutePath());
        } else {
            return zipFile;
        }
    }

    public final File extractLibrary(Context context) {
        // An existing file in the private lib dir or the cache dir is returned as is, without
        // checking its contents.
        File libFile = new File(context.getDir( LIBRARY_DIR_NAME, 0), this.mappedName);
        if (libFile.isFile()) {
            return libFile;
        } else {
            File cacheFile = new File(context.getCacheDir(), this.mappedName);
            if (cacheFile.isFile()) {
                return cacheFile;
            } else {
                FilenameFilter filter = new FilenameFilter() {
                    public boolean accept(File dir, String name) {
                        return name.startsWith(mappedName);
                    }
                };
                // Before extracting, clears every file whose name starts with the mapped name from
                // both directories.
                deleteMatching(libFile, filter);
                deleteMatching(cacheFile, filter);
                ApplicationInfo appInfo = context.getApplicationInfo();
                File apkFile = new File(appInfo.sourceDir);
                ZipFile apk = this.openApk(apkFile);
                int attempt = 0;

                try {
                    while(attempt++ < 5) {
                        ZipEntry entry = this.findLibraryEntry(apk);
                        if (entry == null) {
                            // A missing entry throws IllegalStateException rather than
                            // UnsatisfiedLinkError.
                            throw new IllegalStateException("Library " + this.mappedName + " for supported ABIs not found in APK file");
                        }

                        InputStream input = null;
                        FileOutputStream output = null;

                        try {
                            input = apk.getInputStream(entry);
                            output = new FileOutputStream(libFile);
                            copyStream(input, output);
                        } catch (IOException e) {
                            // after repeated failures, extract into the cache directory instead
                            if (attempt > 2) {
                                libFile = cacheFile;
                            }
                            continue;
                        } finally {
                            closeQuietly(input);
                            closeQuietly(output);
                        }
                        makeAccessible(libFile);
                    }
                } finally {
                    try {
                        apk.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

        return libFile;
    }

    @SuppressLint("SetWorldReadable")
    public static void makeAccessible(File file) {
        // Readable and executable by everyone, writable by the owner only.
        file.setReadable(true, false);
        file.setExecutable(true, false);
        file.setWritable(true);
    }

    public void loadExtracted() {
        // Locks only this instance. Each fallback builds a new loader, so concurrent loads of the
        // same library are not serialized here.
        synchronized (this) {
            File libFile = null;
            libFile = this.extractLibrary(this.context);
            System.load(libFile.getAbsolutePath());
        }
    }

    /**
     * Like loadExtracted, but reports the outcome, and in running mode 4 swallows
     * UnsatisfiedLinkError instead of rethrowing.
     */
    public void loadExtractedSafely() {
        synchronized (this) {
            try {
                File libFile = this.extractLibrary(this.context);
                System.load(libFile.getAbsolutePath());
                LoadReporter.report(this.libraryName, "success_degrade");
            } catch (UnsatisfiedLinkError e) {
                LoadReporter.report(this.libraryName, "failed_degrade");
                if (Doraemon.getRunningMode() != 4) {
                    throw e;
                }
            }

        }
    }

    /**
     * Copies until end of stream and closes neither stream.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        int read = 0;
        byte[] buffer = new byte[8192];

        while((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }

    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }

    }

    public static void deleteMatching(File file, FilenameFilter filter) {
        File parent = file.getParentFile();
        // listFiles returns null if the parent is not a readable directory; then nothing is
        // deleted. Delete results are ignored.
        File[] matches = parent.listFiles(filter);
        if (matches != null) {
            File[] files = matches;
            int count = matches.length;

            for(int index = 0; index < count; ++index) {
                File match = files[index];
                match.delete();
            }
        }

    }

}
