/*
 * Drives a voiceprint enrollment screen as a state machine published through LiveData: state,
 * message, progress and a single exit result. Construction fetches the config, which either ends
 * the flow at once, goes through authorization, or checks availability and lands in Registering.
 * startRecording then records through the app recorder or the first A1 session, and the saved file
 * or device stream is registered through ResultCallback. Asynchronous callbacks are funneled
 * through postIfNotCancelled onto the main looper, and the cancelled flag set by release drops any
 * late ones. submitResult emits the exit result at most once per instance.
 */
package com.obtaren.qwnote.saas.voiceprint;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.List;

import unnamed.BaseViewModel;
import unnamed.Callback5;
import unnamed.CloudFileService;
import unnamed.DingerSession;
import unnamed.EventListener5;
import unnamed.MutableState;
import unnamed.VoicePrintSource;
import unnamed.RecorderListener;
import unnamed.VoicePrintUnavailableReason;
import unnamed.StringBuilders;
import unnamed.VoicePrintConfig;
import unnamed.VoicePrintConfigService;
import unnamed.VoicePrintExitState;
import unnamed.VoicePrintRecorder;
import unnamed.VoicePrintRegistrationService;
import unnamed.VoiceprintResult;
import unnamed.VoiceprintService;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nVoicePrintRecordViewModel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 VoicePrintRecordViewModel.kt\ncom/obtaren/qwnote/saas/voiceprint/VoicePrintRecordViewModel\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,313:1\n1#2:314\n*E\n")
public final class VoicePrintRecordViewModel extends BaseViewModel {
   /**
    * Limit for an app recording in Verifying: after 60000 ms (60 seconds), timeoutRunnable moves
    * the state to Enrolling and asks the recorder to stop. A1 recordings post no such timer.
    */
   @Deprecated
   public static final long RECORD_TIMEOUT_MS = 60000L;
   @NotNull
   public final VoicePrintSource source;
   @NotNull
   public final VoicePrintRecorder recorder;
   /**
    * Every A1 path treats a null value here like a missing session and reports the not-connected
    * error.
    */
   @Nullable
   public final CloudFileService a1Device;
   /**
    * Built from the voiceprintService constructor argument, and null when none was given. In that
    * case starting or uploading an app recording ends in a Failed state.
    */
   @Nullable
   public final VoicePrintRegistrationService mediaUploader;
   /**
    * Returns a reason recording can't proceed, or null when it can. A non-null reason ends the
    * flow through submitResult instead of entering Registering.
    */
   @NotNull
   public final Function0<VoicePrintUnavailableReason> recordingUnavailable;
   @NotNull
   public final VoicePrintConfigService configService;
   @NotNull
   public final Handler mainHandler;
   /**
    * Null until the first fetch succeeds. startRecording refetches while it is null, and
    * submitResult reports false for both flags in that case. After authorization and after a
    * successful registration it is replaced by an updated copy.
    */
   @Nullable
   public VoicePrintConfig config;
   /**
    * Each Mutable field is exposed through the LiveData field after it, which the constructor sets
    * to the same object.
    */
   @NotNull
   public final MutableState<VoicePrintState> mutableState;
   @NotNull
   public final LiveData<VoicePrintState> state;
   @NotNull
   public final MutableState<String> mutableMessage;
   @NotNull
   public final LiveData<String> message;
   @NotNull
   public final MutableState<Integer> mutableProgress;
   @NotNull
   public final LiveData<Integer> progress;
   /**
    * Written only in submitResult, so it changes at most once.
    */
   @NotNull
   public final MutableState<VoicePrintExitState> mutableResult;
   @NotNull
   public final LiveData<VoicePrintExitState> result;
   /**
    * Saved app recording waiting for upload. It is kept when the save arrives in Enrolling and
    * uploaded later by stopOrRetry; it is cleared by an upload, a new recording or release.
    */
   @Nullable
   public VoicePrintRecordViewModel.AppRecording pendingRecording;
   /**
    * Set by release and never reset, so a released instance ignores all later posted callbacks. It
    * is volatile so the write is visible to any thread calling postIfNotCancelled.
    */
   public volatile boolean cancelled;
   /**
    * Latch that keeps the exit result to one emission, even if stop, a failed fetch and a finished
    * registration all call submitResult.
    */
   public boolean submitted;
   /**
    * Created once so the same instance can be both posted to mainHandler and removed from it.
    */
   @NotNull
   public final Runnable timeoutRunnable;
   @NotNull
   public static final VoicePrintRecordViewModel.Companion Companion = new VoicePrintRecordViewModel.Companion((DefaultConstructorMarker)null);

