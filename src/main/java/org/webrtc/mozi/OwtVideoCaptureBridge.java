/*
 * Presents one camera capturer to callers while swapping the inner capturer behind it, choosing
 * among captures listed by a provider. The constructor starts the provider, registers as its
 * observer and installs the highest-priority capture, and most interface methods simply forward to
 * mCapture. A swap happens when a higher-priority capture is added, the current one is removed or
 * fails, or switchCamera asks for another one. Each swap carries over the texture helper and
 * observer saved by initialize, the publish size and fps, and the capturing flag. Provider
 * callbacks and camera events are posted to the main thread, and events from a capturer that is no
 * longer active are dropped.
 */
package org.webrtc.mozi;

import android.content.Context;
import android.hardware.Camera;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import owt.base.OwtSessionConfig;
import owt.base.Stream;
import owt.base.log.OwtLog;
import owt.base.thread.ThreadHelper;
import owt.base.utils.CollectionUtils;
import owt.base.utils.StringUtils;

import unnamed.CaptureInfo;
import unnamed.CameraCapturer;
import unnamed.VideoRenderer;
import unnamed.CameraIntent;

public class OwtVideoCaptureBridge implements
        CameraCapturer,
        ICameraVideoCaptureProvider.CameraVideoCaptureObserver {

    private static String TAG = "OwtVideoCaptureBridge";

    private Context mContext;
    /**
     * Format handed to every new inner capture; changeCaptureFormat and startCapture(width,
     * height, fps) write into it, so a later swap creates the capture with the latest requested
     * size and fps.
     */
    private CameraCapturer.CaptureFormat mOptions;
    /**
     * Outer handler; it only hears events from the active capture, and hears errors or disconnects
     * only when no fallback capture could be switched to.
     */
    private CameraVideoCapturer.CameraEventsHandler mCameraEventsHandler;
    private OwtSessionConfig mConfig;
    /**
     * Active inner capturer. The forwarding methods use it without a null check, so the
     * constructor must have found and created a capture.
     */
    private CameraCapturer mCapture;
    /**
     * Identity of mCapture, compared with equals to skip duplicate switches and to find the
     * current position in the provider's list.
     */
    private CaptureInfo mCaptureInfo;
    private ICameraVideoCaptureProvider mCameraVideoCaptureProvider;
    /**
     * Whether the caller wants capturing; set from the inner capture after a start and cleared on
     * stop, so switchInnerCapture knows whether to start the replacement.
     */
    private boolean mCapturing;
    /**
     * The capture that stopCapture was last called on, kept so its close event is still forwarded;
     * start calls and the forwarded close event clear it.
     */
    private CameraCapturer mStoppingCapture;
    /**
     * Saved by initialize so replacement captures can be initialized with the same helper and
     * observer.
     */
    private SurfaceTextureHelper surfaceTextureHelper;
    private CapturerObserver capturerObserver;

    public OwtVideoCaptureBridge(
            ICameraVideoCaptureProvider cameraVideoCaptureProvider,
            Context context,
            CameraCapturer.CaptureFormat options,
            CameraVideoCapturer.CameraEventsHandler eventsHandler,
            OwtSessionConfig config) {
        mContext = context;
        mOptions = options;
        mCameraEventsHandler = eventsHandler;
        mConfig = config;
        mCameraVideoCaptureProvider = cameraVideoCaptureProvider;

        // The provider is started and observed before the first pick, so the initial list is
        // available. If no capture is found, switchInnerCapture returns false and mCapture stays
        // null.
        mCameraVideoCaptureProvider.startProviding();
        mCameraVideoCaptureProvider.addObserver(this);
        switchInnerCapture(pickDefaultCapture());
    }

    // Runs the given task on the main thread.
    private void execute(Runnable runnable) {
        ThreadHelper.runOnThread(ThreadHelper.getMainHandler(), runnable);
    }

    /**
     * Returns true when the failure was handled, which keeps the outer handler from being told. It
     * does nothing for a capture that is no longer current.
     */
    private boolean fallbackFromCapture(final CaptureInfo captureInfo, String reason) {
        if (!Objects.equals(this.mCaptureInfo, captureInfo)) {
            return false;
        }
        OwtLog.i(TAG, "try fallback capture from " + captureInfo + ", reason: " + reason);
        // For an external capture, a removal accepted by the provider counts as handled and no
        // switch is made here.
        if (captureInfo.external &&
            mCameraVideoCaptureProvider.removeAbnormalCapture(captureInfo, reason)) {
            return true;
        }

        // The failed capture is excluded, so the pick is the highest-priority remaining capture;
        // null means nothing else is available.
        final LinkedList<CaptureInfo> fallbackBlackList = new LinkedList<>();
        fallbackBlackList.add(captureInfo);
        final CaptureInfo newCapture = pickDefaultCapture(fallbackBlackList);
        if (newCapture == null) {
            OwtLog.i(TAG, "fallback capture failed, no available candidate");
            return false;
        }
        return switchInnerCapture(newCapture);
    }

    /**
     * Matches by equals; a null capture or a null or empty list never counts as blacklisted.
     */
    private boolean isCaptureInBlackList(CaptureInfo captureInfo, final List<CaptureInfo> blackList) {
        if (captureInfo == null || CollectionUtils.isEmpty(blackList)) {
            return false;
        }
        for (CaptureInfo item : blackList) {
            if (item.equals(captureInfo)) {
                return true;
            }
        }
        return false;
    }

    private CaptureInfo pickDefaultCapture() {
        return pickDefaultCapture(null);
    }


    // Returns the capture following the current one in the available list,
    // or the first one if there is none after it.
    private CaptureInfo pickNextCapture() {
        OwtLog.i(TAG, "pick next capture, current is: " + this.mCaptureInfo);
        final List<CaptureInfo> availableCaptures = mCameraVideoCaptureProvider.getAvailableCaptures();
        if (CollectionUtils.isEmpty(availableCaptures)) {
            return null;
        }
        // With no current capture there is no position to step from, so the highest-priority
        // capture is used.
        if (this.mCaptureInfo == null) {
            return pickDefaultCapture();
        }
        // The loop keeps walking after the next item is found so the log lists every capture. For
        // the list A, B, C: current B gives C, and current C has no successor, so the code below
        // wraps to A. A current capture missing from the list also gives A.
        boolean found = false;
        CaptureInfo nextCapture = null;
        StringBuilder sb = new StringBuilder("pick next capture, available captures: ");
        for (CaptureInfo item : availableCaptures) {
            sb.append(item).append("; ");
            if (nextCapture != null) {
                continue;
            }
            if (found) {
                nextCapture = item;
                continue;
            }
            if (this.mCaptureInfo.equals(item)) {
                found = true;
            }
        }
        if (nextCapture == null) {
            nextCapture = availableCaptures.get(0);
        }
        OwtLog.i(TAG, sb.toString());
        OwtLog.i(TAG, "next capture picked, " + nextCapture);
        return nextCapture;
    }

    // Returns the default capture to be used,
    // according to current available captures. {@code blackList}
    // indicates the capture list that will not be chosen.
    private CaptureInfo pickDefaultCapture(final List<CaptureInfo> blackList) {
        final List<CaptureInfo> availableCaptures = mCameraVideoCaptureProvider.getAvailableCaptures();
        StringBuilder sb = new StringBuilder("Pick default capture, available captures: ");
        CaptureInfo selectedCapture = null;
        for (CaptureInfo item : availableCaptures) {
            sb.append(item).append("; ");
            if (isCaptureInBlackList(item, blackList)) {
                continue;
            }
            // Only a strictly higher priority replaces the choice, so ties go to the earliest
            // entry. For priorities 2, 5, 5 the first 5 wins. If the list is empty or fully
            // blacklisted, the result is null.
            if (selectedCapture != null &&
                item.priority <= selectedCapture.priority) {
                continue;
            }
            selectedCapture = item;
        }
        OwtLog.i(TAG, sb.toString());
        OwtLog.i(TAG, "default capture picked, " + selectedCapture);
        return selectedCapture;
    }

    // Switches to a new capture and applies the current output state to it if needed.
    private boolean switchInnerCapture(CaptureInfo newCaptureInfo) {
        if (newCaptureInfo == null) {
            return false;
        }
        OwtLog.i(TAG, "switchInnerCapture, from " + this.mCaptureInfo + " to " + newCaptureInfo);
        // Re-selecting the current capture returns false without creating a new capturer.
        if (mCaptureInfo != null && mCaptureInfo.equals(newCaptureInfo)) {
            OwtLog.i(TAG, "switchInnerCapture skipped, duplicated capture info");
            return false;
        }
        // The handler is built first because createVideoCapture needs it. It is bound to the
        // capturer afterwards so its events can be checked against mCapture.
        BoundCameraEventsHandler boundCameraEventsHandler = new BoundCameraEventsHandler(newCaptureInfo);
        CameraCapturer newCapture = mCameraVideoCaptureProvider.createVideoCapture(newCaptureInfo, mContext, mOptions, boundCameraEventsHandler, mConfig);
        if (newCapture == null) {
            OwtLog.w(TAG, "switchInnerCapture failed, capture not created");
            return false;
        }
        boundCameraEventsHandler.setBoundCapture(newCapture);
        newCapture.setSharedTexture(true);
        // mCaptureInfo is updated before the first-capture branch, so both paths record the new
        // identity.
        this.mCaptureInfo = newCaptureInfo;
        // First capture, from the constructor: nothing is initialized or running yet, so it is
        // only stored, and a later initialize call reaches it by forwarding.
        if (this.mCapture == null) {
            this.mCapture = newCapture;
            return true;
        }
        // Size and fps are read from the old capture before it is disposed, then requested on the
        // new one so the published output keeps its format.
        int fps = mCapture.getFps();
        int publishWidth = mCapture.getPublishWidth();
        int publishHeight = mCapture.getPublishHeight();
        try {
            // If stopCapture throws InterruptedException, dispose is skipped and the switch still
            // goes ahead.
            mCapture.stopCapture();
            mCapture.dispose();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mCapture = newCapture;
        // The new capture is initialized only if the outer initialize has already run; otherwise
        // that call will reach it later.
        if (surfaceTextureHelper != null) {
            newCapture.initialize(surfaceTextureHelper, mContext, capturerObserver);
        }
        mCapture.setOutputFormatRequest(publishWidth, publishHeight, fps);
        // Starts the replacement only when the caller had started capturing, so a stopped bridge
        // stays stopped across swaps.
        if (mCapturing) {
            mCapture.startCapture();
        }
        return true;
    }

    @Override
    public void addVideoEffect(VideoRenderer effect) {
        mCapture.addVideoEffect(effect);
    }

    @Override
    public void addVideoEffectAtFirst(VideoRenderer effect) {
        mCapture.addVideoEffectAtFirst(effect);
    }

    @Override
    public void addVideoEffectAtLast(VideoRenderer effect) {
        mCapture.addVideoEffectAtLast(effect);
    }

    @Override
    public void changeCaptureFormat(int width, int height, int fps) {
        mCapture.changeCaptureFormat(width, height, fps);
        // Recorded in mOptions so a later swap creates its capture with this format.
        mOptions.width = width;
        mOptions.height = height;
        mOptions.fps = fps;
    }

    @Override
    public void dispose() {
        // The observer is removed and the provider stopped first, so provider callbacks stop
        // triggering swaps during teardown.
        mCameraVideoCaptureProvider.removeObserver(this);
        mCameraVideoCaptureProvider.stopProviding();
        mCapture.dispose();
        // The helper saved by initialize is disposed and cleared here.
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
    }

    @Override
    public int getFps() {
        return mCapture.getFps();
    }

    @Override
    public String getFrameStatistics() {
        return mCapture.getFrameStatistics();
    }

    @Override
    public int getHeight() {
        return mCapture.getHeight();
    }

    @Override
    public int getPublishHeight() {
        return mCapture.getPublishHeight();
    }

    @Override
    public int getPublishWidth() {
        return mCapture.getPublishWidth();
    }

    @Override
    public int getRotation() {
        return mCapture.getRotation();
    }

    @Override
    public Stream.StreamSourceInfo.VideoSourceInfo getVideoSource() {
        return mCapture.getVideoSource();
    }

    @Override
    public int getWidth() {
        return mCapture.getWidth();
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        // Kept for switchInnerCapture, which initializes each replacement capture with the same
        // helper and observer.
        this.surfaceTextureHelper = surfaceTextureHelper;
        this.capturerObserver = capturerObserver;
        mCapture.initialize(surfaceTextureHelper, applicationContext, capturerObserver);
    }

    @Override
    public boolean isCapturing() {
        return mCapture.isCapturing();
    }

    @Override
    public boolean isFrontFacing() {
        return mCapture.isFrontFacing();
    }

    @Override
    public boolean isScreencast() {
        return mCapture.isScreencast();
    }

    @Override
    public void onCaptureAdded(final CaptureInfo captureInfo) {
        // Runs on the main thread, like every other state change here. A capture is taken over
        // only if there is no current one or its priority is strictly higher: with a current
        // priority of 3, an added capture of 3 is ignored and one of 4 is switched to.
        execute(new Runnable() {
            @Override
            public void run() {
                OwtLog.i(TAG, "capture added " + captureInfo);
                if (captureInfo == null) {
                    return;
                }
                if (mCaptureInfo != null && captureInfo.priority <= mCaptureInfo.priority) {
                    return;
                }
                switchInnerCapture(captureInfo);
            }
        });
    }

    @Override
    public void onCaptureRemoved(final CaptureInfo captureInfo) {
        execute(new Runnable() {
            @Override
            public void run() {
                OwtLog.i(TAG, "capture removed " + captureInfo);
                if (captureInfo == null) {
                    return;
                }
                if (mCaptureInfo == null) {
                    return;
                }
                // Only removing the current capture matters. The default is then re-picked from
                // the provider's list; if it resolves to the same info, switchInnerCapture skips
                // it.
                if (captureInfo.equals(mCaptureInfo)) {
                    switchInnerCapture(pickDefaultCapture());
                }
            }
        });
    }

    @Override
    public void setAutoFocusingEnabled(boolean enabled) {
        mCapture.setAutoFocusingEnabled(enabled);
    }

    @Override
    public void setDisplayOrientation(int degrees) {
        mCapture.setDisplayOrientation(degrees);
    }

    @Override
    public void setMirror(boolean mirror) {
        mCapture.setMirror(mirror);
    }

    @Override
    public void setOutputFormatRequest(int width, int height, int fps) {
        mCapture.setOutputFormatRequest(width, height, fps);
    }

    @Override
    public void setPreviewCallbackEnable(boolean enabled) {
        mCapture.setPreviewCallbackEnable(enabled);
    }

    @Override
    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback cb) {
        mCapture.setPreviewCallbackWithBuffer(cb);
    }

    @Override
    public void setPreviewFrameListener(OnCameraPreviewFrameListener previewFrameListener) {
        mCapture.setPreviewFrameListener(previewFrameListener);
    }

    @Override
    public void setStabilizationEnabled(boolean enabled, boolean steadyHint) {
        mCapture.setStabilizationEnabled(enabled, steadyHint);
    }

    @Override
    public void startCapture(int width, int height, int fps) {
        // Clearing mStoppingCapture means close events from an earlier stop are forwarded only if
        // their capture is still active.
        mStoppingCapture = null;
        mCapture.startCapture(width, height, fps);
        // Copied from the inner capture, so if the start did not begin capturing, later swaps will
        // not start the replacement either.
        mCapturing = mCapture.isCapturing();
        mOptions.width = width;
        mOptions.height = height;
        mOptions.fps = fps;
    }

    @Override
    public void stopCapture() throws InterruptedException {
        // Marked before stopping, so the close event caused by this stop reaches the outer
        // handler.
        mStoppingCapture = mCapture;
        mCapture.stopCapture();
        mCapturing = false;
    }

    @Override
    public void switchCamera(CameraVideoCapturer.CameraSwitchHandler handler) {
        switchCamera(null, handler);
    }

    @Override
    public void switchCamera(CameraIntent cameraIntent, CameraVideoCapturer.CameraSwitchHandler cameraSwitchHandler) {
        // The do/while(false) is a block that break can leave. Order: a null intent steps to the
        // next capture; a non-empty camera id needs an exact id match, with no fallback to facing;
        // facing 0 steps to the next capture; facing 1 takes the first front capture; facing 2
        // takes the first non-front one; any other value finds nothing.
        CaptureInfo target = null;
        do {
            if (cameraIntent == null) {
                target = pickNextCapture();
                break;
            }
            if (!StringUtils.isEmpty(cameraIntent.getCameraId())) {
                for (CaptureInfo item : mCameraVideoCaptureProvider.getAvailableCaptures()) {
                    if (cameraIntent.getCameraId().equals(item.id)) {
                        target = item;
                        break;
                    }
                }
                break;
            }
            if (cameraIntent.getFacing() == 0) {
                target = pickNextCapture();
                break;
            }
            for (CaptureInfo item : mCameraVideoCaptureProvider.getAvailableCaptures()) {
                if (cameraIntent.getFacing() == 1
                    && item.front) {
                    target = item;
                    break;
                }
                if (cameraIntent.getFacing() == 2
                    && !item.front) {
                    target = item;
                    break;
                }
            }
        } while (false);
        if (target != null) {
            OwtLog.i(TAG, "switch camera intent satisfied " + cameraIntent
                    + ", capture info: " + target);
            // The result is not checked, so the handler gets onCameraSwitchDone even when the
            // target is already current and the switch is skipped.
            switchInnerCapture(target);
            if (cameraSwitchHandler != null) {
                cameraSwitchHandler.onCameraSwitchDone(target.front);
            }
        } else {
            OwtLog.w(TAG, "switch camera intent not satisfied " + cameraIntent);
            if (cameraSwitchHandler != null) {
                cameraSwitchHandler.onCameraSwitchError("No target camera for intent " + cameraIntent);
            }
        }
    }

    @Override
    public boolean usingCamera2Api() {
        return mCapture.usingCamera2Api();
    }

    @Override
    public void startCapture() {
        mStoppingCapture = null;
        mCapture.startCapture();
        mCapturing = mCapture.isCapturing();
    }

    @Override
    public void setSharedTexture(boolean sharedTexture) {}

    /**
     * One instance per inner capture. Its callbacks run on the main thread and are passed on only
     * while its capture is the active one, so stale events from replaced captures are dropped.
     */
    public class BoundCameraEventsHandler implements
            CameraVideoCapturer.CameraEventsHandler {

        private CaptureInfo captureInfo;
        private CameraCapturer boundCapture;

        public BoundCameraEventsHandler(CaptureInfo captureInfo) {
            this.captureInfo = captureInfo;
        }

        @Override
        public void onCameraClosed() {
            execute(new Runnable() {
                @Override
                public void run() {
                    // A close is forwarded when this handler's capture is active, or when the
                    // active capture is the one stopCapture was called on.
                    if (boundCapture != mCapture &&
                        mStoppingCapture != mCapture) {
                        return;
                    }
                    // Cleared after forwarding, so later close events depend only on whether their
                    // capture is active.
                    mStoppingCapture = null;
                    mCameraEventsHandler.onCameraClosed();
                }
            });
        }

        @Override
        public void onCameraDisconnected(final CameraSessionData cameraSessionData) {
            execute(new Runnable() {
                @Override
                public void run() {
                    if (boundCapture != mCapture) {
                        return;
                    }
                    // A disconnect first tries to fall back to another capture; the outer handler
                    // is told only if that fails.
                    if (!fallbackFromCapture(captureInfo, "camera disconnected")) {
                        mCameraEventsHandler.onCameraDisconnected(cameraSessionData);
                    }
                }
            });
        }

        @Override
        public void onCameraError(final CameraSessionData cameraSessionData, final String errorMsg) {
            execute(new Runnable() {
                @Override
                public void run() {
                    if (boundCapture != mCapture) {
                        return;
                    }
                    // An error is handled the same way as a disconnect: fall back first, report
                    // only if no fallback happened.
                    if (!fallbackFromCapture(captureInfo, "camera error " + errorMsg)) {
                        mCameraEventsHandler.onCameraError(cameraSessionData, errorMsg);
                    }
                }
            });
        }

        @Override
        public void onCameraFreezed(final String errorMsg) {
            execute(new Runnable() {
                @Override
                public void run() {
                    // A freeze is reported without trying a fallback.
                    if (boundCapture != mCapture) {
                        return;
                    }
                    mCameraEventsHandler.onCameraFreezed(errorMsg);
                }
            });
        }

        @Override
        public void onCameraOpening(final String cameraName) {
            execute(new Runnable() {
                @Override
                public void run() {
                    if (boundCapture != mCapture) {
                        return;
                    }
                    mCameraEventsHandler.onCameraOpening(cameraName);
                }
            });
        }

        @Override
        public void onFirstFrameAvailable(final CameraSessionData cameraSessionData) {
            execute(new Runnable() {
                @Override
                public void run() {
                    if (boundCapture != mCapture) {
                        return;
                    }
                    mCameraEventsHandler.onFirstFrameAvailable(cameraSessionData);
                }
            });
        }

        /**
         * Until this is set, boundCapture is null and never equals a non-null mCapture, so every
         * event is dropped.
         */
        public void setBoundCapture(CameraCapturer boundCapture) {
            this.boundCapture = boundCapture;
        }

    }

}
