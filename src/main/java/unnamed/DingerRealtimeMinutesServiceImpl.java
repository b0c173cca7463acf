/*
 * Creates, tracks and tears down the service's current realtime minutes session for a device,
 * either over the local device link or through a cloud translate task for a 4G bound device. The
 * local path runs createChecked and then createSession, which asks the RecordingSession to build a
 * DingerRealtimeMinutesSession through SessionFactory and leaves it to that session to report the
 * result. The 4G path resolves the device and account, posts a translate task with buildParams,
 * and when the task comes back joinConference builds a Dinger4GBoundRealtimeMinutesSession around
 * it. Both paths store the new session in session and attach a SessionListener that clears the
 * field when the session ends. Device events from the cloud file service complete or disconnect a
 * matching session, and release shuts the whole service down.
 */
package unnamed;

import android.content.Context;

import com.obtaren.qwnote.dinger.realtime.CreateRtcTranslateTaskRequestModel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as the session API for callers, and through the two listener interfaces receives
 * bound-device session changes and unbind notices from the CloudFileService it registers with.
 */
@SourceDebugExtension({"SMAP\nDingerRealtimeMinutesService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerRealtimeMinutesService.kt\ncom/obtaren/qwnote/dinger/realtime/DingerRealtimeMinutesServiceImpl\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 4 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n*L\n1#1,1319:1\n1#2:1320\n288#3,2:1321\n1855#3,2:1325\n215#4,2:1323\n*S KotlinDebug\n*F\n+ 1 DingerRealtimeMinutesService.kt\ncom/obtaren/qwnote/dinger/realtime/DingerRealtimeMinutesServiceImpl\n*L\n928#1:1321,2\n1001#1:1325,2\n995#1:1323,2\n*E\n"})
public final class DingerRealtimeMinutesServiceImpl implements DingerRealtimeSession, EventListener3, SessionEventListener {
   // buildParams and the create methods write these same values as literals instead of reading the
   // constants, so editing a constant here does not change what is sent or reported.
   @Deprecated
   @NotNull
   public static final String KEY_FORMAT = "Format";
   @Deprecated
   @NotNull
   public static final String VALUE_FORMAT_OPUS = "opus";
   @Deprecated
   @NotNull
   public static final String KEY_SAMPLE_RATE = "SampleRate";
   @Deprecated
   @NotNull
   public static final String VALUE_SAMPLE_RATE = "16000";
   @Deprecated
   @NotNull
   public static final String KEY_SPEAKER_COUNT = "SpeakerCount";
   @Deprecated
   @NotNull
   public static final String VALUE_SPEAKER_COUNT = "1";
   @Deprecated
   @NotNull
   public static final String KEY_PROTOCOL = "Protocol";
   @Deprecated
   @NotNull
   public static final String VALUE_PROTOCOL = "5";
   @Deprecated
   @NotNull
   public static final String KEY_SCENE = "scene";
   @Deprecated
   @NotNull
   public static final String KEY_SOURCE_LANGUAGE = "sourceLanguage";
   @Deprecated
   @NotNull
   public static final String KEY_TARGET_LANGUAGES = "targetLanguages";
   @Deprecated
   @NotNull
   public static final String KEY_LANGUAGE_HINTS = "LanguageHints";
   @Deprecated
   @NotNull
   public static final String KEY_FID = "fid";
   @Deprecated
   @NotNull
   public static final String VALUE_AUTO = "auto";
   @Deprecated
   @NotNull
   public static final String VALUE_SCENE_TRANSCRIPTION = "Transcription";
   @Deprecated
   @NotNull
   public static final String LOG_TAG = "DingerRealtimeService";
   @Deprecated
   @NotNull
   public static final String CODE_DEVICE_BUSY = "dinger_realtime_device_busy";
   @Deprecated
   @NotNull
   public static final String CODE_SESSION_BUSY = "dinger_realtime_session_busy";
   @Deprecated
   @NotNull
   public static final String CODE_SERVICE_CLOSED = "dinger_realtime_service_closed";
   @Deprecated
   @NotNull
   public static final String CODE_INVALID_DEVICE_ID = "dinger_realtime_invalid_device_id";
   @Deprecated
   @NotNull
   public static final String CODE_SESSION_CREATE_FAILED = "dinger_realtime_session_create_failed";
   // Matches the value the default-argument constructor substitutes when mask bit 0x80 is set.
   @Deprecated
   public static final boolean DEFAULT_CONFERENCE_ENABLED = true;
   @NotNull
   public static final Companion COMPANION = new Companion(null);
   // Set once by release and never cleared. It is volatile because createFor4GBoundDevice reads it
   // without holding the object lock.
   public volatile boolean closed;
   // The active session, if any. It is written under the object lock by createSession (inside
   // createChecked), joinConference and SessionListener, and is volatile so that unlocked reads
   // such as currentSession and the 4G pre-check see the latest value.
   @Nullable
   public volatile RealtimeMinutesSession session;
   // Last DingerSession reported through onEvent. It is compared by identity to detect a change
   // and to know which device has just gone away.
   @Nullable
   public volatile DingerSession dingerSession;
   @NotNull
   public final CloudFileService cloudFileService;
   @NotNull
   public final RecordingSession recordingSession;
   @NotNull
   public final TaskGateway taskGateway;
   @NotNull
   public final RecordTaskApi recordTaskApi;
   @NotNull
   public final ResultCallback15 fileTitleGateway;
   @NotNull
   public final RtcTaskHost taskHost;
   @Nullable
   public final SubtitleListener extraConfig;
   // Like recordTaskApi, fileTitleGateway and audioSink, this is handed only to sessions built by
   // SessionFactory; the 4G bound session built in joinConference does not receive it.
   public final boolean conferenceEnabled;
   @Nullable
   public final AudioSink2 audioSink;