   public VoicePrintRecordViewModel(@NotNull VoicePrintSource source, @NotNull VoicePrintRecorder recorder, @Nullable VoiceprintService voiceprintService, @Nullable CloudFileService a1Device, @NotNull Function0<? extends VoicePrintUnavailableReason> recordingUnavailable, @NotNull VoicePrintConfigService configService) {
      super();
      Intrinsics.checkNotNullParameter(source, "source");
      Intrinsics.checkNotNullParameter(recorder, "recorder");
      Intrinsics.checkNotNullParameter(recordingUnavailable, "recordingUnavailable");
      Intrinsics.checkNotNullParameter(configService, "configService");
      this.source = source;
      this.recorder = recorder;
      this.a1Device = a1Device;
      this.recordingUnavailable = (Function0<VoicePrintUnavailableReason>) recordingUnavailable;
      this.configService = configService;
      // Bound to the main looper so posted blocks run on the main thread.
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.mediaUploader = voiceprintService != null ? new VoicePrintRegistrationService(voiceprintService) : null;
      // Processing matches what fetchConfig sets right after, so observers see a loading state
      // from the start.
      this.mutableState = new MutableState<>(VoicePrintState.Processing.INSTANCE);
      this.state = this.mutableState;
      this.mutableMessage = new MutableState<>("");
      this.message = this.mutableMessage;
      this.mutableProgress = new MutableState<>(0);
      this.progress = this.mutableProgress;
      this.mutableResult = new MutableState<>();
      this.result = this.mutableResult;
      this.timeoutRunnable = () -> {
         timeoutRunnable$lambda$1(this);
      };
      // Starts the config fetch from the constructor, so every instance begins working as soon as
      // it is created.
      this.fetchConfig();
   }

   /**
    * Fills defaulted arguments by bit. Bit 16 replaces recordingUnavailable with
    * DefaultRecordingUnavailable, and bit 32 creates a new VoicePrintConfigService. For example,
    * mask 48 uses both defaults, while mask 16 uses only the first.
    */
   public VoicePrintRecordViewModel(VoicePrintSource source, VoicePrintRecorder recorder, VoiceprintService voiceprintService, CloudFileService a1Device, Function0 recordingUnavailable, VoicePrintConfigService configService, int mask, DefaultConstructorMarker marker) {
      this(source, recorder, voiceprintService, a1Device,
            (mask & 16) != 0 ? DefaultRecordingUnavailable.INSTANCE : recordingUnavailable,
            (mask & 32) != 0 ? new VoicePrintConfigService(null, 1, null) : configService);
   }

   @NotNull
   public final LiveData<VoicePrintExitState> getResultLiveData() {
      return this.result;
   }

   @NotNull
   public final LiveData<String> getMessageLiveData() {
      return this.message;
   }

   @NotNull
   public final LiveData<VoicePrintState> getStateLiveData() {
      return this.state;
   }

   @NotNull
   public final LiveData<Integer> getProgressLiveData() {
      return this.progress;
   }

   /**
    * Stores the save. If the user already stopped (state Timeout), it is uploaded at once;
    * otherwise, as after the timer moved the state to Enrolling, it waits for stopOrRetry.
    */
   public final void onRecordingSaved(String path, long durationMs) {
      VoicePrintRecordViewModel.AppRecording recording = new VoicePrintRecordViewModel.AppRecording(path, durationMs);
      this.pendingRecording = recording;
      if (Intrinsics.areEqual(this.mutableState.getValue(), VoicePrintState.Timeout.INSTANCE)) {
         this.uploadRecording(recording);
      }

   }

