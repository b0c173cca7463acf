/*
 * Wraps a Camera1 capturer so that camera frames pass through a texture effect pipeline with a
 * capture monitor at its tail, plus optional frame-rate limiting, sensor and window rotation
 * tracking, and raw preview-buffer delivery. The create factory builds a dispatcher that sends
 * camera events to both the caller's handler and the capturer, sets the CameraConfig flags and
 * applies the options. The initialize method installs the pipeline as the texture filter. The
 * startCapture method starts the rotation sources, and stopCapture undoes that. Rotation, mirror
 * and display orientation are cached in fields, so values set before a session exists are pushed
 * into each new session when createCameraSession reports it done.
 */
package org.webrtc.mozi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Process;

import java.lang.reflect.Field;

import owt.base.OwtSessionConfig;
import owt.base.PreviewFrame;
import owt.base.Stream;
import owt.base.log.OwtLog;
import owt.base.utils.RuntimeCheck;

import unnamed.CameraCapturer;
import unnamed.CameraIntent;
import unnamed.CaptureMonitor;
import unnamed.DeviceRotation;
import unnamed.FlagLog;
import unnamed.OrientationManager;
import unnamed.SensorRotationDetector;
import unnamed.TextConcat;
import unnamed.TextureFilterAdapter;
import unnamed.VideoRenderer;

/**
 * Implements CameraEventsHandler so that create can register the instance on its own dispatcher
 * and feed the capture monitor from camera lifecycle events.
 */
