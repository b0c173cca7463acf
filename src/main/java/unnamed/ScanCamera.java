/*
 * Drives a Camera2 scan session shown in a TextureView. start() bumps sessionId, starts a camera
 * HandlerThread and opens the back camera once the view's surface exists; CameraStateCallback then
 * calls startPreviewSession, and SessionStateCallback stores the session and builder and issues
 * the repeating request. ImageReader frames pass through onImageAvailable to a single-thread
 * decode executor, and at most one decoded string per start is posted to onResult on the main
 * thread. Zoom and focus changes run on the camera handler against the shared builder. The state
 * callbacks and the decode task compare a captured sessionId with the current one, so stop() turns
 * their late work into a no-op.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

/**
 * Camera2-backed scan pipeline.
 *
 * The class has three jobs:
 * 1. Pick the preview/image sizes closest to 1920x1080 (16:9).
 * 2. Stream frames to the decoder without letting the queue grow.
 * 3. Apply zoom/focus updates on the camera thread instead of the UI thread.
 */
public final class ScanCamera {
    public static final String THREAD_NAME = "qn-scan-camera";
    /**
     * Buffer limit for the ImageReader; onImageAvailable closes every image it acquires on every
     * path, so the reader does not run out of images.
     */
    public static final int MAX_IMAGES = 2;
    public static final int PREFERRED_WIDTH = 1920;
    public static final int PREFERRED_HEIGHT = 1080;
    /**
     * 1920 x 1080 = 2073600, the area that AreaComparator measures distance from.
     */
    public static final int TARGET_AREA = 2073600;
    /**
     * 1920 / 1080, the ratio that AspectRatioComparator measures distance from.
     */
    public static final double TARGET_ASPECT_RATIO = 1.7777777777777777d;
    public static final float MIN_ZOOM = 1.0f;
    public static final float DEFAULT_ZOOM = 1.0f;
    /**
     * A zoom target closer than this to the current zoom is ignored, so repeated gestures at a
     * limit send no new request.
     */
    public static final float ZOOM_EPSILON = 0.01f;
    /**
     * applyTapZoom raises zoom to at least this level, still capped at maxZoom.
     */
    public static final float TAP_ZOOM_LEVEL = 2.0f;
    /**
     * Delay before the runnable queued by triggerAutoFocus cancels the focus trigger and restores
     * the repeating request.
     */
    public static final long FOCUS_RESET_DELAY_MS = 1200;
    public static final int FULL_CIRCLE_DEGREES = 360;
    public static final Companion Companion = new Companion();
    public final TextureView textureView;
    /**
     * Receives the decoded text, on the main thread and only while the issuing session is still
     * current.
     */
    public final Function1<String, Unit> onResult;
    /**
     * Called on the main thread through reportFailure, and only while running.
     */
    public final Function0<Unit> onError;
    public final FrameDecoder decoder;
    public final CameraManager cameraManager;
    public final Handler mainHandler;
    /**
     * A single worker thread, so decodes never overlap and run in submission order.
     */
    public final ExecutorService decodeExecutor;
    /**
     * Set from the moment a frame is accepted until its decode returns; onImageAvailable drops
     * frames while it is set.
     */
    public final AtomicBoolean decoding;
    /**
     * Becomes true when the first result of a session is posted; start() clears it.
     */
    public final AtomicBoolean resultDelivered;
    /**
     * True between start() and stop(); callbacks on the camera, decode and main threads read it to
     * drop late work.
     */
    public boolean running;
    /**
     * True while an openCamera request awaits its CameraStateCallback, so a second open is not
     * started meanwhile.
     */
    public boolean opening;
    // Incremented on start/stop so callbacks from an earlier session are ignored.
    public int sessionId;
    public HandlerThread cameraThread;
    /**
     * Non-null only between startCameraThread and stopCameraThread; methods that post to it do
     * nothing while it is null.
     */
    public Handler cameraHandler;
    /**
     * Assigned in CameraStateCallback.onOpened and cleared by releaseCamera or by a disconnect or
     * error of this same device.
     */
    public CameraDevice cameraDevice;
    /**
     * Set together with previewRequest in SessionStateCallback.onConfigured; both stay null until
     * a session is configured.
     */
    public CameraCaptureSession captureSession;
    public ImageReader imageReader;
    public Surface previewSurface;
    /**
     * Set in openCamera before the device opens, so the view transform can be computed straight
     * away.
     */
    public Size previewSize;
    /**
     * Builder reused for every repeating request; zoom, metering and focus-trigger changes mutate
     * it in place on the camera thread.
     */
    public CaptureRequest.Builder previewRequest;
    /**
     * Copy of the sensor's active array, the coordinate space for the crop and metering regions;
     * while it is null, crop and metering stay unset.
     */
    public Rect activeArraySize;
    public int sensorOrientation;
    /**
     * Never below MIN_ZOOM; it is 1 when the camera reports no maximum digital zoom or one below
     * 1.
     */
    public float maxZoom;
    public float zoom;
    /**
     * Zero means the camera accepts no regions of that kind, and applyCropAndMetering then leaves
     * them unset.
     */
    public int maxAfRegions;
    public int maxAeRegions;
    /**
     * The delayed reset from triggerAutoFocus, kept so cancelPendingFocusReset can remove it from
     * the camera handler.
     */
    public Runnable pendingFocusReset;
    public final TextureView.SurfaceTextureListener surfaceTextureListener;

