/*
 * Captures camera frames on top of CameraCapturer, adding an effect pipeline, rotation tracking,
 * an optional frame-rate cap and raw preview-frame delivery, while the supplied OwtCameraDelegate
 * provides the camera enumerator and opens the sessions. A create factory wires an events
 * dispatcher that feeds both the caller's handler and this capturer, then copies the CaptureFormat
 * into fields. Mirror, stabilization, autofocus and window-rotation settings are cached in fields
 * and pushed into mCameraSession once createCameraSession's callback delivers a session.
 * initialize must run before capture so the SurfaceTextureHelper gets the pipeline as its texture
 * filter. startCapture and stopCapture, guarded by mCapturing, attach and detach the sensor
 * detector and the window-rotation listener.
 */
package org.webrtc.mozi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Process;

import owt.base.OwtSessionConfig;
import owt.base.PreviewFrame;
import owt.base.Stream;
import owt.base.log.OwtLog;
import owt.base.utils.GrayUtil;

import unnamed.CameraIntent;
import unnamed.CaptureMonitor;
import unnamed.CaptureSource;
import unnamed.DisplayRotation;
import unnamed.FlagLog;
import unnamed.OrientationManager;
import unnamed.SensorRotationDetector;
import unnamed.TextConcat;
import unnamed.TextureFilterAdapter;
import unnamed.VideoRenderer;

/**
 * 摄像头采集
 * 能力由OwtCameraDelegate提供，通过定制不同的OwtCameraDelegate即可定制不同的能力
 */
public class OwtCameraCapture extends CameraCapturer implements CaptureSource, CameraVideoCapturer.CameraEventsHandler {
    private static final String TAG = "OwtCameraCapture";
    private Context mContext;
    private int width;
    private int height;
    private int fps;
    private int publishWidth;
    private int publishHeight;
    /**
     * True only between a successful startCapture and the next stopCapture; it makes repeated
     * starts and stops no-ops and decides whether format changes reach the superclass at once.
     */
    private boolean mCapturing;
    private CaptureMonitor mCaptureMonitor;
    private boolean mirror;
    private boolean stabilizationEnabled;
    private boolean stabilizationAllowSoftware;
    private boolean autoFocusingEnabled;
    private CameraSession mCameraSession;
    private VideoProcessPipeline mVideoEffectPipeline;
    private SurfaceTextureHelper mSurfaceTextureHelper;
    private Camera.PreviewCallback mPreviewCallback;
    private OnCameraPreviewFrameListener mPreviewFrameListener;
    private SensorRotationDetector mSensorRotationDetector;
    private WindowRotationContextHelper.WindowRotationListener mWindowRotationListener;
    private FpsKeeper mFpsKeeper;
    /**
     * Window rotation in degrees (0, 90, 180 or 270) handed to each new camera session; -1 until a
     * fixed rotation or a window callback sets it.
     */
    private int mWindowRotation = -1;
    /**
     * Negative means no fixed rotation, so startCapture registers a window-rotation listener; zero
     * or more pins mWindowRotation to this value.
     */
    private int mFixedWindowRotation = -1;
    /**
     * When set, the window listener is registered even with a fixed rotation, and negative
     * callback rotations are skipped.
     */
    private boolean mUseRealWindowRotationForFixed = false;
    private boolean camera2Refactor;
    private boolean mSharedTexture;
    private OwtCameraDelegate mDelegate;
    private CaptureSource.CaptureFormat mOptions;

    private OwtCameraCapture(Context context, OwtCameraDelegate cameraDelegate,
                             CaptureSource.CaptureFormat options, CameraEventsHandler eventsHandler,
                             OwtSessionConfig sessionConfig) {
        this(context, cameraDelegate, options, eventsHandler, sessionConfig, buildCameraConfig(sessionConfig));
    }

    /**
     * The sessionConfig argument is not read; the config always turns on the camera-number ANR and
     * switch-camera flags.
     */
    private static CameraConfig buildCameraConfig(OwtSessionConfig sessionConfig) {
        CameraConfig config = new CameraConfig();
        config.isFixCameraNumberAnr = true;
        config.isFixSwitchCamera = true;
        return config;
    }

