/*
 * Streams recorded PCM from a DingerSession into the NUI speech SDK and reports a running
 * transcript, driving one recognition session through EngineState from IDLE via STARTING and
 * RUNNING to STOPPING or CANCELING and finally CLOSED. execute moves IDLE to STARTING and requests
 * credentials; the credential callback posts startWorker, which initializes the SDK, registers the
 * record-stream listener and starts the dialog. Packets enter pcmBuffer through onRecordStream and
 * leave it when the SDK pulls audio through onNuiNeedAudioData, while SDK events feed
 * appendTranscript or post a failure. onEvent and cancel change the state under lock and post
 * stopOnWorker or cancelOnWorker; finishStop, cancelOnWorker and fail notify queued stop listeners
 * and shut the worker down. Mutable fields are guarded by lock, and start, stop, cancel and most
 * failure handling run in order on a single daemon worker thread.
 */
package unnamed;

import android.content.Context;

import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONObject;
import kotlin.Function;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@kotlin.jvm.internal.SourceDebugExtension("SMAP\nNuiAudioMemoAsrEngine.kt\nKotlin\n*S Kotlin\n*F\n+ 1 NuiAudioMemoAsrEngine.kt\ncom/obtaren/qwnote/dinger/audiomemo/NuiAudioMemoAsrEngine\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,886:1\n1#2:887\n1855#3,2:888\n1855#3,2:890\n1855#3,2:892\n1855#3,2:894\n*S KotlinDebug\n*F\n+ 1 NuiAudioMemoAsrEngine.kt\ncom/obtaren/qwnote/dinger/audiomemo/NuiAudioMemoAsrEngine\n*L\n566#1:888,2\n587#1:890,2\n623#1:892,2\n652#1:894,2\n*E\n")
public final class NuiAudioMemoAsrEngine implements RequestTask2, INativeNuiCallback {
   /**
    * Same value as the 3000 ms transcriber wait that stopOnWorker schedules after a successful
    * stopDialog.
    */
   @Deprecated
   public static final long TRANSCRIBER_TIMEOUT_MS = 3000L;
   @NotNull
   public static final NuiAudioMemoAsrEngine.Companion COMPANION;
   /**
    * The reason strings are passed to finishStop and only appear in its logs; they do not change
    * which path runs.
    */
   @Deprecated
   @NotNull
   public static final String REASON_TRANSCRIBER_COMPLETE = "transcriber_complete";
   @Deprecated
   @NotNull
   public static final String REASON_DIALOG_NOT_STARTED = "dialog_not_started";
   @Deprecated
   @NotNull
   public static final String REASON_STOP_DIALOG_FAILED = "stop_dialog_failed";
   @Deprecated
   @NotNull
   public static final String REASON_TIMEOUT = "timeout";
   @Deprecated
   @NotNull
   public static final String PCM_LABEL = "pcm";
   /**
    * Keys of the initialization JSON built in buildInitParams.
    */
   @Deprecated
   @NotNull
   public static final String KEY_APP_KEY = "app_key";
   @Deprecated
   @NotNull
   public static final String KEY_TOKEN = "token";
   @Deprecated
   @NotNull
   public static final String KEY_DEVICE_ID = "device_id";
   @Deprecated
   @NotNull
   public static final String KEY_URL = "url";
   @Deprecated
   @NotNull
   public static final String KEY_WORKSPACE = "workspace";
   @Deprecated
   @NotNull
   public static final String KEY_SERVICE_MODE = "service_mode";
   @Deprecated
   @NotNull
   public static final String KEY_ENABLE_RECONNECTION = "enable_reconnection";
   /**
    * Keys of the recognition JSON; the five recognition options are nested under KEY_NLS_CONFIG
    * and KEY_SERVICE_TYPE sits beside it.
    */
   @Deprecated
   @NotNull
   public static final String KEY_NLS_CONFIG = "nls_config";
   @Deprecated
   @NotNull
   public static final String KEY_SERVICE_TYPE = "service_type";
   @Deprecated
   @NotNull
   public static final String KEY_ENABLE_INTERMEDIATE_RESULT = "enable_intermediate_result";
   @Deprecated
   @NotNull
   public static final String KEY_ENABLE_PUNCTUATION_PREDICTION = "enable_punctuation_prediction";
   @Deprecated
   @NotNull
   public static final String KEY_ENABLE_INVERSE_TEXT_NORMALIZATION = "enable_inverse_text_normalization";
   @Deprecated
   @NotNull
   public static final String KEY_SAMPLE_RATE = "sample_rate";
   @Deprecated
   @NotNull
   public static final String KEY_SR_FORMAT = "sr_format";
   @Deprecated
   @NotNull
   public static final String ERROR_CODE_INVALID_STATE = "audio_memo_nui_invalid_state";
   @Deprecated
   @NotNull
   public static final String ERROR_CODE_ASSET_COPY_FAILED = "audio_memo_nui_asset_copy_failed";
   @Deprecated
   @NotNull
   public static final String ERROR_CODE_UNSUPPORTED_PCM = "audio_memo_nui_unsupported_pcm";
   /**
    * Prefix codes get the SDK's integer result appended, so an initialize returning 3 is reported
    * as audio_memo_nui_init_3; the event prefix takes the event's resultCode instead.
    */
   @Deprecated
   @NotNull
   public static final String ERROR_CODE_INIT_PREFIX = "audio_memo_nui_init_";
   @Deprecated
   @NotNull
   public static final String ERROR_CODE_PARAMS_PREFIX = "audio_memo_nui_params_";
   @Deprecated
   @NotNull
   public static final String ERROR_CODE_START_PREFIX = "audio_memo_nui_start_";
   @Deprecated
   @NotNull
   public static final String ERROR_CODE_EVENT_PREFIX = "audio_memo_nui_event_";
   @Deprecated
   @NotNull
   public static final String MSG_ALREADY_STARTED = "NUI audio memo ASR engine has already started";
   @Deprecated
   @NotNull
   public static final String MSG_ASSETS_NOT_READY = "NUI SDK assets could not be prepared";
   @Deprecated
   @NotNull
   public static final String MSG_INIT_FAILED = "NUI SDK initialization failed";
   @Deprecated
   @NotNull
   public static final String MSG_PARAMS_FAILED = "NUI SDK recognition parameter setup failed";
   @Deprecated
   @NotNull
   public static final String MSG_START_FAILED = "NUI SDK recognition start failed";
   @Deprecated
   @NotNull
   public static final String LOG_TAG = "NuiAudioMemoAsr";
   @Deprecated
   @NotNull
   public static final String EMPTY_JSON_OBJECT = "{}";
   /**
    * Matches the sample_rate sent in buildRecognitionParams.
    */
   @Deprecated
   public static final int SAMPLE_RATE_HZ = 16000;
   /**
    * Matches the 500 ms drain wait in stopOnWorker.
    */
   @Deprecated
   public static final long DRAIN_TIMEOUT_MS = 500L;
   @NotNull
   public final Context context;
   @NotNull
   public final DingerSession dingerSession;
   @NotNull
   public final AudioMemoAsrCredentialRequester credentialRequester;
   /**
    * Guards state, both listeners, nativeNui, the transcript, the pending stop list and the flags
    * and counter below; listener and SDK calls are made after leaving it.
    */
   @NotNull
   public final Object lock;
   /**
    * Hand-off between the recording thread, which writes in onRecordStream, and the SDK, which
    * reads in onNuiNeedAudioData.
    */
   @NotNull
   public final PcmBuffer pcmBuffer;
   /**
    * Final sentences in arrival order; the transcript is their concatenation followed by
    * partialTranscript.
    */
   @NotNull
   public final ArrayList<String> sentences;
   /**
    * Stop listeners waiting for the session to close; closing paths copy the list, clear it under
    * lock and call onStopped on the copy outside the lock.
    */
   @NotNull
   public final ArrayList<StopListener> pendingStopCallbacks;
   /**
    * One thread, so startWorker, stopOnWorker, cancelOnWorker, the posted fail calls and
    * finishStop never overlap and run in the order they were posted.
    */
   @NotNull
   public final ScheduledThreadPoolExecutor executor;
   /**
    * Forwards packets to onRecordStream; registered with dingerSession in startWorker.
    */
   @NotNull
   public final RecordStreamCallback recordStreamListener;
   /**
    * Changed only under lock; each method's state check decides which of racing start, stop,
    * cancel and failure paths acts.
    */
   @NotNull
   public NuiAudioMemoAsrEngine.EngineState state;
   /**
    * Start listener, held only while STARTING: it is taken and cleared when the dialog reaches
    * RUNNING or a start fails, so onStarted or onNotify reaches it at most once.
    */
   @Nullable
   public SessionListener2 callback;
   /**
    * Receives transcript updates and, in fail, the failure when no start listener is still held;
    * cleared by cancel and when a stop or failure closes the session.
    */
   @Nullable
   public TranscriptListener listener;
   /**
    * Text of the sentence still being recognized; replaced by each partial result and emptied by a
    * final one or by EVENT_SENTENCE_START.
    */
   @NotNull
   public String partialTranscript;
   /**
    * Set in startWorker before initialize and cleared by releaseNui, so the stop and cancel tasks
    * can reach the client created on the worker.
    */
   @Nullable
   public NativeNui nativeNui;
   /**
    * True from addCallback until stopRecordStream, so dingerSession.reset runs at most once per
    * registration.
    */
   public boolean recordStreaming;
   /**
    * True only after startDialog returns 0 and until releaseNui; stopOnWorker calls stopDialog
    * only when it is set.
    */
   public boolean dialogStarted;
   /**
    * Set once by shutdownWorker; after that postToWorker and scheduleOnWorker refuse new work.
    */
   public boolean shutdown;
   /**
    * Largest dropped-byte count already logged, so a new log line appears only when the buffer's
    * count grows.
    */
   public long droppedBytes;
   /**
    * These three one-shot flags make the first-packet, first-request and first-nonempty-pull logs
    * appear once each.
    */
   public boolean firstPacketSeen;
   public boolean firstAudioRequested;
   public boolean firstAudioPulled;