   public DingerRealtimeMinutesServiceImpl(@NotNull CloudFileService dinger, @NotNull RecordingSession sessionManager, @NotNull TaskGateway taskGateway, @NotNull RecordTaskApi recordTaskGateway, @NotNull ResultCallback15 fileTitleGateway, @NotNull RtcTaskHost backend, @Nullable SubtitleListener extraConfig, boolean conferenceEnabled, @Nullable AudioSink2 audioSink) {
      this.cloudFileService = dinger;
      this.recordingSession = sessionManager;
      this.taskGateway = taskGateway;
      this.recordTaskApi = recordTaskGateway;
      this.fileTitleGateway = fileTitleGateway;
      this.taskHost = backend;
      this.extraConfig = extraConfig;
      this.conferenceEnabled = conferenceEnabled;
      this.audioSink = audioSink;
      // Both registrations are undone by release.
      dinger.addSessionListener(this);
      dinger.addUnbindListener(this);
   }

   // Reads the volatile field without locking, so the value can change right after it is returned.
   @Override
   public @Nullable RealtimeMinutesSession currentSession() {
      return session;
   }

   // All checks and the session creation happen in createChecked under the object lock.
   @Override
   public void create(@NotNull DingerSession dingerSession, @NotNull RealtimeMinutesRequest request, @NotNull ResultCallback20<RealtimeMinutesSession> callback) {
      this.createChecked(dingerSession, request, callback);
   }

