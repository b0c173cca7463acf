package unnamed;

import androidx.annotation.Nullable;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.alibaba.android.mozisdk.mozi.idl.models.voiceprint.MoziGetDeviceCollectVoiceConfigRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.voiceprint.MoziGetDeviceCollectVoiceConfigResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.voiceprint.Voice3AConfig;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziVoicePrintLwp;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

/**
 * Records voiceprint slices during a running conference while the fetched config asks for them,
 * one slice at a time on a private handler thread.
 */
@QrScope(QrScope.Scope2.ALL)
@LoadTiming(LoadTiming.Phase.PRE)
public final class VoiceprintUploadService extends BaseService implements ReadyListener, ConfMember.StateChangeListener, ConferenceClient.StateChangeListener {
    @NonNull
    public static final String TAG = "VoiceprintUploadService";
    public static final int MAX_COLLECTION_BYTES = 300000000;
    /**
     * Used when the config has no sliceTimeSecond; 17 seconds becomes a 17000 ms delay.
     */
    public static final long DEFAULT_SLICE_SECONDS = 17;
    @NonNull
    public static final Companion Companion = new Companion(null);
    @Nullable
    public HandlerThread workThread;
    @Nullable
    public Handler workHandler;
    @Nullable
    public VoicePrintCollector collectTask;
    @Nullable
    public MoziGetDeviceCollectVoiceConfigResultModel deviceVoiceConfig = null;
    /**
     * Starts at 1 and rises as each slice starts; compared against needCollectSliceCount in
     * needsMoreSlices.
     */
    public int sliceCount = 1;

    @Override
    public void onReady() {
        // startWorkThread does nothing if the thread already exists; collection begins only once
        // the config fetch succeeds.
        startWorkThread();
        fetchCollectConfig();
    }

    @Override
    public void onDestroy() {
        DebugLog2.debug(TAG, "onDestroy");
        destroyed = true;
        if (this.holder.getCurrentStream() != null) this.holder.getCurrentStream().removeStateChangeListener(this);
        // The session's state listener goes too, so nothing of this service outlives the session.
        this.holder.removeStateChangeListener(this);
        // Pending finish callbacks are dropped before the task is stopped so none runs against a
        // stopped task.
        if (workHandler != null) workHandler.removeCallbacksAndMessages(null);
        if (collectTask != null) collectTask.stopCollecting();
        collectTask = null;
        if (workThread != null) workThread.quitSafely();
        workThread = null;
        workHandler = null;
    }

    @Override
    public void onStateChanged(@Nullable ConferenceClient.ConfState before, @Nullable ConferenceClient.ConfState after) {
        if (after == ConferenceClient.ConfState.Running && holder.getStreamInfo().isTranscribe()) {
            // Without a config, fetch it first; its success callback schedules the slice, so
            // scheduling here would run with no config.
            if (deviceVoiceConfig == null) {
                onReady();
                return;
            }
            scheduleCollection();
        }
    }

    @Override
    public void onStateChanged(@Nullable ConfMember.StateChangeEvent event) {
        if ((event != null ? event.getEvent() : null) == ConfMember.MemberEvent.Mic && holder.getState() == ConferenceClient.ConfState.Running && holder.getStreamInfo().isTranscribe()) {
            if (deviceVoiceConfig == null) {
                onReady();
                return;
            }
            scheduleCollection();
        }
    }

    @Override
    public void attach(@NonNull Context context, @NonNull ConferenceClient confSession) {
        DebugLog2.debug(TAG, "onCreate");
        this.context = context;
        this.holder = confSession;
        // Collection starts at once only when the mic is on, the conference is running and it
        // is an A1 transcription; later changes arrive through the listeners registered below.
        if (holder.getCurrentStream().isMicOpen() && holder.getState() == ConferenceClient.ConfState.Running && holder.getStreamInfo().isTranscribe()) {
            onReady();
        }
        holder.getCurrentStream().addStateChangeListener(this);
        holder.addStateChangeListener(this);

    }

