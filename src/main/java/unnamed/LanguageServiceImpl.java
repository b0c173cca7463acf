/*
 * Handles simultaneous-interpretation languages for one conference session. It reads language
 * lists from JSON session properties, subscribes to the audio stream of the chosen language,
 * publishes the chosen translator language, and forwards channel create, query, card and remove
 * requests to a remote RPC service. attach registers a session listener that moves voice-activity
 * events to the main thread. processLanguage, or start when its feature switch is on, fills
 * mLanguageList and mSupportsTranslate from the "si" property. setLanguage and addLanguage post
 * work that uses in-progress flags to refuse overlapping requests. The selected stream, VAD flag
 * and listen flag together decide the volume sent to the mixed stream.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziCreateSiChannelModel;
import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziSiChannelCardResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziSiChannelCardSendModel;
import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziSiChannelCreateModel;
import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziSiChannelListResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziSiChannelModel;
import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziSiChannelQueryModel;
import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziSiChannelRemoveModel;
import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziSiChannelRemoveResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.si.MoziSiChannelResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.mozi.McsEvent;

import owt.base.McsCode;
import androidx.annotation.NonNull;

/**
 * Most state lives in public fields and changes on the main thread. Selection requests, subscribe
 * and publish results, and VAD events are all posted there through MainThread before they touch
 * that state.
 */