   /**
    * Acts only for an app recording still in Verifying; a stop by the user moves the state on and
    * removes this timer first. The state becomes Enrolling, so the arriving save is kept rather
    * than uploaded.
    */
   public final void onRecordingTimeout() {
      if (Intrinsics.areEqual(this.mutableState.getValue(), VoicePrintState.Verifying.INSTANCE) && this.source == VoicePrintSource.APP) {
         this.mutableProgress.setValue(0);
         this.mutableState.setValue(VoicePrintState.Enrolling.INSTANCE);
         this.recorder.requestStop();
      }

   }

   /**
    * On success the config is applied on the main thread. On failure the flow ends through
    * submitResult with no reason, so a fetch error yields an exit result rather than a Failed
    * state.
    */
   public final void fetchConfig() {
      this.mutableState.setValue(VoicePrintState.Processing.INSTANCE);
      VoicePrintConfigService.fetchConfig$default(this.configService, null, new Callback5<VoicePrintConfig>() {
         @Override
         public void onSuccess(@NotNull VoicePrintConfig t) {
            Intrinsics.checkNotNullParameter(t, "t");
            VoicePrintRecordViewModel.this.postIfNotCancelled(() -> {
               return VoicePrintRecordViewModel.fetchConfig$lambda$2(VoicePrintRecordViewModel.this, t);
            });
         }

         @Override
         public void onException(@NotNull String code, @NotNull String msg) {
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(msg, "msg");
            VoicePrintRecordViewModel.this.postIfNotCancelled(() -> {
               return VoicePrintRecordViewModel.fetchConfig$lambda$3(VoicePrintRecordViewModel.this);
            });
         }
      }, 1, null);
   }

   // Runs the block on the main thread unless the view model has been released by then.
   public final void postIfNotCancelled(Function0<Unit> block) {
      // A callback thread can pass this check just before release runs and post afterwards, past
      // removeCallbacksAndMessages. The second check in postIfNotCancelled$lambda$4 drops such a
      // block.
      if (!this.cancelled) {
         this.mainHandler.post(() -> {
            postIfNotCancelled$lambda$4(this, block);
         });
      }
   }

   /**
    * Null from recordingUnavailable means recording may start, so the screen moves to Registering
    * and waits for startRecording.
    */
   public final void checkRecordingAvailable() {
      VoicePrintUnavailableReason reason = this.recordingUnavailable.invoke();
      if (reason != null) {
         this.submitResult(reason);
      } else {
         this.mutableState.setValue(VoicePrintState.Registering.INSTANCE);
      }

   }

   /**
    * pendingRecording is cleared first so a later stopOrRetry can't upload the same file twice.
    * The outcome arrives through a fresh ResultCallback.
    */
   public final void uploadRecording(VoicePrintRecordViewModel.AppRecording recording) {
      this.pendingRecording = null;
      VoicePrintRegistrationService uploader = this.mediaUploader;
      if (uploader == null) {
         this.setError("voiceprint media uploader is not configured");
      } else {
         uploader.registerFile(recording.path, recording.durationMs, this.createResultCallback());
      }
   }

   /**
    * Later calls are ignored once submitted is set. The two flags come from the current config and
    * are each false when config is null; for example, a failed fetch gives false, false and a null
    * reason.
    */
   public final void submitResult(VoicePrintUnavailableReason unavailableReason) {
      if (!this.submitted) {
         this.submitted = true;
         VoicePrintConfig currentConfig = this.config;
         boolean hasRecord = false;
         boolean enabled;
         if (currentConfig != null) {
            enabled = currentConfig.enabled;
         } else {
            enabled = false;
         }

         currentConfig = this.config;
         if (currentConfig != null && currentConfig.hasRecord) {
            hasRecord = true;
         }

         this.mutableResult.setValue(new VoicePrintExitState(enabled, hasRecord, unavailableReason));
      }
   }

   /**
    * Bit 1 of mask turns the reason into null, and every caller here passes mask 1.
    */
   public static void submitResult$default(VoicePrintRecordViewModel viewModel, VoicePrintUnavailableReason unavailableReason, int mask, Object marker) {
      if ((mask & 1) != 0) {
         unavailableReason = null;
      }

      viewModel.submitResult(unavailableReason);
   }

   /**
    * Each call makes a new callback bound to this view model, and its results go through
    * postIfNotCancelled.
    */
   public final VoicePrintRecordViewModel.ResultCallback createResultCallback() {
      return new VoicePrintRecordViewModel.ResultCallback(this);
   }

