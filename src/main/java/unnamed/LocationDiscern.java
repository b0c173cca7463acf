/*
 * Runs an ordered chain of detection steps over a location request and reports the first step
 * result with a nonzero code. The singleton reads a JSON config from global storage, builds the
 * step list and fills the static DiscernConfig fields. locate stores the request and listener and
 * runs one pass. If that pass returns code 9, the scheduler starts every step and posts a timeout
 * on the work-looper handler. When the timeout fires, the scheduler runs a second pass, notifies
 * the stored listener and stops all steps.
 */
package unnamed;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.GlobalStorageSync;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationDiscern {

    /**
     * Step order is priority: outside test mode, discern returns as soon as one step yields a
     * nonzero code.
     */
    public List<DiscernStep> discernSteps =  new CopyOnWriteArrayList<DiscernStep>();
    /**
     * Overwritten on every accepted locate call, so only the latest listener is told the timeout
     * result.
     */
    public LocationListener lastListener;
    public LocationRequest lastRequest;
    public AmapLooper workLooper;
    public AmapHandler handler;
    /**
     * False when the config disables the feature or yields no steps; locate then returns code -1
     * without running any step.
     */
    public boolean enabled;
    /**
     * Owns the timed second pass; start and stop are idempotent through isRunning.
     */
    public class DiscernScheduler{
        public boolean isRunning = false;
        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                // Re-runs every step on the last request; a code of 9 that persists to the timeout
                // is passed on as 8.
                if(lastListener != null){
                    DiscernResult result = discern(lastRequest);
                    if(result.code == 9){
                        result.code = 8;
                    }
                    if(result.code != 0){
                        UpTunnel.reportEvent(102142, result.toJson().toString().getBytes());
                    }
                    lastListener.onResult(result);
                    // Clearing isRunning here lets the next locate call that returns 9 start a
                    // fresh run.
                    stop();
                }
            }
        };

        public void start() {
            // A second start while running neither restarts the steps nor extends the timer.
            if(isRunning){
                return;
            }
            //start all tasks
            for(int i=0; i<discernSteps.size(); i++){
                DiscernStep step = discernSteps.get(i);
                if(step != null) {
                    step.start();
                }
            }
            // Removing first guarantees that only one timeout is ever queued.
            handler.removeCallbacks(timeoutTask);
            // Seconds to milliseconds, e.g. a configured time of 10 gives 10000 ms.
            handler.postDelayed(timeoutTask, DiscernConfig.timeoutSeconds * 1000);
            isRunning = true;

        }

        public void stop(){
            if(!isRunning){
                return;
            }
            // Cancels a pending timeout so a stopped run cannot notify the listener later.
            handler.removeCallbacks(timeoutTask);
            //stop all tasks
            for(int i=0; i<discernSteps.size(); i++){
                DiscernStep step = discernSteps.get(i);
                if(step != null) {
                    step.stop();
                }
            }
            isRunning = false;
        }
    }
    public DiscernScheduler scheduler;

    /**
     * loadConfig must come last because createStep passes workLooper into every step.
     */
    public LocationDiscern(){
        workLooper = AmapContext.getWorkLooper();
        handler = AmapContext.getHandlerThreadManager().createHandler(workLooper, null);
        scheduler = new DiscernScheduler();
        enabled = loadConfig();
    }

    /**
     * Holder idiom: INSTANCE, and with it the config load, is created on the first getInstance
     * call.
     */
    public static class InstanceHolder{
        public static final LocationDiscern INSTANCE = new LocationDiscern();

        public static LocationDiscern getInstance() {
            return INSTANCE;
        }
    }

    public static LocationDiscern getInstance(){
        return InstanceHolder.getInstance();
    }
    /**
     * Returns -1 when disabled and -2 for a null request, and neither case stores the listener.
     * The listener is only called later, and only when this first pass yields 9. An exception is
     * logged, and whatever result was already assigned is returned.
     */
    public DiscernResult locate(LocationRequest request, LocationListener listener){
        DiscernResult result = new DiscernResult();
        try {
            if (!enabled) {
                result.code = -1;
                result.message = "cloud error";
                return result;
            }
            if (request == null) {
                result.code = -2;
                return result;
            }
            lastRequest = request;
            lastListener = listener;
            result = discern(request);
            if(result.code == 9){
                scheduler.start();
            }
        } catch (Exception e) {
            ALLog.e("VALocationDiscern", e);
        }
        return result;
    }

    /**
     * A step that returns null, or any throwable, produces code 7 with the throwable's message.
     * When no step reports anything, a new default DiscernResult is returned.
     */
    public final DiscernResult discern(LocationRequest request) {
        DiscernResult result = null;
        try {
            for (int i = 0; i < discernSteps.size(); i++) {
                DiscernStep task = discernSteps.get(i);
                if (task != null) {
                    DiscernResult taskResult = task.discern(request);
                    //检测到
                    if (taskResult.code != 0) {
                        // Test mode runs every step and logs each result, but still keeps the
                        // first nonzero one.
                        if (!DiscernConfig.testMode) {
                            return taskResult;
                        }
                        if (result == null) {
                            result = taskResult;
                        }
                    }
                    if (DiscernConfig.testMode) {
                        ALLog.s("VALocationDiscern", "type:" + task.type + "," + taskResult.toJson().toString());
                    }

                }
            }
        } catch (Throwable throwable) {
            result = new DiscernResult();
            result.code = 7;
            result.message = throwable.getMessage();
            // String.valueOf turns a null message into the text "null" instead of throwing.
            UpTunnel.reportBlockData(102143, String.valueOf(throwable.getMessage()).getBytes());
        }
        return result != null ? result : new DiscernResult();
    }

    /**
     * Maps a config key to its step, passing the key's first digit and the key itself as numbers,
     * e.g. "21" gives group 2, id 21. Unknown keys return null.
     */
    public final DiscernStep createStep(String key){
        DiscernStep step = null;
        switch (key){
            case "11":
                step = new CellDiscernStep(workLooper, 1, 11);
                break;
            case "12":
                step = new NetworkLocationProvider(workLooper, 1, 12);
                break;
            case "13":
                step = new SelfDiscernTask(workLooper, 1, 13);
                break;
            case "14":
                step = new SensorDiscernStep(workLooper, 1, 14);
                break;
            case "15":
                step = new FusionDiscernStep(workLooper, 1, 15);
                break;
            case "21":
                step = new BluetoothDiscernStep(workLooper, 2, 21);
                break;
            case "29":
                step = new CacheDiscernStep(workLooper, 2, 29);
                break;
            case "31":
                step = new HistoryDiscernStep(workLooper, 3, 31);
                break;
            default:
                break;
        }
        return step;

    }

    public void stopDiscern(){
        scheduler.stop();
    }

    public final boolean loadConfig(){
        // Missing or unparsable config leaves an empty object, so every default applies: enabled,
        // and all eight steps in the default order.
        String config = GlobalStorageSync.getString("VALoc", "");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(config);
        } catch (JSONException e) {
        }
        if(jsonObject == null){
            jsonObject = new JSONObject();
        }
        // An absent "enable" counts as 1; any other number disables the feature.
        boolean populationEnabled = jsonObject.optInt("enable", 1) == 1;
        if (!populationEnabled) {
            ALLog.i("VALocationDiscern", "config error:" + populationEnabled);
            return false;
        }
        //stages
        String stages = jsonObject.optString("stagy", "11,12,13,14,15,21,29,31");
        // E.g. "21,11,99" builds the Bluetooth step and then the cell step, while 99 is logged and
        // skipped.
        String[] stageArray = stages.split(",");
        // Cleared so a reload replaces the steps instead of appending to them.
        discernSteps.clear();
        for(String key : stageArray){
            DiscernStep step = createStep(key);
            if(step != null){
                discernSteps.add(step);
            }else{
                ALLog.i("VALocationDiscern", "config error:"+key);
            }
        }
        // If every key is unknown, the feature is disabled.
        if(discernSteps.size() <= 0){
            ALLog.w("VALocationDiscern", "stagy config in 0");
            return false;
        }

        //apps
        String apps = jsonObject.optString("apps", "");
        String[] appArray = apps.split(",");
        if(appArray != null && appArray.length > 0){
            DiscernConfig.apps = appArray;
        }

        //time
        int timeout = jsonObject.optInt("time", DiscernConfig.timeoutSeconds);
        DiscernConfig.timeoutSeconds = timeout;

        //test
        DiscernConfig.testMode = jsonObject.optBoolean("test", DiscernConfig.testMode);

        return true;

    }
}
