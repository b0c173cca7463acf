/*
 * Keeps a bounded, newest-first list of accepted network locations plus the latest GPS-provider
 * fix, behind a lazily created singleton. add copies each type-4 network location, marks the copy
 * with retype "1" and sends it through addIfAccepted. That method drops a fix whose coordinates
 * match the last accepted one, or one arriving sooner than MIN_INTERVAL after the last acceptance,
 * and then trims to maxSize.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;

import java.util.ArrayList;
import java.util.List;

public class RecentLocationCache extends ArrayList<AmapLocation> {
    public static final String TAG = "RecentLocCache";

    public static final int DEFAULT_MAX_SIZE = 5;

    /**
     * Ignore if less than [MIN_INTERVAL] passed
     */
    public static final int MIN_INTERVAL = 4000;

    public static final int MAX_TRACKED = 100;

    public static RecentLocationCache instance;

    /**
     * setMaxSize changes this and trims at once; a negative size is ignored.
     */
    public int maxSize = DEFAULT_MAX_SIZE;

    public AmapLocation lastLocation = null;

    public AmapLocation gpsLocation;

    /**
     * Set at construction, so a fix arriving within 4000 ms of creation is rejected.
     */
    public long lastAcceptedTimeMs = AmapContext.getPlatformStatus().getCurrentTimeMillis();

    public static synchronized RecentLocationCache getInstance() {
        if (instance == null) {
            instance = new RecentLocationCache();
        }
        return instance;
    }

    public RecentLocationCache() {
        super(DEFAULT_MAX_SIZE);
    }

    public synchronized void setMaxSize(int size) {
        if (size >=0 && size != maxSize) {
            maxSize = size;
            trimTo(size);
        }
    }

    @Override
    public synchronized boolean add(AmapLocation location) {
        // Every path except an accepted type-4 network location returns false, including GPS fixes
        // and null.
        if (location instanceof AmapLocationNetwork) {
            if (((AmapLocationNetwork) location).getLocType() == 4) {
                final AmapLocationNetwork loc = new AmapLocationNetwork();
                loc.setProvider(location.getProvider());
                loc.setLocationUtcTime(location.getLocationUtcTime());
                loc.setLongitude(location.getLongitude());
                loc.setLatitude(location.getLatitude());
                loc.setAccuracy(location.getAccuracy());
                loc.setRetype("1");
                return addIfAccepted(loc);
            }
        } else if (location != null && "gps".equals(location.getProvider())) {
            gpsLocation = location;
        }
        return false;
    }

    /**
     * 判断是否可接受:
     * <p>
     * 1. 与上次位置坐标不同;
     * 2. 与上次接受时间间隔不小于MIN_INTERVAL.
     */
    public final boolean shouldAccept(AmapLocation location) {
        if (isSameLocation(location)) {
            return false;
        }
        long currentTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        // Example: with the last acceptance at 10000 ms, a fix at 13000 ms is rejected (3000 <
        // 4000), and one at 14000 ms is accepted.
        if (currentTimeMillis - lastAcceptedTimeMs < MIN_INTERVAL) {
            return false;
        }
        // The timestamp moves only on acceptance, so shouldAccept both tests and records.
        lastAcceptedTimeMs = currentTimeMillis;
        return true;
    }

    /**
     * 如果可接受则添加
     */
    public final boolean addIfAccepted(AmapLocation location) {
        if (!shouldAccept(location)) {
            return false;
        }
        // The newest entry goes to index 0, so trimTo drops the oldest ones from the end.
        super.add(0, location);
        trimTo(maxSize);
        lastLocation = location;
        return true;
    }

    /**
     * 获取GPS信息
     * @return AmapLocation
     */
    public synchronized AmapLocation pollGpsLocation() {

        if (!AmapLocation.isLocationCorrect(gpsLocation)) {
            return null;
        }

        // Rejects a fix older than 3000 ms, faster than 50 once speed is multiplied by 3.6, or
        // with accuracy above 20.
        if (AmapContext.getPlatformStatus().getCurrentTimeMillis() - gpsLocation.getLocationUtcTime() > 3000) {
            return null;
        }
        float gpsSpeedKmPH = gpsLocation.getSpeed() * 3.6f;
        if (gpsSpeedKmPH > 50) {
            return null;
        }
        float gpsAcc = gpsLocation.getAccuracy();
        if (gpsAcc > 20) {
            return null;
        }
        AmapLocation copy = new AmapLocation(gpsLocation);
        // Clearing the field hands each good fix out at most once; a rejected fix stays for a
        // later poll.
        gpsLocation = null;
        return copy;
    }

    public synchronized List<AmapLocation> takeUpTo(int size) {
        List<AmapLocation> list = new ArrayList<AmapLocation>();
        int count = 0;
        AmapLocation loc;
        while (size() > 0) {
            loc = get(0);
            // Stops after size entries or when the list is empty; a size of 0 or less gives an
            // empty list.
            if (count >= size) {
                break;
            }

            list.add(loc);
            count++;
            remove(loc);
        }
        return list;
    }

    public final boolean isSameLocation(AmapLocation location) {
        if (lastLocation == null || location == null) {
            return false;
        }
        // Scaling by 1E07 and truncating to int treats coordinates that differ by less than 1e-7
        // degrees as the same; 180 degrees scales to 1.8e9, which fits in an int.
        int myLat = (int) (lastLocation.getLatitude() * 1E07);
        int myLon = (int) (lastLocation.getLongitude() * 1E07);

        int lat = (int) (location.getLatitude() * 1E07);
        int lon = (int) (location.getLongitude() * 1E07);
        return myLat == lat && myLon == lon;
    }

    public final synchronized void trimTo(int size) {
        if (size < 0) {
            return;
        }
        int currentSize = size();
        if (currentSize > size) {
            // Example: 7 entries trimmed to 5 remove indices 6 and 5, keeping the 5 newest.
            for (int i = currentSize - 1; i >= 0 && i > size - 1; i--) {
                remove(i);
            }
        }
    }
}