    private OwtCameraCapture(Context context, OwtCameraDelegate cameraDelegate,
                             CaptureSource.CaptureFormat options, CameraEventsHandler eventsHandler,
                             OwtSessionConfig sessionConfig, CameraConfig cameraConfig) {
        // The delegate chooses the initial camera name and the enumerator, and the superclass
        // receives the dispatcher built by create as its events handler.
        super(cameraDelegate.getDefaultCameraName(), options.frontFacing,
                eventsHandler, cameraDelegate.createCameraEnumerator(context), cameraConfig);
        mDelegate = cameraDelegate;
        mOptions = options;
        camera2Refactor = GrayUtil.applyCamera2Refactor(sessionConfig);
        mVideoEffectPipeline = new VideoProcessPipeline(context, sessionConfig);
        mCaptureMonitor = new CaptureMonitor("camera");
        // The monitor's listener is placed in the pipeline through a texture filter adapter, which
        // is how the frame statistics returned by getFrameStatistics get gathered.
        mVideoEffectPipeline.addEffectAtLast(new TextureFilterAdapter(mCaptureMonitor.listener));
        mVideoEffectPipeline.setFrontFacing(options.frontFacing);
        // The sensor detector exists only when enabled in the format; startCapture and stopCapture
        // start and stop it, and its callback only acts once a session exists under
        // camera2Refactor.
        if (options.sensorRotationEnabled){
            mSensorRotationDetector = new OrientationManager(context) {
                @Override
                public void onRotationChange(int rotation) {
                    if (mCameraSession != null && camera2Refactor) {
                        // A device rotation is turned into its complement, so 90 becomes 270 and
                        // 270 becomes 90; 0 stays 0 because 360 - 0 would give 360.
                        if (rotation == 0){
                            mCameraSession.setExtraDeviceRotation(0);
                            mVideoEffectPipeline.setExtraDeviceRotation(0);
                        }else{
                            mCameraSession.setExtraDeviceRotation(360 - rotation);
                            mVideoEffectPipeline.setExtraDeviceRotation(360 - rotation);
                        }
                    }
                }
            };
        }
        String fpsLimitConfigString = sessionConfig.getPropertyString(OwtSessionConfig.GrayKey.CAMERA_FPS_LIMIT_CONFIG);
        CameraFpsLimitConfig fpsLimitConfig = CameraFpsLimitConfig.resolve(fpsLimitConfigString);
        // A frame-rate limiter exists only when the config parses and names a positive target; the
        // input rate is assumed to be 60 fps, and setOutputFormatRequest can change the target
        // later.
        if (fpsLimitConfig != null && fpsLimitConfig.getTargetFps() > 0){
            mFpsKeeper = new FpsKeeper();
            mFpsKeeper.SetInputFps(60);
            mFpsKeeper.SetTargetFps(fpsLimitConfig.getTargetFps());
        }
    }

    public static OwtCameraCapture create(Context context,
                                          CaptureSource.CaptureFormat captureFormat,
                                          CameraVideoCapturer.CameraEventsHandler camerahandler,
                                          OwtSessionConfig sessionConfig,
                                          OwtCameraDelegate cameraDelegate) {
        // The caller's handler is added before the capturer itself, so both see every camera event
        // and the capturer's monitor hooks run after the caller's.
        CameraEventsDispatcher eventsHandler = new CameraEventsDispatcher();
        eventsHandler.addHandler(camerahandler);
        OwtCameraCapture capture = new OwtCameraCapture(context,cameraDelegate, captureFormat, eventsHandler, sessionConfig);
        eventsHandler.addHandler(capture);
        capture.setFixedWindowRotation(captureFormat.fixedWindowRotation);
        capture.mUseRealWindowRotationForFixed = captureFormat.useRealWindowRotationForFixed;
        capture.mContext = context;
        capture.width = captureFormat.width;
        capture.height = captureFormat.height;
        capture.fps = captureFormat.fps;
        // Fields are filled after construction, so the constructor body must not rely on mContext,
        // width, height or fps.
        capture.setFixStopCameraAnr(true);
        capture.setRestartAttemptsEnable(sessionConfig.getProperty(OwtSessionConfig.GrayKey.IS_FIX_CAMERA_ERROR));
        capture.setDisplayOrientation(captureFormat.displayOrientation);
        // An output request is applied only when width, height and fps are all zero or more; a
        // single negative value skips it, and publish size then falls back to capture size.
        if (captureFormat.outputWidth >= 0 && captureFormat.outputHeight >= 0 && captureFormat.outputFps >= 0) {
            capture.setOutputFormatRequest(captureFormat.outputWidth, captureFormat.outputHeight, captureFormat.outputFps);
        }
        return capture;
    }