   // Starts a session for a device reached over 4G rather than the local link. No connection or
   // OTA check is made on dingerSession, and the work finishes asynchronously in joinConference
   // once the cloud task exists. The closed and busy checks here run without the lock, so
   // joinConference repeats them under the lock before storing the session.
   @Override
   public void createFor4GBoundDevice(@NotNull DingerSession dingerSession, @NotNull RealtimeMinutesRequest request, @NotNull ResultCallback20<RealtimeMinutesSession> callback) {
      String deviceId = dingerSession.getDeviceId();
      StringBuilder builder = StringBuilders.of("[4G][createFor4GBoundDevice] start deviceId=", deviceId, " title=");
      String title = request.title;
      BuilderLogs.appendAndLog(builder, StringUtils6.isBlank(title) ? "<default>" : title, "DingerRealtimeService");
      if (this.closed) {
         callback.onError(new ServiceError("dinger_realtime_service_closed", "Dinger realtime minutes service is closed", null, 4, null));
         return;
      }
      // Refuses while a session is stored or the recording session reports recording; either case
      // falls through to the session_busy error at the bottom.
      if (this.session == null && !this.recordingSession.isRecording()) {
         // A blank device id from the session falls back to the one in the request; if both are
         // blank the call fails with invalid_device_id.
         if (StringUtils6.isBlank(deviceId)) {
            deviceId = request.deviceId;
         }
         if (StringUtils6.isBlank(deviceId)) {
            callback.onError(new ServiceError("dinger_realtime_invalid_device_id", "4G deviceId is invalid", null, 4, null));
            return;
         }

         // Look up the cached record of the bound device to reuse its RTC account.
         DeviceRecord2 cachedDevice = null;
         // The first bound device whose devId matches according to DeviceIdentityMatcher wins.
         // With no match, cachedDevice stays null and the request's values are used.
         Iterator iterator = ((Iterable) this.cloudFileService.getBoundDevices()).iterator();
         while (iterator.hasNext()) {
            DeviceRecord2 it = (DeviceRecord2) iterator.next();
            if (DeviceIdentityMatcher.INSTANCE.matchDeviceId(it.devId, deviceId)) {
               cachedDevice = it;
               break;
            }
         }

         // Account id priority is the cached device's id if non-blank, else the request's id if
         // non-blank, else the signed-in account's id from AccountService2. For example, a blank
         // cached id with request id "u1" gives "u1".
         String resolvedAccountId = cachedDevice != null ? cachedDevice.accountId : null;
         if (resolvedAccountId != null && StringUtils6.isBlank(resolvedAccountId)) {
            resolvedAccountId = null;
         }
         if (resolvedAccountId == null) {
            resolvedAccountId = request.accountId;
            if (StringUtils6.isBlank(resolvedAccountId)) {
               resolvedAccountId = AccountService2.companion.getInstance().getAccountId();
            }
         }

         int resolvedAccountType;
         // A negative cached account type counts as unset, so cached -1 with request type 2 gives
         // 2, while a cached 0 is kept.
         if (cachedDevice != null && cachedDevice.accountType >= 0) {
            resolvedAccountType = cachedDevice.accountType;
         } else {
            resolvedAccountType = request.accountType;
         }

         // Carries the resolved device id, account type and account id forward in a copy of
         // request.
         RealtimeMinutesRequest resolvedRequest = RealtimeMinutesRequest.copy$default(request, deviceId, resolvedAccountType, resolvedAccountId, null, null, null, null, null, null, false, 1016, null);
         // The device id must parse as a positive long. "123" goes on, while "0", "-5" or "abc"
         // end in invalid_device_id below.
         Long numericDeviceId = StringsKt.toLongOrNull(deviceId);
         if (numericDeviceId != null && numericDeviceId.longValue() > 0L) {
            // Each task gets a fresh request id. Its attributes are the audio and language
            // parameters built from the resolved request.
            Map<String, String> params = this.buildParams(resolvedRequest);
            TaskGateway gateway = this.taskGateway;
            CreateRtcTranslateTaskRequestModel model = new CreateRtcTranslateTaskRequestModel();
            model.deviceId = numericDeviceId;
            model.accountType = resolvedRequest.accountType;
            model.accountId = resolvedRequest.accountId;
            model.requestId = RequestIds.generate();
            model.attributes = params;
            // Runs when the gateway answers. Success moves on to joinConference with the created
            // task; failure is logged and passed straight to the caller.
            gateway.createTask(model, new ResultCallback20<RtcTaskCreated>() {
               @Override
               public void onSuccess(@NotNull RtcTaskCreated value) {
                  BuilderLogs.appendAndLog(new StringBuilder("[4G][createFor4GBoundDevice] createRtcTranslateTask success taskId=").append(value.taskId).append(" confId="), value.confId, "DingerRealtimeService");
                  DingerRealtimeMinutesServiceImpl.this.joinConference(resolvedRequest, dingerSession, value, callback);
               }

               @Override
               public void onError(@NotNull ServiceError error) {
                  BuilderLogs.appendAndLog(TextBuilders.checkAndCreate(error, "error", "[4G][createFor4GBoundDevice] createRtcTranslateTask failed code=").append(error.code).append(" msg="), error.message, "DingerRealtimeService");
                  callback.onError(error);
               }
            });
            return;
         }
         callback.onError(new ServiceError("dinger_realtime_invalid_device_id", "4G deviceId is invalid", null, 4, null));
         return;
      }
      callback.onError(new ServiceError("dinger_realtime_session_busy", "another realtime minutes session is active", null, 4, null));
   }

