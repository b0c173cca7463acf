/*
 * Wraps a camera capturer and prepares its configuration. It chooses a capture resolution from a
 * preset, session config, saved config or publish requests, builds a capture format, and creates
 * the capturer through the session's media source. Settings such as orientation, stabilization,
 * mirror, focus and effects are stored in fields first and passed to the capturer once it exists.
 * Effect options that arrive before the effect session exists are buffered and replayed by
 * ensureEffect. Camera event callbacks close the trace span opened in onCameraOpening, fire
 * session events and notify the listener. init must run before createCapture or any add-effect
 * call, because it sets session, publishConfig and the effects list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.webrtc.mozi.CameraSessionData;
import org.webrtc.mozi.CameraVideoCapturer;
import org.webrtc.mozi.McsEvent;

import owt.base.ActionCallback;
import owt.base.McsCode;
import owt.base.McsConfigUtils;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.VideoCapturer;
import owt.base.utils.GrayUtil;

public class CameraCapture extends BaseCapturer implements CameraVideoCapturer.CameraEventsHandler {

    public static final String TAG = "CameraCapture";
    /**
     * Camera mode values. Only MODE_OFF changes anything: createCapture clears cameraEnabled in
     * the format for it, while MODE_DEFAULT and MODE_ON both leave the camera enabled.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ON = 1;
    public static final int MODE_OFF = 2;

    /**
     * Static, so every instance shares it. initResolution resets it to 1280x720 at 20 fps on each
     * run, and createCapture falls back to it when captureResolution is null.
     */
    public static Resolution defaultResolution;

    /**
     * Preview mirror flag. applyMirrorState mirrors the preview only when this flag is true and
     * the camera faces front.
     */
    public boolean mirror = true;  //本地镜像
    /**
     * The switch-done runnable checks this flag; when it is false, the result is dropped and the
     * switch callback is never called.
     */
    public boolean alive = true;

    public int cameraMode = MODE_DEFAULT;
    /**
     * Label of the last started operation. onCameraError puts it into the failure message of the
     * open span.
     */
    public String currentOperation = "";
    /**
     * Trace span started in onCameraOpening. The first of first-frame, error or disconnect
     * finishes it and nulls it, so later events don't report it again.
     */
    public TraceSpan openItem = null;

    /**
     * Single option values set before cameraEffect exists. A later value for the same option
     * overwrites the earlier one, and ensureEffect replays and clears them.
     */
    public Map<EffectOption, Object> pendingEffectOptions = new ConcurrentHashMap<>();
    public RoomEventListener listener;

    public boolean effectEnabled = false;
    public boolean blurEnabled = false;
    /**
     * Latest whole option map received before cameraEffect exists. A newer map replaces it instead
     * of merging, and ensureEffect hands it to the effect and nulls it.
     */
    public Map<EffectOption, Object> pendingOptions;
    public SessionConnection cameraEffect;
    /**
     * When true, ensureEffect never creates the effect, so enabling effect or blur has no result.
     */
    public boolean effectBlocked = false;
    public CallSession session;
    public boolean useCameraFacing = true;
    /**
     * When false, applyMirrorState leaves the preview untouched and prepare returns before posting
     * its task.
     */
    public boolean mirrorAllowed = true; //是否允许镜像
    public FrameProcessor snapshotEffect;
    public int orientation;
    /**
     * Mirror flag sent to the capturer itself, through format.mirror at creation and setMirror
     * afterwards. setMirrorLocal copies isMirror into it only when localOnly is false, and clears
     * it otherwise.
     */
    public boolean mirrorLocalOnly;
    /**
     * Read from the session config in init. When true, createCapture uses resolveResolution and
     * applyPublishConfig changes the capture format in place. When false, init uses initResolution
     * and applyPublishConfig calls restartCapture.
     */
    public boolean simplifyCapture;
    /**
     * Every added effect in insertion order, kept so that a capturer created later gets all of
     * them. init creates the list, so effects can't be added before init.
     */
    public List<VideoRenderer> effects;
    public CameraCapturer capturer;
    /**
     * Resolution the camera opens at. It may be larger than publishResolution, which is sent
     * separately as the output format request.
     */
    public Resolution captureResolution;
    public Resolution publishResolution;
    public ResultCallback16 closeCallback;
    public PublishConfig publishConfig;
    /**
     * Stabilization flags stored by setStabilization and copied into the format when the capturer
     * is created.
     */
    public boolean stabilized;
    public boolean stabilizedLocal;
    public boolean autoFocusing;
    public boolean enableAv1 = false;

    public CameraCapture() {
    }

    public static boolean isReady(CameraCapture tv) {
        return true;
    }

    public static boolean isAlive(CameraCapture tv) {
        return tv.alive;
    }

    public static void applyMirror(CameraCapture tv, boolean isFrontCamera) {
        tv.applyMirrorState(isFrontCamera);
    }

    public static FrameProcessor getSnapshotEffect(CameraCapture tv) {
        return tv.snapshotEffect;
    }

    /**
     * Lenient conversion for effect option values. A Boolean is returned as is. A number is true
     * only when its intValue is positive, so 0.5 truncates to 0 and gives false. A string is true
     * for "true" in any case or for exactly "1". null and other types give false.
     */
    public static boolean toBoolean(Object value) {
        if (value instanceof Boolean) {
            return (boolean)value;
        } else if (value instanceof Number) {
            return ((Number) value).intValue() > 0;
        } else if (value instanceof String) {
            return Boolean.parseBoolean((String) value) || "1".equals(value);
        }
        return false;
    }

    @Override
    public void setCloseCallback(ResultCallback16 callback) {
        closeCallback = callback;
    }

    @Override
    public void setCameraMode(boolean isOn) {
        if (isOn) {
            cameraMode = MODE_ON;
        } else {
            cameraMode = MODE_OFF;
        }
    }

    @Override
    public void setOrientation(int rotation) {
        // Stored so that a later createCapture puts it in the format, and applied at once when a
        // capturer already exists.
        orientation = rotation;
        if(capturer != null){
            capturer.setDisplayOrientation(rotation);
        }
    }

    @Override
    public void setStabilization(boolean lowFps, boolean highFps) {
        stabilized = lowFps;
        stabilizedLocal = highFps;
        if(capturer!=null){
            capturer.setStabilizationEnabled(lowFps, highFps);
        }
    }

    @Override
    public void onStart() {
        ParamsCallback effect = cameraEffect;
        if(effect != null){
           effect.onStart();
        }
    }

    @Override
    public void switchCameraDevice(final CameraIntent intent, final ResultCallback16 callback) {
        // Without a capturer the call fails at once. A null intent, as passed by switchCamera, is
        // forwarded unchanged.
        if (capturer == null) {
            CallbackUtils3.fail(callback, ErrorFactory.create("no camera capture"));
            return;
        }

        // Set before switching, so a camera error during the switch is labelled as switchCamera.
        currentOperation = "switchCamera";
        capturer.switchCamera(intent, new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(final boolean isFrontCamera) {
                // Success is handled on the main thread, where the preview mirror is updated.
                // Facing is queried again through isFrontFacing rather than taken from the
                // handler's argument.
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!alive) {
                            return;
                        }
                        boolean isFrontFacing = isFrontFacing();
                        applyMirrorState(isFrontFacing);
                        CallbackUtils3.succeed(callback, null);
                    }
                });
            }

            @Override
            public void onCameraSwitchError(String error) {
                // The error is reported and the callback failed directly, without posting to the
                // main thread as the success path does.
                EventReporter.reportError(McsErrorCode.McsCameraSwitchFailed);
                CallbackUtils3.fail(callback, ErrorFactory.create(error));
            }
        });
    }

    @Override
    public void switchCamera(ResultCallback16 callback) {
        switchCameraDevice(null, callback);
    }

    @Override
    public void setMirrorAllowed(boolean allowed) {
        mirrorAllowed = allowed;
    }

    public final void updateEffect() {
        // An effect is wanted when either the general effect or blur is on. Enabling creates it
        // lazily and returns unchanged if creation is blocked or there is no session. Disabling
        // never creates one; it only turns off an existing effect.
        boolean enabled = effectEnabled || blurEnabled;
        if (enabled && !ensureEffect()) {
            return;
        }
        if (cameraEffect != null) {
            cameraEffect.setEnabled(enabled);
        }
    }

    public final void applyMirrorState(boolean isFrontFacing) {
        // For example, a front camera with mirror true gives a mirrored preview, while a back
        // camera gives an unmirrored one whatever mirror holds.
        if (mirrorAllowed && getPreview() !=null) {
            getPreview().setMirror(isFrontFacing && mirror);
        }
    }

    // 按需创建相机特效，并补发之前缓存的参数
    public final boolean ensureEffect() {
        // Returns true as soon as an effect exists. Otherwise it needs effectBlocked to be false
        // and a session, and publishConfig must be set, because its effectConfig is read.
        if (cameraEffect != null) {
            return true;
        }
        if (effectBlocked || session == null) {
            return false;
        }
        cameraEffect = session.createSession(publishConfig.effectConfig);
        // When GrayUtil.applyCamera2Refactor holds for the session config, the effect is added
        // through addVideoEffect, otherwise through addVideoEffectAtLast. Both record it in
        // effects, so a capturer created later also gets it.
        if(GrayUtil.applyCamera2Refactor(session.getSessionConfig())){
            addVideoEffect(cameraEffect);
        }else {
            addVideoEffectAtLast(cameraEffect);
        }
        // The stored map is passed even when none arrived, in which case it is null. The effect is
        // added to the chain before any option is replayed.
        cameraEffect.onResultsReady(pendingOptions);
        pendingOptions = null;
        // Single values are replayed after the whole map, so they reach the effect later than the
        // map's entries for the same option.
        for (Map.Entry<EffectOption, Object> each : pendingEffectOptions.entrySet()) {
            cameraEffect.onValueSet(each.getKey(), each.getValue());
        }
        pendingEffectOptions.clear();
        return true;
    }

    public Resolution getCaptureResolution(){
        return captureResolution;
    }

    @Deprecated
    public CameraCapture(Context context, CallSession session, PublishConfig config) {
        super(context);
        init(session, config);
    }

    /**
     * session must be non-null, because its config is read right away. In the simplify path,
     * captureResolution stays null until createCapture calls resolveResolution.
     */
    public final void init(CallSession session, PublishConfig config) {
        this.session = session;
        publishConfig = config;
        effects = new LinkedList<>();
        enableAv1 = session.getSessionConfig().getProperty(OwtSessionConfig.GrayKey.ENABLE_AV1);
        simplifyCapture = session.getSessionConfig().getProperty(OwtSessionConfig.GrayKey.SIMPLIFY_CAPTURE_CODE);
        if(!simplifyCapture){
            initResolution();
        }else{
            useCameraFacing = publishConfig.cameraFacing;
        }
    }

    public final void initResolution() {
        // Resets the shared static default on every call.
        defaultResolution = new Resolution(1280, 720, 20);
        String resolutionConfig = session != null ? session.getSessionConfig().getPropertyString(OwtSessionConfig.GrayKey.CAMERA_RESOLUTION_CONFIG) : "";
        Resolution resolution = parseResolution(resolutionConfig);
        if(resolution == null){
            resolution = defaultResolution;
        }
        // A preset wins over the parsed config, and the config wins over the default. For example,
        // with no preset and an empty config string, parseResolution returns null, so capture is
        // 1280x720 at 20 fps.
        captureResolution = (publishConfig.presetResolution != null) ? publishConfig.presetResolution : resolution;
        useCameraFacing = publishConfig.cameraFacing;
    }

    /**
     * resolve capture resolution
     */
    public final void resolveResolution(){
        // Base priority is preset, then parsed session config, then 1280x720 at 20 fps. That base
        // is then combined through Resolution.max with the publish resolution, or with the saved
        // resolution when no publish resolution exists yet.
        Resolution resolution = publishConfig.presetResolution;
        if (resolution == null) {
            String resolutionConfig = session.getSessionConfig().getPropertyString(OwtSessionConfig.GrayKey.CAMERA_RESOLUTION_CONFIG);
            Resolution resolutionTmp = parseResolution(resolutionConfig);
            if(resolutionTmp != null){
                resolution = resolutionTmp;
            }
        }
        if (resolution == null) {
            // 作为兜底，进行相应处理
            resolution = new Resolution(1280, 720, 20);
        }
        // The saved config is read only when no publish resolution has been requested.
        Resolution tempResolution = publishResolution != null ? publishResolution : loadSavedResolution();
        captureResolution = Resolution.max(tempResolution, resolution);
    }

    public final boolean isSupported() {
        return true;
    }

    @Override
    public void bindSession(@androidx.annotation.NonNull CallSession session) {
        super.bindSession(session);
    }

    public final Resolution loadSavedResolution() {
        // Reads the persisted config JSON, takes its publishConfig object, and returns the camera
        // resolution adjusted for the AV1 flag. A missing config, a parse failure, no camera info
        // or no resolution all return null, so callers keep their own choice.
        String config = McsConfigUtils.readConfig();
        AppLogger.info(TAG, "pre saved config = " + config);
        PublishConfigWrapper item;
        if (config != null) {
            com.alibaba.fastjson.JSONObject json;
            // Any throwable from parsing is logged and treated as if no config were saved.
            try {
                json = JsonUtils3.parseJsonMap(config);
            } catch (Throwable e) {
                AppLogger.logThrowable(TAG, e);
                AppLogger.error(TAG, "parse config failed " + e.toString());
                json = null;
            }
            item = json != null ? PublishConfigWrapper.fromJson(json.getJSONObject("publishConfig")) : null;
        } else {
            item = null;
        }
        if (item != null) {
            MergeableInfo info = item.camera;
            if (info != null && info.toTimeRangeAdjusted(enableAv1) != null) {
                Resolution resolution = item.camera.toTimeRangeAdjusted(enableAv1);
                AppLogger.info(TAG, "saved resolution = " + resolution.toString());
                return resolution;
            }
        }
        return null;
    }

    public final Resolution parseResolution(String resolutionStr) {
        // A null or empty string gives null without trying to parse.
        if(TextUtils.isEmpty(resolutionStr)){
            return null;
        }
        Resolution resolution = null;
        try {
            // The string is mapped onto Resolution as JSON. Any failure leaves the result null.
            resolution = JsonUtils3.fromJson(resolutionStr, Resolution.class);
        } catch (Throwable e) {
            // 配置无法解析时返回null
        }
        return resolution;
    }

    public final Map<String, String> buildExtras(final CameraSessionData data) {
        // The fail reason is the empty string, so the reason key is present with an empty value.
        return buildExtraMap(data, "");
    }

    public final Map<String, String> buildExtraMap(CameraSessionData data, String openFailReason) {
        // With null data, only the fail reason and the API level can appear. A null openFailReason
        // omits the reason key, while an empty string still writes it.
        Map<String, String> extras = new HashMap<>();

        if (data != null) {
            extras.put("extra_camera_target_resolution", data.getTargetResolution());
            extras.put("extra_camera_target_fps", data.getTargetFps());
            extras.put("extra_camera_actual_resolution", data.getActualResolution());
            extras.put("extra_camera_actual_fps", data.getActualFps());
            extras.put("extra_camera_support_size", data.getSupportSize());
            extras.put("extra_camera_support_range", data.getSupportRange());
        }

        if(openFailReason != null){
            extras.put("extra_camera_open_fail_reason", openFailReason);
        }

        // The API level is added only under the camera2 refactor switch and when a capturer
        // exists: "2" when it uses the Camera2 API, "1" otherwise.
        if (session != null && GrayUtil.applyCamera2Refactor(session.getSessionConfig())) {
            if (capturer != null) {
                extras.put("extra_camera_api_level", capturer.usingCamera2Api() ? "2" : "1");
            }
        }

        return extras;
    }

    @Override
    public void setListener(RoomEventListener listener) {
        this.listener = listener;
    }

    @Override
    public VideoCapturer createCapture(Context context) {
         AppLogger.info(TAG, "createCapture");
        Resolution resolution;
        // Simplify path: the resolution is recomputed. Other path: a saved resolution replaces the
        // current one only when larger. For example, a current 1280x720 at 20 and a saved
        // 1920x1080 at 30 capture at the saved one, if isLargerThan reports it larger.
        if (simplifyCapture) {
            resolveResolution();
            resolution = captureResolution;
        } else {
            Resolution savedResolution = loadSavedResolution();
            if(savedResolution != null && savedResolution.isLargerThan(captureResolution)) {
                captureResolution = savedResolution;
            }
            resolution = captureResolution != null ? captureResolution : defaultResolution;
        }
        // White balance is on only when the publish config requests it and the device supports it.
        boolean whiteBalanceOn = publishConfig != null && publishConfig.whiteBalance && DeviceUtils.supportsWhiteBalance(context);
        // 构造对应的format
        try {
            CameraCapturer.CaptureFormat format = new CameraCapturer.CaptureFormat();
            format.width = resolution.width;
            format.height = resolution.height;
            format.fps = resolution.fps;
            format.snapshotEnabled = true;
            format.cameraFacing = useCameraFacing;
            format.whiteBalance = whiteBalanceOn;
            format.cameraEnabled = cameraMode != MODE_OFF;
            // Without a publish config, the index is -1 and is not fixed.
            format.cameraIndex = publishConfig != null ? publishConfig.cameraIndex : -1;
            format.cameraIndexFixed = publishConfig != null && publishConfig.cameraIndexFixed;
            format.orientation = orientation;
            format.mirror = mirrorLocalOnly;
            format.enhanceEnabled = publishConfig != null && publishConfig.enhanceEnabled;
            format.stabilization = stabilized;
            format.localStabilization = stabilizedLocal;
            format.autoFocus = autoFocusing;
            // Output size is set only once a publish resolution is known; otherwise the format
            // keeps its defaults.
            if(publishResolution != null){
                format.outputWidth = publishResolution.width;
                format.outputHeight = publishResolution.height;
                format.outputFps = publishResolution.fps;
            }
            // 将参数设置构造对应的videoCapture
            capturer = session.getMediaSource().getConfig2().createCameraCapturer(context, format, this);
            for (VideoRenderer effect : effects) {
                capturer.addVideoEffect(effect);
            }
        } catch (Throwable e) {
            // On failure, the error is reported and logged. If the throw comes before assignment,
            // the field keeps its earlier value (null on a first call), and that value is
            // returned.
            EventReporter.reportError(McsErrorCode.McsVideoDeviceOpenFailed);
            AppLogger.error(TAG, "create camera capture failed " + Log.getStackTraceString(e));
        }
        return capturer;
    }

    public void updatePublishResolution(Resolution resolution){
        // A null request is ignored. Otherwise publish always takes the request, and capture takes
        // it only when unset or larger. For example, with capture at 1280x720 at 20, a request for
        // 640x360 at 15 keeps capture and asks for 640x360 output.
        if(resolution != null){
            AppLogger.info(TAG, "[updatePublishResolution] requested=" + resolution.width + "x" + resolution.height + "@" + resolution.fps
                    + " mCaptureResolution=" + (captureResolution != null ? captureResolution.width + "x" + captureResolution.height + "@" + captureResolution.fps : "null"));
            publishResolution = resolution;
            if(captureResolution == null || resolution.isLargerThan(captureResolution)){
                captureResolution = resolution;
            }
            if(capturer != null){
                // An existing capturer gets both the capture format and the output request on
                // every call, even when capture is unchanged.
                capturer.changeCaptureFormat(captureResolution.width, captureResolution.height, captureResolution.fps);
                capturer.setOutputFormatRequest(publishResolution.width, publishResolution.height, publishResolution.fps);
            }
        }
    }

    @Override
    public void takeSnapshot(boolean useEffect, @androidx.annotation.NonNull final ResultCallback16<Bitmap> callback) {
        // Rejected when not capturing or when a snapshot is already in flight.
        if (!isCapturing()) {
            CallbackUtils3.fail(callback, ErrorFactory.create("Camera not capturing"));
            return;
        }
        FrameProcessor effect = snapshotEffect;
        if (effect != null && effect.isWorking()) {
            CallbackUtils3.fail(callback, ErrorFactory.create("Already taking snapshot"));
            return;
        }

        // The snapshot effect is created once. The first call's useEffect chooses the session
        // object, and later calls ignore useEffect.
        if (snapshotEffect == null) {
            snapshotEffect = useEffect ? session.getSessionInfo() : session.getSessionStatus();
            addVideoEffect(snapshotEffect);
        }

        snapshotEffect.setSnapshotCallback(new ActionCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                CallbackUtils3.succeed(callback, result);
                snapshotEffect.setWorking(false);
            }

            @Override
            public void onFailure(OwtError error) {
                CallbackUtils3.fail(callback, ErrorFactory.create(error.errorMessage));
                snapshotEffect.setWorking(false);
            }
        });

        // Setting working last starts the snapshot. Both outcomes clear it, so a following
        // takeSnapshot is accepted.
        snapshotEffect.setWorking(true);
    }

    @Override
    public String getFrameStatistics() {
        String ret = "";
        if(capturer==null){
            return ret;
        }
        ret = capturer.getFrameStatistics();
        return ret;
    }

    @Override
    public void addVideoEffect(VideoRenderer effect) {
        // The effects list records the add even without a capturer, so createCapture can attach
        // the effect later.
        if(capturer != null){
            capturer.addVideoEffect(effect);
        }
        effects.add(effect);
    }

    @Override
    public void addVideoEffectAtFirst(VideoRenderer effect) {
        if(capturer != null){
            capturer.addVideoEffectAtFirst(effect);
        }
        // Index 0 keeps the effects list in the same order as the capturer's chain.
        effects.add(0, effect);
    }

    @Override
    public void addVideoEffectAtLast(VideoRenderer effect) {
        if(capturer != null){
            capturer.addVideoEffectAtLast(effect);
        }
        effects.add(effect);
    }

    @Override
    public MergeableInfo getPublishInfo(PublishConfigWrapper item) {
        return item == null ? null : item.camera;
    }

    @Override
    public String getSourceType() {
        return "camera";
    }

    @Override
    public boolean isCameraSource() {
        return true;
    }

    @Override
    public void prepare() {
        super.prepare();

        if (!mirrorAllowed) return;

        postTask(new Runnable() {
            @Override
            public void run() {
                AppLogger.info(TAG, "[prepare]isFixCameraAnr");
            }
        });
    }

    @Override
    public void onResultsReady(Map<EffectOption, Object> options) {
        // Blur state is read from the map only when it has a Blur key. Without an effect, the map
        // is stored, replacing any earlier one. For example, {Blur: "1"} before the effect exists
        // sets blurEnabled, so updateEffect creates the effect, which gets this map.
        if (options != null && options.containsKey(EffectOption.Blur)) {
            blurEnabled = toBoolean(options.get(EffectOption.Blur));
        }
        ParamsCallback effect = cameraEffect;
        if (effect != null) {
            effect.onResultsReady(options);
        } else {
            pendingOptions = options;
        }
        updateEffect();
    }

    /**
     * Labels the operation for error reports, then starts capture through the base class with a
     * null argument.
     */
    @Override
    public void startVideoCapture() {
        currentOperation = "startVideoCapture";
        doStartVideoCapture(null);
    }

    // 这边用来更新capture的码流、传输配置信息等
    @Override
    public void applyPublishConfig(PublishConfigWrapper publishItem) {
        // Null input or missing camera info changes nothing. The resolution is the camera info
        // adjusted for the AV1 flag, and null also means no change.
        AppLogger.info(TAG, "applyPublishConfig");
        if(publishItem == null || publishItem.camera == null){
            return;
        }
        AppLogger.info(TAG, "getResolution mEnableAV1 " + enableAv1);
        Resolution resolution = publishItem.camera.toTimeRangeAdjusted(enableAv1);
        if(resolution != null){
            if (simplifyCapture) {
                // Publish always takes the request. Without a capturer, only that field changes.
                publishResolution = resolution;
                if(capturer !=null){
                    // A capturer exists only after createCapture, which in this path ran
                    // resolveResolution, so captureResolution is set here. The format is changed
                    // in place only when the request is larger, and the output request is sent
                    // either way.
                    if(resolution.isLargerThan(captureResolution)){
                        AppLogger.info(TAG, StringUtils9.join(resolution.toString(), ", need to restart camera"));
                        captureResolution = resolution;
                        capturer.changeCaptureFormat(resolution.width, resolution.height, resolution.fps);
                    }else{
                        AppLogger.info(TAG, StringUtils9.join(resolution.toString(), ", don't need to restart camera"));
                    }
                    capturer.setOutputFormatRequest(publishResolution.width, publishResolution.height, publishResolution.fps);
                }
            } else {
                // A preset larger than the request rejects the whole request, leaving both
                // resolutions unchanged. For example, a 1280x720 preset and a 640x360 request
                // return here, if isLargerThan reports the preset larger.
                if (publishConfig.presetResolution != null) {
                    if (publishConfig.presetResolution.isLargerThan(resolution)) {
                        AppLogger.info(TAG, "applyPublishConfig failed low than default");
                        return;
                    } else {
                        AppLogger.info(TAG, "applyPublishConfig higher than default");
                    }
                } else {
                    AppLogger.info(TAG, "applyPublishConfig default null");
                }
                // A larger request raises both resolutions and restarts capture; a smaller one
                // changes only the publish resolution.
                if (resolution.isLargerThan(captureResolution)) {
                    captureResolution = resolution;
                    publishResolution = resolution;
                    AppLogger.info(TAG, StringUtils9.join(resolution.toString(), ", need to restart camera"));
                    restartCapture(captureResolution);
                } else {
                    publishResolution = resolution;
                    AppLogger.info(TAG, StringUtils9.join(resolution.toString(), ", don't need to restart camera"));
                }
                if (capturer != null) {
                    capturer.setOutputFormatRequest(publishResolution.width, publishResolution.height, publishResolution.fps);
                }
            }
        }
    }

    @Override
    public void onValueSet(EffectOption option, Object value) {
        if (EffectOption.Blur == option) {
            blurEnabled = toBoolean(value);
        }
        ParamsCallback effect = cameraEffect;
        if (effect != null) {
            effect.onValueSet(option, value);
        } else {
            pendingEffectOptions.put(option, value);
        }
        updateEffect();
    }

    @Override
    public void onCameraClosed() {
        // One-shot: the callback is fired once and cleared, so a later close reports nothing
        // unless setCloseCallback is called again.
        if (closeCallback != null) {
            CallbackUtils3.succeed(closeCallback, null);
            //回调后释放close回调
            closeCallback = null;
        }
    }

    @Override
    public void onCameraDisconnected(CameraSessionData data) {
        AppLogger.info(TAG, "onCameraDisconnected" );
        // The span's extras carry the reason, while the listener's extras are built with a null
        // reason and so have no reason key.
        if (openItem != null) {
            AppLogger.info(TAG, "onCameraDisconnected item fail");
            openItem.finish(buildExtraMap(data, "camera disconnected"));
            Tracer.Holder.INSTANCE.fail(openItem, ErrorFactory.create("onCameraDisconnected"));
            openItem = null;
        }

        // Reported as a start-capture failure, unlike onCameraError, which uses the open-device
        // failure code.
        McsEvent event = new McsEvent("video_device", McsEvent.McsEventLevel.kMcsEventError.getCode(), McsCode.kMcsVideoStartCaptureFailed.getCode(), "camera disconnected " , "");
        session.fireMcsEvent(event);

        if (listener != null) {
            listener.onStatus(this, buildExtraMap(data, null));
        }
    }

    @Override
    public void onCameraError(CameraSessionData data, String error) {
        AppLogger.info(TAG, "onCameraError" );
        if (openItem != null) {
            AppLogger.info(TAG, "onCameraError item fail");
            openItem.finish(buildExtraMap(data, error));
            // The message includes the label, for example "camera error in switchCamera : "
            // followed by the error.
            Tracer.Holder.INSTANCE.fail(openItem, ErrorFactory.create(StringUtils9.join("camera error in ",
                    currentOperation, " : ", error)));
            openItem = null;
        }

        McsEvent event = new McsEvent("video_device", McsEvent.McsEventLevel.kMcsEventError.getCode(), McsCode.kMcsVideoOpenDeviceFailed.getCode(), StringConcat2.concat("camera error ", error), "");
        session.fireMcsEvent(event);

        if (listener != null) {
            listener.onReceive(this, buildExtraMap(data, null), error);
        }
    }

    @Override
    public void onCameraFreezed(String error) {
        if (listener != null) {
            listener.onWarning(this, error);
        }
    }

    @Override
    public void onCameraOpening(String cameraName) {
        // Starts a new span for each opening. The mirror is applied on the main thread so the
        // preview matches the opened camera's facing.
        AppLogger.info(TAG, "xpmaidian camera open item = " + cameraName );
        openItem = Tracer.Holder.INSTANCE.start(null, "camera_open");
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                applyMirrorState(isFrontFacing());
            }
        });
    }

    @Override
    public void onFirstFrameAvailable(CameraSessionData data) {
        AppLogger.info(TAG, "onFirstFrameAvailable");
        // Success closes the span with an empty reason key, and the listener gets extras without
        // that key.
        if (openItem != null) {
            AppLogger.info(TAG, "xpmaidian onFirstFrameAvailable item success");
            openItem.finish(buildExtraMap(data, ""));
            Tracer.Holder.INSTANCE.finish(openItem);
            openItem = null;
        }

        McsEvent event = new McsEvent("video_device", McsEvent.McsEventLevel.kMcsEventInfo.getCode(), McsCode.kMcsVideoStartCaptureSuccess.getCode(), "camera capture success ", "");
        session.fireMcsEvent(event);

        if (listener != null) {
            listener.onAttributes(this, buildExtraMap(data, null));
        }
    }

    @Override
    public void setMirrorLocal(boolean isMirror, boolean localOnly) {
        AppLogger.info(TAG, "setMirror, isMirror=" + isMirror + ", localOnly=" + localOnly);
        // With localOnly true, mirroring goes to the preview flag and the capturer's flag is
        // cleared. With localOnly false, the capturer mirrors and the preview flag is cleared. For
        // example, setMirror(true) leaves the preview unmirrored and calls
        // capturer.setMirror(true).
        if (localOnly) {
            mirrorLocalOnly = false;
            mirror = isMirror;
            applyMirrorState(isFrontFacing());
        } else {
            mirrorLocalOnly = isMirror;
            mirror = false;
            applyMirrorState(isFrontFacing());
        }
        if(capturer != null){
            capturer.setMirror(mirrorLocalOnly);
        }
    }

    @Override
    public void setMirror(boolean mirror) {
        // Always takes the non-local path, so mirroring is sent to the capturer.
        setMirrorLocal(mirror, false);
    }

    @Override
    public boolean hasActiveEffect() {
        // Blur alone doesn't count; it needs effectEnabled and a created effect.
        return effectEnabled && cameraEffect != null;
    }

    @Override
    public boolean isFrontFacing() {
        // Gives false with no capturer or when the query throws; the failure is also reported.
        try {
            return capturer != null && capturer.isFrontFacing();
        } catch (Throwable e) {
            AppLogger.error(TAG, "isFrontFacing error: " + e.getMessage());
            EventReporter.reportError(McsErrorCode.McsVideoDeviceFacingFailed);
            return false;
        }
    }

    @Override
    public boolean isCapturing() {
        if (capturer != null) {
            return capturer.isCapturing();
        }
        return false;
    }

    @Override
    public void setAutoFocusing(boolean autoFocusing){
        // Stored for the format of a later capturer, and applied at once when one exists.
        this.autoFocusing = autoFocusing;
        if(capturer != null){
            capturer.setAutoFocusingEnabled(autoFocusing);
        }
    }

    @Override
    public void setEffectEnabled(boolean enabled) {
        effectEnabled = enabled;
        updateEffect();
    }


}