    public static final class Companion {
        public Companion() {
        }

        /**
         * Chains StandardSizeComparator, then AspectRatioComparator on ties, then AreaComparator
         * on further ties, and returns the element that maxWithOrNull ranks greatest under that
         * order, or null for an empty array.
         */
        public final Size chooseBestSize(Size[] sizes) {
            StandardSizeComparator<Size> standardFirst = new StandardSizeComparator<>();
            AspectRatioComparator<Size> thenAspectRatio = new AspectRatioComparator<>(standardFirst);
            return ArraysKt.maxWithOrNull(sizes, new AreaComparator<>(thenAspectRatio));
        }

        /**
         * Both helpers delegate to chooseBestSize, so preview and capture sizes follow one rule.
         */
        public final Size chooseSizeForCapture(Size[] sizes) {
            return chooseBestSize(sizes);
        }

        public final Size chooseSizeForPreview(Size[] sizes) {
            return chooseBestSize(sizes);
        }
    }

    /**
     * Sets up only the main-thread handler, the decode executor and the flags; the camera thread
     * and camera objects are created later by start() and openCamera.
     */
    public ScanCamera(Context context, TextureView textureView, Function1<? super String, Unit> onResult, Function0<Unit> onError, FrameDecoder frameDecoder) {
        super();
        this.textureView = textureView;
        this.onResult = (Function1<String, Unit>) onResult;
        this.onError = onError;
        this.decoder = frameDecoder;
        this.cameraManager = context.getSystemService(CameraManager.class);
        this.mainHandler = new Handler(Looper.getMainLooper());
        final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        this.decodeExecutor = singleThreadExecutor;
        this.decoding = new AtomicBoolean(false);
        this.resultDelivered = new AtomicBoolean(false);
        // Both start at 1x until readCharacteristics reads the camera's real maximum.
        this.maxZoom = 1f;
        this.zoom = 1f;
        // start() installs this listener and stop() removes it, so surface events reach the camera
        // code only while running.
        this.surfaceTextureListener = new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                openCamera(width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true lets the TextureView release the SurfaceTexture itself, after the
                // camera objects have been closed.
                releaseCamera();
                return true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                // Recomputes the crop transform for the new view size; nothing happens before
                // previewSize is set.
                updatePreviewTransform(width, height);
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        };
    }

