/*
 * Singleton that measures free space in the cache directory with StatFs and stores that directory
 * and a reduced free-space figure in the LruDiskCache base. It refreshes both whenever the base
 * rebuilds its maps.
 */
package unnamed;

import android.os.StatFs;

import com.alipay.mobile.common.info.AppInfo;

public class DiskSpaceChecker extends LruDiskCache {
    public static DiskSpaceChecker instance;

    public DiskSpaceChecker() {
    }

    public synchronized static DiskSpaceChecker getInstance() {
        if (null == instance) {
            instance = new DiskSpaceChecker(0);
        }
        return instance;
    }

    public final void refreshAvailableSpace() {
        String path = CachePathProvider.getInstance().getCachePath();
        if (path == null) {
            path = AppInfo.h().f();
        }

        try {
            updateStatics(path);
        } catch (Throwable e) {
            // If StatFs fails on the cache path, the app's fallback path is measured instead; a
            // second failure propagates.
            updateStatics(AppInfo.h().f());
        }
    }

    public final void updateStatics(String path){
        StatFs stat = new StatFs(path);
        final long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        final long realAvailableSpace = availableBlocks * blockSize;
        setDirectory(path);
        // Keeps a 512 KiB reserve: 10 MiB free gives 9.5 MiB, while 300 KiB free goes negative and
        // is reported as 512 KiB.
        long _availableSpace = realAvailableSpace - 512 * 1024;
        setAvailableSpace(_availableSpace > 0 ? _availableSpace : 512 * 1024);
    }

    @Override
    public void createMaps() {
        super.createMaps();
        refreshAvailableSpace();
    }

    public DiskSpaceChecker(int i) {
    }
}
