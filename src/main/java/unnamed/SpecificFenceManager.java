/*
 * Loads fence files configured from the cloud, follows whether locations fall inside those fences,
 * and reports filtered locations while running. create reads the "specific" cloud config, adjusts
 * the locator factory and the indoor plugin, and builds a manager only when the config enables it.
 * FenceFileLoader parses file lines into GeoFence groups and keeps at most 20 of them per group,
 * each group in its own FenceSlot. Each location passes through every slot's FenceState. Entering
 * or leaving a fence drives that slot's FenceTracker and the global FenceStatus. Trackers report
 * through the shared LocationReportFilter. The manager's monitor guards fenceSlots between the
 * loader and the location callbacks.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.fence.FenceState;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.icecream.PluginClassLoader;
import com.amap.location.support.location.AbstractLocator;
import com.amap.location.support.location.AbstractPriorityLocationFilter;
import com.amap.location.support.location.IPluginLocator;
import com.amap.location.support.location.LocationFilterCallback;
import com.amap.location.support.location.LocatorFactory;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SpecificFenceManager extends LocationModule {

    /**
     * Base address returned by FenceFileLoader.getUrl. The constructor replaces it whenever a
     * non-empty server URL is given.
     */
    public String url = "http://fence-data.example/specific-fence_v3/";
    public final AmapLooper looper;
    /**
     * Keyed by GeoFence.groupId. It is changed only inside the synchronized block of parseFence,
     * and it is iterated by the synchronized location methods.
     */
    public final Map<Integer,FenceSlot> fenceSlots;
    public final FenceFileLoader fenceLoader;
    /**
     * Volatile because checkFences writes it on the location path and parseFence reads it on the
     * loader side.
     */
    public volatile AmapLocation lastLocation;
    public boolean running;
    /**
     * Wall-clock millis of the last successful parse. It stays 0 until the first parse, and while
     * it is 0 the forced reload in onLocation is disabled.
     */
    public long lastFenceLoadTime;
    public LocationReportFilter locationFilter;
    /**
     * Static and created lazily, so every create call reuses the same loader.
     */
    public static PluginClassLoader<IPluginLocator> pluginLoader;
    /**
     * Set to false when the cloud locator config lacks "_2_". When true, parseFence prefers a
     * local override file.
     */
    public static boolean indoorEnabled;

    public SpecificFenceManager(String serverUrl, boolean doParseFence, AmapLooper amapLooper) {
        String base = FileUtils.getInnerStoragePath() + "/specific";
        if (!TextUtils.isEmpty(serverUrl)) {
            this.url = serverUrl;
        }
        this.looper = amapLooper;
        this.fenceSlots = new HashMap<>();
        this.fenceLoader = new FenceFileLoader("specific", base, amapLooper, doParseFence);
        this.locationFilter = new LocationReportFilter(amapLooper);
    }

    /**
     * Returns null when the cloud config is disabled or anything throws, so callers must handle a
     * null manager.
     */
    public static SpecificFenceManager create(AmapLooper amapLooper) {
        SpecificFenceManager manager = null;
        long pluginCost = -1;
        JSONObject config = null;
        try {
            config = AmapCloudManager.getInstance().getCloud("specific", new JSONObject());
            boolean fenceEnabled = config.optBoolean("enable", false);
            String url = config.optString("url", "");
            // A URL ending in "/" gets a suffix picked by the manufacturer checks in ManuUtil,
            // tested in order, with "other" as the fallback. A URL without a trailing slash is
            // used unchanged.
            if (!TextUtils.isEmpty(url) && url.endsWith("/")) {
                url += ManuUtil.isHonor() ? "honor" : ManuUtil.isHuawei() ? "hw" : "other";
            }
            boolean doParseFence = config.optBoolean("city", false);
            if (fenceEnabled) {
                String locatorConfig = config.optString("locator", "");
                // The locator config is matched by substring on underscore-wrapped tokens. Without
                // "_2_", locator "2" is removed and indoor mode is turned off. "_3_", "_5_" and
                // "_6_" each register an extra locator class.
                if (!locatorConfig.contains("_2_")) {
                    LocatorFactory.getInstance().remove("2");
                    indoorEnabled = false;
                }
                if (locatorConfig.contains("_3_")) {
                    LocatorFactory.getInstance().put("3", ExtraLocator.class);
                }
                if (locatorConfig.contains("_5_")) {
                    LocatorFactory.getInstance().put("5", WifiFenceLocationConfig.class);
                }
                if (locatorConfig.contains("_6_")) {
                    LocatorFactory.getInstance().put("6", AuxiliaryLocator.class);
                }
                // A plugin failure is only logged; the manager is still created.
                try {
                    long t0 = AmapContext.getPlatformStatus().getElapsedRealtime();
                    if (pluginLoader == null) {
                        pluginLoader = new PluginClassLoader<>("locator");
                    }
                    IPluginLocator plugin = pluginLoader.getPluginLoader("indoor");
                    if (plugin != null) {
                        plugin.init();
                        // pluginCost stays -1 when the plugin is absent or fails to load.
                        pluginCost = AmapContext.getPlatformStatus().getElapsedRealtime() - t0;
                    }
                } catch (Throwable loadError) {
                    ALLog.e("SpecificFenceManager", loadError);
                }
                manager = new SpecificFenceManager(url, doParseFence, amapLooper);
            }
        } catch (Exception error) {
            ALLog.d(error);
        }
        // Logged on every outcome, including when config could not be read.
        ALLog.s("SpecificFenceManager", "init, plugin cost:" + pluginCost + ",cloud:" + (config == null ? "null" : config.toString()) + ", dic:" + HeaderConfig.getDic());
        return manager;
    }

    @Override
    public void init() {
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public synchronized void onLocation(AmapLocation location) {
        if (!isRunning()) {
            return;
        }
        checkFences(location, false);
        // Forces a reload when more than 600000 ms (10 minutes) have passed since the last load.
        // This never triggers before a first load, because lastFenceLoadTime is still 0.
        if (this.lastFenceLoadTime > 0 && AmapContext.getPlatformStatus().getCurrentTimeMillis() - this.lastFenceLoadTime > 600000) {
            ALLog.i("SpecificFenceManager", "force load fence");
            this.fenceLoader.loadFence();
        }
    }

    /**
     * When fast is true, every slot gets setEasyEnter before it is evaluated; startLocation uses
     * this for a recent cached fix. This method does not check running itself.
     */
    public final void checkFences(AmapLocation location, boolean fast) {
        if (location != null) {
            this.lastLocation = location;
            this.fenceLoader.onLocationChanged(location);
            for (FenceSlot slot : this.fenceSlots.values()) {
                if (fast) {
                    slot.state.setEasyEnter();
                }
                // 2: entered a fence, 5: left the fence
                int state = slot.state.getState(location.getLatitude(), location.getLongitude());
                if (state == 2) {
                    GeoFence fence = (GeoFence) slot.state.getCurrentFence();
                    if (fence != null) {
                        // FenceStatus is a single global flag, so whichever slot changes state
                        // last during the pass sets it.
                        FenceStatus.getInstance().setInFence(true);
                        ALLog.s("SpecificFenceManager", slot.id + " come in fence:" + fence.id + "#" + fence.name);
                        slot.tracker.onEnter(fence);
                    } else {
                        // A state of 2 with no current fence only logs; the tracker is not
                        // notified.
                        ALLog.i("SpecificFenceManager", slot.id + " come in fence?");
                    }
                }
                if (state == 5) {
                    FenceStatus.getInstance().setInFence(false);
                    ALLog.s("SpecificFenceManager", slot.id + " come out of fence");
                    slot.tracker.onExit();
                }
            }
        }
    }

    @Override
    public void release() {
        stop();
    }

    @Override
    public void onForeground() {
        // A reload happens more than 20000 ms after the last load. This includes the case where
        // nothing has loaded yet, since a zero timestamp gives a huge difference.
        if (AmapContext.getPlatformStatus().getCurrentTimeMillis() - this.lastFenceLoadTime > 20000) {
            ALLog.i("SpecificFenceManager", "foregroud notice load fence");
            this.fenceLoader.loadFence();
        }
        AbstractLocator locator = LocatorRegistry.getInstance().get("2");
        // Stops registry locator "2" only when it is running while hasStart returns false.
        if (locator != null && !locator.hasStart() && locator.isRunning()) {
            locator.stopLocation();
        }
    }

    @Override
    public void onBackgroundChanged(boolean background) {
    }

    @Override
    public void onNetworkChanged(boolean connected) {
    }

    @Override
    public synchronized void startLocation() {
        ALLog.s("SpecificFenceManager", "req spe loc");
        // The cached location is reused only if its UTC time is under 20000 ms old; it is checked
        // before running is set.
        if (this.lastLocation != null && AmapContext.getPlatformStatus().getCurrentTimeMillis() - this.lastLocation.getLocationUtcTime() < 20000) {
            checkFences(this.lastLocation, true);
        }
        this.running = true;
    }

    @Override
    public synchronized void stopLocation() {
        ALLog.s("SpecificFenceManager", "remove spe loc");
        this.running = false;
        // Every slot's state is cleared and its tracker told to exit, so nothing remains in-fence
        // after stopping. FenceStatus is not changed here.
        for (FenceSlot slot : this.fenceSlots.values()) {
            slot.state.clear();
            slot.tracker.onExit();
        }
    }

    @Override
    public void onReset() {
    }

    public class FenceFileLoader extends FenceLoader {
        public boolean cityFence;

        public FenceFileLoader(String type, String storageDir, AmapLooper looper, boolean cityFence) {
            super(type, storageDir, looper);
            this.cityFence = cityFence;
        }

        @Override
        public String getUrl() {
            return SpecificFenceManager.this.url;
        }

        @Override
        public boolean isCityFence() {
            return this.cityFence;
        }

        /**
         * Only the try path that completes sets the timestamp; any exception is logged and leaves
         * the slots as they were.
         */
        @Override
        public void parseFence(File file, AmapLocation location) {
            try {
                // In indoor mode, a file named "specific_fence.txt" under the relative "sdcard"
                // path is used first, then the one in external storage. It replaces the given file
                // only if it exists.
                if (SpecificFenceManager.indoorEnabled) {
                    File target = new File("sdcard", "specific_fence.txt");
                    if (!target.exists()) {
                        target = new File(FileUtils.getExternalStoragePath(), "specific_fence.txt");
                    }
                    if (target.exists()) {
                        file = target;
                    }
                }
                List<String> lines = FileUtils.readLines(file);
                HashMap<Integer,List<GeoFence>> result = new HashMap<>();
                double lat = SpecificFenceManager.this.lastLocation.getLatitude();
                double lng = SpecificFenceManager.this.lastLocation.getLongitude();
                boolean logged = false;
                // Lines that GeoFence.parse rejects are skipped, and only the first of them is
                // logged.
                for (String line : lines) {
                    GeoFence fence = GeoFence.parse(line);
                    if (fence != null) {
                        // Distances are updated from the last location before sorting, so the sort
                        // order can depend on where the device was.
                        fence.updateDistance(lat, lng);
                        List<GeoFence> list = result.get(fence.groupId);
                        if (list == null) {
                            list = new ArrayList<>();
                            result.put(fence.groupId, list);
                        }
                        list.add(fence);
                    } else if (!logged) {
                        logged = true;
                        ALLog.w("SpecificFenceManager", "load error:" + line);
                    }
                }
                // Locks the manager itself, which is the same monitor the synchronized onLocation,
                // startLocation and stopLocation use.
                synchronized (SpecificFenceManager.this) {
                    for (Integer id : result.keySet()) {
                        int fenceId = id;
                        List<GeoFence> list = result.get(id);
                        Collections.sort(list);
                        // At most 20 fences are kept per group. For example, 35 parsed lines in
                        // group 7 leave slot 7 with the first 20 after sorting.
                        int keepCount = Math.min(20, list.size());
                        FenceSlot slot = SpecificFenceManager.this.fenceSlots.get(id);
                        if (slot == null) {
                            slot = new FenceSlot(fenceId);
                            SpecificFenceManager.this.fenceSlots.put(id, slot);
                        }
                        List<GeoFence> subList = list.subList(0, keepCount);
                        slot.state.updateFenceList(subList);
                        ALLog.i("SpecificFenceManager", fenceId + " fence load over:" + subList.size());
                    }
                    // Groups missing from the new file keep their slot but get an empty list;
                    // slots are never removed.
                    for (Integer id : SpecificFenceManager.this.fenceSlots.keySet()) {
                        if (result.get(id) == null) {
                            SpecificFenceManager.this.fenceSlots.get(id).state.updateFenceList(Collections.emptyList());
                        }
                    }
                }
                SpecificFenceManager.this.lastFenceLoadTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            } catch (Exception error) {
                ALLog.e("SpecificFenceManager", error);
            }
        }
    }

    public class FenceSlot {
        public final int id;
        public final FenceState state;
        public final FenceTracker tracker;

        public FenceSlot(int slotId) {
            this.id = slotId;
            this.state = new FenceState("specific_" + slotId, 2, 3);
            // The callback carries the slot id into the one filter shared by all slots.
            this.tracker = new FenceTracker(this.state, new LocationFilterCallback(slotId, SpecificFenceManager.this.locationFilter), SpecificFenceManager.this.looper);
        }
    }

    public class LocationReportFilter extends AbstractPriorityLocationFilter {
        public LocationReportFilter(AmapLooper amapLooper) {
            super(3000, amapLooper);
        }

        @Override
        public void onLocationReport(AmapLocation location) {
            // Reports are dropped while stopped or when the location is null.
            if (SpecificFenceManager.this.isRunning() && location != null) {
                SpecificFenceManager.this.report(location);
            }
        }

        @Override
        public void onSubLocationReport(AmapLocation location) {
        }

        @Override
        public void onTimeoutReport() {
        }
    }
}