public final class OwtVideoCapturerMultiProcess extends Camera1Capturer
        implements CameraCapturer, CameraVideoCapturer.CameraEventsHandler {
    private static final String TAG = "OwtVideoCapturer";
    private Context mContext;
    /**
     * Kept so that dispose can check releaseOnDispose.
     */
    private CaptureFormat mOptions;
    private SurfaceTextureHelper mSurfaceTextureHelper;
    /**
     * When true, dispose leaves the SurfaceTextureHelper alive because it is shared.
     */
    private boolean mSharedTexture;
    /**
     * Prevents repeated start and stop calls, and decides whether changeCaptureFormat reaches the
     * camera right away.
     */
    private boolean mCapturing;
    /**
     * Cached so applyOrientation can apply it to each camera obtained from a new session.
     */
    private int mDisplayOrientation;
    private boolean mMirror;
    private SensorRotationDetector mSensorRotationDetector;
    /**
     * Stays null until the first session finishes; rotation and mirror code skips session updates
     * while it is null.
     */
    private Camera1Session mCameraSession;
    private VideoProcessPipeline mVideoEffectPipeline;
    private CaptureMonitor mCaptureMonitor;
    private CameraConfig config;
    private CameraEnumerator mCameraEnumerator;
    private Camera.PreviewCallback mPreviewCallback;
    private OnCameraPreviewFrameListener mPreviewFrameListener;
    /**
     * The width, height and fps fields hold the requested capture format, which the no-argument
     * startCapture and preview frames use.
     */
    private int width;
    private int height;
    private int fps;
    /**
     * Set by setOutputFormatRequest; a value of 0 makes the getters fall back to the capture size.
     */
    private int publishWidth;
    private int publishHeight;
    /**
     * Created only when the fps-limit config has a positive target; otherwise no limiting happens.
     */
    private FpsKeeper mFpsKeeper;
    private WindowRotationContextHelper.WindowRotationListener mWindowRotationListener;
    private Camera mCamera;
    /**
     * Window rotation in degrees, or -1 until a fixed rotation or the window listener sets it;
     * each new session receives it in onDone.
     */
    private int mWindowRotation = -1;
    /**
     * A negative value means no fixed rotation, so startCapture registers a window listener.
     */
    private int mFixedWindowRotation = -1;
    /**
     * When true, the window listener is registered even with a fixed rotation, and negative live
     * rotations are ignored.
     */
    private boolean mUseRealWindowRotationForFixed;


    /**
     * Private, so every instance comes from create, which finishes the setup after construction.
     */
    private OwtVideoCapturerMultiProcess(Context context, String name, CaptureFormat options,
                                         CameraEventsHandler handler, CameraConfig config, OwtSessionConfig sessionConfig) {
        super(name, options.frontFacing, handler, options.captureToTexture, config);
        this.config = config;
        this.mOptions = options;
        this.mCameraEnumerator = new Camera1Enumerator(options.captureToTexture);
        this.mVideoEffectPipeline = new VideoProcessPipeline(context, sessionConfig);
        this.mCaptureMonitor = new CaptureMonitor("camera");
        // The monitor's frame hook goes in while the pipeline is being built, so frame statistics
        // are taken inside the pipeline.
        this.mVideoEffectPipeline.addEffectAtLast(new TextureFilterAdapter(this.mCaptureMonitor.frameMonitor));
        this.mVideoEffectPipeline.setFrontFacing(options.frontFacing);
        if (options.sensorRotation) {
            mSensorRotationDetector = new OrientationManager(context) {
                @Override
                public void onRotationChange(int rotation) {
                    if (mCameraSession == null) {
                        return;
                    }

                    // A reported 0 clears the extra rotation, since 360 - 0 would give 360.
                    // Otherwise the value is mirrored, for example 90 becomes 270 and 270 becomes
                    // 90, and the session and pipeline both get the same value.
                    if (rotation == 0) {
                        mCameraSession.setExtraDeviceRotation(0);
                        mVideoEffectPipeline.setExtraDeviceRotation(0);
                    } else {
                        CameraSession cs = mCameraSession;
                        // compute the final rotation from physical rotation angle of clock-wise
                        // to anti-clock-wise
                        int final_rotation = 360 - rotation;
                        cs.setExtraDeviceRotation(final_rotation);
                        mVideoEffectPipeline.setExtraDeviceRotation(final_rotation);
                    }
                }
            };
        }

        // An absent or unparsable config, or a target of 0 or less, leaves mFpsKeeper null.
        final String decodedConfig = sessionConfig.getPropertyString(OwtSessionConfig.GrayKey.CAMERA_FPS_LIMIT_CONFIG);
        final CameraFpsLimitConfig fpsLimitConfig = CameraFpsLimitConfig.resolve(decodedConfig);
        if (fpsLimitConfig != null && fpsLimitConfig.getTargetFps() > 0) {
            mFpsKeeper = new FpsKeeper();
            // The input rate is fixed here and the target comes from config;
            // setOutputFormatRequest may change the target later.
            mFpsKeeper.SetInputFps(60);
            mFpsKeeper.SetTargetFps(fpsLimitConfig.getTargetFps());
        }
    }

    /**
     * Reads the private camera field of a Camera1Session through reflection, applies the cached
     * display orientation, and keeps the Camera so later setDisplayOrientation calls take effect
     * at once. Any failure is only printed, which leaves mCamera as it was.
     */
    private void applyOrientation(CameraSession session) {
        if (session instanceof Camera1Session) {
            try {
                Class<?> sessionClass = Camera1Session.class;
                Field field = sessionClass.getDeclaredField("camera");
                field.setAccessible(true);
                Camera camera = (Camera) field.get(session);
                camera.setDisplayOrientation(mDisplayOrientation);
                mCamera = camera;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Static settings come first, then the dispatcher and config, then construction, and last the
     * setters that need the pipeline the constructor builds.
     */
    public static OwtVideoCapturerMultiProcess create(Context context, CaptureFormat options,
                                                      CameraEventsHandler handler,
                                                      OwtSessionConfig sessionConfig) {
        Camera1Enumerator.setFixGetCameraNumberAnr(true);
        if (sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_CAMERA_FPS)) {
            // The frame-rate delegate is static and is set or cleared on every create, so the most
            // recent call decides it for all capturers.
            CameraEnumerationAndroid.setFrameRateDelegate(OwtCameraHelper.createFrameRateDelegate());
        } else {
            CameraEnumerationAndroid.setFrameRateDelegate(null);
        }
        // Wrapping the caller's handler lets both the caller and this capturer receive the same
        // camera events.
        CameraEventsDispatcher dispatcher = new CameraEventsDispatcher();
        dispatcher.addHandler(handler);
        CameraConfig config = new CameraConfig();
        // isFixCameraNumberAnr is set true here, so isFrontFacing always uses getFrontFacing for
        // instances made by create.
        config.isFixCameraNumberAnr = true;
        config.isFixSwitchCamera = true;
        config.isFixCameraDispose = true;
        config.noFrameRotation = options.noFrameRotation;
        config.isFixCameraSessionLeak = sessionConfig.getProperty(OwtSessionConfig.GrayKey.FIX_CAMERA_1_SESSION_LEAK);
        OwtVideoCapturerMultiProcess capturer = new OwtVideoCapturerMultiProcess(context, "",
                options, dispatcher, config, sessionConfig);
        dispatcher.addHandler(capturer);
        // Must follow construction because it writes to mVideoEffectPipeline; a value of 0 or more
        // also seeds mWindowRotation.
        capturer.setFixedWindowRotation(options.fixedWindowRotation);
        capturer.mUseRealWindowRotationForFixed = options.useRealWindowRotationForFixed;
        capturer.mContext = context;
        capturer.width = options.width;
        capturer.height = options.height;
        capturer.fps = options.fps;
        capturer.setFixStopCameraAnr(true);
        capturer.setRestartAttemptsEnable(sessionConfig.getProperty(OwtSessionConfig.GrayKey.IS_FIX_CAMERA_ERROR));
        // No camera exists yet, so these two calls only cache their values for the first session.
        capturer.setDisplayOrientation(options.displayOrientation);
        capturer.setMirror(options.mirror);
        // Applied only when all three values are 0 or more; for example, an outputWidth of -1
        // skips it, and the publish size then equals the capture size.
        if (options.outputWidth >= 0 && options.outputHeight >= 0 && options.outputFps >= 0) {
            capturer.setOutputFormatRequest(options.outputWidth, options.outputHeight,
                    options.outputFps);
        }
        return capturer;
    }

    /**
     * Returns the first enumerated camera whose facing matches; if none matches, it returns the
     * first device name.
     */
    private static String getDeviceName(boolean captureToTexture, boolean frontFacing) {
        CameraEnumerator cameraEnumerator = new Camera1Enumerator(captureToTexture);
        String foundCamera = null;
        for (String deviceName : cameraEnumerator.getDeviceNames()) {
            if (frontFacing == cameraEnumerator.isFrontFacing(deviceName)) {
                foundCamera = deviceName;
                break;
            }
        }

        if (foundCamera == null) {
            return cameraEnumerator.getDeviceNames()[0];
        } else {
            return foundCamera;
        }
    }

    /**
     * Checks CAMERA for this process's own pid and uid; startCapture does nothing without it.
     */
    private boolean isCameraPermissionGranted() {
        return mContext.checkPermission(Manifest.permission.CAMERA, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCameraOpening(String cameraName) {

    }

    /**
     * Marks the first frame for the monitor's statistics.
     */
    @Override
    public void onFirstFrameAvailable(CameraSessionData session) {
        if (mCaptureMonitor != null) {
            mCaptureMonitor.onFirstFrame();
        }
    }

    @Override
    public void onCameraError(CameraSessionData session, String errorDescription) {
        // Clears monitor statistics so a restarted session counts from scratch.
        if (mCaptureMonitor != null) {
            mCaptureMonitor.reset();
        }
    }

    @Override
    public void onCameraDisconnected(CameraSessionData session) {
        if (mCaptureMonitor != null) {
            mCaptureMonitor.reset();
        }
    }

    @Override
    public void onCameraFreezed(String errorDescription) {
        OwtLog.i(TAG, "onCameraFreezed " + errorDescription);
    }

    @Override
    public void onCameraClosed() {

    }

    /**
     * The capturer becomes the effect's sink before the effect joins the pipeline; a null effect
     * still goes to the pipeline, just without a sink.
     */
    @Override
    public void addVideoEffect(VideoRenderer effect) {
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

    /**
     * New values are always stored, but they reach the camera only while capturing; when stopped,
     * the next no-argument startCapture uses them. Identical values do nothing.
     */
    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        if (this.width != width || this.height != height || this.fps != framerate) {
            this.width = width;
            this.height = height;
            this.fps = framerate;
            if (mCapturing) {
                super.changeCaptureFormat(width, height, framerate);
            }
        }
    }

    @Override
    public void createCameraSession(final CameraSession.CreateSessionCallback callback,
                                    CameraSession.Events events, Context applicationContext,
                                    SurfaceTextureHelper surfaceTextureHelper,
                                    String cameraName, int width, int height, int framerate) {
        try {
            // Wraps the caller's callback so each new session, including ones from switches or
            // restarts, first receives the cached state.
            super.createCameraSession(new CameraSession.CreateSessionCallback() {
                                          @Override
                                          public void onDone(CameraSession session) {
                                              if (session instanceof Camera1Session) {
                                                  // Pushes the cached window rotation and mirror flag,
                                                  // and gives the pipeline the session's camera
                                                  // rotation.
                                                  mCameraSession = (Camera1Session) session;
                                                  mCameraSession.setWindowRotation(mWindowRotation);
                                                  mCameraSession.setMirror(mMirror);
                                                  mVideoEffectPipeline.setCameraRotation(mCameraSession.getCameraRotation());
                                              }
                                              // Orientation is applied before the caller's onDone,
                                              // so the camera is oriented by the time the caller
                                              // sees the session.
                                              applyOrientation(session);
                                              callback.onDone(session);
                                          }

                                          @Override
                                          public void onFailure(CameraSession.FailureType failureType, String error) {
                                              callback.onFailure(failureType, error);
                                          }
                                      }, events, applicationContext, surfaceTextureHelper, cameraName, width, height,
                    framerate);
        } catch (Throwable throwable) {
            if (callback != null) {
                // Exceptions thrown while creating the session become an ERROR failure; the
                // message may be null.
                callback.onFailure(CameraSession.FailureType.ERROR, throwable.getMessage());
            }
        }
    }

    @Override
    public void dispose() {
        // After the base dispose, the helper is disposed only if it is not shared, using the
        // flagged variant that create enables, and the field is cleared so it is never disposed
        // twice.
        super.dispose();
        if (mSurfaceTextureHelper != null && !mSharedTexture) {
            if (config.isFixCameraDispose) {
                mSurfaceTextureHelper.dispose(true);
            } else {
                mSurfaceTextureHelper.dispose();
            }
            mSurfaceTextureHelper = null;
        }
        if (mOptions.releaseOnDispose) {
            mVideoEffectPipeline.release();
        }
    }

    @Override
    public int getFps() {
        return fps;
    }

    @Override
    public String getFrameStatistics() {
        if (mCameraEnumerator == null) {
            return "";
        }
        // Statistics come from the capture monitor.
        return mCaptureMonitor.getStatistics();
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getPublishHeight() {
        // For example, with no output request and a capture height of 720, this returns 720.
        return publishHeight > 0 ? publishHeight : getHeight();
    }

    @Override
    public int getPublishWidth() {
        return publishWidth > 0 ? publishWidth : getWidth();
    }

    @Override
    public int getRotation() {
        final int deviceRotation = DeviceRotation.get();
        // -1 from DeviceRotation is reported as 90.
        return deviceRotation == -1 ? 90 : deviceRotation;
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
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
                           CapturerObserver capturerObserver) {
        // The pipeline becomes the helper's texture filter, so every camera texture passes through
        // the effects and the monitor; the fps keeper, if any, limits frames at the helper.
        super.initialize(surfaceTextureHelper, applicationContext, capturerObserver);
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
        return config.isFixCameraNumberAnr ? getFrontFacing() : mCameraEnumerator.isFrontFacing(getCameraName());
    }

    @Override
    public void setAutoFocusingEnabled(boolean enable) {
        // Unsupported here; RuntimeCheck flags any call.
        RuntimeCheck.methodNeverReach("OwtVideoCapturerMultiProcess#setAutoFocusingEnabled");
    }

    @Override
    public void setDisplayOrientation(int degrees) {
        mDisplayOrientation = degrees;
        // Without a camera yet, the value waits for applyOrientation on the next session.
        if (mCamera != null) {
            mCamera.setDisplayOrientation(degrees);
        }
    }

    /**
     * A negative value only records that there is no fixed rotation. Otherwise the value is
     * applied as given, with no quarter-turn conversion, to the stored rotation and the pipeline.
     */
    public void setFixedWindowRotation(int rotation) {
        mFixedWindowRotation = rotation;
        if (rotation >= 0) {
            mWindowRotation = rotation;
            mVideoEffectPipeline.setWindowRotation(rotation);
        }
    }

    @Override
    public void setMirror(boolean flag) {
        mMirror = flag;
        if (mCameraSession != null) {
            mCameraSession.setMirror(flag);
        }
    }

    @Override
    public void setOutputFormatRequest(int width, int height, int framerate) {
        super.setOutputFormatRequest(width, height, framerate);
        this.publishWidth = width;
        this.publishHeight = height;
        if (mFpsKeeper != null) {
            mFpsKeeper.SetTargetFps(CameraFpsLimitConfig.getDecisionFps(framerate, mFpsKeeper.GetOutputFps()));
        }
    }

    /**
     * Enabling creates the buffer callback only once. Disabling detaches it from the camera only
     * while capturing and always drops it, so a later enable builds a new one.
     */
    @Override
    public void setPreviewCallbackEnable(boolean enable) {
        if (enable) {
            if (mPreviewCallback == null) {
                OwtLog.i(TAG, "capture set PreviewCallback");
                mPreviewCallback = new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(final byte[] bytes, final Camera
                            camera) {
                        // Read once into a local so that a concurrent
                        // setPreviewFrameListener(null) cannot null it during use.
                        OnCameraPreviewFrameListener listener = mPreviewFrameListener;
                        if (listener != null) {
                            // The frame carries the requested capture size, and its Runnable hands
                            // the buffer back to the camera.
                            PreviewFrame frame = new PreviewFrame(bytes, getWidth(), getHeight(),
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            camera.addCallbackBuffer(bytes);
                                        }
                                    });
                            listener.onPreviewFrame(frame);
                            // Released right after the listener returns, so listeners must copy
                            // the bytes if they keep them.
                            frame.release();
                        } else {
                            // With no listener, the buffer goes back at once so the camera can
                            // keep filling it.
                            camera.addCallbackBuffer(bytes);
                        }
                    }
                };
                setPreviewCallbackWithBuffer(mPreviewCallback);
            }
        } else {
            if (mPreviewCallback != null) {
                OwtLog.i(TAG, "capture set PreviewCallback null");
                if (isCapturing()) {
                    setPreviewCallbackWithBuffer(null);
                }
                mPreviewCallback = null;
            }
        }
    }

    @Override
    public void setPreviewFrameListener(OnCameraPreviewFrameListener listener) {
        mPreviewFrameListener = listener;
    }

    @Override
    public void setSharedTexture(boolean shared) {
        this.mSharedTexture = shared;
    }

    @Override
    public void setStabilizationEnabled(boolean enable, boolean enableAnr) {
        RuntimeCheck.methodNeverReach("OwtVideoCapturerMultiProcess#setStabilizationEnabled");
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        // Does nothing silently when already capturing or when camera permission is missing.
        if (!mCapturing && isCameraPermissionGranted()) {
            super.startCapture(width, height, framerate);
            if (mSensorRotationDetector != null) {
                mSensorRotationDetector.start();
            }
            mCapturing = true;
            // A window listener is needed only when no fixed rotation was given, or when the real
            // rotation should override it.
            if (mFixedWindowRotation < 0 || mUseRealWindowRotationForFixed) {
                WindowRotationContextHelper.WindowContext windowContext =
                        WindowRotationContextHelper.getWindowContext();
                FlagLog.log(new StringBuilder("[LiveRotation260812] register listener useReal=")
                                .append(mUseRealWindowRotationForFixed)
                                .append(", fixedWindowRotation=")
                                .append(mFixedWindowRotation)
                                .append(", windowContext="),
                        windowContext != null, TAG);
                // A non-null listener field prevents a second registration; stopCapture clears it.
                if (windowContext != null && mWindowRotationListener == null) {
                    windowContext.addWindowRotationLister(mWindowRotationListener = new WindowRotationContextHelper.WindowRotationListener() {
                        @Override
                        public void onWindowRotation(int rotation) {
                            // Only in real-rotation mode is a negative value treated as invalid
                            // and skipped.
                            if (mUseRealWindowRotationForFixed && rotation < 0) {
                                OwtLog.i(TAG, "[LiveRotation260812] skip invalid rotation=" + rotation);
                                return;
                            }
                            // Converts a quarter-turn count to degrees, for example 3 becomes 270.
                            final int degree = rotation * 90;
                            FlagLog.log(TextConcat.concat("[LiveRotation260812] onWindowRotation rotation=", rotation,
                                            ", degree=", degree, ", session="),
                                    mCameraSession != null, TAG);
                            if (mCameraSession != null) {
                                mCameraSession.setWindowRotation(degree);
                            }
                            mVideoEffectPipeline.setWindowRotation(degree);
                            // Stored so that sessions created later receive the same rotation in
                            // onDone.
                            mWindowRotation = degree;
                        }
                    });
                }
            }
        }
    }


    @Override
    public void stopCapture() {
        // Reverses startCapture: stops the camera and the sensor detector, resets the monitor, and
        // unregisters the window listener so the next start registers a fresh one.
        if (mCapturing) {
            super.stopCapture();
            if (mSensorRotationDetector != null) {
                mSensorRotationDetector.stop();
            }
            mCapturing = false;
            if (mCaptureMonitor != null) {
                mCaptureMonitor.reset();
            }
            WindowRotationContextHelper.WindowContext windowContext =
                    WindowRotationContextHelper.getWindowContext();
            if (windowContext != null && mWindowRotationListener != null) {
                windowContext.removeWindowRotationListener(mWindowRotationListener);
                mWindowRotationListener = null;
            }
        }
    }

    @Override
    public boolean usingCamera2Api() {
        return false;
    }

    @Override
    public void switchCamera(final CameraVideoCapturer.CameraSwitchHandler switchEventsHandler) {
        // Wraps the handler so the pipeline learns the new facing from the reported flag before
        // the caller is told.
        super.switchCamera(new CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean request) {
                mVideoEffectPipeline.setFrontFacing(request);
                if (switchEventsHandler != null) {
                    switchEventsHandler.onCameraSwitchDone(request);
                }
            }

            @Override
            public void onCameraSwitchError(String message) {
                if (switchEventsHandler != null) {
                    switchEventsHandler.onCameraSwitchError(message);
                }
            }
        });
    }

    /**
     * cameraId is ignored; this just switches to the other camera like the single-argument
     * overload.
     */
    @Override
    public void switchCamera(CameraIntent cameraId, CameraSwitchHandler switchEventsHandler) {
        switchCamera(switchEventsHandler);
    }

    @Override
    public void startCapture() {
        // Uses the stored format, which changeCaptureFormat may have updated while stopped.
        startCapture(width, height, fps);
    }
}
