/*
 * Answers whether a location lies in a hot area. A fence loader fetches hot-area data, and
 * HotAreaStore loads and queries it. Each query first hands the location to the loader, then asks
 * the store, once it is ready, using the ad code from HeaderConfig.
 */
package unnamed;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;

public class HotAreaManager {
    public FenceLoader fenceLoader;

    public HotAreaManager(AmapLooper looper) {
        try {
            // Data is kept under the inner-storage hot_area directory and fetched from the
            // configured prefix joined to v1 by File.separator. Only an existing downloaded file
            // is passed to HotAreaStore.load.
            fenceLoader = new FenceLoader("hot_area_v1", FileUtils.getInnerStoragePath() + "/hot_area", ConfigSource3.HotArea.modelTimeout, looper) {
                @Override
                public String getUrl() {
                    return ConfigSource3.HotArea.urlPrefix + File.separator + "v1";
                }

                @Override
                public void parseFence(File file, AmapLocation aMapLocation) {
                    if (file != null && file.exists()) {
                        HotAreaStore.load(file);
                    }
                }

                @Override
                public boolean isCityFence() {
                    return true;
                }
            };
        } catch (Throwable e) {
            // If construction throws, the error is logged and fenceLoader stays null. isInHotArea
            // then fails inside its try block and returns false.
            ALLog.e("HotAreaManager", e);
        }
    }

    /**
     * Returns false for a null location, an empty ad code, a store that is not yet ready, or any
     * thrown error.
     */
    public boolean isInHotArea(AmapLocation location) {
        try {
            String adCode = HeaderConfig.getAdCode();
            if (location != null && !TextUtils.isEmpty(adCode)) {
                fenceLoader.onLocationChanged(location);
                if (HotAreaStore.isReady()) {
                    return HotAreaStore.contains(adCode, location.getLongitude(), location.getLatitude());
                }
                return false;
            }
            return false;
        } catch (Throwable e) {
            ALLog.e("HotAreaManager", e);
        }
        return false;
    }
}
