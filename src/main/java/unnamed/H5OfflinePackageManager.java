package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's offline web packages: reads the installed packages' index (H5OfflinePackageRepository)
 * and hands it to the web views' OfflineResources; downloads a signed package, installs it
 * (OfflinePackageInstaller: unzip, check the signatures, untar, check the content), records it in
 * the index and drops the directories no package refers to any more.
 */
public final class H5OfflinePackageManager {
    public static final String TAG = "H5OfflinePackage";
    public final OfflinePackageOptions options;
    public final OfflinePackageStorage storage;
    public final H5OfflinePackageRepository repository;
    public final OfflinePackageInstaller installer;
    public final OfflineResources resources;
    private volatile OfflinePackageIndex index;

    public H5OfflinePackageManager(OfflinePackageOptions options, OfflineResources resources) {
        this.options = options;
        this.storage = new OfflinePackageStorage(options.rootDirectory);
        this.repository = new H5OfflinePackageRepository(storage);
        this.installer = new OfflinePackageInstaller(storage, options.zipLimits, options.tarLimits);
        this.resources = resources;
    }

    /** Reads the index of what earlier runs installed and serves it; a disabled manager serves nothing. */
    public synchronized OfflinePackageIndex load() {
        index = options.enabled ? OfflinePackageIndex.COMPANION.create(storage, repository.readIndex())
                : OfflinePackageIndex.COMPANION.createEmpty(storage);
        resources.index = index;
        return index;
    }

    /** Installs a downloaded package zip; a newer version replaces the one installed under its id. */
    public synchronized Result2 install(File zipFile, String publicKey) {
        OfflinePackageIndex current = index == null ? load() : index;
        Result2 result = installer.install(new OfflineInstallRequest(zipFile, publicKey), current);
        if (result instanceof Result2.Installed) {
            OfflinePackageIndex next = current.withInstalled(((Result2.Installed) result).record);
            if (!repository.writeIndex(next.packages)) {
                return installer.fail("H5_OFFLINE_PUBLISH_FAILED", "cannot write index");
            }
            index = next;
            resources.index = next;
            storage.pruneUnreferenced(next.getPackageDirs());
        }
        return result;
    }

    /** Downloads the package at url into the staging directory, then installs it. */
    public Result2 fetchAndInstall(OkHttpClient client, String url, String publicKey) {
        if (!options.enabled) {
            return installer.fail("H5_OFFLINE_DISABLED", "offline packages are off");
        }
        if (!storage.initialize()) {
            return installer.fail("H5_OFFLINE_EXTRACT_FAILED", "cannot prepare offline directories");
        }
        File download = new File(storage.getStagingDir(), "download-" + System.nanoTime() + ".zip");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return installer.fail("H5_OFFLINE_DOWNLOAD_FAILED", "http " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(download)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    total += n;
                    if (total > options.zipLimits.maxTotalSize) {
                        return installer.fail("H5_OFFLINE_DOWNLOAD_FAILED", "package exceeds " + options.zipLimits.maxTotalSize);
                    }
                    out.write(buffer, 0, n);
                }
            }
            return install(download, publicKey);
        } catch (IOException | IllegalArgumentException e) {
            return installer.fail("H5_OFFLINE_DOWNLOAD_FAILED", String.valueOf(e.getMessage()));
        } finally {
            download.delete();
        }
    }
}
