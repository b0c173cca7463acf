/*
 * Downloads and activates a native 3DMA model for each geofence. Fence definitions arrive through
 * fenceLoader's parseFence and go into the fences list and fenceState. Each location passed to
 * feedLocation is handled on the handler's looper: entering a fence requests that fence's archive,
 * keyed by its md5Id, from modelLoader, whose parseFile unzips it and calls init3DMA. Switching
 * fences or leaving destroys the model and resets retries.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.fence.FenceState;
import com.amap.location.support.fence.RectangleFence;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.FileLoader;
import com.amap.location.support.security.Base64;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelFenceManager {

    public final FileLoader modelLoader;
    public final FenceLoader fenceLoader;
    /**
     * Only appended to, by parseFence; the copy-on-write list lets other threads iterate while
     * entries are added.
     */
    public final List<LocationFence> fences = new CopyOnWriteArrayList<>();
    /**
     * Set once any fence has parsed and never cleared; volatile so the runnable posted by
     * feedLocation sees the write made in parseFence.
     */
    public volatile boolean fenceLoaded = false;
    public final AmapLooper looper;
    public final AmapHandler handler;
    public final FenceState fenceState;
    public String modelDir = "";
    public boolean modelReady = false;
    public boolean inFence;
    private LocationFence activeFence;
    /**
     * Counts failed init3DMA attempts for the current fence; parseFile stops trying at five until
     * feedLocation resets the count on a fence change or exit.
     */
    public int retryCount;

    public ModelFenceManager(AmapLooper looper){
        this.looper = looper;
        handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
        modelLoader = new FileLoader("3dmaMode", FileUtils.getInnerStoragePath()+"/3dma/model/"+ ModelConfig.MODEL_SUBDIR, looper) {
            @Override
            public String getUrl(){
                // A product id of 8 switches to another download address and turns on the debug
                // logs throughout this class.
                if(HeaderConfig.getProductId() == 8){
                    return "https://models.oss.example/gnss-3model";
                }
                return ModelConfig.MODEL_URL;
            }

            @Override
            public void parseFile(File file, boolean b) {
                if(HeaderConfig.getProductId() == 8){
                    ALLog.d("GnssAlgo3DMADetector", "mModelDownLoader parseFile, file" + (file != null ? file.getAbsolutePath() : null));
                }
                if (file != null) {
                    String abPath = file.getAbsolutePath();
                    // The unzip target sits next to the archive, so .../abc/m.zip gives
                    // .../abc/out; a path without "m.zip" makes indexOf return −1 and substring
                    // throw.
                    modelDir = abPath.substring(0, abPath.indexOf("m.zip")) + "out";
                    File[] subs = new File(modelDir).listFiles();
                    // the model is usable once at least three files are extracted
                    boolean extracted = false;
                    // Three or more entries in the output directory count as an earlier
                    // extraction, so the archive is unzipped again only when b is true.
                    if (subs != null && subs.length >= 3) {
                        extracted = true;
                    }
                    if (!extracted || b) {
                        try {
                            FileUtils.unZipFolder(file.getAbsolutePath(), modelDir, true);
                            extracted = true;
                        }catch (Throwable e){
                            ALLog.d(e);
                        }
                    }

                    // init3DMA returning 1 is success; any other result adds one to retryCount, so
                    // after five failures in a row later calls skip init.
                    if(extracted && !modelReady && retryCount < 5) {
                        int init = AmapContext.getNativeAbility().init3DMA(modelDir);
                        if(HeaderConfig.getProductId() == 8){
                            ALLog.d("GnssAlgo3DMADetector", "init3DMA:" + modelDir + ", init:" + init);
                        }
                        modelReady = (init == 1);
                        retryCount = !modelReady ? retryCount + 1 : 0;
                    }
                }
            }
        };

        fenceLoader = new FenceLoader("3dmaFence", FileUtils.getInnerStoragePath()+"/3dma/fences", looper) {
            @Override
            public String getUrl() {
                if(HeaderConfig.getProductId() == 8){
                    return "https://models.oss.example/gnss-3fence";
                }
                return ModelConfig.FENCE_URL;
            }

            @Override
            public boolean isCityFence() {
                return true;
            }
            @Override
            public void parseFence(File file, AmapLocation amapLocation) {
                if(HeaderConfig.getProductId() == 8){
                    ALLog.d("GnssAlgo3DMADetector", "mFenceLoader parseFile, file" + (file != null ? file.getAbsolutePath() : null));
                }
                if (file != null) {
                    String fileStr = FileUtils.readString(file);
                    if(!TextUtils.isEmpty(fileStr)){
                        try {
                            JSONArray array = new JSONArray(fileStr);
                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    JSONObject item = (JSONObject) array.get(i);
                                    // Each array item is an object whose "fence" string is decoded
                                    // and whose "md5id" names the model archive; an item that
                                    // fails to parse is logged and skipped without stopping the
                                    // loop.
                                    LocationFence locationFence = LocationFence.getLocationFenceFromString2(item.optString("fence", ""));
                                    if (locationFence != null) {
                                        locationFence.md5Id = item.optString("md5id", "");
                                        // Entries are added after whatever the list already holds;
                                        // nothing here removes earlier ones.
                                        fences.add(locationFence);
                                    }
                                } catch (Exception e) {
                                    ALLog.d(e);
                                }
                            }
                            if (fences.size() > 0) {
                                fenceLoaded = true;
                            }
                            // fenceState always receives the whole accumulated list, even when
                            // this file added nothing.
                            fenceState.updateFenceList(fences);
                        }catch (Exception e){
                            ALLog.d(e);
                        }
                    }else{
                        ALLog.i("GnssAlgo3DMADetector", "file read is null");
                    }
                }else{
                    ALLog.i("GnssAlgo3DMADetector", "file is null");
                }
            }

        };
        // Assigned after both loaders are built; parseFence reads this field when it runs, not
        // when the loader is created.
        fenceState = new FenceState("3dma",
                2, 2);
    }

    public void feedLocation(final AmapLocation location){
        // Without a handler the location is dropped; all fence and model state changes happen
        // inside the posted runnable on the looper.
        if(handler == null){
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(HeaderConfig.getProductId() == 8){
                    ALLog.d("GnssAlgo3DMADetector", "feedLocation, adcode:"+HeaderConfig.getAdCode());
                }
                if(fenceLoader != null){
                    if(HeaderConfig.getProductId() == 8){
                        ALLog.d("GnssAlgo3DMADetector", "mFenceLoader.onLocationChanged(location)");
                    }
                    // Runs before the fenceLoaded check, so the loader receives locations even
                    // while no fences are parsed.
                    fenceLoader.onLocationChanged(location);
                }
                if(fenceLoaded){
                    if(location != null){
                        // Being inside also requires MessageCenter.getIod() to return 2; any other
                        // value takes the exit branch below, even within a fence.
                        if(fenceState.isIn(location.getLatitude(), location.getLongitude())
                                && MessageCenter.getIod() == 2){
                            // The cast relies on fenceState being fed the fences list, which holds
                            // LocationFence objects.
                            LocationFence fence = (LocationFence) fenceState.getCurrentFence();
                            // Moving straight from one fence to another tears down the old model
                            // and resets retries, so the new fence's model gets its own five
                            // attempts.
                            if(inFence && fence != activeFence){
                                if(modelReady){
                                    AmapContext.getNativeAbility().destroy3DMA();
                                    modelReady = false;
                                }
                                retryCount = 0;
                            }
                            activeFence = fence;
                            inFence = true;
                            // Once the model is ready, later fixes in the same fence skip the
                            // download request.
                            if(!isReadyInFence() && fence != null){
                                if(HeaderConfig.getProductId() == 8){
                                    ALLog.d("GnssAlgo3DMADetector", "mModelDownLoader.loadFile" + fence.md5Id);
                                }
                                modelLoader.loadFile(fence.md5Id, "m.zip");
                            }
                        }else{
                            // Leaving, or an iod other than 2, destroys the model once; later
                            // outside fixes do nothing because inFence is already false.
                            if(inFence){
                                if(HeaderConfig.getProductId() == 8){
                                    ALLog.d("GnssAlgo3DMADetector", "destroy3DMA");
                                }
                                if(modelReady){
                                    AmapContext.getNativeAbility().destroy3DMA();
                                    modelReady = false;
                                }
                                retryCount = 0;
                                inFence = false;
                            }
                        }
                    }
                }
            }
        });

    }

    public boolean isReadyInFence(){
        // True only between a successful init3DMA and the next fence change or exit.
        return inFence && modelReady;
    }

    /**
     * 获取当前所在围栏的md5id
     */
    public String getCurrentFenceId(){
        LocationFence fence = (LocationFence) fenceState.getCurrentFence();
        if(fence != null){
            return fence.md5Id;
        }
        return "";
    }

    public static class LocationFence extends RectangleFence {

        public String md5Id = "";

        public LocationFence(double lat, double lng, double range1, double range2) {
            super(lat, lng, range1, range2);
        }

        public static LocationFence fromEncoded(String fenceEncoded){
            LocationFence locationFence = getLocationFenceFromString2(fenceEncoded);
            return locationFence;
        }

        /**
         * Decodes fenceStr from Base64, splits it on commas and needs at least four numbers,
         * ignoring any extra fields. The second and third fields are swapped into the constructor,
         * so "a,b,c,d" becomes LocationFence(a, c, b, d). Empty input, a decode or number error,
         * or fewer than four fields gives null.
         */
        public static LocationFence getLocationFenceFromString2(String fenceStr) {
            if(HeaderConfig.getProductId() == 8){
                ALLog.d("GnssAlgo3DMADetector","getLocationFenceFromString"+ fenceStr);
            }
            if (TextUtils.isEmpty(fenceStr)) {
                return null;
            }
            try {
                byte[] bytes = Base64.decode(fenceStr, 2);
                fenceStr = new String(bytes);
                String[] split = fenceStr.split(",");
                if (split.length >= 4) {
                    LocationFence locationFence = new LocationFence(Double.parseDouble(split[0].trim()), Double.parseDouble(split[2].trim()), Double.parseDouble(split[1].trim()), Double.parseDouble(split[3].trim()));
                    return locationFence;
                }
                return null;
            } catch (Exception e) {
                ALLog.d(e);
                return null;
            }
        }
    }
}
