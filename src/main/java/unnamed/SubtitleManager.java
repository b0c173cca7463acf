/*
 * Manages live subtitles for one conference session. It fetches the subtitle configuration,
 * subscribes and unsubscribes translated subtitle streams, changes the speaker's spoken language,
 * and keeps local state for the target and spoken language, bilingual display and active status.
 * Remote calls go through the subtitle and control services, and their results reach callers
 * through ResultCallback16. Local state changes only on success and, for most of it, only when
 * remindEnabled is set. Pushed subtitle and voice-print messages arrive through onMessage and fan
 * out to registered listeners. attach must run first, because it stores the session that every
 * request reads its ids from.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.dingtalkbase.dso.DynamicSoManager;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziControlCommonResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziControlUpdateUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSubTitleImMsgModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziSubtitleReqModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziVoicePrintResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.SubtitleServiceResult;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziControlAppService;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziSubTitleService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.annotation.NonNull;

@LoadTiming(LoadTiming.Phase.WHEN_USE)
@QrScope(QrScope.Scope2.ALL)
public class SubtitleManager
        extends BaseService
        implements SubtitleApi,
        PushDispatcher.MessageListener {
    public static final String LOG_TAG = "SubtitleService";
    /**
     * Tag that startAsr passes to AsrController when it changes recognition.
     */
    public static final String SUBTITLE_TYPE = "subtitle";

    public final MoziControlAppService appService =
            ServiceLocator2.create(MoziControlAppService.class);
    public final MoziSubTitleService subtitleService =
            ServiceLocator2.create(MoziSubTitleService.class);

    /**
     * Set by initSession. fetchSubtitleConfig, the subscribe and language requests and
     * enableLanguageDetector call it without a null check, while onMessage and startAsr check it
     * first.
     */
    public ConferenceClient session;
    public String targetLang;
    public String speakLang;
    public SubtitleConfig.LangInfo targetLangInfo;
    public SubtitleConfig.LangInfo speakLangInfo;
    public boolean bilingual;
    /**
     * Changed only through setSubtitleActive, so listeners hear each change.
     */
    public boolean subtitleActive;
    public boolean orgHotWordEnabled;
    /**
     * Becomes true only once AsrController reports success, not when startAsr is called.
     */
    public boolean asrStarted;
    /**
     * When false, successful requests leave the local language, bilingual and active state
     * untouched, and the fetched configuration is not cached.
     */
    public boolean remindEnabled;
    /**
     * Records whether this manager joined PushDispatcher, so onDestroy removes it only in that
     * case.
     */
    public boolean registeredForEvents;
    /**
     * Cached result of fetchSubtitleConfig, kept only when remindEnabled is set. It is also the
     * source for the LangInfo lookups.
     */
    public SubtitleConfig subtitleConfig;

    /**
     * Copy-on-write lists let listeners be added or removed while a notification loop runs,
     * because each loop iterates a snapshot.
     */
    public final List<ActiveStateListener> activeStateListeners = new CopyOnWriteArrayList<>();
    public final List<ImMessageListener> imListeners = new CopyOnWriteArrayList<>();
    public final List<AsrResultListener> asrListeners = new CopyOnWriteArrayList<>();
    public final List<LangListener> langListeners = new CopyOnWriteArrayList<>();
    public final List<VoicePrintListener> voicePrintListeners = new CopyOnWriteArrayList<>();

    @Override
    public void attach(@NonNull Context context, @NonNull ConferenceClient session) {
        this.context = context;
        this.conferenceClient = session;
        initSession(session);
    }

    @Override
    public void onDestroy() {
        // Sets the inherited destroyed flag and leaves the push dispatcher only if initSession
        // joined it.
        destroyed = true;
        if (registeredForEvents) {
            PushDispatcher.InstanceHolder.getInstance().removeListener(this);
        }
    }

    private void initSession(ConferenceClient session) {
        this.session = session;
        registeredForEvents = ConfSwitches.needsEventRegistration(session);
        if (registeredForEvents) {
            PushDispatcher.InstanceHolder.getInstance().addListener(this);
        }

        // A null session turns remind mode off instead of failing.
        remindEnabled = session != null
                && session.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.ENABLE_REMIND_SUBTITLE);
    }

    @Override
    public void fetchSubtitleConfig(final ResultCallback16<SubtitleConfig> callback) {

        SubtitleConfig localSubtitleConfig = this.subtitleConfig;
        // The cached configuration is reused only in remind mode. Otherwise each call requests it
        // again.
        if (remindEnabled && localSubtitleConfig != null) {
            CallbackUtils3.deliver(callback, localSubtitleConfig);
            return;
        }

        MoziSubtitleReqModel reqModel = new MoziSubtitleReqModel();
        reqModel.conferenceId = session.getUserId();

        subtitleService.getSubtitleConfigInfo(reqModel, new RpcHandler<SubtitleServiceResult>() {
            @Override
            public void onSuccess(final SubtitleServiceResult result) {
                // A missing hasOrgHotWord flag counts as false.
                orgHotWordEnabled = result.hasOrgHotWord != null && result.hasOrgHotWord;
                SubtitleConfig subtitleConfig = null;
                final String message = result.message;
                // An empty message, or one that fails to parse, yields a null configuration, which
                // is still passed to the callback as a success.
                if (!TextUtils.isEmpty(message)) {
                    try {
                        subtitleConfig = JsonUtils3.parse(message, SubtitleConfig.class);
                    } catch (Exception e) {
                        AppLogger.info(LOG_TAG, "parse subtitle info failed: " + e.getMessage());
                    }
                }
                // Caching null here makes the next fetch ask the server again, because the
                // shortcut above needs a non-null cache.
                if (remindEnabled) {
                    SubtitleManager.this.subtitleConfig = subtitleConfig;
                }
                callSuccess(callback, subtitleConfig);
            }

            @Override
            public void onError(final String errCode, final String errMsg, final Throwable exception) {
                AppLogger.error(LOG_TAG, String.format("getSubtitleConfigInfo failed: %s, %s",
                        errCode, errMsg));
                notifyFailure(callback, errCode, errMsg);
            }
        });
    }

    @Override
    public void subscribeSubtitle(final String targetLang,
                                  final boolean enableBilingual,
                                  final ResultCallback16<SubtitleServiceResult> callback) {
        AppLogger.info(LOG_TAG, "subscribeSubtitle: " + targetLang);

        MoziSubtitleReqModel reqModel = new MoziSubtitleReqModel();
        // The request's conferenceId comes from session.getUserId(), as in every request this
        // class builds.
        reqModel.conferenceId = session.getUserId();
        reqModel.targetLang = targetLang;
        reqModel.enableBilingual = enableBilingual;

        // The trace span is finished on success and failed on error, so each call closes it
        // exactly once.
        final TraceSpan span = Tracer.Holder.INSTANCE.start(session.getUserId(),
                "mcs_subtitle_subscribe");
        subtitleService.subSubtitleMessage(reqModel, new RpcHandler<SubtitleServiceResult>() {
            @Override
            public void onSuccess(SubtitleServiceResult result) {
                AppLogger.info(LOG_TAG, String.format("subscribeSubtitle success: %s",
                        result.message));
                // Local state is updated before the callback runs, so the callback sees the new
                // target language, bilingual flag and active state. setSubtitleActive also
                // notifies active-state listeners along the way.
                if (SubtitleManager.this.remindEnabled) {
                    SubtitleManager.this.applyTargetLangConfig(targetLang);
                    SubtitleManager.this.setBilingual(enableBilingual);
                    SubtitleManager.this.setSubtitleActive(true);
                }
                callSuccess(callback, result);
                Tracer.Holder.INSTANCE.finish(span);
            }

            @Override
            public void onError(String errCode, String errMsg, Throwable exception) {
                AppLogger.info(LOG_TAG, String.format("subscribeSubtitle failed: %s, %s",
                        errCode, errMsg));
                notifyFailure(callback, errCode, errMsg);
                Tracer.Holder.INSTANCE.fail(span,
                        ErrorFactory.create(errCode, errMsg));
            }
        });
    }

    @Override
    public void unsubscribeSubtitle(final String targetLang,
                                    final ResultCallback16<SubtitleServiceResult> callback) {
        AppLogger.info(LOG_TAG, "unsubscribeSubtitle: " + targetLang);

        MoziSubtitleReqModel reqModel = new MoziSubtitleReqModel();
        reqModel.conferenceId = session.getUserId();
        reqModel.targetLang = targetLang;
        // Sends the bilingual setting currently stored rather than a parameter.
        reqModel.enableBilingual = bilingual;

        subtitleService.unSubSubtitleMessage(reqModel, new RpcHandler<SubtitleServiceResult>() {
            @Override
            public void onSuccess(SubtitleServiceResult result) {
                AppLogger.info(LOG_TAG, String.format("unsubscribeSubtitle success: %s",
                        result.message));
                // Success leaves local state untouched. closeSubtitle clears the active flag
                // itself before calling this method.
                callSuccess(callback, result);
            }

            @Override
            public void onError(String errCode, String errMsg, Throwable exception) {
                AppLogger.info(LOG_TAG, String.format("unsubscribeSubtitle failed: %s, %s",
                        errCode, errMsg));
                notifyFailure(callback, errCode, errMsg);
            }
        });
    }

    @Override
    public void changeSpeakLanguageWithSpeaker(final String speakLang,
                                               final Boolean enableSpeaker,
                                               final ResultCallback16<MoziControlCommonResultModel> callback) {
        // Passing null for enableRecord leaves that property out.
        changeSpeakLanguageWithRecord(speakLang, enableSpeaker, null, callback);

    }

    @Override
    public void changeSpeakLanguage(final String speakLang,
                                    final ResultCallback16<MoziControlCommonResultModel> callback) {
        // A null enableSpeaker selects the short form that sends only the speak language.
        changeSpeakLanguageWithSpeaker(speakLang, null, callback);
    }

    @Override
    public void changeSpeakLanguageWithRecord(final String speakLang, Boolean enableSpeaker,
                                              Boolean enableRecord,
                                              final ResultCallback16<MoziControlCommonResultModel>
                                                      callback) {
        MoziControlUpdateUserModel reqModel = new MoziControlUpdateUserModel();
        reqModel.roomId = session.getUserId();
        // The user and participant ids come from the session's current stream.
        reqModel.userId = session.getCurrentStream().getUserId();
        reqModel.participantId = session.getCurrentStream().getParticipant().participantId;

        // With a speaker flag, the properties are built as a JSON object with the flags written as
        // 1 or 0, and the record flag is added only when given. Example: speakLang "en", speaker
        // true and record null give __speak_lang "en" and __enable_sub_speaker 1.
        if (enableSpeaker != null) {
            JSONObject array = new JSONObject();
            array.put("__speak_lang", speakLang);
            array.put("__enable_sub_speaker", enableSpeaker ? 1 : 0);
            if (enableRecord != null) {
                array.put("__enable_record_sub_speaker", enableRecord ? 1 : 0);
            }
            reqModel.properties = array.toJSONString();
        } else {
            // Builds a JSON string that holds only __speak_lang.
            reqModel.properties = String.format("{\"__speak_lang\":\"%s\"}", speakLang);
        }

        final TraceSpan span = Tracer.Holder.INSTANCE.start(session.getUserId(),
                "mcs_subtitle_change_speak_language");
        appService.updateUser(reqModel, new RpcHandler<MoziControlCommonResultModel>() {
            @Override
            public void onSuccess(MoziControlCommonResultModel result) {
                AppLogger.info(LOG_TAG, String.format("changeSpeakLanguage success: %s",
                        result.cause));
                // The new language is stored and announced to listeners only in remind mode.
                if (SubtitleManager.this.remindEnabled) {
                    SubtitleManager.this.applySpeakLangConfig(speakLang);
                }
                callSuccess(callback, result);
                Tracer.Holder.INSTANCE.finish(span);
            }

            @Override
            public void onError(String errCode, String errMsg, Throwable ex) {
                AppLogger.info(LOG_TAG, String.format("changeSpeakLanguage failed: %s, %s",
                        errCode, errMsg));
                notifyFailure(callback, errCode, errMsg);
                Tracer.Holder.INSTANCE.fail(span,
                        ErrorFactory.create(errCode, errMsg));
            }
        });
    }

    /**
     * Looks up the LangInfo in the cached configuration, using null when none was fetched, then
     * stores and announces the language.
     */
    public final void applySpeakLangConfig(String speakLang) {
        SubtitleConfig localSubtitleConfig = this.subtitleConfig;
        SubtitleConfig.LangInfo langInfo =
                localSubtitleConfig == null ? null
                        : localSubtitleConfig.getSpeakLangInfo(speakLang);
        setSpeakLangInfo(speakLang, langInfo);
    }

    public final void applyTargetLangConfig(String targetLang) {
        SubtitleConfig localSubtitleConfig = this.subtitleConfig;
        SubtitleConfig.LangInfo langInfo =
                localSubtitleConfig == null ? null
                        : localSubtitleConfig.getTargetLangInfo(targetLang);
        setTargetLang(targetLang, langInfo);
    }

    /**
     * Both helpers skip a null callback, so callers may pass none.
     */
    public final void notifyFailure(ResultCallback16<?> callback, String errCode, String errMsg) {
        if (callback != null) {
            callback.onError(ErrorFactory.create(errCode, errMsg));
        }
    }

    public final <T> void callSuccess(ResultCallback16<T> callback, T result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onMessage(MoziMessage message) {
        if (session == null || message == null) {
            return;
        }

        // Only these two types are handled, and every other type is ignored.
        int type = message.type;
        // 920000 messages carry voice-print results
        if (type == 61000 || type == 920000) {
            // Without a conference id, no message can be matched to the session.
            if (StringUtils9.isEmpty(session.getUserId())) {
                DebugLog2.debug(LOG_TAG, "confId is empty, so return");
                return;
            }

            if (message instanceof MoziMessage.SubTitleMessage) {
                MoziMessage.SubTitleMessage subTitleMessage = (MoziMessage.SubTitleMessage) message;
                String confId = subTitleMessage.requestId;
                // Drops subtitle messages whose requestId names a different conference.
                if (!StringUtils9.isSame(session.getUserId(), confId)) {
                    DebugLog2.debug(LOG_TAG,
                            "model confId is not equal current session confId, so return");
                    return;
                }
                onImMessage(subTitleMessage.subTitle);
            }

            // The two instanceof checks run independently. Raw voice-print payloads are delivered
            // only when the payload has the expected model type.
            if (message instanceof MoziMessage.RawMessage) {
                MoziMessage.RawMessage rawMessage = (MoziMessage.RawMessage) message;
                if (rawMessage.type == 920000) {
                    for (VoicePrintListener listener : voicePrintListeners) {
                        if (rawMessage.payload instanceof MoziVoicePrintResultModel) {
                            listener.onVoicePrint(((MoziVoicePrintResultModel) rawMessage.payload));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onImMessage(final MoziSubTitleImMsgModel imMessage) {
        dispatchImMessage(imMessage);
    }

    public final void dispatchImMessage(final MoziSubTitleImMsgModel imMessage) {
        // Posts a separate task for each listener to MainThread instead of calling the listener
        // directly.
        for (final ImMessageListener l : imListeners) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    l.onImMessage(imMessage);
                }
            });
        }
    }

    @Override
    public void notifyAsrResult(MeetingCommand meetingCommand) {
        // Unlike IM messages, ASR results are delivered synchronously on the calling thread.
        for (AsrResultListener l : asrListeners) {
            l.onAsrResult(meetingCommand);
        }
    }

    @Override
    public boolean isSubtitleActive() {
        return subtitleActive;
    }

    @Override
    public void setSubtitleActive(boolean subtitleActive) {
        // Setting the current value again fires no notification.
        if (this.subtitleActive != subtitleActive) {
            this.subtitleActive = subtitleActive;
            for (ActiveStateListener listener : activeStateListeners) {
                if (listener != null) {
                    listener.onActiveStateChanged(subtitleActive);
                }
            }
        }
    }

    @Override
    public void addActiveStateListener(ActiveStateListener listener) {
        // Each add method here ignores null and duplicates, so a listener is notified once per
        // event, and each remove method ignores null.
        if (listener != null && !activeStateListeners.contains(listener)) {
            activeStateListeners.add(listener);
        }
    }

    @Override
    public void removeActiveStateListener(ActiveStateListener listener) {
        if (listener != null) {
            activeStateListeners.remove(listener);
        }
    }

    @Override
    public void addLangListener(LangListener listener) {
        if (listener != null && !langListeners.contains(listener)) {
            langListeners.add(listener);
        }
    }

    @Override
    public void removeLangListener(LangListener listener) {
        if (listener != null) {
            langListeners.remove(listener);
        }
    }

    @Override
    public void addImMessageListener(ImMessageListener listener) {
        if (listener != null && !imListeners.contains(listener)) {
            imListeners.add(listener);
        }
    }

    @Override
    public void removeImMessageListener(ImMessageListener listener) {
        if (listener != null) {
            imListeners.remove(listener);
        }
    }

    @Override
    public void setTargetLang(String lang, SubtitleConfig.LangInfo langInfo) {
        // The LangInfo is replaced only together with a new language, so the same language with a
        // different LangInfo is ignored. TextUtils.equals treats two nulls as equal.
        if (!TextUtils.equals(this.targetLang, lang)) {
            this.targetLang = lang;
            this.targetLangInfo = langInfo;
            for (LangListener listener : langListeners) {
                if (listener != null) {
                    listener.onTargetLangChanged(this.targetLang, this.targetLangInfo);
                }
            }
        }
    }

    @Override
    public void setSpeakLang(String lang) {
        // Changes speakLang without notifying. Because setSpeakLangInfo compares against this
        // field, a later setSpeakLangInfo with the same language neither stores its LangInfo nor
        // notifies.
        this.speakLang = lang;
    }

    @Override
    public void setSpeakLangInfo(String lang, SubtitleConfig.LangInfo langInfo) {
        if (!TextUtils.equals(this.speakLang, lang)) {
            this.speakLang = lang;
            this.speakLangInfo = langInfo;
            for (LangListener listener : langListeners) {
                if (listener != null) {
                    listener.onSpeakLangChanged(this.speakLang, this.speakLangInfo);
                }
            }
        }
    }

    @Override
    public String getTargetLang() {
        return targetLang;
    }

    @Override
    public String getSpeakLang() {
        return speakLang;
    }

    @Override
    public SubtitleConfig.LangInfo getTargetLangInfo() {
        return targetLangInfo;
    }

    @Override
    public SubtitleConfig.LangInfo getSpeakLangInfo() {
        return speakLangInfo;
    }

    @Override
    public boolean isBilingual() {
        return this.bilingual;
    }

    @Override
    public void setBilingual(boolean bilingual) {
        if (this.bilingual != bilingual) {
            this.bilingual = bilingual;
            for (LangListener listener : langListeners) {
                if (listener != null) {
                    listener.onBilingualChanged(this.bilingual);
                }
            }
        }
    }

    @Override
    public boolean isOrgHotWordEnabled() {
        return this.orgHotWordEnabled;
    }

    @Override
    public void closeSubtitle(ResultCallback16<SubtitleServiceResult> callback) {
        AppLogger.info(LOG_TAG, "closeSubtitle: isSubtitleActive" + isSubtitleActive());
        // When subtitles are already inactive, the method returns without calling the callback.
        if (!isSubtitleActive()) {
            return;
        }

        // The active state is cleared before the unsubscribe request, so listeners hear the change
        // even if the request fails.
        setSubtitleActive(false);
        // Unsubscribes whichever target language is currently stored.
        unsubscribeSubtitle(targetLang, callback);
    }

    @Override
    public void enableLanguageDetector(boolean enable) {
        DebugLog2.debug(LOG_TAG, "enableAutoRecognizeLanguage");
        // The model and library paths are set on the ASR config before the detector is enabled.
        session.getVideoSettings().getAsrConfig()
                .updateModelPath(ManagerProvider.get(getContext())
                        .getModelPath(getContext(), "audio"));
        session.getVideoSettings().getAsrConfig()
                .updateLibraryPath(DynamicSoManager.getInstance().getDynamicSoDirPath());
        session.getVideoSettings().getAsrEngine().enableLangDetector(enable, true);
    }

    public void startAsr() {
        try {
            // asrStarted is set only in the success callback, so this guard blocks a repeat only
            // after an earlier start has completed.
            if (asrStarted) {
                AppLogger.info(LOG_TAG, "startAsr failed: has start");
                return;
            }

            if (session == null) {
                AppLogger.info(LOG_TAG, "startAsr failed: session null");
                return;
            }

            final AsrController asrController = session.getFeature(AsrController.class);
            if (asrController == null) {
                AppLogger.info(LOG_TAG, "startAsr failed: asr service null");
                return;
            }
            AppLogger.info(LOG_TAG, "startAsr");
            // The callback sets asrStarted, and a failure leaves it false so a later call can try
            // again.
            asrController.setAsrEnabled(SUBTITLE_TYPE, false, new ResultCallback16<Object>() {
                @Override
                public void onSuccess(Object o) {
                    AppLogger.info(LOG_TAG, "startAsr success");
                    asrStarted = true;
                }

                @Override
                public void onError(ErrorFactory errorFactory) {
                    AppLogger.info(LOG_TAG, "startAsr failed " + errorFactory);
                    asrStarted = false;
                }
            });

        } catch (Exception e) {
            // Any exception while starting is logged and swallowed, and asrStarted keeps its
            // value.
            AppLogger.info(LOG_TAG, "startAsr exception: " + Log.getStackTraceString(e));
        }

    }

    @Override
    public void addVoicePrintListener(VoicePrintListener listener) {
        if (listener != null && !voicePrintListeners.contains(listener)) {
            voicePrintListeners.add(listener);
        }
    }

    @Override
    public void removeVoicePrintListener(VoicePrintListener listener) {
        if (listener != null) {
            voicePrintListeners.remove(listener);
        }
    }

    @Override
    public void addAsrResultListener(AsrResultListener listener) {
        if (listener != null && !asrListeners.contains(listener)) {
            asrListeners.add(listener);
        }
    }

    @Override
    public void removeAsrResultListener(AsrResultListener listener) {
        if (listener != null) {
            asrListeners.remove(listener);
        }
    }
}
