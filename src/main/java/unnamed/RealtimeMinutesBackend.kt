/*
 * Runs realtime minutes sessions on top of a conference engine. The backend hands out
 * RealtimeSession objects of two kinds. A standalone session creates a flash-minutes conference
 * and records its audio to a file. A task-bound session joins the conference of an
 * RtcTranslateTask and rejoins after certain end codes. Each session moves its work onto the main
 * looper, waits on the joined and rtcReady flags before maybeStartTranslation, and forwards
 * transcript pushes from a registered sync-handler listener to its RealtimeBackendListener.
 * installContext must run before start, because start calls initialize, which needs the stored
 * context. finish, failSession and cancel all end in cleanup.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.alibaba.android.mozisdk.conf.ConfPreset
import com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesRequestModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesResultModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordRequestModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordResultModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordRequestModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordResultModel
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.AiInterpreterLanguage
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.AiInterpreterVoice
import com.alibaba.android.mozisdk.mozi.idl.service.FlashMinutesAppV2I
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService
import com.alibaba.android.mozisdk.mozi.idl.service.MoziCoreAppService
import com.alibaba.android.mozisdk.mozi.idl.service.MoziRecordAppService
import com.alibaba.android.mozisdk.mozi.idl.service.MoziSearchConfMemberService
import com.alibaba.android.mozisdk.mozi.idl.service.MoziTimerAppAppI
import com.alibaba.android.mozisdk.request.CreateConfRequest
import com.alibaba.android.mozisdk.request.JoinConfRequest
import com.selrovel.idl.service.ResultError
import com.obtaren.qwnote.paas.record.idl.TranscribeResult
import java.io.File
import java.nio.ByteBuffer
import org.json.JSONException
import org.webrtc.mozi.McsEvent
import owt.base.ActionCallback
import owt.base.OwtClientConfig
import owt.base.OwtError
import owt.base.api.IAudioProcessCtl
import owt.base.utils.StatisticUtils
import unnamed.ConferenceClient.ConfState
import unnamed.McsClient.InstanceHolder

/**
 * Acts as a factory for RealtimeSession. Both factory methods hand each session the same
 * confEngine and minutesServiceProvider. The provider is a lambda, so it fetches the
 * FlashMinutesAppV2I service each time a session calls it, not once at construction.
 */