@QrScope(QrScope.Scope2.ALL)
@LoadTiming(LoadTiming.Phase.WHEN_USE)
public class LanguageServiceImpl extends BaseService
        implements TranslationController {
    public static final String LOG_TAG = "LanguageService";

    /**
     * Set by registerMcsListener during attach. Almost every operation checks it for null first
     * and gives up or fails its callback when it is missing.
     */
    public ConferenceClient mConf;
    /**
     * Filled only by processLanguage, and only when the "si" list supports translation.
     * initTranslator reads it without a null check, so it relies on processLanguage having set it
     * first.
     */
    public ConfMember mSelf;
    /**
     * Parsed from the "si" property, and replaced as a whole by processLanguage and
     * reprocessSiChannels. getLanguages returns this same reference, not a copy.
     */
    public List<LanguageInfo> mLanguageList;
    /**
     * Parsed from the self member's "translator" property and sorted. Its first entry becomes the
     * default translate language in initTranslator.
     */
    public List<LanguageInfo> mTranslateList;
    /**
     * Set before the subscribe call completes, so a non-null value can mean a subscription that is
     * still pending. Its session id is also the filter for incoming VAD events.
     */
    public RemoteStream2 mSelectedStream;
    /**
     * Last volume actually applied to the mixed stream, starting at 1.0. setMainVolume compares
     * against it to skip repeat calls.
     */
    public float mMainVolume = 1.0f;
    /**
     * Only written by setVolume and read by getSpeed. The VAD and listen logic never consult it.
     */
    public float mVolume = 1.0f;
    public LanguageInfo mSelectedLanguage;
    public LanguageInfo mSelectedTranslate;
    /**
     * True while a publishTranslator call is in flight. Both outcomes reset it on the main thread.
     */
    public boolean mInSettingTranslate;
    /**
     * True while a language stream subscription is in flight. A second applySelectedLanguage fails
     * while it is set.
     */
    public boolean mInSettingLanguage;
    /**
     * Last VAD flag reported for the selected stream's session. It is reset to false whenever the
     * selected stream is dropped.
     */
    public boolean mInVadState;
    /**
     * When false, setAutoDetect sets the mixed stream to 0.0, and VAD events stop changing the
     * volume.
     */
    public boolean mIsListenSourceTrack = true;
    public boolean mSupportsTranslate;
    public boolean mTranslatorInited;
    /**
     * Copy-on-write lets a listener add or remove listeners inside its own callback without a
     * ConcurrentModificationException. Each loop walks a snapshot taken when it started.
     */
    public final List<LanguageCallback> mLanguageListeners = new CopyOnWriteArrayList<>();
    public final List<LanguageChangeListener> mSiChannelListeners = new CopyOnWriteArrayList<>();
    /** The session listener attach adds; onDestroy removes it. */
    public SessionListenerAdapter mcsEventListener;

    /**
     * Runs on the main thread, posted by the session listener. The attribute string becomes a map,
     * and only "session_id" and "vad" are read from it. Example: the selected stream has session
     * A, and an event arrives with session_id A, vad true, while listening is on. mInVadState
     * becomes true and setMainVolume(-1.0) follows.
     */
    private void dispatchVadEvent(String attrStr) {
        // Without a session or a selected stream there is nothing to match the event against, so
        // it is dropped before parsing.
        if (TextUtils.isEmpty(attrStr) || mConf == null || mConf.getVideoSettings() == null
                || mSelectedStream == null
                || StringUtils9.isEmpty(mSelectedStream.getSessionId())) {
            return;
        }

        final Map<String, String> attrs = MapUtils2.toMap(attrStr);
        final String targetSessionId = mSelectedStream.getSessionId();
        final String vadSessionId = attrs.get("session_id");
        final boolean inVadState = ConvertUtil2.toBooleanLoose(attrs.get("vad"));
        final boolean isListenSourceTrack = isListening();
        AppLogger.info(LOG_TAG,
                StringBuilders.of("handleStreamVadEvent. vadSessionId: ", vadSessionId,
                                ", selectSessionId: ", targetSessionId, ", inVadState: ")
                        .append(inVadState)
                        .append(", isListenSourceTrack: ").append(isListenSourceTrack)
                        .toString());

        // Events for any session other than the selected stream leave mInVadState untouched.
        if (!StringUtils9.isEqual(targetSessionId, vadSessionId)) {
            return;
        }
        mInVadState = inVadState;
        // The flag is still stored when not listening. That way a later setAutoDetect(true) or
        // resetStreamVadState picks up the current state.
        if (isListenSourceTrack) {
            setMainVolume(getVadVolume());
        }
    }

    /**
     * Called whenever the selected stream is dropped. Clearing the flag makes getVadVolume return
     * 1.0, which puts the mixed stream back to full volume if listening is on.
     */
    public final void resetStreamVadState() {
        mInVadState = false;
        AppLogger.infoAll(LOG_TAG, "resetStreamVadState. mIsListenSourceTrack: ", mIsListenSourceTrack);
        if (isListening()) {
            setMainVolume(getVadVolume());
        }
    }

    /**
     * Walks conference, session, common mixed stream and its session id, returning false with a
     * logged error at the first missing link. It returns true either when the volume already
     * equals mMainVolume or after applying it. mMainVolume changes only after session.setVolume is
     * called, so failed attempts do not mark the volume as applied.
     */
    public final boolean setMainVolume(float volume) {
        if (mConf == null) {
            failMainVolume("setMainVolume mConf null", null);
            return false;
        }
        final CallSession callSession = mConf.getVideoSettings();
        if (callSession == null) {
            failMainVolume("setMainVolume McsClientInterface null", null);
            return false;
        }
        final RemoteStream2 stream = callSession.getCommonMixedStream();
        if (stream == null) {
            failMainVolume("setMainVolume mcuStream null", null);
            return false;
        }

        final String mcuStreamId = stream.getSessionId();
        if (StringUtils9.isEmpty(mcuStreamId)) {
            failMainVolume("setMainVolume subscription null", null);
            return false;
        }

        // Exact float comparison. For example, two calls with 1.0 reach session.setVolume only
        // once.
        if (mMainVolume == volume) {
            AppLogger.info(LOG_TAG, "setMainVolume same");
            return true;
        }

        callSession.setVolume(mcuStreamId, volume);
        mMainVolume = volume;
        AppLogger.info(LOG_TAG, StringUtils9.concat("setMainVolume:", String.valueOf(volume)));
        return true;
    }

    /**
     * Logs the error and reports it to the callback with error code 14000. Every call in this
     * class passes a null callback.
     */
    public final void failMainVolume(String error, ResultCallback16 callback) {
        AppLogger.error(LOG_TAG, error);
        CallbackUtils3.fail(callback, ErrorFactory.create(14000, error));
    }

    @Override
    public boolean isListening() {
        return mIsListenSourceTrack;
    }

    /**
     * Keeps the client as mConf and installs a listener on its session. getVideoSettings is used
     * here without a null check, so a session must already exist when attach runs.
     */
    private void registerMcsListener(ConferenceClient conf) {
        mConf = conf;
        mcsEventListener = new SessionListenerAdapter() {
            @Override
            public void onMcsEvent(final McsEvent event) {
                // Only the remote audio frame VAD info code is handled. The null check must come
                // before getCode.
                if (event == null || event.getCode() != McsCode.kMcsRemoteAudioFrameVadInfo.getCode()) {
                    return;
                }
                // Posting moves VAD handling onto the main thread, where selection changes also
                // happen. The event object is captured and read later.
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchVadEvent(event.getAttr());
                    }
                });
            }
        };
        conf.getVideoSettings().addSessionListener(mcsEventListener);
    }

    /**
     * Posting defers the work, so the callback always fires after this method has returned.
     */
    @Override
    public void addLanguage(@NonNull final LanguageInfo language, final ResultCallback16 callback) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                applySelectedTranslate(language, callback);
            }
        });
    }

    /**
     * Clears the current translate selection first, so any failure leaves it null. At least two
     * parsed entries are required. Example: a "translator" JSON with one language gives size 1,
     * and the method returns false. Sorting uses LanguageInfo's own ordering.
     */
    public boolean initTranslator() {
        mSelectedTranslate = null;
        final ConferenceProperties remoteExtension = mSelf.getCallbackHub();
        if (remoteExtension != null) {
            final String translator = remoteExtension.getProperty("translator");
            AppLogger.info(LOG_TAG, StringUtils9.concat("initTranslator translator:",
                    translator));

            mTranslateList = parseLanguages(translator);
            if (mTranslateList == null || mTranslateList.size() <= 1) {
                AppLogger.error(LOG_TAG, "initTranslator mTranslateList null");
                return false;
            }
            Collections.sort(mTranslateList);
            mSelectedTranslate = mTranslateList.get(0);

            // Tells the publish service about the default translator language. There is no null
            // check on the feature lookup.
            mConf.getFeature(PublishService.class).setTranslateLanguage(mSelectedTranslate.type);
            return true;
        }
        AppLogger.info(LOG_TAG, StringUtils9.concat("initTranslator remoteExtension null!"));
        return false;
    }

    /**
     * Returns null when the camera info or its "si" property is missing. Otherwise it returns
     * whatever parseLanguages yields, which may also be null. mConf must be non-null here.
     */
    public final List<LanguageInfo> getSiLanguages() {
        final ConferenceProperties cameraInfo = mConf.getCameraInfo();
        if (cameraInfo == null) {
            return null;
        }
        final String translate = cameraInfo.getProperty("si");
        if (TextUtils.isEmpty(translate)) {
            return null;
        }
        return parseLanguages(translate);
    }

    /**
     * Expects a JSON object holding a "language" array. Each element gives index, type and
     * display_name, and missing keys fall back to optInt 0 and optString "". An exception part-way
     * through returns the entries parsed so far. Example: if the third of three elements is not an
     * object, getJSONObject throws and a list of two comes back. A failure before the list exists
     * returns null.
     */
    public static List<LanguageInfo> parseLanguages(String languageInfo) {
        if (TextUtils.isEmpty(languageInfo)) {
            return null;
        }

        List<LanguageInfo> languageInfos = null;
        try {
            final JSONObject jsonObject = new JSONObject(languageInfo);
            final JSONArray array = jsonObject.optJSONArray("language");
            // An absent or empty array yields null, not an empty list. Callers therefore treat
            // both the same as "no languages".
            if (array == null || array.length() < 1) {
                AppLogger.error(LOG_TAG, "initTranslator languageList error");
                return null;
            }

            languageInfos = new ArrayList<LanguageInfo>();
            for (int i = 0; i < array.length(); i++) {
                final JSONObject jo = array.getJSONObject(i);
                final LanguageInfo languageItem = new LanguageInfo();
                languageItem.index = jo.optInt("index");
                languageItem.type = jo.optString("type");
                languageItem.displayName = jo.optString("display_name");
                languageInfos.add(languageItem);
            }
            return languageInfos;
        } catch (Throwable x) {
            AppLogger.error(LOG_TAG, StringUtils9.concat("parseTranslateInfo json error:",
                    x.toString()));
            return languageInfos;
        }
    }

    /**
     * Null-safe lookup of a remote stream by language type on the given session.
     */
    public static RemoteStream2 findRemoteStream(CallSession callSession, String type) {
        if (callSession == null) {
            return null;
        }
        return callSession.getRemoteStream(type);
    }

    /**
     * Checks run in a fixed order: null object, empty type, same type as the current selection
     * (success without any RPC), missing conference, missing publish service, then a publish
     * already in flight. mSelectedTranslate changes only on success. Both outcomes clear
     * mInSettingTranslate on the main thread, so a failed publish does not block later attempts.
     */
    public final void applySelectedTranslate(@NonNull final LanguageInfo object, final ResultCallback16 callback) {
        if (object == null) {
            AppLogger.error(LOG_TAG, "setSelectedTranslate translateObject null");
            CallbackUtils3.fail(callback, ErrorFactory.create(
                    12000,
                            "setSelectedTranslate translateObject null"));
            return;
        }

        if (TextUtils.isEmpty(object.type)) {
            AppLogger.error(LOG_TAG, "setSelectedTranslate translateObject type null");
            CallbackUtils3.fail(callback, ErrorFactory.create(
                    12000,
                            "setSelectedTranslate translateObject type null"));
            return;
        }

        // Sameness is decided by the type string alone. Another LanguageInfo object with the same
        // type counts as already selected.
        if (mSelectedTranslate != null && StringUtils9.isEqual(mSelectedTranslate.type, object.type)) {
            AppLogger.info(LOG_TAG, "setSelectedTranslate translateObject type same");
            CallbackUtils3.success(callback, null);
            return;
        }
        if (mConf == null) {
            AppLogger.error(LOG_TAG, "setSelectedTranslate mConf null");
            CallbackUtils3.fail(callback, ErrorFactory.create(
                    12000,
                            "setSelectedTranslate mConf null"));
            return;
        }
        final PublishService publishService = mConf.getSignalState();
        if (publishService == null) {
            AppLogger.error(LOG_TAG, "setSelectedTranslate publishService null");
            CallbackUtils3.fail(callback, ErrorFactory.create(
                    12000,
                            "setSelectedTranslate publishService null"));
            return;
        }
        if (mInSettingTranslate) {
            AppLogger.error(LOG_TAG, "setSelectedTranslate mInSettingTranslate");
            CallbackUtils3.fail(callback, ErrorFactory.create(
                    12000,
                            "setSelectedTranslate mInSettingTranslate"));
            return;
        }
        // Set only after every check has passed, so the early failures never leave the flag stuck.
        mInSettingTranslate = true;

        // A trace span is opened per publish attempt and closed in exactly one of the two result
        // handlers.
        final TraceSpan trace = Tracer.Holder.INSTANCE.start(mConf.getUserId(), "mcs_publish_translator");

        publishService.publishTranslator(TextUtils.isEmpty(object.type) ? "common" : object.type,
                new ResultCallback16<MoziConfCommonResult>() {
                    public void onFailure(final ErrorFactory error) {
                        // Results are posted so the flag and selection change on the same thread
                        // that checked them.
                        MainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                AppLogger.error(LOG_TAG, "setSelectedTranslate onFail");
                                Tracer.Holder.INSTANCE.fail(trace, error);
                                CallbackUtils3.fail(callback, error);
                                mInSettingTranslate = false;
                            }
                        });
                    }

                    public void onSuccess(final MoziConfCommonResult result) {
                        MainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                AppLogger.info(LOG_TAG, "setSelectedTranslate onSuccess");
                                mSelectedTranslate = object;
                                Tracer.Holder.INSTANCE.finish(trace);
                                CallbackUtils3.success(callback, result);
                                mInSettingTranslate = false;
                            }
                        });
                    }
                });
    }

    @Override
    public void removeOnLanguageSelected(LanguageCallback callback) {
        if (callback == null) {
            return;
        }

        // Removing a callback that was never added does nothing.
        mLanguageListeners.remove(callback);
    }

    @Override
    public void setOnLanguageSelected(LanguageCallback callback) {
        // Duplicate and null registrations are ignored, so a listener gets at most one call per
        // change.
        if (callback != null && !mLanguageListeners.contains(callback)) {
            mLanguageListeners.add(callback);
        }
    }

    @Override
    public LanguageInfo getTargetLanguage() {
        return mSelectedLanguage;
    }

    @Override
    public LanguageInfo getSourceLanguage() {
        return mSelectedTranslate;
    }

    /**
     * First checks whether the language is already selected, and if so succeeds without touching
     * the stream. Otherwise it unsubscribes any current stream, notifies null and resets VAD
     * before looking at the new language. A null or empty type ends there as a successful
     * deselect. A request that arrives while another subscribe is pending still drops and clears
     * mSelectedStream before failing at the busy check. The pending onSuccess then sees the
     * mismatch.
     */
    public final void applySelectedLanguage(@NonNull final LanguageInfo language, final ResultCallback16 callback) {
        // Matches on identity or on equal types. Both null counts as the same, so deselecting
        // twice succeeds without work.
        if (mSelectedLanguage == language || mSelectedLanguage != null && language != null
                && StringUtils9.isEqual(mSelectedLanguage.type, language.type)) {
            AppLogger.info(LOG_TAG, "setSelectedLanguage setSelectedLanguage same");
            CallbackUtils3.success(callback, null);
            return;
        }

        if (mConf == null) {
            failSetLanguage("setSelectedLanguage mConf null", callback);
            return;
        }
        final CallSession callSession = mConf.getVideoSettings();
        if (callSession == null) {
            failSetLanguage("setSelectedLanguage client null", callback);
            return;
        }
        final StreamSubscriber streamSubscriber = callSession.getSubscriber();
        if (streamSubscriber == null) {
            failSetLanguage("setSelectedLanguage subscriber null", callback);
            return;
        }

        AppLogger.infoAll(LOG_TAG,
                "setSelectedLanguageInner: " + (language != null ? language.type : "null"),
                "; lastSelected: ",
                mSelectedStream != null ? mSelectedStream.getLabel() : null);

        // The order matters. The stream is unsubscribed first, listeners then learn of the null
        // selection, and resetting VAD last restores the mixed volume once no language stream is
        // selected.
        if (mSelectedStream != null) {
            streamSubscriber.unsubscribeStream(mSelectedStream, true);
            mSelectedStream = null;

            notifyLanguageChange(null);
            resetStreamVadState();
        }

        // An empty selection is the way to return to the source audio. It reports success after
        // the old stream has been dropped.
        if (language == null || TextUtils.isEmpty(language.type)) {
            AppLogger.info(LOG_TAG, "setSelectedLanguage type is empty");
            CallbackUtils3.success(callback, null);
            return;
        }

        // Remote streams are looked up by the language's type string.
        final RemoteStream2 stream = callSession.getRemoteStream(language.type);

        if (stream == null) {
            failSetLanguage("setSelectedLanguage remoteStream null", callback);
            return;
        }

        // Requests the stream's audio only, with the simultaneous-translate option set.
        RenderParams opt = new RenderParams();
        opt.useAudio = true;
        opt.useVideo = false;
        opt.simultaneousTranslate = true;
        if (mInSettingLanguage) {
            failSetLanguage("setSelectedLanguage mInSettingLanguage", callback);
            return;
        }
        mInSettingLanguage = true;
        // Storing the stream before the asynchronous subscribe lets the success handler detect
        // whether a later request replaced or cleared it.
        mSelectedStream = stream;

        final TraceSpan trace = Tracer.Holder.INSTANCE.start(mConf.getUserId(), "mcs_subscribe_translator");

        streamSubscriber.subscribe(stream, opt, new ResultCallback16() {
            // A failed subscribe clears the pending stream and the busy flag. The previous
            // selection was already dropped earlier, so none remains.
            public void onFailure(final ErrorFactory error) {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.error(LOG_TAG, "setSelectedLanguage onFail");
                        Tracer.Holder.INSTANCE.fail(trace, error);
                        CallbackUtils3.fail(callback, error);
                        mInSettingLanguage = false;
                        mSelectedStream = null;
                    }
                });
            }

            public void onSuccess(final Object result) {
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.error(LOG_TAG, "setSelectedLanguage onSuccess: "
                                + language.type);
                        // A later selection may have dropped this stream while the subscribe
                        // was pending; it is then not selected again.
                        if (mSelectedStream != stream) {
                            Tracer.Holder.INSTANCE.finish(trace);
                            mInSettingLanguage = false;
                            failSetLanguage("setSelectedLanguage stream cleared", callback);
                            return;
                        }
                        // Turns on VAD notifications for the new stream's session so
                        // dispatchVadEvent starts receiving events. notifyLanguageChange then
                        // records the language and informs listeners.
                        enableStreamVadNotifier(stream, true);
                        notifyLanguageChange(language);
                        mSelectedStream = stream;
                        Tracer.Holder.INSTANCE.finish(trace);
                        CallbackUtils3.success(callback, result);
                        mInSettingLanguage = false;
                    }
                });
            }
        });
    }

    /**
     * Logs and fails the callback with error code 13000, which every language-selection failure in
     * this class shares.
     */
    public final void failSetLanguage(String error, ResultCallback16 callback) {
        AppLogger.error(LOG_TAG, error);
        CallbackUtils3.fail(callback, ErrorFactory.create(13000, error));
    }

    /**
     * Does nothing without a session or a stream session id. The shown callers pass only true.
     */
    public final void enableStreamVadNotifier(RemoteStream2 remoteStream, boolean b) {
        if (mConf == null || mConf.getVideoSettings() == null
                || remoteStream == null
                || StringUtils9.isEmpty(remoteStream.getSessionId())) {
            return;
        }

        final String sessionId = remoteStream.getSessionId();
        AppLogger.info(LOG_TAG, "enableStreamVadChangedNotifier. sessionId: "
                + sessionId + " , enable: " + b);
        mConf.getVideoSettings().enableStreamVadChangedNotifier(sessionId, b);
    }

    /**
     * Compares by identity, so null to null is a no-op. A different object with the same type
     * still updates the field and notifies every listener.
     */
    public void notifyLanguageChange(LanguageInfo selected) {
        if (mSelectedLanguage == selected) {
            return;
        }
        mSelectedLanguage = selected;
        AppLogger.infoAll(LOG_TAG, "notifyLanguageChange: ", selected);
        for (LanguageCallback l : mLanguageListeners) {
            if (l != null) {
                l.onLanguage(selected);
            }
        }
    }

    /**
     * Returns -1.0 while the selected stream reports VAD and 1.0 otherwise. setMainVolume receives
     * this value whenever listening is on.
     */
    public final float getVadVolume() {
        return mInVadState ? -1.0f : 1.0f;
    }

    /**
     * Returns the sorted translator list built by initTranslator, as the same reference. It is
     * null until that method has parsed something.
     */
    @Override
    public List<LanguageInfo> getTargetLanguages() {
        return mTranslateList;
    }

    @Override
    public void addChangeListener(LanguageChangeListener listener) {

        // Duplicate and null listeners are skipped, so each one is told once per change.
        if (listener != null && !mSiChannelListeners.contains(listener)) {
            mSiChannelListeners.add(listener);
        }
    }

    @Override
    public void removeChangeListener(LanguageChangeListener listener) {
        if (listener != null) {
            mSiChannelListeners.remove(listener);
        }
    }

    @Override
    public List<LanguageInfo> getLanguages() {
        return mLanguageList;
    }

    @Override
    public void setLanguage(@NonNull final LanguageInfo language, final ResultCallback16 callback) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                applySelectedLanguage(language, callback);
            }
        });

    }

    /**
     * Reports the result of the last initTranslator run, as stored by processLanguage.
     */
    @Override
    public boolean isPaused() {
        return mTranslatorInited;
    }

    /**
     * Returns the last value passed to setVolume, whether or not it was applied.
     */
    @Override
    public float getSpeed() {
        return mVolume;
    }

    /**
     * mVolume is stored even when setMainVolume fails, and the return value tells whether the
     * volume reached the mixed stream. A later VAD event or reset replaces the mixed volume with
     * getVadVolume's value.
     */
    @Override
    public boolean setVolume(float volume) {
        mVolume = volume;
        return setMainVolume(volume);
    }

    /**
     * Turning listening off sets the mixed stream to 0.0. Turning it on applies the VAD volume:
     * 1.0 with no VAD, or -1.0 while VAD is active. Repeating the current value returns early
     * without touching the volume.
     */
    @Override
    public void setAutoDetect(boolean listen) {
        if (mIsListenSourceTrack == listen) {
            return;
        }

        AppLogger.info(LOG_TAG, StringBuilders.of("setListenSourceTrack. listenSourceTrack: ",
                listen, ", vad state: ")
                .append(mInVadState).toString());

        mIsListenSourceTrack = listen;
        setMainVolume(mIsListenSourceTrack ? getVadVolume() : 0.0f);
    }

    /**
     * Delegates the check on the member to MoziConfUtils.hasFlagBit4.
     */
    @Override
    public boolean isSupported(ConfMember paticipant) {
        return MoziConfUtils.hasFlagBit4(paticipant);
    }

    @Override
    public boolean isEnabled() {
        return mSupportsTranslate;
    }

    /**
     * Clears both flags first, so every early return leaves translation unsupported. Support needs
     * more than one "si" language and either no chat-session info or the main group. Only then is
     * the self member loaded, and only a member passing isSupported runs initTranslator.
     */
    @Override
    public void processLanguage() {
        mSupportsTranslate = false;
        mTranslatorInited = false;
        if (mConf == null) {
            return;
        }
        final ConferenceProperties cameraInfo = mConf.getCameraInfo();
        if (cameraInfo == null) {
            return;
        }
        final String si = cameraInfo.getProperty("si");
        if (TextUtils.isEmpty(si)) {
            AppLogger.info(LOG_TAG, "processLanguage si null");
            return;
        }
        mLanguageList = parseLanguages(si);
        // Example: a "si" list with a single language gives false, just like an unparsable one
        // that yields null.
        mSupportsTranslate = mLanguageList != null && mLanguageList.size() > 1;
        final ConfInfo confInfo = ConfHelper.getChatSession(mConf);
        if (confInfo != null && !confInfo.isMainGroup()) {
            mSupportsTranslate = false;
            AppLogger.info(LOG_TAG, "processLanguage not in main group, not support language.");
        }
        if (mSupportsTranslate) {
            mSelf = mConf.getSelfParticipant();
            if (mSelf == null) {
                AppLogger.error(LOG_TAG, "processLanguage mSelf null");
                return;
            }
            AppLogger.info(LOG_TAG, StringUtils9.concat("processLanguage role:",
                    String.valueOf(mSelf.getRoleCode())));
            // initTranslator needs mSelf, which is only guaranteed non-null at this point.
            if (isSupported(mSelf)) {
                mTranslatorInited = initTranslator();
                AppLogger.info(LOG_TAG, StringUtils9.concat("processLanguage initTranslator:",
                        String.valueOf(mTranslatorInited)));
            }
        }
    }

    /**
     * Stores the context and client in base-class fields, then registers the session listener.
     * registerMcsListener is what sets mConf.
     */
    @Override
    public void attach(@NonNull Context applicationContext, @NonNull ConferenceClient client) {
        this.context = applicationContext;
        this.holder = client;
        registerMcsListener(client);
    }

    /** The session releases the service: its session listener and the listeners it holds go. */
    @Override
    public void onDestroy() {
        // Removes the session listener only when the conference, session and listener all still
        // exist. Both listener lists are emptied regardless.
        destroyed = true;
        if (mConf != null && mConf.getVideoSettings() != null && mcsEventListener != null) {
            mConf.getVideoSettings().removeSessionListener(mcsEventListener);
        }
        mLanguageListeners.clear();
        mSiChannelListeners.clear();
    }

    /**
     * Reprocessing runs only when a conference exists and the remote feature switch allows it.
     */
    @Override
    public void start() {
        if (mConf == null) {
            return;
        }
        if (!mConf.getRemoteStats().isFeatureEnabled(ConfConfig.FeatureKeys.ENABLE_INMEETING_SI_CONFIG_260819)) {
            AppLogger.info(LOG_TAG, "reprocessSiChannels gray closed");
            return;
        }
        reprocessSiChannels();
    }

    /**
     * Recomputes the language list and support flag from the current "si" property and compares
     * the new list with the old one. Example: old [en(0), zh(1)], new [en(0), ja(1)], with zh
     * selected. removed is [zh], listChanged and selectedRemoved are true, listeners are told, and
     * the selection falls back to the source.
     */
    private void reprocessSiChannels() {
        final List<LanguageInfo> oldSiList = mLanguageList;
        final boolean oldSupports = mSupportsTranslate;
        final List<LanguageInfo> newSiList = getSiLanguages();
        // Applies the same rule as processLanguage: more than one language and the main group.
        // Unlike processLanguage, it does not run initTranslator.
        final boolean newSupports = newSiList != null && newSiList.size() > 1 && isMainGroup();
        mLanguageList = newSiList;
        mSupportsTranslate = newSupports;

        final List<LanguageInfo> removed = excludeLanguages(oldSiList, newSiList);
        final boolean listChanged = !isSameLanguageList(oldSiList, newSiList);
        final boolean selectedRemoved = containsLanguage(mSelectedLanguage, removed);

        AppLogger.info(LOG_TAG, StringUtils9.concat("reprocessSiChannels oldSupport:", String.valueOf(oldSupports),
                " newSupport:", String.valueOf(newSupports),
                " listChanged:", String.valueOf(listChanged),
                " removed:", String.valueOf(removed.size()),
                " selectedRemoved:", String.valueOf(selectedRemoved),
                " selected:", mSelectedLanguage == null ? "null" : mSelectedLanguage.type));

        // Nothing is announced when both the list and the support flag are unchanged. Fallback
        // also happens only inside this branch.
        if (listChanged || oldSupports != newSupports) {
            // Listeners get a copy, so changes they make do not reach mLanguageList. A null list
            // is passed to them as empty.
            final List<LanguageInfo> newList = mLanguageList == null ? new ArrayList<LanguageInfo>()
                    : new ArrayList<>(mLanguageList);
            for (LanguageChangeListener listener : mSiChannelListeners) {
                if (listener != null) {
                    listener.onLanguagesChanged(newList, removed);
                }
            }
            if (selectedRemoved) {
                fallbackToSourceOnSelectedRemoved();
            }
        }
    }

    /**
     * A missing chat-session info counts as the main group.
     */
    public final boolean isMainGroup() {
        final ConfInfo conf = ConfHelper.getChatSession(mConf);
        return conf == null || conf.isMainGroup();
    }

    /**
     * Returns the old entries whose type is absent from the new list. It never returns null, and
     * null entries are skipped. An old entry with an empty type always counts as removed, because
     * containsLanguage rejects empty target types.
     */
    public static List<LanguageInfo> excludeLanguages(List<LanguageInfo> oldList, List<LanguageInfo> newList) {
        final List<LanguageInfo> removed = new ArrayList<>();
        if (oldList == null || oldList.isEmpty()) {
            return removed;
        }

        for (LanguageInfo language : oldList) {
            if (language == null || containsLanguage(language, newList)) {
                continue;
            }
            removed.add(language);
        }
        return removed;
    }

    /**
     * Membership is decided by type string only, so index and display name are ignored. A null or
     * empty target type, or a null list, gives false.
     */
    public static boolean containsLanguage(LanguageInfo target, List<LanguageInfo> languages) {
        if (target == null || TextUtils.isEmpty(target.type) || languages == null) {
            return false;
        }
        for (LanguageInfo language : languages) {
            if (language != null && TextUtils.equals(target.type, language.type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null and empty lists count as equal, because both have size 0. The comparison is by
     * position. Example: [en, zh] against [zh, en] is different even though it holds the same
     * languages.
     */
    public static boolean isSameLanguageList(List<LanguageInfo> oldList, List<LanguageInfo> newList) {
        final int oldSize = oldList == null ? 0 : oldList.size();
        final int newSize = newList == null ? 0 : newList.size();
        if (oldSize != newSize) {
            return false;
        }
        for (int i = 0; i < oldSize; i++) {
            if (!isSameLanguage(oldList.get(i), newList.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Two null entries are equal, and one null entry is not. Otherwise both index and type must
     * match.
     */
    public static boolean isSameLanguage(LanguageInfo oldLanguage, LanguageInfo newLanguage) {
        if (oldLanguage == null || newLanguage == null) {
            return oldLanguage == newLanguage;
        }
        return oldLanguage.index == newLanguage.index
                && TextUtils.equals(oldLanguage.type, newLanguage.type);
    }

    /**
     * Posted to the main thread, so it reads mSelectedStream when it runs, not when it was
     * requested. The stream is unsubscribed only if a subscriber is still reachable, but the field
     * is cleared either way. A pending subscribe's onSuccess then sees the mismatch and fails.
     */
    public final void fallbackToSourceOnSelectedRemoved() {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                final RemoteStream2 stream = mSelectedStream;
                AppLogger.infoAll(LOG_TAG, "fallbackToSourceOnSelectedRemoved. stream: ",
                        stream == null ? "null" : stream.getLabel());
                if (stream != null) {
                    final CallSession callSession = mConf == null ? null : mConf.getVideoSettings();
                    final StreamSubscriber streamSubscriber = callSession == null ? null
                            : callSession.getSubscriber();
                    if (streamSubscriber != null) {
                        streamSubscriber.unsubscribeStream(stream, true);
                    }
                    mSelectedStream = null;
                }
                notifyLanguageChange(null);
                resetStreamVadState();
            }
        });
    }

    /**
     * Validates every pair before any RPC, so one bad pair fails the whole request. Example: a
     * pair whose code equals its label fails with "same language". A transport failure and a
     * non-OK business code both reach the callback, with the message copied into error.reason.
     */
    @Override
    public void fetchItems(List<LanguagePair> channels, ResultCallback16<List<Item>> callback) {
        if (mConf == null) {
            CallbackUtils3.fail(callback, ErrorFactory.create("conf null"));
            return;
        }
        if (channels == null || channels.isEmpty()) {
            CallbackUtils3.fail(callback, ErrorFactory.create("empty language pairs"));
            return;
        }
        final List<MoziCreateSiChannelModel> channelList = new ArrayList<>();
        for (LanguagePair pair : channels) {
            if (pair == null || TextUtils.isEmpty(pair.code) || TextUtils.isEmpty(pair.label)) {
                CallbackUtils3.fail(callback, ErrorFactory.create("invalid language pair"));
                return;
            }
            if (TextUtils.equals(pair.code, pair.label)) {
                CallbackUtils3.fail(callback, ErrorFactory.create("same language"));
                return;
            }
            channelList.add(new MoziCreateSiChannelModel(pair.code, pair.label));
        }

        // Each request carries a fresh random id, with the conference's user id as the conference
        // id.
        final MoziSiChannelCreateModel request = new MoziSiChannelCreateModel();
        request.requestId = generateRequestId();
        request.conferenceId = mConf.getUserId();
        request.createChannelModelList = channelList;

        AppLogger.info(LOG_TAG, StringUtils9.concat("createSiChannels count:",
                String.valueOf(channelList.size()),
                " requestId:", request.requestId));

        // Unlike the subscribe and publish results, these RPC results go to the callback directly,
        // without posting to the main thread.
        ServiceLocator2.get(MoziConfAppI.class).createSiChannel(request,
                new RpcCallback<MoziSiChannelResultModel>() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg, Throwable throwable) {
                        AppLogger.error(LOG_TAG, StringUtils9.concat("createSiChannels failed ",
                                errorCode, ", ", errorMsg));
                        final ErrorFactory error = ErrorFactory.create(errorCode, errorMsg);
                        error.reason = errorMsg;
                        CallbackUtils3.fail(callback, error);
                    }

                    @Override
                    public void onSuccess(MoziSiChannelResultModel result) {
                        if (result == null) {
                            CallbackUtils3.fail(callback, ErrorFactory.create("empty result"));
                            return;
                        }
                        if (!ResponseCodes.isOkCode(result.code)) {
                            AppLogger.error(LOG_TAG, StringUtils9.concat("createSiChannels biz failed ",
                                    String.valueOf(result.code), ", ", result.cause));
                            final ErrorFactory error = ErrorFactory.create(result.code, result.cause);
                            error.reason = result.cause;
                            CallbackUtils3.fail(callback, error);
                            return;
                        }
                        final List<Item> items = convertSiChannels(result.channelList);
                        AppLogger.info(LOG_TAG, StringUtils9.concat("createSiChannels success size:",
                                String.valueOf(items.size())));
                        CallbackUtils3.success(callback, items);
                    }
                });
    }

    /**
     * Maps room code, first and second language into the item's title, url and subtitle. selected
     * is true only when source converts to 0. Example: source "0" gives true, and "1" gives false.
     * The result is never null, and null channels are skipped.
     */
    public static List<Item> convertSiChannels(List<MoziSiChannelModel> channelList) {
        final List<Item> items = new ArrayList<>();
        if (channelList == null) {
            return items;
        }
        for (MoziSiChannelModel channel : channelList) {
            if (channel == null) {
                continue;
            }
            final Item item = new Item();
            item.title = channel.translatorRoomCode;
            item.url = channel.language1;
            item.subtitle = channel.language2;
            item.selected = ConvertUtil2.toInt(channel.source) == 0;
            AppLogger.info(LOG_TAG, StringUtils9.concat("convertSiChannel ",
                    channel.language1, "-", channel.language2,
                    " rawSource:", channel.source == null ? "null" : String.valueOf(channel.source),
                    " fromPreConf:", String.valueOf(item.selected)));
            items.add(item);
        }
        return items;
    }

    /**
     * Queries the existing channels and returns them with the maximum channel count, converted to
     * an int as totalCount.
     */
    @Override
    public void loadConfig(ResultCallback16<ItemsResult> callback) {
        if (mConf == null) {
            CallbackUtils3.fail(callback, ErrorFactory.create("conf null"));
            return;
        }
        final MoziSiChannelQueryModel request = new MoziSiChannelQueryModel();
        request.requestId = generateRequestId();
        request.conferenceId = mConf.getUserId();
        AppLogger.info(LOG_TAG, StringUtils9.concat("querySiChannels requestId:",
                request.requestId));

        ServiceLocator2.get(MoziConfAppI.class).querySiChannels(request,
                new RpcCallback<MoziSiChannelListResultModel>() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg, Throwable throwable) {
                        AppLogger.error(LOG_TAG, StringUtils9.concat("querySiChannels failed ",
                                errorCode, ", ", errorMsg));
                        final ErrorFactory error = ErrorFactory.create(errorCode, errorMsg);
                        error.reason = errorMsg;
                        CallbackUtils3.fail(callback, error);
                    }

                    @Override
                    public void onSuccess(MoziSiChannelListResultModel result) {
                        if (result == null) {
                            CallbackUtils3.fail(callback, ErrorFactory.create("empty result"));
                            return;
                        }
                        if (!ResponseCodes.isOkCode(result.code)) {
                            AppLogger.error(LOG_TAG, StringUtils9.concat("querySiChannels biz failed ",
                                    String.valueOf(result.code), ", ", result.cause));
                            final ErrorFactory error = ErrorFactory.create(result.code, result.cause);
                            error.reason = result.cause;
                            CallbackUtils3.fail(callback, error);
                            return;
                        }
                        final ItemsResult itemsResult = new ItemsResult();
                        itemsResult.items = convertSiChannels(result.channelList);
                        itemsResult.totalCount = ConvertUtil2.toInt(result.maxChannelCount);
                        AppLogger.info(LOG_TAG, StringUtils9.concat("querySiChannels success size:",
                                String.valueOf(itemsResult.items.size()),
                                " max:", String.valueOf(itemsResult.totalCount)));
                        CallbackUtils3.success(callback, itemsResult);
                    }
                });
    }

    /**
     * A random UUID string, newly created for every RPC request.
     */
    public final String generateRequestId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Both ids must be non-empty. On success, the callback receives the card instance id from the
     * result.
     */
    @Override
    public void translate(String conversationId, String translatorRoomCode, ResultCallback16<String> callback) {
        if (mConf == null) {
            CallbackUtils3.fail(callback, ErrorFactory.create("conf null"));
            return;
        }
        if (TextUtils.isEmpty(conversationId) || TextUtils.isEmpty(translatorRoomCode)) {
            CallbackUtils3.fail(callback, ErrorFactory.create("empty conversationId or roomCode"));
            return;
        }
        final MoziSiChannelCardSendModel request = new MoziSiChannelCardSendModel();
        request.requestId = generateRequestId();
        request.conferenceId = mConf.getUserId();
        request.conversationId = conversationId;
        request.translatorRoomCode = translatorRoomCode;
        AppLogger.info(LOG_TAG, StringUtils9.concat("sendSiChannelCard requestId:",
                request.requestId));

        ServiceLocator2.get(MoziConfAppI.class).sendSiChannelCard(request,
                new RpcCallback<MoziSiChannelCardResultModel>() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg, Throwable throwable) {
                        AppLogger.error(LOG_TAG, StringUtils9.concat("sendSiChannelCard failed ",
                                errorCode, ", ", errorMsg));
                        final ErrorFactory error = ErrorFactory.create(errorCode, errorMsg);
                        error.reason = errorMsg;
                        CallbackUtils3.fail(callback, error);
                    }

                    @Override
                    public void onSuccess(MoziSiChannelCardResultModel result) {
                        if (result == null) {
                            CallbackUtils3.fail(callback, ErrorFactory.create("empty result"));
                            return;
                        }
                        if (!ResponseCodes.isOkCode(result.code)) {
                            AppLogger.error(LOG_TAG, StringUtils9.concat("sendSiChannelCard biz failed ",
                                    String.valueOf(result.code), ", ", result.cause));
                            final ErrorFactory error = ErrorFactory.create(result.code, result.cause);
                            error.reason = result.cause;
                            CallbackUtils3.fail(callback, error);
                            return;
                        }
                        AppLogger.info(LOG_TAG, StringUtils9.concat("sendSiChannelCard success cardInstanceId:",
                                result.cardInstanceId));
                        CallbackUtils3.success(callback, result.cardInstanceId);
                    }
                });
    }

    /**
     * Needs a non-empty room code. On success, the callback receives null because the result
     * carries nothing back.
     */
    @Override
    public void deleteItem(String translatorRoomCode, ResultCallback16<Void> callback) {
        if (mConf == null) {
            CallbackUtils3.fail(callback, ErrorFactory.create("conf null"));
            return;
        }
        if (TextUtils.isEmpty(translatorRoomCode)) {
            CallbackUtils3.fail(callback, ErrorFactory.create("empty roomCode"));
            return;
        }
        final MoziSiChannelRemoveModel request = new MoziSiChannelRemoveModel();
        request.requestId = generateRequestId();
        request.conferenceId = mConf.getUserId();
        request.translatorRoomCode = translatorRoomCode;
        AppLogger.info(LOG_TAG, StringUtils9.concat("removeSiChannel requestId:",
                request.requestId));

        ServiceLocator2.get(MoziConfAppI.class).removeSiChannel(request,
                new RpcCallback<MoziSiChannelRemoveResultModel>() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg, Throwable throwable) {
                        AppLogger.error(LOG_TAG, StringUtils9.concat("removeSiChannel failed ",
                                errorCode, ", ", errorMsg));
                        final ErrorFactory error = ErrorFactory.create(errorCode, errorMsg);
                        error.reason = errorMsg;
                        CallbackUtils3.fail(callback, error);
                    }

                    @Override
                    public void onSuccess(MoziSiChannelRemoveResultModel result) {
                        if (result == null) {
                            CallbackUtils3.fail(callback, ErrorFactory.create("empty result"));
                            return;
                        }
                        if (!ResponseCodes.isOkCode(result.code)) {
                            AppLogger.error(LOG_TAG, StringUtils9.concat("removeSiChannel biz failed ",
                                    String.valueOf(result.code), ", ", result.cause));
                            final ErrorFactory error = ErrorFactory.create(result.code, result.cause);
                            error.reason = result.cause;
                            CallbackUtils3.fail(callback, error);
                            return;
                        }
                        AppLogger.info(LOG_TAG, "removeSiChannel success");
                        CallbackUtils3.success(callback, null);
                    }
                });
    }
}