   // Ends the active session normally when the unbound serial number matches its device's access
   // token. Only a DingerRealtimeMinutesSession is checked; a 4G bound session, or no session at
   // all, is left alone.
   @Override
   public void onDeviceUnbound(@NotNull String sn) {
      RealtimeMinutesSession active = this.session;
      DingerRealtimeMinutesSession current;
      if (active instanceof DingerRealtimeMinutesSession) {
         current = (DingerRealtimeMinutesSession) active;
      } else {
         current = null;
      }

      if (current != null && DeviceIdentityMatcher.INSTANCE.matchSerialNumber(sn, current.deviceSession.getAccessToken())) {
         current.complete();
      }
   }

   // Tracks the latest device session by identity, storing the new value first. A repeated report
   // of the same instance does nothing, and a first report (previous null) only stores it. On a
   // change away from a non-null session, the active local session is told its device
   // disconnected, provided the previous session's access token matches that session's device.
   @Override
   public void onEvent(@Nullable DingerSession dingerSession) {
      DingerSession previous = this.dingerSession;
      if (previous != dingerSession) {
         this.dingerSession = dingerSession;
         if (previous != null) {
            RealtimeMinutesSession active = this.session;
            DingerRealtimeMinutesSession current;
            if (active instanceof DingerRealtimeMinutesSession) {
               current = (DingerRealtimeMinutesSession) active;
            } else {
               current = null;
            }

            if (current != null && DeviceIdentityMatcher.INSTANCE.matchSerialNumber(previous.getAccessToken(), current.deviceSession.getAccessToken())) {
               current.onDeviceDisconnected(previous);
            }
         }
      }
   }

   // Builds the attribute map sent with a translate task, in insertion order. Fixed audio entries
   // come first, then scene (blank gives "Transcription") and sourceLanguage (blank gives "auto").
   // The target languages follow as one JSON array string, stored under both targetLanguages and
   // LanguageHints. Entries from request.attributes are put last and so override any key above;
   // for example, attributes {"scene":"Meeting"} replaces "Transcription".
   public final Map<String, String> buildParams(RealtimeMinutesRequest request) {
      String targetLanguages = this.toJsonArray(request.targetLanguages);
      Map<String, String> params = new LinkedHashMap<>();
      params.put("Format", "opus");
      params.put("SampleRate", "16000");
      params.put("SpeakerCount", "1");
      params.put("Protocol", "5");
      String scene = request.scene;
      params.put("scene", StringUtils6.isBlank(scene) ? "Transcription" : scene);
      String sourceLanguage = request.sourceLanguage;
      params.put("sourceLanguage", StringUtils6.isBlank(sourceLanguage) ? "auto" : sourceLanguage);
      params.put("targetLanguages", targetLanguages);
      params.put("LanguageHints", targetLanguages);
      for (Map.Entry<String, String> entry : request.attributes.entrySet()) {
         params.put(entry.getKey(), entry.getValue());
      }
      return params;
   }