    // Kotlin default-argument entry point: bit 0x10 selects the default decoder.
    public ScanCamera(Context context, TextureView textView, Function1<? super String, Unit> onResult, Function0<Unit> onError, FrameDecoder frameDecoder, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, textView, (Function1<? super String, Unit>) onResult, onError, (i & 16) != 0 ? (FrameDecoder) new QrCodeScanner() : frameDecoder);
    }

    /**
     * The open callback is tied to expectedSessionId so it can recognise an open that has gone
     * stale.
     */
    public final CameraStateCallback createCameraStateCallback(int expectedSessionId, Size preview, Size capture) {
        return new CameraStateCallback(this, expectedSessionId, preview, capture);
    }

    /**
     * Removes the queued reset from the camera handler if there is one; with no handler, only the
     * reference is dropped.
     */
    public final void cancelPendingFocusReset() {
        Runnable reset = this.pendingFocusReset;
        if (reset == null) {
            return;
        }
        Handler handler = this.cameraHandler;
        if (handler != null) {
            handler.removeCallbacks(reset);
        }
        this.pendingFocusReset = null;
    }

    public final SessionStateCallback createSessionStateCallback(CaptureRequest.Builder builder, int expectedSessionId) {
        return new SessionStateCallback(this, expectedSessionId, builder);
    }

    /**
     * Tears down the camera objects in dependent order: the focus reset first so it cannot act on
     * a closed session, then the session before the device, then the reader and the surface. Each
     * field is nulled, so a second call finds nothing to close.
     */
    public final void releaseCamera() {
        cancelPendingFocusReset();
        CameraCaptureSession session = this.captureSession;
        if (session != null) {
            session.close();
        }
        this.captureSession = null;
        previewRequest = null;
        CameraDevice device = this.cameraDevice;
        if (device != null) {
            device.close();
        }
        this.cameraDevice = null;
        ImageReader reader = this.imageReader;
        if (reader != null) {
            reader.close();
        }
        this.imageReader = null;
        Surface surface = this.previewSurface;
        if (surface != null) {
            surface.release();
        }
        this.previewSurface = null;
        previewSize = null;
        activeArraySize = null;
        // Clearing opening lets a later openCamera proceed even if an earlier open never reported
        // back.
        opening = false;
        // Clearing decoding lets the next session accept frames, including after a delivered
        // result left the flag set.
        decoding.set(false);
    }

    /**
     * Caches the per-camera values that crop, metering, zoom and rotation depend on, with defaults
     * for missing keys: no active array, orientation 0, maximum zoom 1 and no AF or AE regions.
     */
    public final void readCharacteristics(CameraCharacteristics characteristics) {
        Rect rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        activeArraySize = rect != null ? new Rect(rect) : null;
        Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        sensorOrientation = orientation == null ? 0 : orientation;
        Float maxDigitalZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        float maxZoomValue = maxDigitalZoom == null ? 1.0f : maxDigitalZoom;
        if (maxZoomValue < MIN_ZOOM) {
            maxZoomValue = MIN_ZOOM;
        }
        maxZoom = maxZoomValue;
        // Keeps the current zoom inside the new range: a zoom of 4 on a camera whose maximum is 2
        // becomes 2.
        zoom = RangesKt.coerceIn(zoom, MIN_ZOOM, maxZoomValue);
        Integer afRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        maxAfRegions = afRegions == null ? 0 : afRegions;
        Integer aeRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        maxAeRegions = aeRegions == null ? 0 : aeRegions;
    }

    /**
     * Scales the TextureView content so the preview buffer, with width and height swapped at
     * rotation 90 or 270, fills the view and the overflow is cropped. Example: a 1920x1080 preview
     * at rotation 90 gives a 1080x1920 buffer; in a 1080x2400 view, scale = max(1.0, 1.25) = 1.25,
     * so the matrix scales x by 1.25 and y by 1.0 around the centre, trimming the sides.
     */
    public final void updatePreviewTransform(int width, int height) {
        Size size = this.previewSize;
        if (size == null) {
            return;
        }
        boolean swapped = computeRotation() % 180 != 0;
        float bufferWidth = swapped ? size.getHeight() : size.getWidth();
        float bufferHeight = swapped ? size.getWidth() : size.getHeight();
        float viewWidth = width;
        float viewHeight = height;
        // Scale so the preview fills the view (center crop).
        float scale = Math.max(viewWidth / bufferWidth, viewHeight / bufferHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(bufferWidth * scale / viewWidth, bufferHeight * scale / viewHeight, viewWidth / 2.0f, viewHeight / 2.0f);
        textureView.setTransform(matrix);
    }

    /**
     * Copies the luma of an acquired image into a ScanFrame so the Image can be closed before
     * decoding; only the first plane is read, which for YUV_420_888 is Y.
     */
    public final ScanFrame extractFrame(Image image) {
        Image.Plane[] planes = image.getPlanes();
        Image.Plane plane = ArraysKt.first(planes);
        if (plane == null) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        ByteBuffer buffer = plane.getBuffer();
        // The plane's row and pixel strides go along with the buffer, since in YUV_420_888 the row
        // stride can exceed the width.
        byte[] luma = ScanCameraUtils.extractLuma(buffer, plane.getRowStride(), plane.getPixelStride(), width, height);
        return new ScanFrame(luma, width, height, computeRotation());
    }

    /**
     * Runs on the camera thread from CameraStateCallback.onOpened: aims one preview request at
     * both the TextureView's surface and a YUV ImageReader, then asks for a session whose
     * SessionStateCallback will start it.
     */
    public final void startPreviewSession(CameraDevice device, Size preview, Size capture, int expectedSessionId) {
        SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
        // Without a texture there is nothing to preview into, so the just-opened device is closed.
        if (surfaceTexture == null) {
            device.close();
            return;
        }
        // Sizing the texture buffer to the preview size keeps it at the dimensions that
        // updatePreviewTransform assumed.
        surfaceTexture.setDefaultBufferSize(preview.getWidth(), preview.getHeight());
        Surface[] surfaces = new Surface[2];
        Surface surface = new Surface(surfaceTexture);
        ImageReader reader = ImageReader.newInstance(capture.getWidth(), capture.getHeight(), ImageFormat.YUV_420_888, MAX_IMAGES);
        imageReader = reader;
        // Frames are delivered on the camera thread.
        reader.setOnImageAvailableListener(this::onImageAvailable, cameraHandler);
        previewSurface = surface;
        surfaces[0] = surface;
        try {
            CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            builder.addTarget(reader.getSurface());
            // Continuous autofocus and auto-exposure are the base modes; triggerAutoFocus layers
            // one-shot triggers on top of them.
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            surfaces[1] = reader.getSurface();
            // The same two surfaces serve as request targets and session outputs, because Camera2
            // requires every target to be a configured output.
            device.createCaptureSession(CollectionsKt.listOf(surfaces), new SessionStateCallback(this, expectedSessionId, builder), cameraHandler);
        } catch (CameraAccessException e) {
            reader.close();
            imageReader = null;
            surface.release();
            previewSurface = null;
            reportFailure();
        }
    }

    /**
     * Final shutdown: stops the session, then lets the single decode thread finish any queued
     * work.
     */
    public final void release() {
        stop();
        // Runs after any queued decode work, before the executor shuts down.
        decodeExecutor.execute(() -> {
        });
        // After shutdown the executor rejects new tasks, so decoding cannot resume if start() is
        // called again.
        decodeExecutor.shutdown();
    }

    /** Returns the first back-facing camera, else the first camera, else null. */
    public final String findBackCameraId() {
        try {
            String[] cameraIdList = this.cameraManager.getCameraIdList();
            String found = null;
            for (String cameraId : cameraIdList) {
                Integer facing = this.cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    found = cameraId;
                    break;
                }
            }
            if (found == null) {
                String[] allCameraIds = this.cameraManager.getCameraIdList();
                return ArraysKt.firstOrNull(allCameraIds);
            }
            return found;
        } catch (CameraAccessException e) {
            return null;
        }
    }

    /**
     * Posts to the main thread and checks running there, so errors raised after stop() never reach
     * onError.
     */
    public final void reportFailure() {
        mainHandler.post(() -> {
            if (running) {
                onError.invoke();
            }
        });
    }

    /**
     * Runs on the calling thread (start() or the surface listener): picks a camera, reads its
     * limits and sizes, then starts an asynchronous open whose result arrives on the camera
     * thread. The CAMERA permission must already be granted, since the lint check is suppressed
     * here.
     */
    @SuppressLint("MissingPermission")
    public final void openCamera(int width, int height) {
        // Ignored unless running, not already opening, without a device and with a non-zero view
        // size.
        if (running && !opening && cameraDevice == null && width > 0 && height > 0) {
            Handler handler = this.cameraHandler;
            // Without a camera thread, open callbacks would have nowhere to be delivered.
            if (handler != null) {
                String cameraId = findBackCameraId();
                if (cameraId == null) {
                    reportFailure();
                    return;
                }
                CameraCharacteristics characteristics;
                try {
                    characteristics = this.cameraManager.getCameraCharacteristics(cameraId);
                } catch (CameraAccessException e) {
                    reportFailure();
                    return;
                }
                // Limits are read before sizes, so zoom and orientation are ready before the first
                // request is built.
                readCharacteristics(characteristics);
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map == null) {
                    reportFailure();
                    return;
                }
                Size[] previewSizes = map.getOutputSizes(SurfaceTexture.class);
                // A missing size list is treated as empty, which makes chooseBestSize return null
                // and the open fail.
                Size preview = Companion.chooseBestSize(previewSizes == null ? new Size[0] : previewSizes);
                if (preview == null) {
                    reportFailure();
                    return;
                }
                Size[] captureSizes = map.getOutputSizes(ImageFormat.YUV_420_888);
                Size capture = Companion.chooseBestSize(captureSizes == null ? new Size[0] : captureSizes);
                if (capture == null) {
                    reportFailure();
                    return;
                }
                // Stored before the open so the view transform is set before the camera starts
                // streaming.
                previewSize = preview;
                updatePreviewTransform(width, height);
                opening = true;
                // Captured so that a stop() before onOpened makes the callback close the device
                // instead of using it.
                int expectedSessionId = sessionId;
                try {
                    this.cameraManager.openCamera(cameraId, new CameraStateCallback(this, expectedSessionId, preview, capture), handler);
                } catch (CameraAccessException e) {
                    // Clears opening so a later attempt is not blocked.
                    opening = false;
                    reportFailure();
                }
            }
        }
    }

    /**
     * Posted to the camera thread, where the builder is used; re-applies crop and metering, then
     * starts a fresh autofocus cycle.
     */
    public final void refocus() {
        Handler handler = this.cameraHandler;
        if (handler != null) {
            handler.post(() -> updateRepeatingRequest(true));
        }
    }

    /**
     * Multiplies the current zoom by a pinch factor; infinite, NaN, zero or negative factors are
     * rejected before anything is posted.
     */
    public final void zoomBy(float scale) {
        if (!Float.isInfinite(scale) && !Float.isNaN(scale) && !(scale <= 0.0f)) {
            Handler handler = this.cameraHandler;
            if (handler != null) {
                handler.post(() -> {
                    // Example: zoom 1.5 x 1.2 = 1.8 stays within [1, maxZoom]; at zoom 4 with
                    // maxZoom 4, a factor of 1.1 clamps back to 4, the change is below
                    // ZOOM_EPSILON and no request is sent.
                    float target = RangesKt.coerceIn(zoom * scale, MIN_ZOOM, maxZoom);
                    if (Math.abs(target - zoom) < ZOOM_EPSILON) {
                        return;
                    }
                    zoom = target;
                    // A zoom change only updates crop and metering; no autofocus is triggered.
                    updateRepeatingRequest(false);
                });
            }
        }
    }

    /** Rotation of the sensor image relative to the current display rotation, in degrees. */
    public final int computeRotation() {
        Display display = textureView.getDisplay();
        int displayDegrees = 0;
        // A view with no display is treated as ROTATION_0.
        int rotation = display != null ? display.getRotation() : Surface.ROTATION_0;
        if (rotation == Surface.ROTATION_90) {
            displayDegrees = 90;
        } else if (rotation == Surface.ROTATION_180) {
            displayDegrees = 180;
        } else if (rotation == Surface.ROTATION_270) {
            displayDegrees = 270;
        }
        // Adding 360 keeps the result non-negative. Example: sensor 90 with display ROTATION_270
        // gives (90 - 270 + 360) % 360 = 180; with ROTATION_90 it gives 0.
        return (sensorOrientation - displayDegrees + FULL_CIRCLE_DEGREES) % FULL_CIRCLE_DEGREES;
    }

    public final void start() {
        if (!running) {
            running = true;
            // A new session id makes callbacks still pending from a previous session ignore
            // themselves.
            sessionId++;
            resultDelivered.set(false);
            // The thread must exist before any open, since openCamera needs cameraHandler.
            startCameraThread();
            textureView.setSurfaceTextureListener(surfaceTextureListener);
            // A texture that is already available is not reported through the newly set listener,
            // so it is opened here directly.
            if (textureView.isAvailable()) {
                openCamera(textureView.getWidth(), textureView.getHeight());
            }
        }
    }

    public final void startCameraThread() {
        HandlerThread thread = new HandlerThread(THREAD_NAME);
        thread.start();
        cameraThread = thread;
        cameraHandler = new Handler(thread.getLooper());
    }

    /**
     * Marks the session stale before releasing anything, then tears down the camera objects and
     * finally the thread they run on.
     */
    public final void stop() {
        if (!running) {
            return;
        }
        running = false;
        sessionId++;
        // Detaching the listener keeps surface events from reaching this object after stop.
        textureView.setSurfaceTextureListener(null);
        releaseCamera();
        stopCameraThread();
    }

    public final void stopCameraThread() {
        HandlerThread thread = this.cameraThread;
        if (thread == null) {
            return;
        }
        // quitSafely lets messages that are already due run and drops delayed ones; join then
        // blocks the caller until the thread has ended.
        thread.quitSafely();
        try {
            thread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the interrupted join cleared.
            Thread.currentThread().interrupt();
        }
        this.cameraThread = null;
        cameraHandler = null;
    }

    /**
     * Runs on the camera thread: sends CANCEL and then START as single captures to restart
     * autofocus, leaves the builder at IDLE so later repeating requests do not retrigger it, and
     * queues a reset after FOCUS_RESET_DELAY_MS.
     */
    public final void triggerAutoFocus(CameraCaptureSession session, CaptureRequest.Builder builder, Handler handler) {
        // Any earlier reset is removed, so only the newest focus cycle gets reset.
        cancelPendingFocusReset();
        try {
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            session.capture(builder.build(), null, handler);
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            session.capture(builder.build(), null, handler);
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        } catch (CameraAccessException e) {
            // The builder goes back to IDLE even on failure, since the repeating request shares
            // it.
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            reportFailure();
            return;
        }
        int expectedSessionId = sessionId;
        // Cancels the focus trigger again after a delay, if the same session is still active.
        Runnable reset = () -> {
            pendingFocusReset = null;
            // All four checks must hold; a stop, a new session or a replaced session or builder
            // since the trigger makes the reset a no-op.
            if (running && sessionId == expectedSessionId && captureSession == session && previewRequest == builder) {
                try {
                    builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
                    session.capture(builder.build(), null, handler);
                    builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                    session.setRepeatingRequest(builder.build(), null, handler);
                } catch (CameraAccessException e) {
                    reportFailure();
                }
            }
        };
        pendingFocusReset = reset;
        handler.postDelayed(reset, FOCUS_RESET_DELAY_MS);
    }

    /**
     * Rebuilds the repeating request from the shared builder on the camera thread; does nothing
     * until a session, a builder and a handler all exist.
     */
    public final void updateRepeatingRequest(boolean refocus) {
        CameraCaptureSession session = this.captureSession;
        if (session != null) {
            CaptureRequest.Builder request = this.previewRequest;
            if (request != null) {
                Handler handler = this.cameraHandler;
                if (handler != null) {
                    applyCropAndMetering(request);
                    // The repeating request must carry IDLE, or every repeated frame would carry
                    // whatever trigger was set last.
                    request.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                    try {
                        session.setRepeatingRequest(request.build(), null, handler);
                        // The focus trigger is sent only after the new crop and metering are in
                        // place.
                        if (refocus) {
                            triggerAutoFocus(session, request, handler);
                        }
                    } catch (CameraAccessException e) {
                        reportFailure();
                    }
                }
            }
        }
    }

    /**
     * Raises zoom to at least TAP_ZOOM_LEVEL and refocuses, keeping any zoom already above that
     * level. Example: zoom 1 with maxZoom 4 gives 2, and with maxZoom 1.5 gives 1.5; at zoom 3 the
     * target stays 3, so nothing is sent and no refocus happens.
     */
    public final void applyTapZoom() {
        Handler handler = this.cameraHandler;
        if (handler != null) {
            handler.post(() -> {
                float target = RangesKt.coerceIn(Math.max(zoom, TAP_ZOOM_LEVEL), MIN_ZOOM, maxZoom);
                if (Math.abs(target - zoom) < ZOOM_EPSILON) {
                    return;
                }
                zoom = target;
                updateRepeatingRequest(true);
            });
        }
    }

    /**
     * ImageReader listener on the camera thread; acquireLatestImage discards older queued images,
     * so the decoder gets the newest frame.
     */
    public final void onImageAvailable(ImageReader reader) {
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        // Only one frame is decoded at a time; frames arriving meanwhile are dropped.
        if (decoding.compareAndSet(false, true) && !this.resultDelivered.get()) {
            // The luma is copied out so the image can be closed before the slow decode starts.
            ScanFrame frame = extractFrame(image);
            image.close();
            if (frame == null) {
                // A frame that could not be extracted frees the decode slot at once.
                decoding.set(false);
                return;
            }
            // Captured so that a decode finishing after stop() or a restart is discarded.
            int expectedSessionId = sessionId;
            decodeExecutor.execute(() -> decodeFrame(frame, expectedSessionId));
            return;
        }
        // Frames that arrive while a decode is busy are closed unread. Once a result has been
        // delivered, the compareAndSet above has already set decoding, and it stays set until
        // releaseCamera clears it, so later frames are dropped too.
        image.close();
    }

    /**
     * Runs on the decode thread; decoding is cleared as soon as the decoder returns, so the camera
     * thread can hand over the next frame while this result is posted.
     */
    private void decodeFrame(ScanFrame frame, int expectedSessionId) {
        String result = decoder.decode(frame.data, frame.width, frame.height, frame.rotation);
        decoding.set(false);
        // The compareAndSet on resultDelivered lets only the first non-null result of a session be
        // posted, even across several decodes that finish in a row.
        if (result != null && running && sessionId == expectedSessionId && resultDelivered.compareAndSet(false, true)) {
            mainHandler.post(() -> {
                // Checked again on the main thread, since stop() may run between the post and its
                // execution.
                if (running && sessionId == expectedSessionId) {
                    onResult.invoke(result);
                }
            });
        }
    }

    /**
     * Writes the zoom crop into the builder and, once the view has a size, a single max-weight
     * region for AF and AE; without an active array or a preview size it changes nothing.
     */
    public final void applyCropAndMetering(CaptureRequest.Builder builder) {
        Rect activeArray = this.activeArraySize;
        if (activeArray != null) {
            Size size = this.previewSize;
            if (size != null) {
                Rect cropRegion = ScanCameraUtils.cropRegionForZoom(activeArray, zoom);
                builder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
                // The metering region depends on the view size, so it is skipped until the view is
                // laid out.
                if (textureView.getWidth() > 0 && textureView.getHeight() > 0) {
                    Rect meteringRegion = ScanCameraUtils.meteringRegion(cropRegion, size, textureView.getWidth(), textureView.getHeight(), computeRotation());
                    MeteringRectangle rectangle = new MeteringRectangle(meteringRegion, MeteringRectangle.METERING_WEIGHT_MAX);
                    // Regions are set only for the kinds the camera accepts.
                    if (maxAfRegions > 0) {
                        builder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{rectangle});
                    }
                    if (maxAeRegions > 0) {
                        builder.set(CaptureRequest.CONTROL_AE_REGIONS, new MeteringRectangle[]{rectangle});
                    }
                }
            }
        }
    }
}