   public NuiAudioMemoAsrEngine(@NotNull Context context, @NotNull DingerSession dingerSession, @NotNull AudioMemoAsrCredentialRequester credentialRequester) {
      this.context = context;
      this.dingerSession = dingerSession;
      this.credentialRequester = credentialRequester;
      this.lock = new Object();
      this.pcmBuffer = new PcmBuffer(PcmBuffer.SAMPLE_RATE_HZ, PcmBuffer.DEFAULT_BUFFER_MS);
      this.sentences = new ArrayList<>();
      this.pendingStopCallbacks = new ArrayList<>();
      // A single core thread made by createWorkerThread.
      ScheduledThreadPoolExecutor workerExecutor = new ScheduledThreadPoolExecutor(1, NuiAudioMemoAsrEngine::createWorkerThread);
      // After shutdown, tasks still waiting on a delay, such as the 3000 ms transcriber timeout,
      // are discarded, while tasks already due still run.
      workerExecutor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
      workerExecutor.setRemoveOnCancelPolicy(true);
      this.executor = workerExecutor;

      // Forwards recorded packets to onRecordStream; equality follows the referenced method.
      final class RecordStreamForwarder implements RecordStreamCallback, kotlin.jvm.internal.FunctionAdapter {
         @Override
         public final void onRecordStream3(@NotNull byte[] data, int length, @NotNull AudioFormat2 format) {
            NuiAudioMemoAsrEngine.this.onRecordStream(data, length, format);
         }

         @Override
         @NotNull
         public final Function<?> getFunctionDelegate() {
            // Each call builds a new reference, but Kotlin function references with the same
            // receiver, name and signature compare equal, so equals and hashCode stay consistent
            // between calls.
            return new FunctionReferenceImpl(3, NuiAudioMemoAsrEngine.this, NuiAudioMemoAsrEngine.class, "onRecordStream", "onRecordStream([BILcom/obtaren/qwnote/dinger/record/RecordStreamFormat;)V", 0);
         }

         @Override
         public final boolean equals(@Nullable Object other) {
            if (other instanceof RecordStreamCallback && other instanceof kotlin.jvm.internal.FunctionAdapter) {
               return this.getFunctionDelegate().equals(((kotlin.jvm.internal.FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
         }

         @Override
         public final int hashCode() {
            return this.getFunctionDelegate().hashCode();
         }
      }

      this.recordStreamListener = new RecordStreamForwarder();
      // A new engine accepts one execute call; no path leads back to IDLE.
      this.state = NuiAudioMemoAsrEngine.EngineState.IDLE;
      this.partialTranscript = "";
   }

   /**
    * Runs on the recording thread for each packet; a false result from pcmBuffer.write is logged
    * and handled as an unsupported format.
    */
   public final void onRecordStream(byte[] data, int length, AudioFormat2 format) {
      if (this.pcmBuffer.write(data, length, format)) {
         boolean firstPacket = false;
         // The flag is tested and set under lock so only one packet wins the first-packet log even
         // if calls overlap.
         synchronized (this.lock) {
            if (!this.firstPacketSeen) {
               firstPacket = true;
               this.firstPacketSeen = true;
            }
         }

         if (firstPacket) {
            TraceHelper.appendAndLog(ConcatUtil.concat("[pcm] firstRecordPacket len=", length, " format=").append(format.codec).append('/').append(format.sampleRate).append('/').append(format.channels).append('/'), format.bits, "NuiAudioMemoAsr");
         }

         // The count is read outside the lock and compared with the last logged value; counts 0,
         // 320, 320, 640 log twice.
         long droppedBytes = this.pcmBuffer.getDroppedBytes();
         boolean updated = false;
         synchronized (this.lock) {
            if (droppedBytes > this.droppedBytes) {
               updated = true;
               this.droppedBytes = droppedBytes;
            }
         }

         if (updated) {
            AppLog.logVerbose("NuiAudioMemoAsr", "[pcm] droppedBytes=" + droppedBytes);
         }
      } else {
         boolean rejected;
         synchronized (this.lock) {
            // A rejected packet is ignored in any state other than STARTING and RUNNING.
            rejected = this.state == NuiAudioMemoAsrEngine.EngineState.STARTING || this.state == NuiAudioMemoAsrEngine.EngineState.RUNNING;
         }

         if (rejected) {
            AppLog.logVerbose("NuiAudioMemoAsr", "[pcm] unsupported format=" + format.codec + "/" + format.sampleRate + "/" + format.channels + "/" + format.bits);
            // Posted so the failure is ordered with other worker tasks; repeated rejections each
            // post a task, but fail acts only once because it then leaves STARTING and RUNNING.
            this.postToWorker(() -> {
               NuiAudioMemoAsrEngine.this.fail("audio_memo_nui_unsupported_pcm", "unsupported A1 PCM format: " + format.codec + "/" + format.sampleRate + "/" + format.channels + "/" + format.bits);
               return Unit.INSTANCE;
            });
         }
      }

   }

   /**
    * Checks shutdown under the same lock that shutdownWorker sets it, so execute is never called
    * on a shut-down executor, which would throw RejectedExecutionException; returns false when the
    * task was dropped.
    */
   public final boolean postToWorker(final Function0<Unit> task) {
      boolean posted = false;
      synchronized (this.lock) {
         if (!this.shutdown) {
            this.executor.execute(() -> task.invoke());
            posted = true;
         }
      }

      return posted;
   }

   /**
    * Detaches the client under lock and releases it outside; a later call finds null and does
    * nothing, so several paths may call it.
    */
   public final void releaseNui() {
      NativeNui client;
      synchronized (this.lock) {
         this.dialogStarted = false;
         client = this.nativeNui;
         this.nativeNui = null;
      }

      if (client != null) {
         client.release();
         AppLog.logError("NuiAudioMemoAsr", "[nui] released");
      }

   }

   /**
    * Same guard as postToWorker for a delayed task; a task still waiting when the worker shuts
    * down is discarded by the executor policy.
    */
   public final boolean scheduleOnWorker(long delayMillis, final Function0<Unit> task) {
      boolean scheduled = false;
      synchronized (this.lock) {
         if (!this.shutdown) {
            this.executor.schedule(() -> {
               task.invoke();
            }, delayMillis, TimeUnit.MILLISECONDS);
            scheduled = true;
         }
      }

      return scheduled;
   }

   /**
    * Only the first call shuts the executor down; due tasks already queued still run.
    */
   public final void shutdownWorker() {
      synchronized (this.lock) {
         if (!this.shutdown) {
            this.shutdown = true;
            this.executor.shutdown();
         }
      }

   }

   /**
    * Runs on the worker after credentials arrive; each failing step goes through abortStart with
    * the SDK's result code, and the state is rechecked because stop or cancel can change it during
    * setup.
    */
   public final void startWorker(AsrCredentials credentials) {
      AppLog.logError("NuiAudioMemoAsr", "[start] worker begin state=" + this.getState());
      NuiAudioMemoAsrEngine.EngineState requiredState = NuiAudioMemoAsrEngine.EngineState.STARTING;
      // A stop or cancel that landed before this task ran has already moved the state, so nothing
      // is created.
      if (!this.isState(requiredState)) {
         AppLog.logInfo("NuiAudioMemoAsr", "[start] worker ignored state=" + this.getState());
      } else {
         // Copies the SDK's asset data first; a false result ends the start.
         boolean assetsReady = CommonUtils.copyAssetsData(this.context);
         AppLog.logError("NuiAudioMemoAsr", "[start] assetsReady=" + assetsReady);
         if (!assetsReady) {
            this.abortStart(ERROR_CODE_ASSET_COPY_FAILED, MSG_ASSETS_NOT_READY);
         } else {
            NativeNui client = new NativeNui();
            // Published under lock so releaseNui and the stop and cancel tasks act on this client.
            synchronized (this.lock) {
               this.nativeNui = client;
            }

            AppLog.logError("NuiAudioMemoAsr", "[start] initialize begin");
            String clientParams = this.buildInitParams(credentials);
            // The engine is the SDK callback, so events and audio requests come back through
            // onNuiEventCallback and onNuiNeedAudioData.
            int initResult = client.initialize(this, clientParams, Constants.LogLevel.LOG_LEVEL_WARNING, false);
            AppLog.logError("NuiAudioMemoAsr", "[start] initialize result=" + initResult);
            if (initResult != 0) {
               this.abortStart("audio_memo_nui_init_" + initResult, MSG_INIT_FAILED);
            } else {
               int paramsResult = client.setParams(this.buildRecognitionParams());
               AppLog.logError("NuiAudioMemoAsr", "[start] setParams result=" + paramsResult);
               if (paramsResult != 0) {
                  this.abortStart("audio_memo_nui_params_" + paramsResult, MSG_PARAMS_FAILED);
               } else if (!this.isState(requiredState)) {
                  // State moved during setup: a later stopOnWorker sees the client but no dialog
                  // and ends with dialog_not_started, and releaseNui frees the client.
                  AppLog.logInfo("NuiAudioMemoAsr", "[start] record stream skipped state=" + this.getState());
               } else {
                  // Packets begin flowing into pcmBuffer before startDialog is called.
                  this.dingerSession.addCallback(this.recordStreamListener);
                  synchronized (this.lock) {
                     this.recordStreaming = true;
                  }

                  AppLog.logError("NuiAudioMemoAsr", "[start] recordStream started");
                  int startResult = client.startDialog(Constants.VadMode.TYPE_P2T, "{}");
                  AppLog.logError("NuiAudioMemoAsr", "[start] startDialog result=" + startResult);
                  // A failed startDialog also removes the just-started record stream through
                  // abortStart.
                  if (startResult != 0) {
                     this.abortStart("audio_memo_nui_start_" + startResult, MSG_START_FAILED);
                  } else {
                     SessionListener2 startedCallback;
                     NuiAudioMemoAsrEngine.EngineState currentState;
                     synchronized (this.lock) {
                        // Set even when the state has moved, so a queued stopOnWorker still calls
                        // stopDialog on this live dialog.
                        this.dialogStarted = true;
                        currentState = this.state;
                        // If stop or cancel arrived during startDialog, their state stands and
                        // onStarted is not sent.
                        if (currentState != requiredState) {
                           startedCallback = null;
                        } else {
                           currentState = this.state = NuiAudioMemoAsrEngine.EngineState.RUNNING;
                           startedCallback = this.callback;
                           this.callback = null;
                        }
                     }

                     if (startedCallback != null) {
                        AppLog.logError("NuiAudioMemoAsr", "[start] running deviceId=" + this.dingerSession.getDeviceId());
                     } else {
                        AppLog.logInfo("NuiAudioMemoAsr", "[start] dialog started without running state=" + currentState);
                     }

                     // Called outside the lock after the state is RUNNING, so transcript updates
                     // may already be flowing.
                     if (startedCallback != null) {
                        startedCallback.onStarted();
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Worker half of a stop: ends recording, waits up to 500 ms for buffered audio to drain, then
    * stops the dialog and waits for EVENT_TRANSCRIBER_COMPLETE or a 3000 ms timeout, whichever
    * reaches finishStop first.
    */
   public final void stopOnWorker() {
      AppLog.logError("NuiAudioMemoAsr", "[stop] worker begin state=" + this.getState());
      this.stopRecordStream();
      AppLog.logInfo("NuiAudioMemoAsr", "[stop] draining PCM timeoutMs=500");
      // Waits with a 500 ms limit so the SDK can pull remaining PCM before stopDialog.
      this.pcmBuffer.waitUntilDrained(500L);
      AppLog.logInfo("NuiAudioMemoAsr", "[stop] PCM drain finished");
      NativeNui client;
      synchronized (this.lock) {
         client = this.nativeNui;
      }

      boolean started;
      synchronized (this.lock) {
         started = this.dialogStarted;
      }

      // Without a started dialog there is nothing to flush, so the stop completes at once.
      if (client != null && started) {
         int stopResult = client.stopDialog();
         AppLog.logError("NuiAudioMemoAsr", "[stop] stopDialog result=" + stopResult);
         if (stopResult != 0) {
            this.finishStop("stop_dialog_failed");
         } else {
            AppLog.logInfo("NuiAudioMemoAsr", "[stop] awaiting transcriber timeoutMs=3000");
            // Both this timeout and the transcriber-complete task call finishStop; whichever runs
            // second sees CLOSED and is only logged.
            this.scheduleOnWorker(3000L, () -> {
               // The timeout log appears only if no completion has closed the session yet.
               if (NuiAudioMemoAsrEngine.this.isState(NuiAudioMemoAsrEngine.EngineState.STOPPING)) {
                  AppLog.logVerbose("NuiAudioMemoAsr", "[stop] transcriber timeout");
               }

               NuiAudioMemoAsrEngine.this.finishStop("timeout");
               return Unit.INSTANCE;
            });
         }
      } else {
         AppLog.logError("NuiAudioMemoAsr", (new StringBuilder("[stop] dialog skipped clientPresent=")).append(client != null).append(" dialogStarted=").append(started).toString());
         this.finishStop("dialog_not_started");
      }

   }

   /**
    * Worker half of cancel: stops recording, cancels and releases the dialog, closes, notifies
    * stop listeners queued before or during the cancel, and shuts the worker down; it checks no
    * state because cancel sets CANCELING before posting it.
    */
   public final void cancelOnWorker() {
      AppLog.logError("NuiAudioMemoAsr", "[cancel] worker begin state=" + this.getState());
      this.stopRecordStream();
      NativeNui client;
      synchronized (this.lock) {
         client = this.nativeNui;
      }

      if (client != null) {
         client.cancelDialog();
         AppLog.logError("NuiAudioMemoAsr", "[cancel] cancelDialog requested");
      }

      this.releaseNui();
      List<StopListener> pending;
      synchronized (this.lock) {
         this.state = NuiAudioMemoAsrEngine.EngineState.CLOSED;
         pending = CollectionsKt.toList(this.pendingStopCallbacks);
         this.pendingStopCallbacks.clear();
      }

      AppLog.logError("NuiAudioMemoAsr", "[cancel] completed");
      for (StopListener callback : pending) {
         callback.onStopped();
      }

      this.shutdownWorker();
   }

   /**
    * Completes a stop only while STOPPING; a cancel, failure or earlier completion that already
    * moved the state makes this a logged no-op.
    */
   public final void finishStop(String reason) {
      boolean stopping;
      synchronized (this.lock) {
         stopping = this.state == NuiAudioMemoAsrEngine.EngineState.STOPPING;
      }

      if (!stopping) {
         AppLog.logInfo("NuiAudioMemoAsr", StringBuilders.of("[stop] completion ignored reason=", reason, " state=").append(this.getState()).toString());
      } else {
         this.releaseNui();
         List<StopListener> pending;
         synchronized (this.lock) {
            this.state = NuiAudioMemoAsrEngine.EngineState.CLOSED;
            this.listener = null;
            this.callback = null;
            pending = CollectionsKt.toList(this.pendingStopCallbacks);
            this.pendingStopCallbacks.clear();
         }

         TraceHelper.appendAndLog(StringBuilders.of("[stop] completed reason=", reason, " droppedPcmBytes="), this.pcmBuffer.getDroppedBytes(), "NuiAudioMemoAsr");
         for (StopListener callback : pending) {
            callback.onStopped();
         }

         this.shutdownWorker();
      }
   }

   /**
    * Only the call that clears recordStreaming resets dingerSession, so stop, cancel, fail and
    * abortStart can all call it.
    */
   public final void stopRecordStream() {
      boolean stopped = false;
      synchronized (this.lock) {
         if (this.recordStreaming) {
            this.recordStreaming = false;
            stopped = true;
         }
      }

      if (stopped) {
         this.dingerSession.reset();
         AppLog.logError("NuiAudioMemoAsr", "[recordStream] stopped");
      }
   }

   /**
    * A locked read whose value can be stale once the lock is released, which is why state-changing
    * paths recheck inside their own lock.
    */
   public final NuiAudioMemoAsrEngine.EngineState getState() {
      synchronized (this.lock) {
         return this.state;
      }
   }

   public final boolean isState(NuiAudioMemoAsrEngine.EngineState state) {
      synchronized (this.lock) {
         return this.state == state;
      }
   }

   /**
    * Builds the full transcript from final sentences plus the current partial: sentences [Hello. ]
    * with partial How ar give Hello. How ar, and a final How are you? then gives Hello. How are
    * you? with the partial emptied.
    */
   public final void appendTranscript(String text, boolean isFinal) {
      // Blank text is dropped, so an empty result never wipes the current partial.
      if (!StringsKt.isBlank(text)) {
         TranscriptListener transcriptListener;
         String transcript;
         synchronized (this.lock) {
            // Results after close or cancel are dropped; STOPPING still accepts them so the tail
            // of the speech is kept.
            if (this.state != NuiAudioMemoAsrEngine.EngineState.RUNNING && this.state != NuiAudioMemoAsrEngine.EngineState.STOPPING) {
               return;
            }

            if (isFinal) {
               this.sentences.add(text);
               this.partialTranscript = "";
            } else {
               this.partialTranscript = text;
            }

            transcriptListener = this.listener;
            // Built under lock so the listener gets a consistent snapshot, then delivered outside
            // the lock.
            transcript = String.join("", this.sentences) + this.partialTranscript;
         }

         AppLog.logInfo("NuiAudioMemoAsr", StringConcat3.concatWithFlag("[transcript] sentenceEnd=", isFinal, " sentenceLength=").append(text.length()).append(" totalLength=").append(transcript.length()).toString());
         if (transcriptListener != null) {
            transcriptListener.onTranscript(transcript);
         }
      }
   }

   /**
    * A null from AsrTextExtractor.extract means no usable text; the log then records which parts
    * of the result were present, counting blank strings as absent.
    */
   public final void handleAsrResult(AsrResult result, boolean isFinal) {
      String text = AsrTextExtractor.extract(result);
      if (text == null) {
         StringBuilder message = StringConcat3.concatWithFlag("[transcript] ignored sentenceEnd=", isFinal, " asrResultPresent=");
         boolean asrResultPresent = result != null && result.asrResult != null && !StringsKt.isBlank(result.asrResult);
         message.append(asrResultPresent).append(" allResponsePresent=");
         boolean allResponsePresent = result != null && result.allResponse != null && !StringsKt.isBlank(result.allResponse);
         boolean finish = result != null && result.finish;
         AppLog.logInfo("NuiAudioMemoAsr", message.append(allResponsePresent).append(" finish=").append(finish).toString());
      } else {
         this.appendTranscript(text, isFinal);
      }

   }

   /**
    * Handles a runtime failure only from STARTING or RUNNING; failures during a stop or after
    * close are ignored, and the stop ends through its own completion.
    */
   public final void fail(String code, String message) {
      SessionListener2 notification;
      TranscriptListener legacyListener;
      List<StopListener> pending;
      synchronized (this.lock) {
         if (this.state != NuiAudioMemoAsrEngine.EngineState.RUNNING && this.state != NuiAudioMemoAsrEngine.EngineState.STARTING) {
            return;
         }

         // CANCELING marks the teardown in progress, so a concurrent cancel does nothing and a
         // stop request is queued rather than scheduled.
         this.state = NuiAudioMemoAsrEngine.EngineState.CANCELING;
         notification = this.callback;
         this.callback = null;
         legacyListener = this.listener;
         this.listener = null;
         pending = CollectionsKt.toList(this.pendingStopCallbacks);
         this.pendingStopCallbacks.clear();
      }

      // Buffered audio is discarded rather than drained, unlike a normal stop.
      this.pcmBuffer.clear();
      this.stopRecordStream();
      NativeNui client;
      synchronized (this.lock) {
         client = this.nativeNui;
      }

      if (client != null) {
         client.cancelDialog();
      }

      this.releaseNui();
      synchronized (this.lock) {
         this.state = NuiAudioMemoAsrEngine.EngineState.CLOSED;
      }

      AppLog.logVerbose("NuiAudioMemoAsr", "[failure] code=" + code + " message=" + message);
      // The start listener is held only while STARTING, so a failure before onStarted goes to
      // onNotify and one after it goes to the transcript listener's onFailure.
      if (notification != null) {
         notification.onNotify(code, message);
      } else if (legacyListener != null) {
         legacyListener.onFailure(code, message);
      }

      for (StopListener callback : pending) {
         callback.onStopped();
      }

      this.shutdownWorker();
   }

   /**
    * Ends a start that cannot finish, called from the credential error callback or abortStart; the
    * state seen under lock decides who is told.
    */
   public final void failStart(String code, String message) {
      NuiAudioMemoAsrEngine.EngineState from;
      List<StopListener> pending;
      SessionListener2 notification = null;
      synchronized (this.lock) {
         from = this.state;
         switch (from) {
            // A stop requested during start is completed here, so its waiting listeners get
            // onStopped.
            case STOPPING:
               this.state = NuiAudioMemoAsrEngine.EngineState.CLOSED;
               this.listener = null;
               this.callback = null;
               pending = CollectionsKt.toList(this.pendingStopCallbacks);
               this.pendingStopCallbacks.clear();
               break;
            // The queued stop listeners stay in pendingStopCallbacks, which cancelOnWorker reads.
            case CANCELING:
               this.state = NuiAudioMemoAsrEngine.EngineState.CLOSED;
               this.listener = null;
               this.callback = null;
               pending = kotlin.collections.CollectionsKt.emptyList();
               break;
            // Only this case passes the failure to the start listener through onNotify.
            case STARTING:
               this.state = NuiAudioMemoAsrEngine.EngineState.CLOSED;
               this.listener = null;
               notification = this.callback;
               this.callback = null;
               pending = kotlin.collections.CollectionsKt.emptyList();
               break;
            // Other states are left unchanged; only the buffer is cleared and the worker shut
            // down.
            default:
               pending = kotlin.collections.CollectionsKt.emptyList();
               break;
         }
      }

      this.pcmBuffer.clear();
      AppLog.logVerbose("NuiAudioMemoAsr", "[start] failed from=" + from + " code=" + code + " message=" + message);
      if (notification != null) {
         notification.onNotify(code, message);
      }

      for (StopListener callback : pending) {
         callback.onStopped();
      }

      this.shutdownWorker();
   }

   /**
    * Cleanup for failures inside startWorker: the record stream and client are undone before
    * failStart updates the state and notifies.
    */
   public final void abortStart(String code, String message) {
      this.stopRecordStream();
      this.releaseNui();
      this.failStart(code, message);
   }

   /**
    * Init JSON for NativeNui.initialize: credentials, device id, the SDK model path as workspace,
    * and service_mode and enable_reconnection as string values.
    */
   public final String buildInitParams(AsrCredentials credentials) {
      try {
         JSONObject params = (new JSONObject()).put(KEY_APP_KEY, credentials.appKey).put(KEY_TOKEN, credentials.token).put(KEY_URL, credentials.url).put(KEY_DEVICE_ID, this.dingerSession.getDeviceId()).put(KEY_WORKSPACE, CommonUtils.getModelPath(this.context)).put(KEY_SERVICE_MODE, "1").put(KEY_ENABLE_RECONNECTION, "true");
         return params.toString();
      } catch (Throwable thrown) {
         // JSONObject.put declares the checked JSONException; it is rethrown unchanged through
         // sneakyThrow.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Recognition JSON: intermediate results, punctuation and inverse text normalization enabled,
    * 16000 Hz pcm, wrapped under nls_config beside service_type 4.
    */
   public final String buildRecognitionParams() {
      try {
         JSONObject nlsConfig = (new JSONObject()).put(KEY_ENABLE_INTERMEDIATE_RESULT, true).put(KEY_ENABLE_PUNCTUATION_PREDICTION, true).put(KEY_ENABLE_INVERSE_TEXT_NORMALIZATION, true).put(KEY_SAMPLE_RATE, 16000).put(KEY_SR_FORMAT, "pcm");
         return (new JSONObject()).put(KEY_NLS_CONFIG, nlsConfig).put(KEY_SERVICE_TYPE, 4).toString();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Accepts only from IDLE, storing both listeners and moving to STARTING before credentials are
    * requested; any other state is answered at once with ERROR_CODE_INVALID_STATE on the given
    * callback, leaving the stored one untouched.
    */
   @Override
   public void execute(@NotNull AsrRequest request, @NotNull TranscriptListener listener, @NotNull SessionListener2 callback) {
      boolean accepted = false;
      NuiAudioMemoAsrEngine.EngineState previous;
      synchronized (this.lock) {
         previous = this.state;
         if (previous == NuiAudioMemoAsrEngine.EngineState.IDLE) {
            accepted = true;
            this.state = NuiAudioMemoAsrEngine.EngineState.STARTING;
            this.listener = listener;
            this.callback = callback;
         }
      }

      if (!accepted) {
         AppLog.logVerbose("NuiAudioMemoAsr", "[start] rejected state=" + previous);
         callback.onNotify(ERROR_CODE_INVALID_STATE, MSG_ALREADY_STARTED);
      } else {
         TraceHelper.appendAndLog(new StringBuilder("[start] accepted deviceId=").append(request.deviceId).append(" accountType="), request.accountType, "NuiAudioMemoAsr");
         this.credentialRequester.requestCredential(request, new AsrCredentialCallback() {
            @Override
            public void onCredentials(@NotNull AsrCredentials credentials) {
               // A stop or cancel during the credential request leaves STARTING, so late
               // credentials are dropped.
               if (NuiAudioMemoAsrEngine.this.isState(NuiAudioMemoAsrEngine.EngineState.STARTING)) {
                  AppLog.logError("NuiAudioMemoAsr", "[start] credential ready");
                  NuiAudioMemoAsrEngine engine = NuiAudioMemoAsrEngine.this;
                  // The start runs on the worker; false means the worker has already been shut
                  // down.
                  if (!engine.postToWorker(new CredentialStartAction(engine, credentials))) {
                     AppLog.logVerbose("NuiAudioMemoAsr", "[start] worker rejected state=" + NuiAudioMemoAsrEngine.this.getState());
                  }
               } else {
                  AppLog.logInfo("NuiAudioMemoAsr", "[start] credential ignored state=" + NuiAudioMemoAsrEngine.this.getState());
               }

            }

            @Override
            public void onError(@NotNull String code, @NotNull String message) {
               // Credential errors go straight to failStart on the thread that delivers them.
               NuiAudioMemoAsrEngine.this.failStart(code, message);
            }
         });
      }
   }

   /**
    * Stop request: IDLE and CLOSED answer at once, STOPPING and CANCELING queue the listener for
    * the teardown in progress, and STARTING and RUNNING move to STOPPING, queue it and post
    * stopOnWorker.
    */
   @Override
   public void onEvent(@NotNull StopListener callback) {
      NuiAudioMemoAsrEngine.EngineState from;
      boolean schedule;
      synchronized (this.lock) {
         from = this.state;
         switch (from) {
            case IDLE:
               this.state = NuiAudioMemoAsrEngine.EngineState.CLOSED;
               schedule = false;
               break;
            case CLOSED:
               schedule = false;
               break;
            case STOPPING:
            case CANCELING:
               this.pendingStopCallbacks.add(callback);
               schedule = false;
               break;
            case STARTING:
            case RUNNING:
               this.state = NuiAudioMemoAsrEngine.EngineState.STOPPING;
               this.pendingStopCallbacks.add(callback);
               this.pcmBuffer.cancel();
               schedule = true;
               break;
            default:
               throw new NoWhenBranchMatchedException();
         }
      }

      AppLog.logError("NuiAudioMemoAsr", "[stop] requested from=" + from + " schedule=" + schedule + " state=" + this.getState());
      if (!schedule) {
         boolean idle = false;
         synchronized (this.lock) {
            // Decided by the state seen above, so only the queued cases skip this.
            if (from == NuiAudioMemoAsrEngine.EngineState.IDLE || from == NuiAudioMemoAsrEngine.EngineState.CLOSED) {
               idle = true;
            }
         }

         if (idle) {
            callback.onStopped();
            // An engine closed from IDLE can no longer start, so its worker is ended too.
            this.shutdownWorker();
         }
      } else if (!this.postToWorker(new StopWorkerAction(this))) {
         AppLog.logVerbose("NuiAudioMemoAsr", "[stop] worker rejected state=" + this.getState());
      }

   }

   /**
    * IDLE closes directly, CLOSED and CANCELING do nothing, and STARTING, RUNNING or STOPPING
    * switch to CANCELING, drop both listeners and buffered audio, and post cancelOnWorker.
    */
   @Override
   public void cancel() {
      NuiAudioMemoAsrEngine.EngineState from;
      NuiAudioMemoAsrEngine.CancelAction action;
      synchronized (this.lock) {
         from = this.state;
         switch (from) {
            case IDLE:
               action = NuiAudioMemoAsrEngine.CancelAction.CLOSE_IDLE;
               this.state = NuiAudioMemoAsrEngine.EngineState.CLOSED;
               break;
            case CLOSED:
            case CANCELING:
               action = NuiAudioMemoAsrEngine.CancelAction.NONE;
               break;
            default:
               action = NuiAudioMemoAsrEngine.CancelAction.CANCEL_ACTIVE;
               this.state = NuiAudioMemoAsrEngine.EngineState.CANCELING;
               // With the listeners dropped, a cancelled session receives no further transcript,
               // start or failure calls.
               this.listener = null;
               this.callback = null;
               this.pcmBuffer.clear();
               break;
         }
      }

      AppLog.logError("NuiAudioMemoAsr", "[cancel] requested from=" + from + " action=" + action + " state=" + this.getState());
      switch (action) {
         case CLOSE_IDLE:
            this.shutdownWorker();
            break;
         case CANCEL_ACTIVE:
            if (!this.postToWorker(new CancelWorkerAction(this))) {
               AppLog.logVerbose("NuiAudioMemoAsr", "[cancel] worker rejected state=" + this.getState());
            }
            break;
         default:
            break;
      }

   }

   /**
    * The first block only picks a log level; the second routes sentence and result events into the
    * transcript and sends errors and completion to the worker.
    */
   @Override
   public void onNuiEventCallback(@NotNull final Constants.NuiEvent event, final int resultCode, final int arg2, @Nullable KwsResult kwsResult, @Nullable AsrResult asrResult) {
      if (event != Constants.NuiEvent.EVENT_ASR_ERROR && event != Constants.NuiEvent.EVENT_DIALOG_ERROR && event != Constants.NuiEvent.EVENT_MIC_ERROR) {
         if (event != Constants.NuiEvent.EVENT_SENTENCE_START && event != Constants.NuiEvent.EVENT_SENTENCE_END && event != Constants.NuiEvent.EVENT_ASR_RESULT && event != Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE) {
            AppLog.logInfo("NuiAudioMemoAsr", "[event] event=" + event + " resultCode=" + resultCode + " arg2=" + arg2 + " state=" + this.getState());
         } else {
            AppLog.logError("NuiAudioMemoAsr", "[event] event=" + event + " resultCode=" + resultCode + " arg2=" + arg2 + " state=" + this.getState());
         }
      } else {
         AppLog.logVerbose("NuiAudioMemoAsr", "[event] event=" + event + " resultCode=" + resultCode + " arg2=" + arg2 + " state=" + this.getState());
      }

      if (event != Constants.NuiEvent.EVENT_ASR_ERROR && event != Constants.NuiEvent.EVENT_DIALOG_ERROR && event != Constants.NuiEvent.EVENT_MIC_ERROR) {
         if (event == Constants.NuiEvent.EVENT_SENTENCE_START) {
            synchronized (this.lock) {
               // A new sentence discards any partial left from the previous one.
               if (this.state == NuiAudioMemoAsrEngine.EngineState.RUNNING || this.state == NuiAudioMemoAsrEngine.EngineState.STOPPING) {
                  this.partialTranscript = "";
               }
            }
         } else if (event != Constants.NuiEvent.EVENT_SENTENCE_END && event != Constants.NuiEvent.EVENT_ASR_RESULT) {
            // Posted so completion runs on the worker after stopOnWorker and in order with the
            // timeout task.
            if (event == Constants.NuiEvent.EVENT_TRANSCRIBER_COMPLETE) {
               this.postToWorker(() -> {
                  NuiAudioMemoAsrEngine.this.finishStop("transcriber_complete");
                  return Unit.INSTANCE;
               });
            } else if (event == Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
               this.handleAsrResult(asrResult, false);
            }
         } else {
            // EVENT_SENTENCE_END and EVENT_ASR_RESULT both carry final text and append a sentence.
            this.handleAsrResult(asrResult, true);
         }
      } else {
         // The code joins the prefix and resultCode, so resultCode 7 gives audio_memo_nui_event_7;
         // fail acts only from STARTING or RUNNING.
         this.postToWorker(() -> {
            NuiAudioMemoAsrEngine.this.fail(NuiAudioMemoAsrEngine.ERROR_CODE_EVENT_PREFIX + resultCode, "NUI ASR event failed: " + String.valueOf(event));
            return Unit.INSTANCE;
         });
      }

   }

   /**
    * Fills buffer from pcmBuffer and returns the count read straight to the SDK; only a positive
    * count marks the first pull.
    */
   @Override
   public int onNuiNeedAudioData(@NotNull byte[] buffer, int length) {
      int readCount = this.pcmBuffer.read(buffer, length);
      boolean first;
      boolean firstPull;
      synchronized (this.lock) {
         if (!this.firstAudioRequested) {
            first = true;
            this.firstAudioRequested = true;
         } else {
            first = false;
         }

         if (readCount > 0 && !this.firstAudioPulled) {
            this.firstAudioPulled = true;
            firstPull = true;
         } else {
            firstPull = false;
         }
      }

      // A first request that already returns data is logged only as the first pull.
      if (firstPull) {
         AppLog.logError("NuiAudioMemoAsr", "[pcm] firstAudioPull requested=" + length + " returned=" + readCount);
      } else if (first) {
         AppLog.logInfo("NuiAudioMemoAsr", "[pcm] firstAudioRequest requested=" + length + " returned=" + readCount);
      }

      return readCount;
   }

   @Override
   public void onNuiVprEventCallback(@NotNull Constants.NuiVprEvent event) {
   }

   @Override
   public void onNuiAudioStateChanged(@NotNull Constants.AudioState state) {
      AppLog.logInfo("NuiAudioMemoAsr", "[audioState] state=" + state);
   }

   @Override
   public void onNuiAudioRMSChanged(float rms) {
   }

   // Thread factory for the single-threaded worker executor.
   public static final Thread createWorkerThread(Runnable runnable) {
      Thread thread = new Thread(runnable, "audio-memo-nui");
      // A daemon thread does not keep the JVM running at exit.
      thread.setDaemon(true);
      return thread;
   }

   // Rethrows a checked exception (such as JSONException) without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast lets the original Throwable escape without a throws clause; the
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }

   static {
      COMPANION = new NuiAudioMemoAsrEngine.Companion(null);
   }

   /**
    * IDLE becomes STARTING on execute, RUNNING when the dialog starts, STOPPING or CANCELING on
    * stop, cancel or failure, and CLOSED, which is final; cancel or stop from IDLE goes straight
    * to CLOSED.
    */
   public enum EngineState {
      IDLE,
      STARTING,
      RUNNING,
      STOPPING,
      CANCELING,
      CLOSED;
   }

   /**
    * Chosen by cancel under lock and carried out after the lock is released.
    */
   public enum CancelAction {
      NONE,
      CLOSE_IDLE,
      CANCEL_ACTIVE;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