   // Synchronized so that the busy check and the storing of session in createSession are atomic
   // against other creates, joinConference and release. Checks run in the order closed, device not
   // running, device recording (reported as OTA), then busy. The first check that fails is logged
   // and returned to callback, and nothing else happens.
   public final synchronized void createChecked(DingerSession dingerSession, RealtimeMinutesRequest request, ResultCallback20<RealtimeMinutesSession> callback) {
      DingerLogger.logInfo("DingerRealtimeService", "[create] start deviceId=" + dingerSession.getDeviceId() + " requestDeviceId=" + request.deviceId + " protocolConnected=" + dingerSession.isRunning() + " otaActive=" + dingerSession.isRecording());
      if (this.closed) {
         DingerLogger.logError("DingerRealtimeService", "[create] failed deviceId=" + dingerSession.getDeviceId() + " code=dinger_realtime_service_closed message=Dinger realtime minutes service is closed");
         callback.onError(new ServiceError("dinger_realtime_service_closed", "Dinger realtime minutes service is closed", null, 4, null));
      } else if (!dingerSession.isRunning()) {
         DingerLogger.logError("DingerRealtimeService", "[create] failed deviceId=" + dingerSession.getDeviceId() + " code=dinger_realtime_disconnected message=A1 is not connected");
         callback.onError(new ServiceError("dinger_realtime_disconnected", "A1 is not connected", null, 4, null));
      } else if (dingerSession.isRecording()) {
         DingerLogger.logError("DingerRealtimeService", "[create] failed deviceId=" + dingerSession.getDeviceId() + " code=dinger_realtime_device_busy message=A1 is running OTA");
         callback.onError(new ServiceError("dinger_realtime_device_busy", "A1 is running OTA", null, 4, null));
      } else if (this.session == null && !this.recordingSession.isRecording()) {
         this.createSession(dingerSession, request, callback);
      } else {
         DingerLogger.logError("DingerRealtimeService", "[create] failed deviceId=" + dingerSession.getDeviceId() + " code=dinger_realtime_session_busy message=another realtime minutes session is active");
         callback.onError(new ServiceError("dinger_realtime_session_busy", "another realtime minutes session is active", null, 4, null));
      }
   }

   // Builds the same kind of listener that createSession and joinConference construct directly.
   public final <S extends RealtimeMinutesSession> SessionListener newSessionListener(S session) {
      return new SessionListener(session, this);
   }

   // Runs inside createChecked's lock. It asks recordingSession to create a session through
   // SessionFactory; a null result means the recording session refused, and that is reported as
   // session_busy.
   public final void createSession(DingerSession dingerSession, RealtimeMinutesRequest request, ResultCallback20<RealtimeMinutesSession> callback) {
      StringBuilder builder = new StringBuilder("[dingtalk][A1] DingerRealtimeMinutesServiceImpl.createSession enter (dingtalk A1 realtime minutes) deviceId=").append(dingerSession.getDeviceId()).append(" sn=").append(dingerSession.getAccessToken()).append(" accountType=").append(request.accountType).append(" accountId=").append(request.accountId).append(" title=");
      String title = request.title;
      DingerLogger.logInfo("DingerRealtimeService", builder.append(StringUtils6.isBlank(title) ? "<default>" : title).append(" attributes.size=").append(request.attributes.size()).toString());
      RecordingSession sessionManager = this.recordingSession;
      String deviceId = dingerSession.getDeviceId();
      String accountId = request.accountId;
      // The request is rebuilt with the device id from dingerSession, the signed-in account's id
      // when the request's account id is blank, and AudioSource2.EXTERNAL_PCM as the audio source.
      RealtimeMinutesRequest createRequest = RealtimeMinutesRequest.copy$default(request, deviceId, 0, StringUtils6.isBlank(accountId) ? AccountService2.companion.getInstance().getAccountId() : accountId, null, null, null, null, null, AudioSource2.EXTERNAL_PCM, false, 762, null);
      DingerRealtimeMinutesSession created = sessionManager.execute(createRequest, new SessionFactory(dingerSession, this));
      if (created == null) {
         DingerLogger.logInfo("DingerRealtimeService", "[dingtalk][A1] DingerRealtimeMinutesServiceImpl.createSession failed reason=session_busy deviceId=" + dingerSession.getDeviceId());
         callback.onError(new ServiceError("dinger_realtime_session_busy", "another realtime minutes session is active", null, 4, null));
         return;
      }
      BuilderLogs.appendAndLog(new StringBuilder("[dingtalk][A1] DingerRealtimeMinutesServiceImpl.createSession success deviceId=").append(dingerSession.getDeviceId()).append(" sessionId="), created.sessionId, "DingerRealtimeService");
      // session is set before the listener is attached and before startSession, so any later
      // create sees the service as busy. The caller's callback goes to startSession, which reports
      // success or failure itself.
      this.session = created;
      created.addSessionListener(new SessionListener(created, this));
      created.startSession(callback);
   }