    public final void scheduleCollection() {
        // Once enough slices are done, stop listening for mic events and finish any recording
        // still in progress.
        if (!needsMoreSlices()) {
            this.holder.getCurrentStream().removeStateChangeListener(this);
            DebugLog2.debug(TAG, "The collection has been completed, no more collection is needed. ");
            if (collectTask != null && collectTask.isRecording()) {
                if (collectTask != null) VoicePrintCollector.stopRecording$default(collectTask, false, 1, null);
                if (workHandler != null) workHandler.removeCallbacksAndMessages(null);
            }
            return;
        }
        // Leaving the conference ends the current slice without starting another.
        if (!holder.isJoined()) {
            if (collectTask != null && collectTask.isRecording()) {
                if (workHandler != null) workHandler.removeCallbacksAndMessages(null);
                if (collectTask != null) VoicePrintCollector.stopRecording$default(collectTask, false, 1, null);
            }
            return;
        }
        // An active task means a slice is already in progress; only one runs at a time.
        if (collectTask != null && collectTask.isActive()) return;
        Context localContext = context;
        Intrinsics.checkNotNullExpressionValue(localContext, "context");
        ConferenceClient confSession = holder;
        Intrinsics.checkNotNullExpressionValue(confSession, "confSession");
        CollectionCallback callback = new CollectionCallback() {
            @Override
            public void onSuccess() {
                DebugLog2.debug(VoiceprintUploadService.TAG, "collection task success finish.");
                ConferenceListener listener = ConferenceListener.getInstance();
                ConferenceClient session = VoiceprintUploadService.this.holder;
                listener.getClass();
                // Both outcomes chain straight into the next slice; a failed slice still counts,
                // because sliceCount was raised when it started.
                VoiceprintUploadService.this.scheduleCollection();
            }

            @Override
            public void onError(@NonNull String error) {
                Intrinsics.checkNotNullParameter(error, "error");
                DebugLog2.debug(VoiceprintUploadService.TAG, "collection task error: " + error);
                ConferenceListener listener = ConferenceListener.getInstance();
                ConferenceClient session = VoiceprintUploadService.this.holder;
                MapsKt.mapOf(new Pair<>("error_message", error));
                listener.getClass();
                VoiceprintUploadService.this.scheduleCollection();
            }
        };
        VoicePrintCollector task = new VoicePrintCollector(localContext, confSession, callback);
        sliceCount++;
        task.config = deviceVoiceConfig;
        this.collectTask = task;
        task.startRecording();
        if (workHandler != null) {
            VoiceprintUploadService service = this;
            // Ends the slice after the slice time; runCollectTask finishes whichever task is
            // current when it fires.
            workHandler.postDelayed(() -> runCollectTask(service), resolveSliceDelayMs());
        }
    }

    public static final void runCollectTask(VoiceprintUploadService service) {
        Intrinsics.checkNotNullParameter(service, "this$0");
        VoicePrintCollector task = service.collectTask;
        if (task != null) VoicePrintCollector.stopRecording$default(task, false, 1, null);
    }

    private long resolveSliceDelayMs() {
        long seconds = DEFAULT_SLICE_SECONDS;
        if (deviceVoiceConfig != null && deviceVoiceConfig.config3A != null && deviceVoiceConfig.config3A.sliceTimeSecond != null) {
            seconds = deviceVoiceConfig.config3A.sliceTimeSecond;
        }
        return seconds * 1000;
    }

    public final void startWorkThread() {
        if (workThread != null) return;
        HandlerThread thread = new HandlerThread("upload_voice_print");
        thread.start();
        workHandler = new Handler(thread.getLooper());
        workThread = thread;
    }

    public final void fetchCollectConfig() {
        MoziVoicePrintLwp service = ServiceLocator2.get(MoziVoicePrintLwp.class);
        if (service == null) {
            DebugLog2.debug(TAG, "initDeviceCollectVoiceConfig: MoziVoicePrintLwp is null");
            return;
        }
        service.getDeviceCollectVoiceConfig(new MoziGetDeviceCollectVoiceConfigRequestModel(), new RpcHandler<MoziGetDeviceCollectVoiceConfigResultModel>() {
            @Override
            public void onLoadSuccess(@Nullable MoziGetDeviceCollectVoiceConfigResultModel model) {
                DebugLog2.debug(TAG, "initDeviceCollectVoiceConfig: onLoadSuccess : " + model);
                deviceVoiceConfig = model;
                if (destroyed) return;
                scheduleCollection();
            }

            @Override
            public void onException(@Nullable String code, @Nullable String message, @Nullable Throwable error) {
                DebugLog2.debug(TAG, "initDeviceCollectVoiceConfig: onException : " + code + " , " + message);
                // Leaving the config null lets the next Running or Mic event retry the fetch
                // through onReady.
                deviceVoiceConfig = null;
            }
        });
    }

    public final boolean needsMoreSlices() {
        // needCollect must be exactly TRUE; a missing config or flag means no collection.
        boolean needCollect = deviceVoiceConfig != null && deviceVoiceConfig.config3A != null && Intrinsics.areEqual(deviceVoiceConfig.config3A.needCollect, Boolean.TRUE);
        if (!needCollect) {
            return false;
        }
        int maxSlices = 0;
        if (deviceVoiceConfig != null && deviceVoiceConfig.config3A != null) {
            maxSlices = deviceVoiceConfig.config3A.needCollectSliceCount == null ? 0 : deviceVoiceConfig.config3A.needCollectSliceCount;
        }
        // With needCollectSliceCount 3, slices start while sliceCount is 1, 2 and 3, so three run;
        // a null count allows none.
        return sliceCount <= maxSlices;
    }

    public interface CollectionCallback {

        void onSuccess();

        void onError(@NonNull String error);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
