/*
 * Singleton disk cache whose size cap is recomputed from the cache directory's free space each
 * time its maps are created.
 */
package unnamed;

import android.os.StatFs;

import com.alipay.mobile.common.info.AppInfo;

public class DiskSpaceLimiter extends DiskCacheBase {
    public static DiskSpaceLimiter instance;

    private void updateDiskLimit() {
        String cacheDir = AppInfo.h().f();
        long diskMax;
        StatFs stat = new StatFs(cacheDir);
        // Both factors are widened to long before multiplying to avoid int overflow. Example: 4096
        // × 1000 = 4,096,000 free bytes gives a cap of 4,096,000 − 524,288 = 3,571,712.
        long stat_total = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
        // Leave 512 KB of the free space unused; fall back to 512 KB when less is free
        diskMax = stat_total - 524288L;
        diskMax = (diskMax > 0 ? diskMax : 524288L);
        setCacheDir(cacheDir);
        setMaxSize(diskMax);
    }

    /**
     * Synchronized lazy creation, so all callers share one instance.
     */
    public static synchronized DiskSpaceLimiter getInstance() {
        if (instance == null) {
            instance = new DiskSpaceLimiter();
        }

        return instance;
    }

    @Override
    public void createMaps() {
        super.createMaps();
        // Runs after the base creates its maps, so the cap reflects the free space at that moment.
        updateDiskLimit();
    }
}