    /**
     * Same wiring as the other factory, but it takes a caller-built CameraConfig and also applies
     * the format's mirror, stabilization and autofocus settings, which the other factory leaves at
     * their defaults.
     */
    public static OwtCameraCapture create(Context context,
                                          CaptureSource.CaptureFormat captureFormat,
                                          CameraVideoCapturer.CameraEventsHandler camerahandler,
                                          OwtSessionConfig sessionConfig,
                                          CameraConfig cameraConfig,
                                          OwtCameraDelegate cameraDelegate) {
        CameraEventsDispatcher eventsHandler = new CameraEventsDispatcher();
        eventsHandler.addHandler(camerahandler);
        OwtCameraCapture capture = new OwtCameraCapture(context,cameraDelegate, captureFormat, eventsHandler, sessionConfig, cameraConfig);
        eventsHandler.addHandler(capture);
        capture.setFixedWindowRotation(captureFormat.fixedWindowRotation);
        capture.mUseRealWindowRotationForFixed = captureFormat.useRealWindowRotationForFixed;
        capture.mContext = context;
        capture.width = captureFormat.width;
        capture.height = captureFormat.height;
        capture.fps = captureFormat.fps;
        capture.setFixStopCameraAnr(true);
        capture.setRestartAttemptsEnable(sessionConfig.getProperty(OwtSessionConfig.GrayKey.IS_FIX_CAMERA_ERROR));
        capture.setDisplayOrientation(captureFormat.displayOrientation);
        if (captureFormat.outputWidth >= 0 && captureFormat.outputHeight >= 0 && captureFormat.outputFps >= 0) {
            capture.setOutputFormatRequest(captureFormat.outputWidth, captureFormat.outputHeight, captureFormat.outputFps);
        }
        capture.setMirror(captureFormat.mirror);
        capture.setStabilizationEnabled(captureFormat.stabilizationEnabled, captureFormat.stabilizationAllowSoftware);
        capture.setAutoFocusingEnabled(captureFormat.autoFocusingEnabled);
        return capture;
    }