   /**
    * Acts only from Registering or Failed, so repeated taps while recording or uploading do
    * nothing. It re-runs the earlier gates in order: a missing config refetches, a disabled config
    * authorizes, and an unavailable reason ends the flow.
    */
   public final void startRecording() {
      VoicePrintState current = this.mutableState.getValue();
      if (Intrinsics.areEqual(current, VoicePrintState.Registering.INSTANCE) || current instanceof VoicePrintState.Failed) {
         if (this.config == null) {
            this.fetchConfig();
         } else {
            if (!this.config.enabled) {
               this.authorize();
               return;
            }

            VoicePrintUnavailableReason reason = this.recordingUnavailable.invoke();
            if (reason != null) {
               this.submitResult(reason);
            } else {
               // Clears leftovers from an earlier attempt before the state becomes Idle.
               this.pendingRecording = null;
               this.mutableProgress.setValue(0);
               this.mutableState.setValue(VoicePrintState.Idle.INSTANCE);
               if (this.source == VoicePrintSource.APP) {
                  this.startAppRecording();
               } else {
                  this.startA1Recording();
               }

            }
         }
      }
   }

   /**
    * Uses the first session from maybeCacheStream; a null service, a null list or an empty list
    * all give the not-connected error. The state turns Verifying only after clearAll succeeds.
    */
   public final void startA1Recording() {
      CloudFileService service = this.a1Device;
      List<DingerSession> sessions;
      DingerSession device;
      if (service != null && (sessions = service.maybeCacheStream()) != null) {
         device = CollectionsKt.firstOrNull(sessions);
      } else {
         device = null;
      }

      if (device == null) {
         this.setError("A1 is not connected");
      } else {
         device.clearAll(new Callback5<Unit>() {
            @Override
            public void onSuccess(@NotNull Unit t) {
               Intrinsics.checkNotNullParameter(t, "t");
               VoicePrintRecordViewModel.this.postIfNotCancelled(() -> {
                  return VoicePrintRecordViewModel.startA1Recording$lambda$7(VoicePrintRecordViewModel.this);
               });
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
               Intrinsics.checkNotNullParameter(code, "code");
               Intrinsics.checkNotNullParameter(msg, "msg");
               VoicePrintRecordViewModel.this.postIfNotCancelled(() -> {
                  return VoicePrintRecordViewModel.startA1Recording$lambda$9(VoicePrintRecordViewModel.this, msg, code);
               });
            }
         });
      }
   }

   /**
    * Verifying and the 60 s timer are set only when recorder.start returns true. A false return
    * leaves the state Idle with no error.
    */
   public final void startAppRecording() {
      if (this.mediaUploader == null) {
         this.setError("voiceprint media uploader is not configured");
      } else if (this.recorder.start(new RecorderListener() {
         @Override
         public void onError(@NotNull String code, @NotNull String message) {
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(message, "message");
            VoicePrintRecordViewModel.this.postIfNotCancelled(() -> {
               return VoicePrintRecordViewModel.startAppRecording$lambda$10(VoicePrintRecordViewModel.this, message, code);
            });
         }

         @Override
         public void onSaved(@NotNull String path, long durationMs) {
            Intrinsics.checkNotNullParameter(path, "path");
            VoicePrintRecordViewModel.this.postIfNotCancelled(() -> {
               return VoicePrintRecordViewModel.startAppRecording$lambda$11(VoicePrintRecordViewModel.this, path, durationMs);
            });
         }

         // Not routed through postIfNotCancelled; each level goes straight to mutableProgress
         // through postValue.
         @Override
         public void onPeakLevel(int level) {
            VoicePrintRecordViewModel.this.mutableProgress.postValue(level);
         }
      })) {
         this.mutableState.setValue(VoicePrintState.Verifying.INSTANCE);
         this.mainHandler.postDelayed(this.timeoutRunnable, RECORD_TIMEOUT_MS);
      }

   }