   // Serialises the values in order with org.json: ["en","ja"] gives ["en","ja"], and an empty
   // list gives [].
   public final String toJsonArray(List<String> values) {
      JSONArray array = new JSONArray();
      for (String value : values) {
         array.put(value);
      }
      return array.toString();
   }

   // Second half of the 4G path, run from the task gateway callback. It logs the task, wraps its
   // conference fields in an RtcTranslateTask, and asks recordingSession to build a
   // Dinger4GBoundRealtimeMinutesSession around it, using extraConfig or a fresh
   // RealtimeLanguageGateway when extraConfig is null.
   public final void joinConference(RealtimeMinutesRequest request, DingerSession dingerSession, RtcTaskCreated task, ResultCallback20<RealtimeMinutesSession> callback) {
      String deviceId = dingerSession.getDeviceId();
      StringBuilder builder = new StringBuilder("[4G][joinConf] open4GBoundSession taskId=");
      builder.append(task.taskId);
      builder.append(" confId=");
      builder.append(task.confId);
      builder.append(" confStartTime=");
      builder.append(task.confStartTime);
      builder.append(" confToken.len=");
      builder.append(task.confToken.length());
      builder.append(" confConfig.len=");
      builder.append(task.confConfig.length());
      builder.append(" keepAlivePeriodSecond=");
      builder.append(task.keepAlivePeriodSecond).append(" deviceId=").append(deviceId);
      DingerLogger.logInfo("DingerRealtimeService", builder.append(" requestSourceLanguage=").append(request.sourceLanguage).append(" requestTargetLanguages=").append(request.targetLanguages).append(" requestScene='").append(request.scene).append("' next=sessionManager.createSession → backend.createSession → MoziBackendSession.start → joinRtcTranslateTask → confEngine.joinConf").toString());
      long taskId = task.taskId;
      String confId = task.confId;
      long confStartTime = task.confStartTime;
      String confToken = task.confToken;
      String confConfig = task.confConfig;
      long keepAlivePeriodSecond = task.keepAlivePeriodSecond;
      // The two nulls are the defaults: no task uuid, no OneRTC access info.
      RtcTranslateTask translateTask = new RtcTranslateTask(taskId, confId, confStartTime, null, keepAlivePeriodSecond, confToken, confConfig, true, null);

      Dinger4GBoundRealtimeMinutesSession rtcSession;
      // Any throwable from session creation becomes session_create_failed, with an empty message
      // when the throwable carries none.
      try {
         rtcSession = this.recordingSession.execute(request, new Function1<SessionContext, Dinger4GBoundRealtimeMinutesSession>() {
            @Override
            @NotNull
            public final Dinger4GBoundRealtimeMinutesSession invoke(@NotNull SessionContext context) {
               SubtitleListener extraConfig = DingerRealtimeMinutesServiceImpl.this.extraConfig;
               return new Dinger4GBoundRealtimeMinutesSession(context.sessionId, context.request, DingerRealtimeMinutesServiceImpl.this.taskHost, translateTask, dingerSession, DingerRealtimeMinutesServiceImpl.this.taskGateway, extraConfig == null ? new RealtimeLanguageGateway(null, 1, null) : extraConfig, null, null, 384, null);
            }
         });
      } catch (Throwable e) {
         DingerLogger.logInfo("DingerRealtimeService", "[4G][createFor4GBoundDevice] open4GBoundSession exception msg=" + e.getMessage());
         String message = e.getMessage();
         callback.onError(new ServiceError("dinger_realtime_session_create_failed", message == null ? "" : message, null, 4, null));
         return;
      }

      // A null result means the recording session would not start another session.
      if (rtcSession == null) {
         callback.onError(new ServiceError("dinger_realtime_session_busy", "another realtime minutes session is active", null, 4, null));
         return;
      }
      // Time has passed since the unlocked checks in createFor4GBoundDevice, so closed and busy
      // are checked again under the same lock that release and createChecked use. If the service
      // closed in the meantime, the new session is cancelled before the error is reported.
      synchronized (this) {
         if (this.closed) {
            rtcSession.cancel();
            callback.onError(new ServiceError("dinger_realtime_service_closed", "Dinger realtime minutes service is closed", null, 4, null));
            return;
         }
         if (this.session != null) {
            callback.onError(new ServiceError("dinger_realtime_session_busy", "another realtime minutes session is active", null, 4, null));
            return;
         }
         this.session = rtcSession;
      }
      // The listener is attached and the caller is told of success only after the lock is left.
      // Unlike the local path, success is reported here rather than by the session.
      rtcSession.addSessionListener(new SessionListener(rtcSession, this));
      callback.onSuccess(rtcSession);
   }