    /**
     * Asks the package manager through the context whether this process and uid hold CAMERA, so
     * mContext has to be set first, which create does.
     */
    private boolean isCameraPermissionGranted() {
        int perm = mContext.checkPermission(Manifest.permission.CAMERA, Process.myPid(), Process.myUid());
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void addVideoEffect(VideoRenderer effect) {
        // Each effect gets this capturer as its sink before joining the pipeline; a null effect
        // skips that step and is passed on to the pipeline as is.
        if (effect != null) {
            effect.setSink(this);
        }
        mVideoEffectPipeline.addEffect(effect);
    }

    @Override
    public void addVideoEffectAtFirst(VideoRenderer effect) {
        if (effect != null) {
            effect.setSink(this);
        }
        mVideoEffectPipeline.addEffectAtFirst(effect);
    }

    @Override
    public void addVideoEffectAtLast(VideoRenderer effect) {
        if (effect != null) {
            effect.setSink(this);
        }
        mVideoEffectPipeline.addEffectAtLast(effect);
    }

    @Override
    public void changeCaptureFormat(int width, int height, int fps) {
        // Identical values do nothing; new values are always stored, but only reach the superclass
        // while capturing, otherwise the next startCapture() uses them.
        if (this.width != width || this.height != height || this.fps != fps) {
            this.width = width;
            this.height = height;
            this.fps = fps;
            if (mCapturing) {
                super.changeCaptureFormat(width, height, fps);
            }
        }
    }

    @Override
    public void createCameraSession(CameraSession.CreateSessionCallback createSessionCallback,
                                    CameraSession.Events events, Context applicationContext,
                                    SurfaceTextureHelper surfaceTextureHelper, String cameraName,
                                    int width, int height, int framerate) {
        // The delegate opens the session; this wrapper intercepts success so cached state can be
        // applied before the superclass callback sees the session.
        mDelegate.createCameraSession(new CameraSession.CreateSessionCallback() {
            @Override
            public void onDone(CameraSession session) {
                mCameraSession = session;
                // Under camera2Refactor the new session gets the stored window rotation, mirror,
                // stabilization and autofocus flags, and the pipeline learns the camera's
                // rotation, so settings made before the session existed still take effect.
                if (camera2Refactor) {
                    session.setWindowRotation(mWindowRotation);
                    mCameraSession.setMirror(mirror);
                    mCameraSession.setStabilizationEnabled(stabilizationEnabled, stabilizationAllowSoftware);
                    mCameraSession.setAutoFocusingEnabled(autoFocusingEnabled);
                    mVideoEffectPipeline.setCameraRotation(mCameraSession.getCameraRotation());
                }
                createSessionCallback.onDone(session);
            }

            @Override
            public void onFailure(CameraSession.FailureType failureType, String error) {
                // Failures go straight to the superclass callback and leave mCameraSession at its
                // previous value.
                createSessionCallback.onFailure(failureType, error);
            }
        }, events, applicationContext, surfaceTextureHelper, cameraName, width, height, framerate);
    }

    @Override
    public void dispose() {
        super.dispose();
        // A shared helper is left alone, since disposing it here would affect its other users; an
        // owned one is disposed, with the true argument when the inherited config asks for the
        // camera-dispose variant, and then cleared.
        if (mSurfaceTextureHelper != null && !mSharedTexture) {
            if (config.isFixCameraDispose) {
                mSurfaceTextureHelper.dispose(true);
            } else {
                mSurfaceTextureHelper.dispose();
            }
            mSurfaceTextureHelper = null;
        }
    }

    @Override
    public int getFps() {
        return fps;
    }

    @Override
    public String getFrameStatistics() {
        return mCaptureMonitor == null ? "" : mCaptureMonitor.getStatistics();
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getPublishHeight() {
        // A zero or negative publish size means no output request was made, so the capture size is
        // reported instead.
        return publishHeight > 0 ? publishHeight : getHeight();
    }

    @Override
    public int getPublishWidth() {
        return publishWidth > 0 ? publishWidth : getWidth();
    }

    @Override
    public int getRotation() {
        int rotation = DisplayRotation.getRotation();
        // When the display rotation is unknown, reported as -1, this falls back to 90 degrees.
        if (rotation == -1) rotation = 90;
        return rotation;
    }

    @Override
    public Stream.StreamSourceInfo.VideoSourceInfo getVideoSource() {
        return Stream.StreamSourceInfo.VideoSourceInfo.CAMERA;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        super.initialize(surfaceTextureHelper, applicationContext, capturerObserver);
        // The helper is kept so dispose can release it and so the fps limiter and effect pipeline
        // can be attached to it as its frame filter.
        mSurfaceTextureHelper = surfaceTextureHelper;
        if (mFpsKeeper != null) {
            mSurfaceTextureHelper.setFpsKeeper(mFpsKeeper);
        }
        if (mSurfaceTextureHelper != null) {
            mSurfaceTextureHelper.setTextureFilter(mVideoEffectPipeline);
        }
    }

    @Override
    public boolean isCapturing() {
        return mCapturing;
    }

    @Override
    public boolean isFrontFacing() {
        return getFrontFacing();
    }

    @Override
    public void onCameraClosed() {
    }

    @Override
    public void onCameraDisconnected(CameraSessionData cameraSession) {
        // Camera disconnects and errors reset the monitor, so statistics start again from zero on
        // the next session.
        if (mCaptureMonitor != null) {
            mCaptureMonitor.reset();
        }
    }

    @Override
    public void onCameraError(CameraSessionData cameraSession,String s) {
        if (mCaptureMonitor != null) {
            mCaptureMonitor.reset();
        }
    }

    @Override
    public void onCameraFreezed(String s) {

    }

    @Override
    public void onCameraOpening(String s) {

    }

    @Override
    public void onFirstFrameAvailable(CameraSessionData cameraSession) {
        // Arrives through the dispatcher that create registered this capturer with.
        if (mCaptureMonitor != null) {
            mCaptureMonitor.onFirstFrame();
        }
    }

    @Override
    public void setAutoFocusingEnabled(boolean enable) {
        autoFocusingEnabled = enable;
        if (mCameraSession != null) {
            mCameraSession.setAutoFocusingEnabled(enable);
        }
    }

    public void setFixedWindowRotation(int fixedWindowRotation) {
        mFixedWindowRotation = fixedWindowRotation;
        // A negative value only records that rotation is not fixed and leaves the current
        // mWindowRotation as it is.
        if (fixedWindowRotation >= 0) {
            mWindowRotation = mFixedWindowRotation;
            if (camera2Refactor) {
                mVideoEffectPipeline.setWindowRotation(mFixedWindowRotation);
            }
        }
    }

    @Override
    public void setMirror(boolean mirror) {
        // Without camera2Refactor the flag is not even stored, so mirroring is ignored on that
        // path.
        if (camera2Refactor) {
            this.mirror = mirror;
            if (mCameraSession != null) {
                mCameraSession.setMirror(mirror);
            }
        }
    }

    @Override
    public void setOutputFormatRequest(int width, int height, int fps) {
        // The requested size becomes the publish size; the limiter target is recomputed from the
        // requested fps and the limiter's current output rate by
        // CameraFpsLimitConfig.getDecisionFps.
        super.setOutputFormatRequest(width, height, fps);
        publishWidth = width;
        publishHeight = height;
        if (mFpsKeeper != null) {
            mFpsKeeper.SetTargetFps(CameraFpsLimitConfig.getDecisionFps(fps, mFpsKeeper.GetOutputFps()));
        }
    }

    @Override
    public void setPreviewCallbackEnable(boolean enable) {
        if (enable) {
            // The callback is created once; enabling again while one exists changes nothing.
            if (mPreviewCallback == null) {
                OwtLog.i(TAG, "capture set PreviewCallback");
                mPreviewCallback = new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(final byte[] bytes, final Camera camera) {
                        if (mPreviewFrameListener != null) {
                            // The frame carries a runnable that re-queues the byte buffer with the
                            // camera, and it is released as soon as the listener returns.
                            PreviewFrame frame = new PreviewFrame(bytes, getWidth(), getHeight(), new Runnable() {
                                @Override
                                public void run() {
                                    camera.addCallbackBuffer(bytes);
                                }
                            });
                            mPreviewFrameListener.onPreviewFrame(frame);
                            frame.release();
                        } else {
                            // With no listener the buffer is handed back at once, so the camera
                            // keeps buffers available for the next preview frames.
                            camera.addCallbackBuffer(bytes);
                        }
                    }
                };
                setPreviewCallbackWithBuffer(mPreviewCallback);
            }
        } else {
            if (mPreviewCallback != null) {
                OwtLog.i(TAG, "capture set PreviewCallback null");
                // The camera is only detached from the callback while capturing; the field is
                // cleared either way.
                if (isCapturing()) {
                    setPreviewCallbackWithBuffer(null);
                }
                mPreviewCallback = null;
            }
        }
    }

    @Override
    public void setPreviewFrameListener(OnCameraPreviewFrameListener listener) {
        // Under camera2Refactor the delegate delivers preview frames; otherwise the listener is
        // held here and served by the legacy preview callback.
        if (camera2Refactor) {
            mDelegate.setPreviewFrameListener(listener);
        } else {
            mPreviewFrameListener = listener;
        }
    }

    @Override
    public void setSharedTexture(boolean shared) {
        // Read only by dispose, which skips releasing the texture helper when this is true.
        mSharedTexture = shared;
    }

    @Override
    public void setStabilizationEnabled(boolean enable, boolean allowSoftware) {
        // The flags are stored even without a session so a session created later can pick them up.
        this.stabilizationEnabled = enable;
        this.stabilizationAllowSoftware = allowSoftware;
        if (mCameraSession != null) {
            mCameraSession.setStabilizationEnabled(enable, allowSoftware);
        }
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {}

    @Override
    public void startCapture() {
        startCapture(width, height, fps);
    }

    @Override
    public void startCapture(int width, int height, int fps) {
        // Repeated starts are ignored, and without CAMERA permission nothing starts and mCapturing
        // stays false.
        if (mCapturing) return;
        //do not start camera capture without granted CAMERA permission.
        if (!isCameraPermissionGranted()) {
            return;
        }
        super.startCapture(width, height, fps);
        if (mSensorRotationDetector != null) {
            mSensorRotationDetector.start();
        }
        mCapturing = true;
        // The listener is registered only when rotation is not fixed or real rotation is wanted
        // for a fixed one, and only if no listener is already attached.
        if (mFixedWindowRotation < 0 || mUseRealWindowRotationForFixed) {
            WindowRotationContextHelper.WindowContext context = WindowRotationContextHelper.getWindowContext();
            FlagLog.logWithFlag(new StringBuilder("[LiveRotation260812] register listener useReal=")
                    .append(mUseRealWindowRotationForFixed).append(", fixedWindowRotation=")
                    .append(mFixedWindowRotation).append(", windowContext="), context != null, TAG);
            if (context != null && mWindowRotationListener == null) {
                mWindowRotationListener = new WindowRotationContextHelper.WindowRotationListener() {
                    @Override
                    public void onWindowRotation(int rotation) {
                        // Window rotation arrives as a quarter-turn index; for example 3 becomes
                        // 270 degrees below.
                        if (mUseRealWindowRotationForFixed && rotation < 0) {
                            OwtLog.i(TAG, "[LiveRotation260812] skip invalid rotation=" + rotation);
                            return;
                        }
                        int degree = rotation * 90;
                        OwtLog.i(TAG, TextConcat.concat("[LiveRotation260812] onWindowRotation rotation=", rotation,
                                ", degree=", degree, ", session=").append(mCameraSession != null)
                                .append(", c2=").append(camera2Refactor).toString());
                        // The degree is always recorded, and it reaches the live session and
                        // pipeline only when both a session exists and camera2Refactor is on.
                        if (mCameraSession != null && camera2Refactor) {
                            mCameraSession.setWindowRotation(degree);
                            mVideoEffectPipeline.setWindowRotation(degree);
                        }
                        mWindowRotation = degree;
                    }
                };
                context.addWindowRotationLister(mWindowRotationListener);
            }
        }
    }

    @Override
    public void stopCapture() {
        if (mCapturing) {
            // Undoes startCapture: stops the camera and sensor detector, resets statistics and
            // detaches the window listener so a later start can register a fresh one.
            super.stopCapture();
            if (mSensorRotationDetector != null) {
                mSensorRotationDetector.stop();
            }
            mCapturing = false;
            if (mCaptureMonitor != null) {
                mCaptureMonitor.reset();
            }
            WindowRotationContextHelper.WindowContext context = WindowRotationContextHelper.getWindowContext();
            if (context != null && mWindowRotationListener != null) {
                context.removeWindowRotationListener(mWindowRotationListener);
                mWindowRotationListener = null;
            }
        }
    }

    @Override
    public void switchCamera(final CameraVideoCapturer.CameraSwitchHandler switchEventsHandler) {
        // The wrapper updates the pipeline's facing before notifying the caller, so effects are
        // already set for the new camera when the caller reacts.
        super.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchError(String errorDescription) {
                if (switchEventsHandler != null) {
                    switchEventsHandler.onCameraSwitchError(errorDescription);
                }
            }

            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                mVideoEffectPipeline.setFrontFacing(isFrontCamera);
                if (switchEventsHandler != null) {
                    switchEventsHandler.onCameraSwitchDone(isFrontCamera);
                }
            }
        });
    }

    @Override
    public boolean usingCamera2Api() {
        // False while no session exists, as well as for sessions of any other type.
        return mCameraSession instanceof Camera2SessionNew;
    }

    @Override
    public void switchCamera(CameraIntent cameraIntent, CameraSwitchHandler switchEventsHandler) {
        // The camera intent is not used; this behaves like the plain switch to the next camera.
        switchCamera(switchEventsHandler);
    }
}