   /**
    * From Verifying, the user stops: the state becomes Timeout, the timer is removed, and the app
    * recorder or A1 device is stopped, so an app save then uploads at once through
    * onRecordingSaved. From Enrolling (timer already fired), the state also becomes Timeout and
    * the waiting recording is uploaded if the save has arrived; otherwise onRecordingSaved uploads
    * it on arrival.
    */
   public final void stopOrRetry() {
      VoicePrintState current = this.mutableState.getValue();
      if (Intrinsics.areEqual(current, VoicePrintState.Verifying.INSTANCE)) {
         this.mutableState.setValue(VoicePrintState.Timeout.INSTANCE);
         this.mainHandler.removeCallbacks(this.timeoutRunnable);
         if (this.source == VoicePrintSource.APP) {
            this.recorder.requestStop();
         } else {
            this.stopA1Recording();
         }
      } else if (Intrinsics.areEqual(current, VoicePrintState.Enrolling.INSTANCE)) {
         this.mutableState.setValue(VoicePrintState.Timeout.INSTANCE);
         VoicePrintRecordViewModel.AppRecording recording = this.pendingRecording;
         if (recording != null) {
            this.uploadRecording(recording);
         }
      }

   }

   /**
    * Uses the same first-session lookup as startA1Recording. The registration outcome then arrives
    * through a ResultCallback added as the device's progress listener.
    */
   public final void stopA1Recording() {
      CloudFileService service = this.a1Device;
      List<DingerSession> sessions;
      DingerSession device;
      if (service != null && (sessions = service.maybeCacheStream()) != null) {
         device = CollectionsKt.firstOrNull(sessions);
      } else {
         device = null;
      }

      if (device == null) {
         this.setError("A1 is not connected");
      } else {
         device.addProgressListener(this.createResultCallback());
      }
   }

   /**
    * Does nothing while config is null. An enabled config goes straight to the availability check.
    * Otherwise authorization starts unless the state is already Authorizing, which keeps a second
    * call from sending a duplicate request.
    */
   public final void authorize() {
      VoicePrintConfig currentConfig = this.config;
      if (currentConfig != null) {
         if (currentConfig.enabled) {
            this.checkRecordingAvailable();
            return;
         }

         Object current = this.mutableState.getValue();
         VoicePrintState.Authorizing authorizing = VoicePrintState.Authorizing.INSTANCE;
         if (!Intrinsics.areEqual(current, authorizing)) {
            this.mutableState.setValue(authorizing);
            this.configService.authorize(new Callback5<Unit>() {
               @Override
               public void onSuccess(@NotNull Unit t) {
                  Intrinsics.checkNotNullParameter(t, "t");
                  VoicePrintRecordViewModel.this.postIfNotCancelled(() -> {
                     return authorize$lambda$0(VoicePrintRecordViewModel.this);
                  });
               }

               @Override
               public void onException(@NotNull String code, @NotNull String msg) {
                  Intrinsics.checkNotNullParameter(code, "code");
                  Intrinsics.checkNotNullParameter(msg, "msg");
                  VoicePrintRecordViewModel.this.postIfNotCancelled(() -> {
                     return authorize$lambda$1(msg, VoicePrintRecordViewModel.this, code);
                  });
               }
            });
         }
      }

   }

   /**
    * Releases first so no late callback can change the state, then emits the exit result with no
    * reason, which is ignored if one was already submitted.
    */
   public final void stop() {
      this.release();
      submitResult$default(this, (VoicePrintUnavailableReason)null, 1, (Object)null);
   }

   /**
    * Called by stop and again by onCleared, so it runs twice when stop came first.
    * removeCallbacksAndMessages(null) drops the pending timeout and every queued block. The A1
    * device is resumed with a callback that ignores both outcomes.
    */
   public final void release() {
      this.cancelled = true;
      this.mainHandler.removeCallbacksAndMessages(null);
      this.pendingRecording = null;
      this.mutableProgress.setValue(0);
      VoicePrintRegistrationService uploader = this.mediaUploader;
      if (uploader != null) {
         uploader.cancelRequest();
      }

      this.recorder.cancel();
      if (this.source == VoicePrintSource.A1 && this.a1Device != null) {
         List<DingerSession> sessions = this.a1Device.maybeCacheStream();
         DingerSession device;
         if (sessions != null) {
            device = CollectionsKt.firstOrNull(sessions);
         } else {
            device = null;
         }

         if (device != null) {
            device.resume(new Callback5<Unit>() {
               @Override
               public void onSuccess(@NotNull Unit t) {
                  Intrinsics.checkNotNullParameter(t, "t");
               }

               @Override
               public void onException(@NotNull String code, @NotNull String msg) {
                  Intrinsics.checkNotNullParameter(code, "code");
                  Intrinsics.checkNotNullParameter(msg, "msg");
               }
            });
         }
      }

   }