class RealtimeMinutesBackend(
    private val confEngine: AppContext3 = AppContext3.getInstance(),
    private val minutesServiceProvider: () -> FlashMinutesAppV2I = {
        IdlServiceFactory.get(FlashMinutesAppV2I::class.java)
    },
) : RealtimeBackend, RtcTaskHost {

    // -------------------------------------------------------------------
    // 会话入口
    // -------------------------------------------------------------------

    override fun create(
        sessionId: String,
        request: RealtimeMinutesRequest,
        listener: RealtimeBackendListener,
    ): RealtimeEngine {
        // A null rtcTask makes the session standalone. It starts with taskId 0 and rtcReady false,
        // and the request's audioSource is used exactly as the caller gave it.
        return RealtimeSession(
            sessionId = sessionId,
            request = request,
            rtcTask = null,
            listener = listener,
            confEngine = confEngine,
            minutesServiceProvider = minutesServiceProvider,
        )
    }

    // Builds the task-bound kind of session. It starts with rtcReady true and takes taskId and
    // taskUuid from the task.
    override fun createRtcSession(
        sessionId: String,
        request: RealtimeMinutesRequest,
        rtcTask: RtcTranslateTask,
        listener: RealtimeBackendListener,
    ): RealtimeEngine {
        // The request is copied field by field with only audioSource forced to EXTERNAL_PCM. After
        // this, sendAudio accepts PCM frames and getAudioType picks the external-audio value.
        return RealtimeSession(
            sessionId = sessionId,
            request = request.copy(request.deviceId, request.accountType, request.accountId, request.title, request.sourceLanguage, request.targetLanguages, request.scene, request.attributes, AudioSource2.EXTERNAL_PCM, request.multiClientJoin),
            rtcTask = rtcTask,
            listener = listener,
            confEngine = confEngine,
            minutesServiceProvider = minutesServiceProvider,
        )
    }

    // Holds state shared by the whole process. appContext and initialized are volatile, so a write
    // made on one thread is visible to reads on other threads.
    companion object {
        const val REALTIME_TAG = "RealtimeMinutes"
        const val MOZI_TAG = "MoziBackend"

        @Volatile
        private var appContext: Context? = null

        @Volatile
        private var initialized = false

        // -------------------------------------------------------------------
        // Context / 初始化
        // -------------------------------------------------------------------

        fun requireContext(): Context =
            appContext ?: throw IllegalStateException("MoziRealtimeMinutesBackend context is not installed")

        /**
         * Keeps the application context rather than the given one, so a short-lived context such
         * as an Activity is not retained. A later call replaces the stored value.
         */
        fun installContext(context: Context) {
            appContext = context.applicationContext
        }

        @Synchronized
        fun initialize() {
            if (initialized) return
            logBackend("[initialize] start")
            val context = appContext
                ?: throw IllegalStateException("MoziRealtimeMinutesBackend context is not installed")
            // Each register call takes a lambda, so a service is built through IdlServiceFactory
            // only when the locator asks for it, not during initialize.
            val locator = ServiceLocator3.instance()
            locator.register(MoziConfAppService::class.java) { IdlServiceFactory.get(MoziConfAppService::class.java) }
            locator.register(MoziCoreAppService::class.java) { IdlServiceFactory.get(MoziCoreAppService::class.java) }
            locator.register(MoziRecordAppService::class.java) { IdlServiceFactory.get(MoziRecordAppService::class.java) }
            locator.register(MoziSearchConfMemberService::class.java) { IdlServiceFactory.get(MoziSearchConfMemberService::class.java) }
            locator.register(MoziTimerAppAppI::class.java) { IdlServiceFactory.get(MoziTimerAppAppI::class.java) }
            // These bind fixed instances: an anonymous user, the bitness probe and a message
            // listener that answers with empty success.
            locator.bind(UserInfo::class.java, AnonymousUserInfo())
            locator.bind(BitnessProbe::class.java, Is64BitChecker)
            locator.bind(MessageListener::class.java, NoOpCallbacks)
            Analytics.Registry.addSink(StatisticsSink)
            // The delegate ignores all four arguments, so statistics passed through StatisticUtils
            // are dropped.
            StatisticUtils.setDelegate { _, _, _, _ -> }
            // The engine is initialized with the application context only after the services and
            // bindings above are in place.
            AppContext3.getInstance().initWithConfig(context, ConfigFlags())
            // A single GrayConfigProviderImpl instance is given to the engine, InstanceHolder and
            // OwtClientConfig, so all three read the same configuration object.
            val graySinkProvider = GrayConfigProviderImpl()
            AppContext3.getInstance().setGrayConfig(graySinkProvider)
            InstanceHolder.getInstance().setGrayConfigProvider(graySinkProvider)
            OwtClientConfig.get().setGrayConfigProvider(graySinkProvider)
            // Forwards engine log output to Logger2 under the "mozi_conf" category. The tag and
            // message are kept and the first argument is discarded.
            AppLogger.setPrimaryListener { _, tag, message -> Logger2.log("mozi_conf", tag, message) }
            // The flag is set only after every step above has returned without throwing.
            initialized = true
            logBackend("[initialize] complete")
        }

        /**
         * Recording files are created under this directory by startAudioRecording. Like
         * requireContext, it throws if installContext has not run.
         */
        fun getFilesDirectory(): File =
            appContext?.filesDir
                ?: throw IllegalStateException("MoziRealtimeMinutesBackend context is not installed")

        fun logBackend(message: String) {
            Logger2.log(REALTIME_TAG, MOZI_TAG, message)
        }

        /**
         * Answers every single or batch message request with success and a null payload. A caller
         * waiting on the callback therefore continues, but gets no data.
         */
        object NoOpCallbacks : MessageListener {
            override fun onMessageReceived(id: String?, callback: ResultCallback16<Any>?) {
                CallbackUtils.notifySuccess(callback, null)
            }

            override fun onMessagesReceived(ids: List<String>?, callback: ResultCallback16<Any>?) {
                CallbackUtils.notifySuccess(callback, null)
            }
        }

        /**
         * Reports whether the current process runs 64-bit, using android.os.Process.
         */
        object Is64BitChecker : BitnessProbe {
            override fun is64Bit(): Boolean = android.os.Process.is64Bit()
        }
    }

    // -------------------------------------------------------------------
    // RealtimeSession
    // -------------------------------------------------------------------

    class RealtimeSession(
        private val sessionId: String,
        private val request: RealtimeMinutesRequest,
        private val rtcTask: RtcTranslateTask?,
        internal val listener: RealtimeBackendListener,
        private val confEngine: AppContext3,
        private val minutesServiceProvider: () -> FlashMinutesAppV2I,
    ) : RealtimeEngine {

        /**
         * pcmLock guards the PCM sink and its recorded format, which sendAudio and
         * releaseAudioProcessor share. stateLock guards the file, export, pause and timing fields.
         * The object's own monitor guards voiceEnabled and voiceGeneration, and the terminated
         * check in cancel.
         */
        private val pcmLock = Any()
        private val stateLock = Any()
        /**
         * Bound to the main looper. runOnMain, the delayed rejoin and the delayed auto TTS all
         * post through this handler, so the removeCallbacks calls in cleanup and
         * scheduleDelayedRejoin can cancel what it posted.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Decides whether sendAudio accepts PCM at all. The same flag is passed into the create
         * and join requests and chooses the value that getAudioType returns.
         */
        private val externalAudio: Boolean =
            request.audioSource == AudioSource2.EXTERNAL_PCM
        /**
         * A standalone session must write an audio file and export it before translation starts.
         * At finish it must deliver a non-empty file, or the session fails.
         */
        private val standalone: Boolean = rtcTask == null

        @Volatile
        private var confSession: ConferenceClient? = null

        /**
         * Values of 0 or below mean no task is known. In that case pushTranscript drops pushes,
         * and the record, stop and end calls fail with ERR_INVALID_TASK. For standalone sessions,
         * bindConfSession fills the value from the conference properties.
         */
        @Volatile
        internal var taskId: Long = rtcTask?.taskId ?: 0L

        @Volatile
        private var taskUuid: String = rtcTask?.taskUuid.orEmpty()

        /**
         * joined is set once a conference is bound and running, and cleared when a recoverable end
         * tears the conference down. rtcReady starts true only when an rtcTask is present.
         * maybeStartTranslation and sendAudio both wait for the two flags.
         */
        @Volatile
        internal var joined = false

        @Volatile
        internal var rtcReady = rtcTask != null

        /**
         * Keeps maybeStartTranslation from running its start steps twice for one conference. A
         * recoverable end clears it, so the rejoined conference starts again.
         */
        @Volatile
        private var sessionRunning = false

        /**
         * Set by requestFinish before any asynchronous work. Once set, pause, resume, audio input,
         * voice broadcast and rejoin all stop, and a later Ended state is not treated as a
         * failure.
         */
        @Volatile
        internal var finishRequested = false

        /**
         * Set once by cancel, failSession or finish. Most entry points and callbacks return early
         * when it is set, so late results from the engine do nothing.
         */
        @Volatile
        internal var terminated = false

        /**
         * The current PCM sink and the sample rate (sinkWidth) and channel count (sinkHeight) it
         * was created for. getAudioProcessor compares these to decide whether the sink can be
         * reused.
         */
        private var audioProcessor: PcmSink? = null
        private var sinkWidth = 0
        private var sinkHeight = 0

        /**
         * The listeners are kept so the same instances can be removed from the conference on
         * rebind, on a recoverable end and in cleanup.
         */
        private var confStateListener: ConferenceClient.StateChangeListener? = null
        /**
         * Counts scheduled rejoins. scheduleDelayedRejoin and the Ended handler both compare it
         * against MAX_REJOIN_COUNT.
         */
        internal var rejoinCount = 0
        /**
         * Holds the latest posted rejoin Runnable, so a new schedule or cleanup can remove it from
         * mainHandler before it fires.
         */
        private var pendingRejoin: Runnable? = null
        private var mcsObserver: CallSession.SessionListener? = null
        /**
         * Makes probeMcs run once per bound conference. A recoverable end resets it, so the
         * rejoined conference is probed again.
         */
        private var mcsProbed: Boolean = false

        /**
         * audioLength is the first value returned by AudioFiles.createRecordingFile.
         * finishAudioFile returns audio info only when this value is above 0.
         */
        private var audioFile: File? = null
        internal var audioLength: Long = 0L
        private var exportId: Long? = null
        /**
         * audioWriting is true while encoder observer creation is in flight, and audioExporting
         * once export has started. Together they keep startAudioRecording from starting twice.
         * audioPaused is remembered so an export that starts after a pause is paused at once.
         */
        private var audioWriting = false
        private var audioExporting = false
        private var audioPaused = false
        /**
         * activeStartMs is 0 when not timing. For example, starting at an elapsed time of 10000 ms
         * and pausing at 25000 ms adds 15000 to accumulatedActiveMs. finishAudioFile reports that
         * total.
         */
        private var activeStartMs: Long = 0L
        private var accumulatedActiveMs: Long = 0L

        /**
         * Guards against adding the transcript listener twice. registerPushHandler is reached from
         * start.
         */
        private var pushRegistered = false

        /**
         * Records which sync handler holds the listener, so cleanup removes it from that same
         * handler.
         */
        @Volatile
        private var pushKind: FlashRealtimeMinutesPushKind? = null

        /**
         * Every applyVoiceBroadcast call and every cleanup increments voiceGeneration.
         * Asynchronous language results carry the generation they started with, and
         * isVoiceRequestCurrent drops a result whose generation or enabled state has since
         * changed.
         */
        @Volatile
        internal var voiceEnabled = false
        private var voiceGeneration = 0

        /**
         * Auto TTS is scheduled at most once per session, including across rejoins, because the
         * flag is never cleared in this class.
         */
        @Volatile
        private var autoTtsScheduled = false

        /**
         * Kept as one lambda instance, so the removeListener calls in cleanup pass the same
         * reference that addListener received.
         */
        private val transcribeHandler: (TranscribeResult) -> Unit = { push -> pushTranscript(push) }

        /**
         * Created on first use with the application context and the bizOrder at that moment. It
         * therefore needs installContext to have run.
         */
        private val voiceLanguageService: RealtimeVoiceSelectionStore by lazy {
            RealtimeVoiceSelectionStore(requireContext(), bizOrder)
        }

        private val supportsPause: Boolean = true

        /**
         * The order matters. First initialize, then refuse to start if the engine already has an
         * active conference, then turn audio routing off, then register the push listener before
         * creating or joining. That way transcripts that arrive right after the join already have
         * a listener.
         */
        override fun start() = runOnMain {
            if (terminated) return@runOnMain
            logBackend(
                "[4G][joinTrace] MoziBackendSession.start enter rtcTranslateTask!=null=${rtcTask != null} " +
                    "confId=${rtcTask?.confId} usesExternalAudio=$externalAudio"
            )
            initialize()
            logBackend("[start] engine initialized")
            if (confEngine.getActiveConf() != null) {
                failSession(ERR_CONF_BUSY, "another mozi session is active")
                return@runOnMain
            }

            run {
                val mgr = AudioDeviceManager.getInstance()
                // The device queries are wrapped in runCatching and default to None and an empty
                // list. They only feed the log line, so a failure here never stops the start.
                val activeType = runCatching { mgr.getActiveAudioType() }.getOrDefault(AudioDevice2.None)
                val allTypes = runCatching { mgr.getAllAudioDevices() }.getOrDefault(emptyList())
                logBackend(
                    "[4G][joinTrace] MoziBackendSession.start audioDevice preJoinActiveType=$activeType " +
                        "preJoinAllTypes=${allTypes.map { it.type }}"
                )
                // Audio routing is turned off before the conference is created or joined.
                mgr.setAudioRoutingEnabled(false)
            }

            // With no task the session creates its own conference. With a task it joins the task's
            // conference through joinRtcTranslateTask.
            if (rtcTask == null) {
                logBackend(
                    "[path] dingtalk (non-4G) branch \u2192 createFlashMinutes bizType=FLASH_MINUTES " +
                        "reason=rtcTranslateTask==null"
                )
                registerPushHandler()
                createConf()
            } else {
                logBackend("[4G][joinTrace] MoziBackendSession.start rtcTranslateTask branch registerPush + joinRtcTranslateTask confId=${rtcTask.confId}")
                registerPushHandler()
                joinRtcTranslateTask(rtcTask)
            }
        }

        /**
         * pause, resume and stop only post to the main looper. The real work happens in
         * pauseRecording, resumeRecording and requestFinish.
         */
        override fun pause() {
            runOnMain { pauseRecording() }
        }

        override fun resume() {
            runOnMain { resumeRecording() }
        }

        override fun stop() {
            runOnMain { requestFinish() }
        }

        /**
         * Always true, from the supportsPause constant.
         */
        fun isPauseSupported(): Boolean = supportsPause

        /** This engine plays the translated voice, which prepareBroadcast turns on. */
        override fun isSupported(): Boolean = true

        /**
         * Returns false, dropping the frame, unless the session uses external audio, is live, has
         * joined, is rtcReady and gets a codec equal to "pcm" in any letter case. The caller can
         * tell from the result whether the frame was taken.
         */
        override fun sendAudio(
            data: ByteArray,
            format: RealtimeAudioFormat,
        ): Boolean {
            if (
                !externalAudio ||
                terminated ||
                finishRequested ||
                !joined ||
                !rtcReady ||
                !format.codec.equals(AUDIO_FORMAT_PCM, ignoreCase = true)
            ) {
                return false
            }
            // Holding pcmLock keeps releaseAudioProcessor from releasing the sink between lookup
            // and write.
            synchronized(pcmLock) {
                // Returns false when the format has a non-positive sample rate or channel count,
                // or when the conference has no audio input channel.
                val processor = getAudioProcessor(format) ?: return false
                // ByteBuffer.wrap shares the caller's array instead of copying it.
                processor.writeBuffer(ByteBuffer.wrap(data))
                return true
            }
        }

        /**
         * Checks each target language's chosen voice against the service's voice list for that
         * language. The first missing or unsupported voice reports ERR_VOICE_INVALID_VOICE and
         * saves nothing. Only when every language passes are all selections saved together. For
         * example, targets [en, ja] with selections {en: v1} fail on ja, and v1 is not saved
         * either.
         */
        override fun prepareBroadcastWithSelections(
            config: RecordingConfig,
            selections: Map<String, String>,
            callback: ActionCallback3,
        ) = runOnMain {
            fetchVoiceLanguages(
                config = config,
                onSuccess = success@{ targetLanguages, languages ->
                    val resolved = linkedMapOf<String, String>()
                    targetLanguages.forEach { language ->
                        val voiceId = selections[language].takeIf { !it.isNullOrBlank() }
                        val supported = languages
                            .firstOrNull { it.lang == language }
                            ?.supportVoices
                            .orEmpty()
                            .any { it.voiceId == voiceId }
                        if (!supported || voiceId == null) {
                            callback.onError(
                                ServiceError(
                                    ERR_VOICE_INVALID_VOICE,
                                    "selected voice is unavailable",
                                ),
                            )
                            // This returns from the whole onSuccess lambda, not just one forEach
                            // step, so no later language is checked and saveSelections is skipped.
                            return@success
                        }
                        resolved[language] = voiceId
                    }
                    voiceLanguageService.saveSelections(resolved)
                    callback.onSuccess()
                },
                onError = { code, message -> callback.onError(ServiceError(code, message)) },
            )
        }

        /**
         * Runs the language query. Success and failure are handed to VoiceBroadcastOptionsAction
         * and VoiceBroadcastFailureRef.
         */
        override fun startVoiceBroadcast(
            config: RecordingConfig,
            callback: ErrorCallback,
        ) = runOnMain { queryVoiceLanguagesOnMainThread(config, callback) }

        /**
         * Turns broadcast playback on or off. scheduleAutoTts also calls this with enableActive
         * true.
         */
        override fun prepareBroadcast(
            enableActive: Boolean,
            config: RecordingConfig,
            callback: ActionCallback3,
        ) = runOnMain { applyVoiceBroadcast(enableActive, config, callback) }

        /**
         * The synchronized check and set of terminated lets only the first of cancel, failSession
         * and finish proceed. A repeated cancel returns without cleanup. Unlike failSession,
         * cancel deletes the audio file without calling the listener.
         */
        override fun cancel() {
            val shouldCleanup = synchronized(this) {
                if (terminated) return
                terminated = true
                true
            }
            if (!shouldCleanup) return
            logBackend("[cancel] start sessionId=$sessionId")
            runOnMain {
                cleanup(deleteAudioFile = true)
                logBackend("[cancel] success sessionId=$sessionId")
            }
        }

        // -------------------------------------------------------------------
        // 配置构造
        // -------------------------------------------------------------------

        private fun buildConfig(): RecordingConfig = RecordingConfig(
            if (request.targetLanguages.isEmpty()) AudioMode.OFF else AudioMode.REALTIME,
            request.sourceLanguage,
            request.targetLanguages,
        )

        /**
         * The request's bizOrder, the record link's parameter of that name among its attributes. A
         * blank bizOrder falls back to the current user id.
         */
        private val bizOrder: String
            get() = request.attributes["bizOrder"].orEmpty().ifBlank { AccountService2.companion.getInstance().getAccountId() }

        /**
         * The task-bound path uses the a1_ scene names. Any mode other than BIDIRECTIONAL is
         * treated as one-way.
         */
        private fun sceneTypeFor(mode: AudioMode): String {
            if (rtcTask != null) {
                return if (mode == AudioMode.BIDIRECTIONAL) "a1_face2face" else "a1_transcribe"
            }
            return if (mode == AudioMode.BIDIRECTIONAL) "face2face" else "minutes_broadcast"
        }

        // -------------------------------------------------------------------
        // ConfEngine: createFlashMinutes（非 4G / 钉钉）
        // -------------------------------------------------------------------

        private fun createConf() {
            // Creates a video-type conference with the camera off and the mic on, joins it on
            // creation, and calls no members. The request's externalAudio matches the session, so
            // PCM input works for external-audio requests.
            val confRequest = CreateConfRequest(ConfType.VideoConf).apply {
                bizType = "flash_minutes"
                title = request.title
                preset = ConfPreset().apply {
                    cameraOpen = false
                    micOpen = true
                }
                joinAfterCreate = true
                this.externalAudio = externalAudio
                callMembers = false
                // Request attributes are put first. The fixed bizType, bizOrder, deviceId,
                // recordType and optional scene extras are put after them.
                for ((key, value) in request.attributes) {
                    putExtra(key, value)
                }
                putExtra("bizType", BIZ_TYPE)
                putExtra("bizOrder", bizOrder)
                putExtra("deviceId", request.deviceId)
                putExtra("recordType", RECORD_TYPE)
                // Scene is added only when it is not blank.
                if (request.scene.isNotBlank()) {
                    putExtra("scene", request.scene)
                }
            }
            ServiceLocator3.Holder.getInstance()
            confEngine.createConf(
                confRequest,
                object : ResultCallback16<ConferenceClient> {
                    // The callback may arrive off the main thread. CreateConfAction runs on main
                    // and receives the possibly null session.
                    override fun onSuccess(confSession: ConferenceClient?) {
                        // CreateConfAction binds, joins and starts recording; a null session fails.
                        runOnMain(CreateConfAction(this@RealtimeSession, confSession))
                    }

                    // A create error is reported through failFromResult. It keeps the error's code
                    // and message when they are present.
                    override fun onError(confError: ErrorFactory?) {
                        failFromResult(ERR_CREATE_CONF_FAILED, confError)
                    }
                },
            )
        }

        // -------------------------------------------------------------------
        // ConfEngine: joinRtcTranslateTask（4G）
        // -------------------------------------------------------------------

        internal fun joinRtcTranslateTask(task: RtcTranslateTask) {
            // Picks the join route in this order. A credential is first resolved into a receipt
            // token and then joined by receipt. A non-blank receipt token joins directly.
            // Otherwise the join looks up access info.
            logBackend(
                "[4G][joinTrace] joinRtcTranslateTask enter confId=${task.confId} " +
                    "hasToken=${!task.receiptToken.isBlank()} is4GDevice=${task.is4GDevice} " +
                    "keepAlivePeriodSecond=${task.keepAlivePeriodSecond}"
            )
            val credential = task.credential
            if (credential != null) {
                resolveOneRtcCredential(task)
                return
            }
            if (task.receiptToken.isNotBlank()) {
                joinWithReceipt(task)
            } else {
                logBackend("[joinRtcTranslateTask] receipt token is empty, fallback to getAccessInfo confId=${task.confId}")
                joinWithAccessInfo(task)
            }
        }

        /**
         * Both outcomes are marshalled to main. A failure goes to onJoinFailed, which reports the
         * join-failed scene for the task's conference.
         */
        private fun joinWithAccessInfo(task: RtcTranslateTask) {
            logBackend(
                "[4G][joinTrace] joinRtcTranslateTaskWithAccessInfoLookup confId=${task.confId} " +
                    "multiClientJoin=${request.multiClientJoin} is4GDevice=${task.is4GDevice}"
            )
            confEngine.joinConf(
                YlaRequests.accessInfoRequest(task, externalAudio),
                object : ResultCallback16<ConferenceClient> {
                    override fun onSuccess(confSession: ConferenceClient?) {
                        runOnMain { onRtcJoinResult(confSession) }
                    }

                    override fun onError(confError: ErrorFactory?) {
                        runOnMain { onJoinFailed(task, confError) }
                    }
                },
            )
        }

        /**
         * Also used for rejoins and for tasks patched with a resolved credential token.
         * request.multiClientJoin is passed into the join request.
         */
        internal fun joinWithReceipt(task: RtcTranslateTask) {
            logBackend(
                "[4G][joinTrace] joinRtcTranslateTaskWithReceipt confId=${task.confId} " +
                    "multiClientJoin=${request.multiClientJoin} is4GDevice=${task.is4GDevice}"
            )
            confEngine.joinConf(
                YlaRequests.receiptRequest(task, externalAudio, request.multiClientJoin),
                object : ResultCallback16<ConferenceClient> {
                    override fun onSuccess(confSession: ConferenceClient?) {
                        logBackend(
                            "[4G][joinTrace] joinRtcTranslateTaskWithReceipt onSuccess session!=null=${confSession != null} " +
                                "confId=${confSession?.getUserId()} state=${confSession?.getState()}"
                        )
                        runOnMain { onRtcJoinResult(confSession) }
                    }

                    override fun onError(confError: ErrorFactory?) {
                        runOnMain { onJoinFailed(task, confError) }
                    }
                },
            )
        }

        /**
         * A blank or missing error code and a blank or missing message each fall back to
         * ERR_JOIN_CONF_FAILED, so the report always gets non-blank text.
         */
        internal fun onJoinFailed(task: RtcTranslateTask, confError: ErrorFactory?) {
            val code = confError?.code?.toString().takeIf { !it.isNullOrBlank() } ?: ERR_JOIN_CONF_FAILED
            val message = confError?.message.takeIf { !it.isNullOrBlank() } ?: ERR_JOIN_CONF_FAILED
            reportJoinFailure(task, code, message)
        }

        // 加入失败时以 lite_sdk_a1_join_failed 场景关闭会议，结果由回调继续处理
        internal fun reportJoinFailure(task: RtcTranslateTask, code: String, message: String) {
            // JoinFailureReportCallback receives the task, this session, and the code and message,
            // so it handles the outcome of the close request.
            confEngine.handleRequest(
                ParamHolder(task.confId).apply { alias = JOIN_FAILED_SCENE },
                JoinFailureReportCallback(task, this, code, message),
            )
        }

        /**
         * If the session was terminated while the join was in flight, the new conference is
         * destroyed and no failure is reported. A null session fails the session. Otherwise the
         * conference is bound, marked joined and translation may start.
         */
        internal fun onRtcJoinResult(confSession: ConferenceClient?) {
            logBackend("[joinRtcTranslateTask] success session=${confSession != null}")
            if (terminated || confSession == null) {
                confSession?.destroy()
                if (confSession == null) {
                    failSession(ERR_JOIN_CONF_FAILED, "joinConf returned null")
                }
                return
            }
            bindConfSession(confSession)
            joined = true
            maybeStartTranslation()
        }

        private fun resolveOneRtcCredential(task: RtcTranslateTask) {
            logBackend("[joinRtcTranslateTask] resolve OneRTC credential")
            // The resolver reports back on a callback that may run off the main thread.
            // applyCredential is run on main.
            OneRtcJoinCredentialResolver().resolve(
                DeviceInfoFactory.INSTANCE.createDeviceInfo(task),
            ) { result ->
                runOnMain { applyCredential(task, result) }
            }
        }

        /**
         * On success, the resolved token replaces the task's receiptToken and is4GDevice is copied
         * unchanged. On failure, the session fails with the resolver's message.
         */
        private fun applyCredential(task: RtcTranslateTask, result: ResolveResult) {
            when (result) {
                is ResolveResult.Success -> {
                    val patched = task.copy(
                        receiptToken = result.credential.token,
                        is4GDevice = task.is4GDevice,
                    )
                    joinWithReceipt(patched)
                }
                is ResolveResult.Failure -> failSession(
                    ERR_JOIN_CONF_FAILED,
                    result.message,
                )
            }
        }

        /**
         * A rejoin always joins by receipt with the session's original task. RejoinListener
         * handles the result.
         */
        private fun rejoinConf(confId: String) {
            logBackend(
                "[4G][joinTrace] rejoinConf enter confId=$confId multiClientJoin=${request.multiClientJoin} " +
                    "rejoinCount=$rejoinCount is4GDevice=${rtcTask != null}"
            )
            val task = rtcTask
            if (task == null) {
                failSession(ERR_CONF_ENDED, "rejoin requires rtcTranslateTask")
                return
            }
            val joinRequest: JoinConfRequest = YlaRequests.receiptRequest(task, externalAudio, request.multiClientJoin)
            confEngine.joinConf(joinRequest, RejoinListener(this))
        }

        // 可恢复的结束码下延迟 2s 重新入会，最多 3 次
        internal fun scheduleDelayedRejoin() {
            // From the Ended handler this is reached only while rejoinCount is below the cap. The
            // check here still guards any other caller. With MAX_REJOIN_COUNT 3, rejoins 1 to 3
            // are posted, and a call at count 3 fails the session.
            if (terminated || finishRequested) return
            val task = rtcTask
            if (task == null) {
                failSession(ERR_CONF_ENDED, "rejoin requires rtcTranslateTask")
                return
            }
            if (rejoinCount >= MAX_REJOIN_COUNT) {
                failSession(ERR_CONF_ENDED, "rejoin attempts exhausted")
                return
            }
            rejoinCount++
            val confId = task.confId
            // Any earlier rejoin still pending is removed, so at most one rejoin waits on
            // mainHandler.
            pendingRejoin?.let(mainHandler::removeCallbacks)
            // The Runnable checks terminated and finishRequested again when it fires, because
            // cancel or stop may come during the delay.
            val rejoin = Runnable {
                pendingRejoin = null
                if (!terminated && !finishRequested) {
                    logBackend("[4G][joinTrace] scheduleDelayedRejoin fire confId=$confId rejoinCount=$rejoinCount")
                    rejoinConf(confId)
                    return@Runnable
                }
                logBackend(
                    "[4G][joinTrace] scheduleDelayedRejoin fired after cancel, skip terminated=$terminated " +
                        "finishRequested=$finishRequested"
                )
            }
            pendingRejoin = rejoin
            logBackend("[4G][joinTrace] scheduleDelayedRejoin posted confId=$confId delayMs=2000 rejoinCount=$rejoinCount")
            mainHandler.postDelayed(rejoin, REJOIN_DELAY_MS)
        }

        /**
         * Only the listed end codes lead to a rejoin. The -1 used when reading the end code throws
         * is not listed, so such an end is treated as final.
         */
        private fun isRecoverableEndedCode(endedCode: Int): Boolean = when (endedCode) {
            10003, 10006, 15489, 65601, 65610, 65611 -> true
            else -> false
        }

        // -------------------------------------------------------------------
        // 会议绑定 / 生命周期
        // -------------------------------------------------------------------

        /** 绑定新的会议会话；若已有旧会话，先摘掉它的监听并离会销毁（失败容错） */
        internal fun bindConfSession(confSession: ConferenceClient) {
            // The stale conference's listeners are removed before leave and destroy, so its late
            // callbacks do not reach this session. Each step is in runCatching, so one failure
            // does not skip the rest.
            val stale = this.confSession
            if (stale != null && stale !== confSession) {
                logBackend(
                    "[4G][joinTrace] bindConfSession unbind stale session confId=${stale.getUserId()} " +
                        "newConfId=${confSession.getUserId()}"
                )
                confStateListener?.let { listener -> runCatching { stale.removeStateChangeListener(listener) } }
                confStateListener = null
                mcsObserver?.let { observer -> runCatching { stale.getVideoSettings()?.removeSessionListener(observer) } }
                runCatching { stale.leave() }
                runCatching { stale.destroy() }
            }
            logBackend(
                "[4G][joinTrace] bindConfSession state=${confSession.getState()} " +
                    "confId=${confSession.getUserId()} is4GDevice=${rtcTask != null}"
            )
            this.confSession = confSession
            logBackend(
                "[voiceBroadcast] enableAudioPlay(false) (bindConfSession) is4GDevice=${rtcTask != null} " +
                    "confId=${confSession.getUserId()}"
            )
            // Playback and mic start off on every bind. Voice broadcast later turns playback on
            // through applyVoiceBroadcastMute.
            confSession.setAudioEnabled(false)
            confSession.setMicEnabled(false)
            // Only standalone sessions take taskId and taskUuid from the conference. A missing or
            // non-numeric taskId becomes 0.
            if (rtcTask == null) {
                this.taskId = readConfProperty(confSession, "taskId")?.toLongOrNull() ?: 0L
                this.taskUuid = readConfProperty(confSession, "taskUuid").orEmpty()
            }
            // Called on every bind, including rebinds after a rejoin, with the current taskId,
            // taskUuid and the conference user id.
            listener.onRecord(taskId, taskUuid, confSession.getUserId().orEmpty())

            // The listener captures this particular conference. The identity check drops events
            // from a conference that has since been replaced.
            val stateChangeListener = ConferenceClient.StateChangeListener { _, newState ->
                if (this.confSession !== confSession) {
                    logBackend(
                        "[4G][joinTrace] ignore stale confState=$newState confId=${confSession.getUserId()} " +
                            "activeConfId=${this.confSession?.getUserId()}"
                    )
                    return@StateChangeListener
                }
                when (newState) {
                    ConfState.Running -> {
                        logBackend(
                            "[4G][joinTrace] confState Running taskId=$taskId confId=${confSession.getUserId()} " +
                                "is4GDevice=${rtcTask != null}"
                        )
                        joined = true
                        maybeStartTranslation()
                    }

                    ConfState.Ended -> {
                        val endedCode = runCatching { confSession.getEndCode() }.getOrDefault(-1)
                        // A rejoin needs an rtcTask, a listed end code, rejoins left, and a
                        // session that is neither terminated nor finishing.
                        val recoverable = rtcTask != null &&
                            isRecoverableEndedCode(endedCode) &&
                            rejoinCount < MAX_REJOIN_COUNT &&
                            !terminated &&
                            !finishRequested
                        logBackend(
                            "[4G][joinTrace] confState Ended endedCode=$endedCode finishRequested=$finishRequested " +
                                "rejoinCount=$rejoinCount multiClientJoin=${request.multiClientJoin} " +
                                "is4GDevice=${rtcTask != null} recoverable=$recoverable " +
                                "isReplaced=${endedCode == 10003 && rejoinCount < MAX_REJOIN_COUNT && request.multiClientJoin}"
                        )
                        // The ended conference is torn down completely. joined, sessionRunning and
                        // mcsProbed are reset so the rejoined conference goes through binding,
                        // probing and translation start again.
                        if (recoverable) {
                            confStateListener?.let { listener -> runCatching { confSession.removeStateChangeListener(listener) } }
                            confStateListener = null
                            mcsObserver?.let { observer -> runCatching { confSession.getVideoSettings()?.removeSessionListener(observer) } }
                            mcsObserver = null
                            runCatching { confSession.leave() }
                            runCatching { confSession.destroy() }
                            if (this.confSession === confSession) {
                                this.confSession = null
                            }
                            joined = false
                            sessionRunning = false
                            mcsProbed = false
                            scheduleDelayedRejoin()
                        } else if (!finishRequested) {
                            failSession(ERR_CONF_ENDED, "mozi session ended")
                        }
                    }

                    else -> Unit
                }
            }
            confSession.addStateChangeListener(stateChangeListener)
            confStateListener = stateChangeListener

            // Each callback only writes log lines. None of them changes session state.
            val mcsListener = object : CallSession.SessionListener {
                override fun onSessionEvent(reason: String?, servers: Array<String>?) {
                    logBackend(
                        "[4G][mcsObserver] onServerRejoin reason='$reason' servers=${servers?.joinToString()} " +
                            "taskId=$taskId confId=${confSession.getUserId()}"
                    )
                }

                override fun onRemoteStreamAdded(stream: RemoteStream2) {
                    val streamId = runCatching { stream.getStreamId() }.getOrNull().orEmpty()
                    val desc = runCatching { stream.getLabel() }.getOrNull().orEmpty()
                    val origin = runCatching { stream.getOrigin() }.getOrNull().orEmpty()
                    val audioSrc = runCatching { stream.getAudioSourceType() }.getOrNull().orEmpty()
                    val pid = runCatching {
                        this@RealtimeSession.confSession?.getSelfParticipant()?.getSessionId()
                    }.getOrNull().orEmpty()
                    // A stream counts as its own when its origin equals the self participant's
                    // session id. A blank id never matches.
                    val isSelf = pid.isNotBlank() && origin == pid
                    logBackend(
                        "[4G][mcsObserver] onStreamAdded streamId=$streamId desc=$desc origin=$origin " +
                            "audioSource=$audioSrc selfUid=$pid isSelf=$isSelf " +
                            "taskId=$taskId confId=${confSession.getUserId()} " +
                            "[publish] ${if (isSelf) "\u2705SELF_AUDIO_PUBLISHED" else "remote stream"}"
                    )
                }

                override fun onStreamRemoved(stream: RemoteStream2) {
                    val streamId = runCatching { stream.getStreamId() }.getOrNull().orEmpty()
                    val origin = runCatching { stream.getOrigin() }.getOrNull().orEmpty()
                    val pid = runCatching {
                        this@RealtimeSession.confSession?.getSelfParticipant()?.getSessionId()
                    }.getOrNull().orEmpty()
                    val isSelf = pid.isNotBlank() && origin == pid
                    logBackend(
                        "[4G][mcsObserver] onStreamRemoved streamId=$streamId origin=$origin isSelf=$isSelf " +
                            "taskId=$taskId confId=${confSession.getUserId()}"
                    )
                }

                override fun onUserJoined(participant: RemoteUser) {
                    // Inside these callbacks the local joined holds the participant's isSelf
                    // result and hides the session field.
                    val joined = runCatching { participant.isSelf() }.getOrNull() ?: false
                    val pid = runCatching { participant.getId() }.getOrNull().orEmpty()
                    val uid = runCatching { participant.getUid() }.getOrNull().orEmpty()
                    logBackend(
                        "[4G][mcsObserver] onParticipantJoin pid=$pid uid=$uid isSelf=$joined " +
                            "taskId=$taskId [joinApp] JoinApp=${if (joined) "\u2705SELF_READY" else "remote participant"} " +
                            "confId=${confSession.getUserId()} is4GDevice=${rtcTask != null}"
                    )
                }

                override fun onUserLeft(participant: RemoteUser) {
                    val joined = runCatching { participant.isSelf() }.getOrNull() ?: false
                    val pid = runCatching { participant.getId() }.getOrNull().orEmpty()
                    logBackend("[4G][mcsObserver] onParticipantLeave pid=$pid isSelf=$joined taskId=$taskId confId=${confSession.getUserId()}")
                }

                override fun onStatusChanged(code: Int) {
                    logBackend(
                        "[4G][mcsObserver] onSignalDisconnected code=$code taskId=$taskId confId=${confSession.getUserId()} " +
                            "is4GDevice=${rtcTask != null} " +
                            "\ud83d\udd34\u4fe1\u4ee4\u65ad\u5f00\uff0c\u53ef\u80fd\u89e6\u53d1 CONF_ENDED_BAD_NETWORK(15489)"
                    )
                }

                override fun onMcsEvent(event: McsEvent) {
                    logBackend("[4G][mcsObserver] onMcsEvent taskId=$taskId confId=${confSession.getUserId()}")
                }

                override fun onSignalHeartbeatAlive() {
                    logBackend(
                        "[4G][mcsObserver] onSignalHeartbeatAlive taskId=$taskId confId=${confSession.getUserId()} " +
                            "\u2705\u4fe1\u4ee4\u5fc3\u8df3\u6062\u590d"
                    )
                }

                override fun onSignalHeartbeatTimeout() {
                    logBackend(
                        "[4G][mcsObserver] onSignalHeartbeatTimeout taskId=$taskId confId=${confSession.getUserId()} " +
                            "is4GDevice=${rtcTask != null} " +
                            "\ud83d\udd34\ud83d\udd34\ud83d\udd34\u4fe1\u4ee4\u5fc3\u8df3\u8d85\u65f6\uff0cCONF_ENDED_HEARTBEAT(10006) \u9ad8\u98ce\u9669\uff01"
                    )
                }
            }
            mcsObserver = mcsListener

            // Failing to add the listener is logged and does not stop the bind.
            val addResult = runCatching { confSession.getVideoSettings()?.addSessionListener(mcsListener) }
            addResult.exceptionOrNull()?.let { ex ->
                logBackend("[4G][mcsObserver] addObserver FAILED taskId=$taskId confId=${confSession.getUserId()} error=${ex.message}")
            }
            if (addResult.isSuccess) {
                logBackend(
                    "[4G][mcsObserver] addObserver success mcsClient!=null=${confSession.getVideoSettings() != null} " +
                        "isConnected=${confSession.getVideoSettings()?.hasSelfPid()} " +
                        "isDisconnected=${confSession.getVideoSettings()?.isDisconnected()} " +
                        "selfPid=${confSession.getVideoSettings()?.getSessionId()} " +
                        "taskId=$taskId confId=${confSession.getUserId()}"
                )
            }

            // Handles a conference that is already Running when bound the same way as a change to
            // Running, plus the one-time probe.
            if (confSession.getState() == ConfState.Running) {
                joined = true
                logBackend(
                    "[4G][joinTrace] confState Running (initial) taskId=$taskId confId=${confSession.getUserId()} " +
                        "is4GDevice=${rtcTask != null}"
                )
                if (!mcsProbed) {
                    mcsProbed = true
                    runCatching { probeMcs(confSession) }.onFailure { ex ->
                        logBackend("[4G][mcsProbe] FAILED error=${ex.message} taskId=$taskId confId=${confSession.getUserId()}")
                    }
                }
                maybeStartTranslation()
            }
        }

        /** 会议首次处于 Running 时，一次性记录 MCS 客户端的连接、推流与订阅状态 */
        private fun probeMcs(confSession: ConferenceClient) {
            // With no video settings the probe logs and returns.
            val mcs = confSession.getVideoSettings() ?: run {
                logBackend(
                    "[4G][mcsProbe] FAILED mcsClient==null taskId=$taskId confId=${confSession.getUserId()} " +
                        "\ud83d\udd34joinMcs \u5931\u8d25\u5acc\u7591 #1\uff1amcsClient \u8fd8\u672a\u521b\u5efa"
                )
                return
            }
            // Query errors default to not connected and disconnected, so an error is logged as not
            // ready.
            val isConnected = runCatching { mcs.hasSelfPid() }.getOrNull() ?: false
            val isDisconnected = runCatching { mcs.isDisconnected() }.getOrNull() ?: true
            val selfPid = runCatching { mcs.getSessionId() }.getOrNull().orEmpty()
            val selfVideoStreamId = runCatching { mcs.getCameraStreamId() }.getOrNull().orEmpty()
            val selfStreamId = runCatching { mcs.getSelfStream()?.getId() }.getOrNull().orEmpty()
            val remoteCount = runCatching { mcs.getRemoteStreams()?.size ?: 0 }.getOrNull() ?: 0
            val mcuStreamId = runCatching { mcs.getCommonMixedStream()?.getId() }.getOrNull().orEmpty()
            val publisher = runCatching { mcs.getPublisher() }.getOrNull()
            val subscriber = runCatching { mcs.getSubscriber() }.getOrNull()
            val audioCtl = runCatching { mcs.getAudioInputChannel() }.getOrNull()
            val serverIp = runCatching { mcs.getServerId() }.getOrNull().orEmpty()
            val sdkVer = runCatching { mcs.getSdkVersion() }.getOrNull().orEmpty()
            val sinceDis = runCatching { mcs.getDisconnectDuration() }.getOrNull() ?: -1L
            logBackend(
                "[4G][mcsProbe] ONCE state=Running taskId=$taskId confId=${confSession.getUserId()} is4GDevice=${rtcTask != null} " +
                    "[joinMcs] isConnected=$isConnected isDisconnected=$isDisconnected selfPid=$selfPid " +
                    "[JoinApp] selfVideoStreamId=$selfVideoStreamId selfStreamId=$selfStreamId " +
                    "remoteStreams.size=$remoteCount mcuStreamId=$mcuStreamId " +
                    "[publish] publisher!=null=${publisher != null} subscriber!=null=${subscriber != null} " +
                    "audioController!=null=${audioCtl != null} serverIp=$serverIp sdkVersion=$sdkVer " +
                    "timeSinceDisconnect=$sinceDis"
            )
            // The two checks that follow add warning lines only. Nothing here changes state.
            if (!isConnected || isDisconnected) {
                logBackend(
                    "[4G][mcsProbe] \ud83d\udd34\ud83d\udd34\ud83d\udd34 joinMcs NOT_READY isConnected=$isConnected " +
                        "isDisconnected=$isDisconnected " +
                        "\u2192 0 transcript \u5acc\u7591 #1\uff1amcs \u6d41\u901a\u9053\u672a\u5efa\u7acb"
                )
            }
            if (selfPid.isBlank()) {
                logBackend("[4G][mcsProbe] \ud83d\udd34 JoinApp NOT_READY selfPid='' \u2192 JoinApp \u6b65\u9aa4\u53ef\u80fd\u672a\u5b8c\u6210")
            }
        }

        private fun onConfStateChanged(state: ConfState) {
            when (state) {
                ConfState.Running -> {
                    logBackend("[confState] running")
                    joined = true
                    maybeStartTranslation()
                }

                ConfState.Ended -> {
                    logBackend("[confState] ended")
                    if (!finishRequested) failSession(ERR_CONF_ENDED, "mozi session ended")
                }

                else -> Unit
            }
        }

        /**
         * The session's extras (where the flash-minutes create puts taskId/taskUuid) take precedence
         * over the self member's. A blank value counts as missing, so
         * the result is null when neither source has a non-blank value.
         */
        private fun readConfProperty(session: ConferenceClient, key: String): String? {
            // Returns the first non-blank value it finds, or null.
            val tagValue = session.getTransportInfo().getString(key)
            if (tagValue != null && !tagValue.isBlank()) return tagValue
            val infoValue = session.getSelfParticipant()?.getStatsReporter()?.getString(key)
            if (infoValue != null && !infoValue.isBlank()) return infoValue
            return null
        }

        /**
         * All gates must pass, and only once per conference. A standalone session with no export
         * yet starts recording and returns. The recording success callback calls this again after
         * export begins, and the second call passes.
         */
        internal fun maybeStartTranslation() {
            if (
                terminated ||
                finishRequested ||
                !joined ||
                !rtcReady ||
                sessionRunning
            ) {
                return
            }
            if (standalone && !audioExporting) {
                startAudioRecording()
                return
            }
            // markActiveStart keeps an existing start time, so calling it again does not reset the
            // timer.
            sessionRunning = true
            markActiveStart()
            listener.onReset()
            // Auto TTS applies only to the task-bound path and is scheduled once.
            if (rtcTask != null && !autoTtsScheduled) {
                autoTtsScheduled = true
                scheduleAutoTts()
            }
        }

        /** 4G 会议就绪后，按请求中的翻译配置延迟 200ms 自动开启语音播报 */
        private fun scheduleAutoTts() {
            val config = buildConfig()
            // A config counts as eligible only when its mode is not OFF and it has at least one
            // target language.
            val configEligible = config.audioMode != AudioMode.OFF &&
                config.targetLanguages.isNotEmpty()
            logBackend(
                "[4G][autoTts] trigger is4GDevice=true rtcTranslateTask!=null=${rtcTask != null} " +
                    "configEligible=$configEligible mode=${config.audioMode} sourceLanguage=${config.sourceLanguage} " +
                    "targetLanguages=${config.targetLanguages} " +
                    "reason=subscribe_by_default=1 server-side"
            )
            if (!configEligible) {
                logBackend("[4G][autoTts] skip because config is not eligible (mode=OFF or targetLanguages is empty)")
                return
            }
            // The runnable checks state again when it fires, because the conference may end or a
            // finish may be requested during the 200 ms delay.
            mainHandler.postDelayed({
                if (!terminated && !finishRequested && joined && confSession != null) {
                    // The result goes to an AutoTtsSubscribeListener built with the same config.
                    prepareBroadcast(true, config, AutoTtsSubscribeListener(config))
                    return@postDelayed
                }
                logBackend(
                    "[4G][autoTts] abort before execute terminated=$terminated " +
                        "finishRequested=$finishRequested joined=$joined session!=null=${confSession != null}"
                )
            }, 200L)
        }

        // -------------------------------------------------------------------
        // 语音播报
        // -------------------------------------------------------------------

        private fun fetchVoiceLanguages(
            config: RecordingConfig,
            onSuccess: (List<String>, List<AiInterpreterLanguage>) -> Unit,
            onError: (String, String) -> Unit,
        ) {
            // The interpreter service comes from the bound conference. Without a live, joined
            // conference with that feature, the query fails as unavailable.
            val service = confSession?.getFeature(AiInterpreterService::class.java)
            if (terminated || finishRequested || !joined || service == null) {
                onError(ERR_VOICE_UNAVAILABLE, "voice broadcast service is unavailable")
                return
            }
            // Blank targets are removed and duplicates collapsed. BIDIRECTIONAL needs two
            // languages. For example, [en, "", en, ja] becomes [en, ja]. REALTIME then requests
            // [en], and BIDIRECTIONAL requests [en, ja].
            val targetLanguages = config.targetLanguages.filter { !it.isBlank() }.distinct()
            val requiredCount = if (config.audioMode == AudioMode.BIDIRECTIONAL) 2 else 1
            if (config.audioMode == AudioMode.OFF || targetLanguages.size < requiredCount) {
                onError(ERR_VOICE_CONFIG, "voice broadcast translation language is invalid")
                return
            }
            val requested = targetLanguages.take(requiredCount)
            service.getAiInterpreterConfig(
                sceneTypeFor(config.audioMode),
                object : ResultCallback16<List<AiInterpreterLanguage>> {
                    override fun onSuccess(result: List<AiInterpreterLanguage>?) {
                        // Once the session is terminated or finishing, results are dropped and
                        // neither caller callback fires.
                        if (!terminated && !finishRequested) {
                            onSuccess.invoke(requested, result ?: emptyList())
                        }
                    }

                    override fun onError(error: ErrorFactory?) {
                        if (!terminated && !finishRequested) {
                            // The error's code and message are used only when non-blank. Otherwise
                            // fixed fallbacks are reported.
                            onError.invoke(
                                error?.code?.toString()?.takeIf { !it.isBlank() } ?: ERR_VOICE_LANGUAGE_QUERY_FAILED,
                                error?.message?.takeIf { !it.isBlank() } ?: "voice broadcast language query failed",
                            )
                        }
                    }
                },
            )
        }

        /**
         * Success and failure are wrapped in VoiceBroadcastOptionsAction and
         * VoiceBroadcastFailureRef.
         */
        private fun queryVoiceLanguagesOnMainThread(config: RecordingConfig, callback: ErrorCallback) {
            fetchVoiceLanguages(config, VoiceBroadcastOptionsAction(callback, this), VoiceBroadcastFailureRef(callback))
        }

        /**
         * Device, volume and mute values feed only the entry log. Next the method checks the
         * session state and bumps the generation. A disable turns playback off and reports
         * success. An enable turns playback off, then queries the scene config.
         * LanguageResolveTask receives the result along with the generation.
         */
        private fun applyVoiceBroadcast(
            enableActive: Boolean,
            config: RecordingConfig,
            callback: ActionCallback3,
        ) {
            val resultCallback = VoiceBroadcastCallback(this, enableActive, callback)
            val session = confSession
            val service = session?.getFeature(AiInterpreterService::class.java)
            val audioDeviceManager = AudioDeviceManager.getInstance()
            val activeAudioType = runCatching { audioDeviceManager.getActiveAudioType() }.getOrDefault(AudioDevice2.None)
            val allAudioDevices = runCatching { audioDeviceManager.getAllAudioDevices() }.getOrDefault(emptyList())
            val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // -1 and false stand for "unknown" when there is no AudioManager or a query throws.
            val musicVolume = if (audioManager != null) {
                runCatching { audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) }.getOrDefault(-1)
            } else {
                -1
            }
            val musicMuted = if (audioManager != null) {
                runCatching { audioManager.isStreamMute(AudioManager.STREAM_MUSIC) }.getOrDefault(false)
            } else {
                false
            }
            logBackend(
                "[voiceBroadcast] setVoiceBroadcastEnabled enter enabled=$enableActive mode=${config.audioMode} " +
                    "targetLanguages=${config.targetLanguages} sourceLanguage=${config.sourceLanguage} " +
                    "is4GDevice=${rtcTask != null} confId=${session?.getUserId()} joined=$joined " +
                    "terminated=$terminated finishRequested=$finishRequested service!=null=${service != null} " +
                    "activeAudioType=$activeAudioType allAudioTypes=${allAudioDevices.map { it.type }} " +
                    "musicVolume=$musicVolume musicMuted=$musicMuted"
            )
            if (terminated || finishRequested || !joined || session == null || service == null) {
                resultCallback.onError(ServiceError(ERR_VOICE_UNAVAILABLE, "voice broadcast service is unavailable"))
                return
            }
            // When no audio device is active, the task-bound path acquires the default device.
            // Failures are logged and do not stop the broadcast.
            if (rtcTask != null && activeAudioType == AudioDevice2.None) {
                runCatching {
                    audioDeviceManager.acquireDefault()
                    logBackend("[voiceBroadcast] activateDefault invoked for 4G previousActiveType=$activeAudioType")
                }.exceptionOrNull()?.let { ex ->
                    logBackend("[voiceBroadcast] activateDefault failed ${ex.message}")
                }
            }
            // Set and read under the same lock that isVoiceRequestCurrent uses. A reply can then
            // be matched against the call that started it.
            val generation = synchronized(this) {
                voiceEnabled = enableActive
                voiceGeneration += 1
                voiceGeneration
            }
            if (!enableActive) {
                logBackend("[voiceBroadcast] disable path (enabled=false)")
                disableVoiceBroadcastPlayback(session, service)
                resultCallback.onSuccess()
                logBackend("[voiceBroadcast] disabled")
                return
            }
            val targetLanguages = config.targetLanguages.filter { !it.isBlank() }.distinct()
            val requiredCount = if (config.audioMode == AudioMode.BIDIRECTIONAL) 2 else 1
            if (config.audioMode != AudioMode.OFF && targetLanguages.size >= requiredCount) {
                val sceneType = sceneTypeFor(config.audioMode)
                logBackend(
                    "[voiceBroadcast] sceneType derived mode=${config.audioMode} is4GDevice=${rtcTask != null} " +
                        "sceneType=$sceneType"
                )
                // Playback is turned off while the language query is pending, so earlier audio
                // stops before the new config takes effect.
                disableVoiceBroadcastPlayback(session, service)
                service.getAiInterpreterConfig(
                    sceneType,
                    object : ResultCallback16<List<AiInterpreterLanguage>> {
                        override fun onSuccess(result: List<AiInterpreterLanguage>?) {
                            runOnMain(
                                LanguageResolveTask(
                                    this@RealtimeSession,
                                    generation,
                                    targetLanguages,
                                    requiredCount,
                                    session,
                                    service,
                                    resultCallback,
                                    config,
                                    sceneType,
                                    result,
                                ),
                            )
                        }

                        override fun onError(error: ErrorFactory?) {
                            runOnMain(
                                LanguageQueryFailedTask(
                                    this@RealtimeSession,
                                    generation,
                                    session,
                                    service,
                                    resultCallback,
                                    error,
                                ),
                            )
                        }
                    },
                )
                return
            }
            logBackend(
                "[voiceBroadcast] early-return config invalid mode=${config.audioMode} " +
                    "targetLanguages.size=${targetLanguages.size} requiredTargetCount=$requiredCount"
            )
            // With an invalid config, playback is turned off and voiceEnabled is reset only if no
            // newer call has run. The caller then gets ERR_VOICE_CONFIG.
            disableVoiceBroadcastPlayback(session, service)
            resetVoiceIfGeneration(generation)
            resultCallback.onError(ServiceError(ERR_VOICE_CONFIG, "voice broadcast translation language is invalid"))
        }

        /**
         * Unsubscribes from the interpreter, turns conference playback off, and mutes rendering
         * for multi-client conferences.
         */
        internal fun disableVoiceBroadcastPlayback(session: ConferenceClient, service: AiInterpreterService) {
            logBackend(
                "[voiceBroadcast] disableVoiceBroadcastPlayback enter is4GDevice=${rtcTask != null} " +
                    "confId=${session.getUserId()}"
            )
            service.unsubscribe()
            logBackend("[voiceBroadcast] enableAudioPlay(false) (disableVoiceBroadcastPlayback)")
            session.setAudioEnabled(false)
            muteAudioRenderIfMultiClient(session, true)
        }

        /** Turns the broadcast's playback on (mute false) or off, as disableVoiceBroadcastPlayback does. */
        internal fun applyVoiceBroadcastMute(session: ConferenceClient, mute: Boolean) {
            logBackend("[voiceBroadcast] enableAudioPlay(${!mute}) (applyVoiceBroadcastMute)")
            session.setAudioEnabled(!mute)
            muteAudioRenderIfMultiClient(session, mute)
        }

        /**
         * Rendering is muted only when ConfSessions reports a multi-client join. Other conferences
         * rely on setAudioEnabled alone.
         */
        private fun muteAudioRenderIfMultiClient(session: ConferenceClient, mute: Boolean) {
            if (!ConfSessions.isMultiClientJoin(session)) return
            logBackend("[voiceBroadcast] muteAudioRender($mute) for multiClientJoin")
            session.muteAudioRender(mute)
        }

        /**
         * For example, call A enables at generation 3, then call B disables at generation 4. A's
         * late reply checks 3 against 4, gets false and is ignored.
         */
        internal fun isVoiceRequestCurrent(generation: Int, enabled: Boolean): Boolean = synchronized(this) {
            !terminated && !finishRequested && voiceGeneration == generation && voiceEnabled == enabled
        }

        /**
         * Leaves voiceEnabled alone when a newer call has already bumped the generation.
         */
        internal fun resetVoiceIfGeneration(generation: Int) {
            synchronized(this) {
                if (voiceGeneration == generation) {
                    voiceEnabled = false
                }
            }
        }

        // 选用已保存的音色；不可用时退回第一个可用音色并保存
        internal fun resolveVoice(language: String, languageInfo: AiInterpreterLanguage): String? {
            // Voices with blank ids are ignored. With voices [v1, v2], a saved v3 yields v1, which
            // is saved. A saved v2 is kept without saving. No voices yields null and nothing is
            // saved.
            val voices: List<AiInterpreterVoice> = languageInfo.supportVoices.orEmpty()
                .filter { !it.voiceId.isNullOrBlank() }
            val savedVoiceId = voiceLanguageService.getSelection(language)
            val matched = if (voices.isNotEmpty() && voices.any { it.voiceId == savedVoiceId }) savedVoiceId else null
            val chosen = matched ?: voices.firstOrNull()?.voiceId?.takeIf { !it.isBlank() }
            if (chosen != null && chosen != savedVoiceId) {
                voiceLanguageService.saveSelections(mapOf(language to chosen))
            }
            return chosen
        }

        // -------------------------------------------------------------------
        // 音频录制 / PCM 处理
        // -------------------------------------------------------------------

        private fun startAudioRecording() {
            // Without a conference this returns with no error. Without an audio process controller
            // the session fails.
            val confSession = this.confSession ?: return
            val processor: IAudioProcessCtl = confSession.getAudioProcessor() ?: run {
                failSession(ERR_AUDIO_FILE_CREATE_FAILED, "audio process controller is unavailable")
                return
            }
            var filePath: String? = null
            // Under stateLock the method returns if recording is already in progress or the
            // session is ending. It then creates the file and marks writing.
            synchronized(stateLock) {
                if (audioWriting || audioExporting || terminated || finishRequested) return
                val fileInfo = AudioFiles.createRecordingFile(getFilesDirectory(), bizOrder, sessionId, AUDIO_EXTENSION)
                if (fileInfo == null) {
                    failSession(ERR_AUDIO_FILE_CREATE_FAILED, "realtime audio file cannot be created")
                    return
                }
                audioLength = fileInfo.first
                audioFile = fileInfo.second
                audioWriting = true
                filePath = fileInfo.second.absolutePath
            }
            val audioType = getAudioType()
            // The observer writes the encoded audio to filePath. Its callbacks may race with
            // finish or cancel, so both check terminated and finishRequested under stateLock.
            processor.createAudioDataObserverWithEncoder(
                filePath,
                true,
                audioType,
                0,
                object : ActionCallback<Long> {
                    // A null observer id fails the session. If the session ended meanwhile, the
                    // observer is released and the file deleted.
                    override fun onSuccess(result: Long?) {
                        if (result == null) {
                            failSession(ERR_AUDIO_FILE_CREATE_FAILED, "audio encoder observer is empty")
                            return
                        }
                        synchronized(stateLock) {
                            audioWriting = false
                            if (terminated || finishRequested) {
                                processor.releaseAudioDataObserverWithEncoder(result, audioType, false)
                                audioFile?.delete()
                                audioFile = null
                                return
                            }
                            exportId = result
                            // Export starts with EXPORT_LIMIT. If a pause came first, export is
                            // paused at once.
                            processor.startExportEncodedData(result, EXPORT_LIMIT, true, null)
                            audioExporting = true
                            if (audioPaused) {
                                processor.pauseExportEncodedData(result, EXPORT_LIMIT, false, null)
                            }
                        }
                        // Called again now that audioExporting is true. For standalone sessions
                        // this lets maybeStartTranslation pass its recording gate.
                        maybeStartTranslation()
                    }

                    // A failure after the session ended only deletes the file. Otherwise the
                    // session fails with the encoder's message or a fallback.
                    override fun onFailure(error: OwtError?) {
                        val shouldFail = synchronized(stateLock) {
                            audioWriting = false
                            if (terminated || finishRequested) {
                                audioFile?.delete()
                                audioFile = null
                                false
                            } else {
                                true
                            }
                        }
                        if (shouldFail) {
                            failSession(ERR_AUDIO_FILE_CREATE_FAILED, error?.errorMessage.takeIf { !it.isNullOrBlank() } ?: "audio encoder observer creation failed")
                        }
                    }
                },
            )
        }

        /**
         * The caller holds pcmLock. A sink with a matching format is reused. Any change releases
         * it and recreates it on the audio input channel. For example, 16000/1 followed by 48000/2
         * gives a new sink.
         */
        private fun getAudioProcessor(format: RealtimeAudioFormat): PcmSink? {
            if (format.sampleRate <= 0 || format.channels <= 0) return null
            val processor = audioProcessor
            if (processor != null && sinkWidth == format.sampleRate && sinkHeight == format.channels) return processor
            processor?.release()
            val audioController = confSession?.getVideoSettings()?.getAudioInputChannel() ?: return null
            // The channel's current input is released before the new one is created.
            audioController.release()
            sinkWidth = format.sampleRate
            sinkHeight = format.channels
            audioProcessor = audioController.createAudioInputChannel(sinkWidth, sinkHeight, false)
            return audioProcessor
        }

        /**
         * Resetting the stored format to 0 makes the next sendAudio build a fresh sink.
         */
        private fun releaseAudioProcessor() = synchronized(pcmLock) {
            audioProcessor?.release()
            audioProcessor = null
            sinkWidth = 0
            sinkHeight = 0
        }

        /**
         * Stops the active-time timer first. It stops and releases the export under stateLock,
         * then hands back the file only if it exists, is non-empty and audioLength is above 0.
         * Otherwise the file is deleted and null returned, which finish turns into
         * ERR_AUDIO_FILE_EMPTY.
         */
        private fun finishAudioFile(): RealtimeAudioInfo? {
            accumulateActiveTime()
            var completedFile: File? = null
            var completedFileLength = 0L
            synchronized(stateLock) {
                val currentExportId = exportId
                val currentProcessor = confSession?.getAudioProcessor()
                if (currentExportId != null && currentProcessor != null) {
                    currentProcessor.stopExportEncodedData(currentExportId, false)
                    currentProcessor.releaseAudioDataObserverWithEncoder(
                        currentExportId,
                        getAudioType(),
                        false,
                    )
                }
                exportId = null
                audioExporting = false
                audioWriting = false
                completedFile = audioFile
                audioFile = null
                completedFileLength = audioLength
            }
            val file = completedFile
            return if (file != null && file.isFile && file.length() > 0L && completedFileLength > 0L) {
                // Carries audioLength, the path, the total active milliseconds and the byte size
                // on disk.
                RealtimeAudioInfo(completedFileLength, file.absolutePath, accumulatedActiveMs, file.length())
            } else {
                file?.delete()
                null
            }
        }

        /**
         * Performs the same teardown as finishAudioFile, but the block's value is the file
         * detached from audioFile, which is deleted outside the lock.
         */
        private fun clearAudioRecording() {
            val currentProcessor = synchronized(stateLock) {
                val currentExportId = exportId
                val currentExportOwner = confSession
                val currentExportProcessor = currentExportOwner?.getAudioProcessor()
                if (currentExportId != null && currentExportProcessor != null) {
                    currentExportProcessor.stopExportEncodedData(currentExportId, false)
                    currentExportProcessor.releaseAudioDataObserverWithEncoder(
                        currentExportId,
                        getAudioType(),
                        false,
                    )
                }
                exportId = null
                audioExporting = false
                audioWriting = false
                val toRemove = audioFile
                audioFile = null
                toRemove
            }
            currentProcessor?.delete()
        }

        /**
         * audioPaused is set even with no export yet, so an export that starts later is paused at
         * once.
         */
        private fun pauseExport() {
            synchronized(stateLock) {
                audioPaused = true
                val currentExportId = exportId ?: return
                val processor = confSession?.getAudioProcessor() ?: return
                processor.pauseExportEncodedData(currentExportId, EXPORT_LIMIT, false, null)
            }
        }

        /**
         * Clears audioPaused first, so an export that starts later runs unpaused.
         */
        internal fun resumeAudioExport() {
            synchronized(stateLock) {
                audioPaused = false
                val currentExportId = exportId ?: return
                val processor = confSession?.getAudioProcessor() ?: return
                processor.resumeExportEncodedData(currentExportId, false, null)
            }
        }

        internal fun markActiveStart() {
            synchronized(stateLock) {
                if (activeStartMs == 0L) {
                    // Uses elapsedRealtime, which keeps counting through deep sleep and does not
                    // change with the wall clock.
                    activeStartMs = SystemClock.elapsedRealtime()
                }
            }
        }

        /**
         * Does nothing when not timing, so repeated calls from pause, finish and cleanup count
         * each interval once.
         */
        private fun accumulateActiveTime() {
            synchronized(stateLock) {
                if (activeStartMs > 0L) {
                    accumulatedActiveMs += SystemClock.elapsedRealtime() - activeStartMs
                    activeStartMs = 0L
                }
            }
        }

        /**
         * createAudioDataObserverWithEncoder and both release calls use this value, so an observer
         * is created and released with the same type.
         */
        private fun getAudioType(): Int =
            if (externalAudio) 4 else 1

        // -------------------------------------------------------------------
        // 录制控制
        // -------------------------------------------------------------------

        internal fun startRecord2(forceReload: Boolean) {
            // translateLang is the first target language, or null. Bilingual is enabled whenever
            // any target exists. On success, StopSessionAction runs on main with forceReload.
            val currentTaskId = taskId
            if (currentTaskId <= 0L) {
                failSession(ERR_INVALID_TASK, "taskId is empty")
                return
            }
            val request = StartRecordRequestModel().apply {
                this.taskId = currentTaskId
                translateLang = this@RealtimeSession.request.targetLanguages.firstOrNull()
                enableBilingual = this@RealtimeSession.request.targetLanguages.isNotEmpty()
            }
            minutesServiceProvider().startRecord(request, object : ApiCallbackWithCode<StartRecordResultModel>() {
                override fun onSuccess(result: StartRecordResultModel?) =
                    runOnMain(StopSessionAction(this@RealtimeSession, forceReload))

                override fun onFailure(
                    code: String,
                    reason: String,
                    e: Throwable?,
                ) = failFromException(ERR_START_RECORD_FAILED, ResultError(code, reason), e)
            })
        }

        /**
         * Timing, export and the PCM sink are paused locally first. The task-bound path only calls
         * listener.onClose. A standalone session also asks the server to stop recording, and
         * StopRecordCompleted runs on success.
         */
        internal fun pauseRecording() {
            if (terminated || finishRequested) return
            accumulateActiveTime()
            pauseExport()
            releaseAudioProcessor()
            if (rtcTask != null) {
                listener.onClose()
                return
            }
            val currentTaskId = taskId
            if (currentTaskId <= 0L) {
                failSession(ERR_INVALID_TASK, "taskId is empty")
                return
            }
            val request = StopRecordRequestModel().apply {
                this.taskId = currentTaskId
            }
            minutesServiceProvider().stopRecord(request, object : ApiCallbackWithCode<StopRecordResultModel>() {
                override fun onSuccess(result: StopRecordResultModel?) =
                    runOnMain(StopRecordCompleted(this@RealtimeSession))

                override fun onFailure(
                    code: String,
                    reason: String,
                    e: Throwable?,
                ) = failFromException(ERR_STOP_RECORD_FAILED, ResultError(code, reason), e)
            })
        }

        /**
         * The task-bound path resumes export and timing locally and calls listener.onReset. A
         * standalone session restarts recording on the server with forceReload false.
         */
        internal fun resumeRecording() {
            if (terminated || finishRequested) return
            if (rtcTask != null) {
                resumeAudioExport()
                markActiveStart()
                listener.onReset()
                return
            }
            startRecord2(false)
        }

        /**
         * finishRequested is set before any asynchronous call, so the Ended state, pending rejoins
         * and late callbacks stop. The task-bound path sends the close request and posts finish
         * without waiting for its result. A standalone session ends the minutes on the server
         * first, then finishes.
         */
        internal fun requestFinish() {
            if (terminated || finishRequested) return
            finishRequested = true
            accumulateActiveTime()
            pauseExport()
            releaseAudioProcessor()
            if (rtcTask != null) {
                closeRtcConf()
                postFinish()
                return
            }
            val currentTaskId = taskId
            if (currentTaskId <= 0L) {
                failSession(ERR_INVALID_TASK, "taskId is empty")
                return
            }
            val request = EndMinutesRequestModel().apply {
                this.taskId = currentTaskId
                endType = END_TYPE_NORMAL
                recordTranscribe = false
            }
            minutesServiceProvider().endMinutes(request, object : ApiCallbackWithCode<EndMinutesResultModel>() {
                override fun onSuccess(result: EndMinutesResultModel?) = postFinish()

                override fun onFailure(
                    code: String,
                    reason: String,
                    e: Throwable?,
                ) = failFromException(ERR_END_MINUTES_FAILED, ResultError(code, reason), e)
            })
        }

        /**
         * The conference user id is used as the id for the close request. A blank or missing id
         * sends nothing.
         */
        private fun closeRtcConf() {
            val confId = confSession?.getUserId()?.takeIf { !it.isBlank() } ?: return
            confEngine.handleRequest(
                ParamHolder(confId).apply { alias = CLOSE_CONF_SCENE },
                FinishCloseListener(confId),
            )
        }

        /**
         * finish always runs on the main looper, even when the server callback arrives on another
         * thread.
         */
        private fun postFinish() = runOnMain { finish() }

        // -------------------------------------------------------------------
        // 推送
        // -------------------------------------------------------------------

        private fun registerPushHandler() {
            // A task-bound session listens on the Dinger handler, a standalone one on the flash
            // transcript handler. pushKind records which one for cleanup.
            if (pushRegistered) {
                logBackend("[4G][registerPush] already registered, skip streamId=$STREAM_ID_DOC_TRANSCRIBE")
                return
            }
            if (rtcTask != null) {
                DingerAsrSyncHandler.INSTANCE.addListener(transcribeHandler)
                pushKind = FlashRealtimeMinutesPushKind.DINGER
            } else {
                FlashTranscriptSyncHandler.instance.addListener(transcribeHandler)
                pushKind = FlashRealtimeMinutesPushKind.FLASH
            }
            pushRegistered = true
            // The logged listener count always comes from FlashTranscriptSyncHandler, whichever
            // handler got the listener.
            logBackend(
                "[4G][registerPush] added listener streamId=$STREAM_ID_DOC_TRANSCRIBE " +
                    "objectType=$TRANSCRIPT_OBJECT_TYPE handlerListenerCount=${FlashTranscriptSyncHandler.listeners.size} " +
                    "is4GDevice=${rtcTask != null} taskId=$taskId confId=${rtcTask?.confId}"
            )
        }

        /**
         * Pushes are dropped when the session is terminated or has no taskId, when parsing throws
         * JSONException, or when parsing returns null. Only parsed translations reach
         * listener.onResponse.
         */
        internal fun pushTranscript(push: TranscribeResult) {
            if (terminated || taskId <= 0L) return
            val translation = try {
                YlaRequests.parseTranscript(push, taskId)
            } catch (_: JSONException) {
                logBackend("[push] invalid transcript payload objectType=$TRANSCRIPT_OBJECT_TYPE")
                return
            } ?: return
            listener.onResponse(translation)
        }

        // -------------------------------------------------------------------
        // 会议控制
        // -------------------------------------------------------------------

        internal fun failSession(code: String, reason: String) = runOnMain {
            if (terminated) return@runOnMain
            terminated = true
            logBackend("[failure] sessionId=$sessionId code=$code reason=$reason")
            cleanup(deleteAudioFile = true)
            listener.onNotify(code, reason)
        }

        /**
         * The reason comes from the error's reason, then the throwable's message, then
         * defaultCode. For example, an empty reason and the message "timeout" give "timeout".
         */
        private fun failFromException(defaultCode: String, error: ResultError?, throwable: Throwable?) {
            val code = error?.code.takeIf { !it.isNullOrBlank() } ?: defaultCode
            val reason = error?.reason.takeIf { !it.isNullOrBlank() } ?: throwable?.message.takeIf { !it.isNullOrBlank() } ?: defaultCode
            failSession(code, reason)
        }

        /**
         * A blank or missing error code or message each falls back to defaultCode.
         */
        internal fun failFromResult(defaultCode: String, error: ErrorFactory?) {
            val code = error?.code?.toString()?.takeIf(String::isNotBlank) ?: defaultCode
            val reason = error?.message?.takeIf(String::isNotBlank) ?: defaultCode
            failSession(code, reason)
        }

        /**
         * Callers set terminated first; cleanup does not set it. The steps are: cancel the pending
         * rejoin, invalidate voice requests, remove the push listener, release PCM and timing,
         * optionally delete the file, then detach from and leave the conference. With
         * deleteAudioFile false, the file stays for finish to report.
         */
        private fun cleanup(deleteAudioFile: Boolean) {
            logBackend(
                "[cleanup] start sessionId=$sessionId deleteAudioFile=$deleteAudioFile " +
                    "hasConfSession=${confSession != null}"
            )
            pendingRejoin?.let {
                mainHandler.removeCallbacks(it)
                pendingRejoin = null
            }
            // Bumping the generation makes any voice reply still in flight fail
            // isVoiceRequestCurrent.
            synchronized(this) {
                voiceEnabled = false
                voiceGeneration++
            }
            if (pushRegistered) {
                when (pushKind) {
                    FlashRealtimeMinutesPushKind.DINGER -> {
                        DingerAsrSyncHandler.INSTANCE.removeListener(transcribeHandler)
                        logBackend(
                            "[4G][registerPush] removed DingerAsrSyncHandler listener handlerListenerCountAfter=" +
                                "${DingerAsrSyncHandler.listeners.size} taskId=$taskId"
                        )
                    }

                    FlashRealtimeMinutesPushKind.FLASH -> {
                        FlashTranscriptSyncHandler.instance.removeListener(transcribeHandler)
                        logBackend(
                            "[4G][registerPush] removed FlashTranscriptSyncHandler listener handlerListenerCountAfter=" +
                                "${FlashTranscriptSyncHandler.listeners.size} taskId=$taskId"
                        )
                    }

                    // With no recorded kind, removal falls back to the flash transcript handler.
                    null -> {
                        FlashTranscriptSyncHandler.instance.removeListener(transcribeHandler)
                        logBackend(
                            "[4G][registerPush] removed FlashTranscriptSyncHandler listener (kind=null fallback) " +
                                "handlerListenerCountAfter=${FlashTranscriptSyncHandler.listeners.size} taskId=$taskId"
                        )
                    }
                }
                pushRegistered = false
                pushKind = null
            }
            releaseAudioProcessor()
            accumulateActiveTime()
            if (deleteAudioFile) {
                clearAudioRecording()
            }
            val session = confSession
            session?.getFeature(AiInterpreterService::class.java)?.unsubscribe()
            logBackend(
                "[voiceBroadcast] enableAudioPlay(false) (cleanupConf) deleteAudioFile=$deleteAudioFile " +
                    "confId=${session?.getUserId()}"
            )
            session?.setAudioEnabled(false)
            val stateListener = confStateListener
            if (stateListener != null && session != null) {
                session.removeStateChangeListener(stateListener)
            }
            confStateListener = null
            mcsObserver?.let { observer ->
                val removeResult = runCatching { session?.getVideoSettings()?.removeSessionListener(observer) }
                removeResult.exceptionOrNull()?.let { ex ->
                    logBackend("[4G][mcsObserver] removeObserver FAILED taskId=$taskId error=${ex.message}")
                }
                if (removeResult.isSuccess) {
                    logBackend("[4G][mcsObserver] removeObserver success taskId=$taskId confId=${session?.getUserId()}")
                }
            }
            mcsObserver = null
            // The session reference is cleared last, so every step above acts on the same
            // conference.
            session?.leave()
            session?.destroy()
            confSession = null
            logBackend("[cleanup] success sessionId=$sessionId")
        }

        /**
         * A standalone session must deliver a usable audio file, or it fails instead. The uuid
         * falls back to taskId when taskId is positive. For example, uuid "" with taskId 42 gives
         * "42", and both missing gives "". terminated is set before cleanup keeps the file.
         */
        internal fun finish() {
            if (terminated) return
            val audio = if (standalone) finishAudioFile() else null
            if (standalone && audio == null) {
                failSession(ERR_AUDIO_FILE_EMPTY, "realtime audio file is empty")
                return
            }
            terminated = true
            val doneTaskUuid = taskUuid.ifBlank { taskId.takeIf { it > 0L }?.toString().orEmpty() }
            cleanup(deleteAudioFile = false)
            // The second result field is always empty. Audio is null for task-bound sessions.
            listener.onRequest(RealtimeMinutesResult(doneTaskUuid, ""), audio)
        }

        /**
         * On the main thread the block runs at once and the call is synchronous. From other
         * threads it is posted and runs later.
         */
        internal fun runOnMain(block: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
        }

        // 结束码的中文说明，便于排查
        private fun endedCodeDescription(endedCode: Int): String = when (endedCode) {
            -1 -> "endedCode \u5f02\u5e38\uff08session.getEndedCode() \u629b\u5f02\u5e38\uff09"
            23 -> "\u672c\u5730 PSTN \u4e2d\u65ad(23)"
            17449 -> "\ud83d\udd34 \u6700\u540e\u53c2\u4f1a\u8005\u79bb\u5f00(17449\uff0c\u8bbe\u5907\u7aef\u5148\u79bb\u4f1a\u5acc\u7591)"
            65200 -> "\u670d\u52a1\u7aef\u6302\u65ad(65200)"
            65404 -> "\u88ab\u53eb\u4e0d\u5b58\u5728(65404)"
            65480 -> "\u88ab\u53eb\u8d85\u65f6(65480)"
            6548001 -> "\u4e3b\u53eb\u8d85\u65f6(6548001)"
            15480 -> "\u672c\u5730\u8d85\u65f6(15480)"
            15481 -> "\u672c\u5730\u901a\u8bdd\u8d85\u65f6(15481)"
            10001 -> "\u521b\u5efa\u4f1a\u8bae\u5931\u8d25(10001)"
            10002 -> "\ud83d\udd34 \u88ab\u8e22\u51fa(10002)"
            10003 -> "\u88ab\u540c\u4e00\u7528\u6237\u53e6\u4e00\u7aef\u9876\u6389(10003\uff0c\u5df2 rejoin \u515c\u5e95)"
            10004 -> "\u672c\u5730\u4e3b\u52a8\u7ed3\u675f(10004)"
            10005 -> "\ud83d\udd34 \u670d\u52a1\u7aef\u4e3b\u52a8\u8e22\u51fa(10005)"
            10006 -> "\ud83d\udd34\ud83d\udd34\ud83d\udd34 \u5fc3\u8df3\u8d85\u65f6(10006\uff0c4G \u8bbe\u5907 keepAlive \u6ca1\u53d1/\u5931\u8d25\u7684\u6700\u5927\u5acc\u7591)"
            10007 -> "\u5165\u4f1a\u5931\u8d25(10007)"
            10008 -> "\u4e0a\u884c\u53d1\u5e03\u5931\u8d25(10008)"
            10009 -> "\u4e0b\u884c\u8ba2\u9605\u5931\u8d25(10009)"
            10010 -> "\u97f3\u9891\u91c7\u96c6\u5f02\u5e38(10010)"
            10011 -> "\u83b7\u53d6 AccessInfo \u5931\u8d25(10011)"
            10012 -> "\u521b\u5efa\u4f1a\u8bae\u5931\u8d25-\u4e1a\u52a1\u9519\u8bef(10012)"
            10013 -> "\u521b\u5efa\u4f1a\u8bae\u5931\u8d25-\u4e1a\u52a1\u8fc7\u5ea6(10013)"
            10014 -> "\u672c\u5730\u65f6\u957f\u9650\u5236(10014)"
            10015 -> "\u6302\u65ad\u4f46\u4fdd\u6301 PSTN(10015)"
            10016 -> "\u6240\u6709\u8bbe\u5907\u90fd\u79bb\u5f00\u4e86(10016)"
            10017 -> "\u6240\u6709\u8bbe\u5907\u88ab\u52a8\u79bb\u5f00(10017)"
            10018 -> "\u672c\u5730\u88ab\u9876(10018)"
            15485 -> "\u672c\u5730\u62d2\u7edd(15485)"
            15486 -> "\u672c\u5730\u5fd9(15486)"
            15487 -> "\u672c\u5730\u53d6\u6d88(15487)"
            15488 -> "\u672c\u5730\u5207\u6362 PSTN(15488)"
            15489 -> "\ud83d\udd34 \u7f51\u7edc\u5dee(15489)"
            16000 -> "\u8fdc\u7aef\u5a92\u4f53\u8d85\u65f6(16000)"
            16001 -> "\u8fdc\u7aef\u6062\u590d\u9080\u8bf7(16001)"
            16002 -> "\u96c6\u7fa4\u8fc1\u79fb(16002)"
            20000 -> "\u54cd\u94c3\u504f\u79fb\u505c\u6b62(20000)"
            20001 -> "\u5176\u4ed6\u8bbe\u5907\u63a5\u542c(20001)"
            20002 -> "\u5176\u4ed6\u8bbe\u5907\u63a5\u542c\u5931\u8d25(20002)"
            20003 -> "\u9080\u8bf7\u5df2\u53d6\u6d88(20003)"
            65485 -> "\u88ab\u53eb\u62d2\u7edd(65485)"
            65486 -> "\u88ab\u53eb\u5fd9(65486)"
            65487 -> "\u4e3b\u53eb\u53d6\u6d88(65487)"
            65488 -> "\u88ab\u53eb\u53d7\u9650(65488)"
            65489 -> "\u88ab\u53eb\u4e0d\u652f\u6301(65489)"
            65601 -> "\u670d\u52a1\u7aef\u65ad\u5f00(65601)"
            65602 -> "PSTN \u4e2d\u65ad(65602)"
            65610 -> "\u4fe1\u53f7\u6389\u7ebf(65610)"
            65611 -> "\u91cd\u767b\u5f55\u5931\u8d25(65611)"
            else -> "\u672a\u77e5 endedCode\uff08\u4e0d\u5728\u5df2\u77e5\u6620\u5c04\u8868\uff0c\u9700\u8981\u8865\u5145\uff09"
        }

        companion object {
            private const val AUDIO_FORMAT_PCM = "pcm"
            /**
             * Allows up to three rejoins, each posted 2000 ms after the Ended state that triggered
             * it.
             */
            private const val MAX_REJOIN_COUNT = 3
            private const val REJOIN_DELAY_MS = 2000L
            private const val BIZ_TYPE = "5"
            private const val RECORD_TYPE = "0"
            private const val END_TYPE_NORMAL = "normal"
            /**
             * These are the alias values sent with handleRequest, one when a join fails and one
             * when a task-bound finish closes the conference.
             */
            private const val JOIN_FAILED_SCENE = "lite_sdk_a1_join_failed"
            private const val CLOSE_CONF_SCENE = "user_click_close_flash_a1_conf"
            private const val AUDIO_EXTENSION = "mp3"
            private const val EXPORT_LIMIT = 300000000
            private const val TRANSCRIPT_OBJECT_TYPE = 86000
            private const val STREAM_ID_DOC_TRANSCRIBE = "doc.transcribe"
            private const val STREAM_ID_DINGER = "dtiot.dinger"
            private const val DINGER_OBJECT_TYPE = 770001
            private const val ERR_CONF_BUSY = "realtime_conf_busy"
            private const val ERR_CREATE_CONF_FAILED = "realtime_create_conf_failed"
            private const val ERR_JOIN_CONF_FAILED = "realtime_join_conf_failed"
            private const val ERR_INVALID_TASK = "realtime_invalid_task"
            private const val ERR_START_RECORD_FAILED = "realtime_start_record_failed"
            private const val ERR_STOP_RECORD_FAILED = "realtime_stop_record_failed"
            private const val ERR_END_MINUTES_FAILED = "realtime_end_minutes_failed"
            private const val ERR_CONF_ENDED = "realtime_conf_ended"
            private const val ERR_AUDIO_FILE_CREATE_FAILED = "realtime_audio_file_create_failed"
            private const val ERR_AUDIO_FILE_EMPTY = "realtime_audio_file_empty"
            private const val ERR_VOICE_UNAVAILABLE = "realtime_voice_broadcast_unavailable"
            private const val ERR_VOICE_CONFIG = "realtime_voice_broadcast_config"
            private const val ERR_VOICE_UNSUPPORTED_LANGUAGE = "realtime_voice_broadcast_unsupported_language"
            private const val ERR_VOICE_INVALID_VOICE = "realtime_voice_broadcast_invalid_voice"
            private const val ERR_VOICE_LANGUAGE_QUERY_FAILED = "realtime_voice_broadcast_language_query_failed"
            private const val ERR_VOICE_SUBSCRIBE_FAILED = "realtime_voice_broadcast_subscribe_failed"
            private const val SCENE_MULTILINGUAL = "multilingual"

            /**
             * Tells cleanup which sync handler to remove transcribeHandler from.
             */
            enum class FlashRealtimeMinutesPushKind {
                FLASH,
                DINGER,
            }
        }
    }
}