   // Idempotent: only the first call sets closed, unregisters both listeners and cancels the
   // current session. The session field is not cleared here; SessionListener clears it when the
   // session reports ENDED.
   public final synchronized void release() {
      if (!this.closed) {
         this.closed = true;
         this.cloudFileService.removeSessionListener(this);
         this.cloudFileService.removeUnbindListener(this);
         RealtimeMinutesSession current = this.session;
         if (current != null) {
            current.cancel();
         }
      }
   }

   // Applies the default arguments for the parameters flagged in mask.
   public DingerRealtimeMinutesServiceImpl(CloudFileService dinger, RecordingSession sessionManager, TaskGateway taskGateway, RecordTaskApi recordTaskGateway, ResultCallback15 fileTitleGateway, RtcTaskHost backend, SubtitleListener extraConfig, boolean conferenceEnabled, AudioSink2 audioSink, int mask, DefaultConstructorMarker marker) {
      // Each set bit replaces one argument with its default: 8 the record task gateway, 0x10 the
      // file title gateway, 0x20 the backend, 0x40 extraConfig to null, 0x80 conferenceEnabled to
      // true, and 0x100 audioSink to null. Lower bits are never tested, so the first three
      // arguments are always used as passed.
      this(dinger, sessionManager, taskGateway, (mask & 8) != 0 ? new DefaultRecordTaskGateway(null, 1, null) : recordTaskGateway, (mask & 0x10) != 0 ? new DefaultFileTitleGateway(null, 1, null) : fileTitleGateway, (mask & 0x20) != 0 ? new RealtimeMinutesBackend() : backend, (mask & 0x40) != 0 ? null : extraConfig, (mask & 0x80) != 0 ? true : conferenceEnabled, (mask & 0x100) != 0 ? null : audioSink);
   }

   public DingerRealtimeMinutesServiceImpl(@NotNull CloudFileService dinger, @NotNull RecordingSession sessionManager) {
      // 504 is 8+0x10+0x20+0x40+0x80+0x100, so every defaultable argument takes its default, and
      // conferenceEnabled becomes true despite the false passed here.
      this(dinger, sessionManager, new RtcTranslateTaskGateway(null, 1, null), null, null, null, null, false, null, 504, null);
   }

   public DingerRealtimeMinutesServiceImpl(@NotNull Context context, @NotNull CloudFileService dinger, @NotNull RecordingSession sessionManager) {
      // 248 is 8+0x10+0x20+0x40+0x80, which leaves bit 0x100 clear, so audioSink is kept: a
      // DebugAudioSink outside the RELEASE environment and null in RELEASE. conferenceEnabled
      // again becomes true.
      this(dinger, sessionManager, new RtcTranslateTaskGateway(null, 1, null), null, null, null, null, false, AppConfig.env != AppConfig.Environment.RELEASE ? new DebugAudioSink(context) : null, 248, null);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