   /**
    * Clears the timer and progress and moves to Failed with the text, a state from which
    * startRecording can retry.
    */
   public final void setError(String string) {
      this.mainHandler.removeCallbacks(this.timeoutRunnable);
      this.mutableProgress.setValue(0);
      this.mutableState.setValue(new VoicePrintState.Failed(string));
   }

   @Override
   public void onCleared() {
      this.release();
   }

   /**
    * Body of timeoutRunnable, run on the main thread after RECORD_TIMEOUT_MS.
    */
   public static final void timeoutRunnable$lambda$1(VoicePrintRecordViewModel this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.onRecordingTimeout();
   }

   /**
    * Applies a fetched config: an existing record ends the flow at once, a disabled config goes to
    * authorization, and an enabled one goes to the availability check.
    */
   private static final Unit fetchConfig$lambda$2(VoicePrintRecordViewModel this$0, VoicePrintConfig $t) {
      this$0.config = $t;
      this$0.mutableMessage.setValue($t.message);
      if ($t.hasRecord) {
         submitResult$default(this$0, (VoicePrintUnavailableReason)null, 1, (Object)null);
      } else if (!$t.enabled) {
         this$0.authorize();
      } else {
         this$0.checkRecordingAvailable();
      }

      return Unit.INSTANCE;
   }

   private static final Unit fetchConfig$lambda$3(VoicePrintRecordViewModel this$0) {
      submitResult$default(this$0, (VoicePrintUnavailableReason)null, 1, (Object)null);
      return Unit.INSTANCE;
   }

   public static final void postIfNotCancelled$lambda$4(VoicePrintRecordViewModel this$0, Function0 $block) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter($block, "$block");
      if (!this$0.cancelled) {
         $block.invoke();
      }

   }

   /**
    * Runs after clearAll succeeds; the recording then counts as in progress until stopOrRetry.
    */
   private static final Unit startA1Recording$lambda$7(VoicePrintRecordViewModel this$0) {
      this$0.mutableState.setValue(VoicePrintState.Verifying.INSTANCE);
      return Unit.INSTANCE;
   }

   // A blank message falls back to the error code.
   private static final Unit startA1Recording$lambda$9(VoicePrintRecordViewModel this$0, String $msg, String $code) {
      this$0.setError(StringsKt.isBlank($msg) ? $code : $msg);
      return Unit.INSTANCE;
   }

   private static final Unit startAppRecording$lambda$10(VoicePrintRecordViewModel this$0, String $message, String $code) {
      this$0.setError(StringsKt.isBlank($message) ? $code : $message);
      return Unit.INSTANCE;
   }

   /**
    * Routes a saved app recording to onRecordingSaved on the main thread.
    */
   private static final Unit startAppRecording$lambda$11(VoicePrintRecordViewModel this$0, String path, long durationMs) {
      this$0.onRecordingSaved(path, durationMs);
      return Unit.INSTANCE;
   }

   /**
    * Authorization succeeded: the config copy sets its first field to true and mask 14 keeps the
    * other three, then the availability check runs. A null config stays null.
    */
   private static final Unit authorize$lambda$0(VoicePrintRecordViewModel this$0) {
      VoicePrintConfig currentConfig = this$0.config;
      this$0.config = currentConfig != null ? VoicePrintConfig.copyWithDefaults$default(currentConfig, true, false, (String)null, false, 14, (Object)null) : null;
      this$0.checkRecordingAvailable();
      return Unit.INSTANCE;
   }

   private static final Unit authorize$lambda$1(String $msg, VoicePrintRecordViewModel this$0, String $code) {
      this$0.setError(StringsKt.isBlank($msg) ? $code : $msg);
      return Unit.INSTANCE;
   }

   /**
    * Path and duration of a saved app recording, compared and hashed by both fields.
    */
   public static final class AppRecording {
      @NotNull
      public final String path;
      public final long durationMs;

      public AppRecording(@NotNull String path, long durationMs) {
         super();
         Intrinsics.checkNotNullParameter(path, "path");
         this.path = path;
         this.durationMs = durationMs;
      }

      /**
       * Mask bit 1 keeps the old path and bit 2 keeps the old duration; for example, mask 2 copies
       * with the new path and the old duration.
       */
      public static VoicePrintRecordViewModel.AppRecording copyWithDefaults$default(VoicePrintRecordViewModel.AppRecording recording, String path, long durationMs, int mask, Object marker) {
         if ((mask & 1) != 0) {
            path = recording.path;
         }

         if ((mask & 2) != 0) {
            durationMs = recording.durationMs;
         }

         return recording.copyRecording(path, durationMs);
      }

      @NotNull
      public final String getPath() {
         return this.path;
      }

      public final long getDurationMs() {
         return this.durationMs;
      }

      @NotNull
      public final VoicePrintRecordViewModel.AppRecording copyRecording(@NotNull String path, long durationMs) {
         Intrinsics.checkNotNullParameter(path, "path");
         return new VoicePrintRecordViewModel.AppRecording(path, durationMs);
      }

      public final long getDuration() {
         return this.durationMs;
      }

      @NotNull
      public final String getFilePath() {
         return this.path;
      }

      @Override
      @NotNull
      public String toString() {
         return StringBuilders.finish(new StringBuilder("AppRecording(path=").append(this.path).append(", durationMs="), this.durationMs, ')');
      }

      @Override
      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof VoicePrintRecordViewModel.AppRecording)) {
            return false;
         } else {
            VoicePrintRecordViewModel.AppRecording recording = (VoicePrintRecordViewModel.AppRecording)other;
            if (!Intrinsics.areEqual(this.path, recording.path)) {
               return false;
            } else {
               return this.durationMs == recording.durationMs;
            }
         }
      }

      @Override
      public int hashCode() {
         // Computes the path hash times 31 plus the duration hash, so equal recordings hash alike.
         int result = this.path.hashCode();
         return result * 31 + Long.hashCode(this.durationMs);
      }
   }

   /**
    * Shared outcome handler for app uploads and the A1 progress listener; both kinds of result go
    * through postIfNotCancelled.
    */
   public static final class ResultCallback implements EventListener5 {
      public final VoicePrintRecordViewModel this$0;

      public ResultCallback(VoicePrintRecordViewModel this$0) {
         this.this$0 = this$0;
      }

      /**
       * Every status report is treated as a failure and ends in Failed.
       */
      @Override
      public void onStatus(@NotNull String code, @NotNull String message) {
         Intrinsics.checkNotNullParameter(code, "code");
         Intrinsics.checkNotNullParameter(message, "message");
         this.this$0.postIfNotCancelled(() -> {
            return ResultCallback.onStatus$lambda$0(this.this$0, message, code);
         });
      }

      @Override
      public void onEvent(@NotNull VoiceprintResult result) {
         Intrinsics.checkNotNullParameter(result, "result");
         this.this$0.postIfNotCancelled(() -> {
            return ResultCallback.onEvent$lambda$1(this.this$0, result);
         });
      }

      private static final Unit onStatus$lambda$0(VoicePrintRecordViewModel this$0, String $message, String $code) {
         this$0.setError(StringsKt.isBlank($message) ? $code : $message);
         return Unit.INSTANCE;
      }

      /**
       * On success, the config copy overrides its first two fields with true while mask 12 keeps
       * the last two. The state then shows Completed with the returned id, and the exit result is
       * submitted.
       */
      private static final Unit onEvent$lambda$1(VoicePrintRecordViewModel this$0, VoiceprintResult $result) {
         VoicePrintConfig currentConfig = this$0.config;
         this$0.config = currentConfig != null ? VoicePrintConfig.copyWithDefaults$default(currentConfig, true, true, (String)null, false, 12, (Object)null) : null;
         this$0.mutableState.setValue(new VoicePrintState.Completed($result.voicePrintId));
         submitResult$default(this$0, (VoicePrintUnavailableReason)null, 1, (Object)null);
         return Unit.INSTANCE;
      }
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
