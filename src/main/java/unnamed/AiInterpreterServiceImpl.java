/*
 * Manages AI interpretation for a conference session. It keeps per-scene lists of supported
 * languages and voices, checks subscription requests against them, and asks the interpreter RPC
 * service to subscribe or unsubscribe translated channels. It then points the local interpreting
 * listener at the matching streams. attach must run first: it stores the session in holder and
 * reads the feature flags that decide whether configs are persisted to user preferences.
 * getAiInterpreterConfig fills languagesByScene, which subscribe checks later; currentRequest
 * records the latest subscription so late RPC replies can be recognised as stale, and every state
 * change goes through updateState, which notifies the registered observers.
 */
package unnamed;

import androidx.annotation.Nullable;
import android.content.Context;

import com.alibaba.android.dingtalkbase.utils.PreferenceUtilsV2;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoConfigModel;
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.AiInterpreterLanguage;
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.AiInterpreterVoice;
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziGetAiInterpreterConfigRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziGetAiInterpreterConfigResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziSubscribeAiInterpreterChannelRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.MoziSubscribeAiInterpreterChannelResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.SubLanguageInfo;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAiInterpreterAppI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

@QrScope(QrScope.Scope2.ALL)
@LoadTiming(LoadTiming.Phase.RUNNING)
public class AiInterpreterServiceImpl extends BaseService implements AiInterpreterService {
    @NonNull
    public static final String TAG = "AiInterpreterServiceImpl";
    @NonNull
    public static final String KEY_CONFIG_VERSION = "ai_interpreter_config_version";
    @NonNull
    public static final String KEY_SUPPORTED_LANGUAGES = "ai_interpreter_supported_languages";
    @NonNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Callback for the unsubscribe RPC; both outcomes are only logged, so a failure changes no
     * local state.
     */
    public static final class SubscribeOriginCallback extends RpcCallback<MoziSubscribeAiInterpreterChannelResultModel> {

        @Override
        public void onSuccess(@NonNull MoziSubscribeAiInterpreterChannelResultModel result) {
            Intrinsics.checkNotNullParameter(result, "result");
            AppLogger.info(AiInterpreterServiceImpl.TAG, "subscribeAiInterpreterChannel origin success");
        }

        @Override
        public void onFailure(@Nullable String errorCode, @Nullable String errorMessage, @Nullable Throwable throwable) {
            AppLogger.info(AiInterpreterServiceImpl.TAG, "subscribeAiInterpreterChannel origin failed " + errorCode + ", " + errorMessage);
        }
    }

    public AiInterpreterServiceImpl() {
    }

    @NonNull
    public final Map<String, List<AiInterpreterLanguage>> getLanguagesByScene() {
        return this.languagesByScene;
    }

    /**
     * Replaces the map wholesale; lookups, validation and saves read the field on each call, so
     * the new map governs everything afterwards.
     */
    public final void setLanguagesByScene(@NonNull Map<String, List<AiInterpreterLanguage>> map) {
        Intrinsics.checkNotNullParameter(map, "<set-?>");
        this.languagesByScene = map;
    }

    /**
     * Set only in attach from a remote feature flag; when true, language configs are loaded from
     * and saved to user preferences and reused while the stored version matches the session's.
     */
    public boolean ttsCacheEnabled;
    /**
     * Set only in attach from a remote feature flag, and read only by
     * isSimultaneousTranslateAudio.
     */
    public boolean simultaneousAudioEnabled;
    @NonNull
    public Map<String, List<AiInterpreterLanguage>> languagesByScene = new LinkedHashMap();
    @Nullable
    public AiInterpreterService.RealtimeSubscribeRequest currentRequest;
    @NonNull
    public AiInterpreterService.State state = new AiInterpreterService.State();
    @NonNull
    public final List<AiInterpreterService.Observer> observers = new ArrayList();

    @Override
    public void attach(@NonNull Context context, @NonNull ConferenceClient confSession) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(confSession, "confSession");
        this.context = context;
        this.holder = confSession;
        // Both flags are read only here, so a later change to the remote config has no effect
        // until attach runs again.
        this.simultaneousAudioEnabled = confSession.getRemoteStats().isEnabled(((ConfConfig.FeatureKeys) null).simultaneousAudio);
        this.ttsCacheEnabled = confSession.getRemoteStats().isEnabled(((ConfConfig.FeatureKeys) null).OPT_FLASH_RECORD_TTS_CACHE);
        // Preferences are read only when TTS caching is on; with it off, nothing stored earlier
        // reaches languagesByScene.
        if (this.ttsCacheEnabled) {
            loadCachedConfig();
        }
    }

    @Override
    public void addObserver(@NonNull AiInterpreterService.Observer observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // Uses equals, so registering the same observer twice keeps one entry and gives one
        // notification per change.
        if (!this.observers.contains(observer)) {
            this.observers.add(observer);
        }
    }

    @Override
    public void removeObserver(@NonNull AiInterpreterService.Observer observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.observers.remove(observer);
    }

    @Override
    @NonNull
    public AiInterpreterService.State getState() {
        return this.state;
    }

    @Override
    public void getAiInterpreterConfig(@NonNull final String sceneType, @Nullable final ResultCallback16<List<AiInterpreterLanguage>> callback) {
        Intrinsics.checkNotNullParameter(sceneType, "sceneType");
        List<AiInterpreterLanguage> list = this.languagesByScene.get(sceneType);
        List<AiInterpreterLanguage> cached = list;
        if (!(cached == null || cached.isEmpty())) {
            if (!this.ttsCacheEnabled) {
                CallbackUtils.success(callback, list);
                return;
            }
            // Written by saveCachedConfig; an empty or missing value never counts as a match,
            // which forces a refetch whenever the server reports a version.
            String localVersion = PreferenceUtilsV2.getUserString(KEY_CONFIG_VERSION);
            ConferenceClient session = this.holder;
            MoziConfInfoConfigModel configModel;
            Long configVersion;
            String serverVersion;
            // A missing session, config model or version leaves serverVersion null.
            if (session != null && (configModel = session.getConfigModel()) != null
                    && (configVersion = configModel.aiInterpreterConfigVersion) != null) {
                serverVersion = String.valueOf(configVersion);
            } else {
                serverVersion = null;
            }
            if (!(localVersion == null || localVersion.length() == 0) && serverVersion != null && localVersion.equals(serverVersion)) {
                AppLogger.info(TAG, "getAiInterpreterConfig hit persistent cache, sceneType=" + sceneType + ", version=" + localVersion);
                CallbackUtils.success(callback, list);
                return;
            }
            // Reached when the versions differ or nothing is stored. Without a server version
            // there is nothing to compare, so the in-memory list is kept; with one, control falls
            // through to the RPC.
            if (serverVersion == null) {
                AppLogger.info(TAG, "getAiInterpreterConfig use memory cache, sceneType=" + sceneType + ", no server version");
                CallbackUtils.success(callback, list);
                return;
            }
        }
        MoziGetAiInterpreterConfigRequestModel params = new MoziGetAiInterpreterConfigRequestModel();
        params.requestId = MessageIdGenerator.nextId();
        ConferenceClient session = this.holder;
        // The conference id sent is the session's getUserId value, or null while holder is unset.
        params.conferenceId = session != null ? session.getUserId() : null;
        params.scene = sceneType;
        AppLogger.info(TAG, "getAiInterpreterConfig " + params);
        ServiceLocator2.get(MoziConfAiInterpreterAppI.class).getAiInterpreterConfig(params, new RpcCallback<MoziGetAiInterpreterConfigResultModel>() {
            @Override
            public void onSuccess(@NonNull MoziGetAiInterpreterConfigResultModel result) {
                Intrinsics.checkNotNullParameter(result, "result");
                BuilderLogs.appendAndLog(new StringBuilder("getAiInterpreterConfig success ").append(result.supportedLanguages)
                        .append(", configVersion="), result.configVersion, AiInterpreterServiceImpl.TAG);
                Map<String, List<AiInterpreterLanguage>> languagesByScene = AiInterpreterServiceImpl.this.languagesByScene;
                String str = sceneType;
                List<AiInterpreterLanguage> list2 = result.supportedLanguages;
                Intrinsics.checkNotNullExpressionValue(list2, "result.supportedLanguages");
                // The map is updated before saving because saveCachedConfig serialises the whole
                // map, so this put is what gets the new scene persisted.
                languagesByScene.put(str, list2);
                if (AiInterpreterServiceImpl.this.ttsCacheEnabled) {
                    // The version stored is the one from this response, and later lookups compare
                    // it with the session's config version.
                    AiInterpreterServiceImpl.this.saveCachedConfig(result.configVersion, result.supportedLanguages);
                }
                CallbackUtils.success(callback, result.supportedLanguages);
            }

            @Override
            public void onFailure(@Nullable String errorCode, @Nullable String errorMessage, @Nullable Throwable throwable) {
                AppLogger.info(AiInterpreterServiceImpl.TAG, "getAiInterpreterConfig failed " + errorCode + ", " + errorMessage);
                // A failed fetch leaves languagesByScene untouched, so any list cached earlier
                // stays available to later calls.
                ErrorFactory error = ErrorFactory.create(errorCode, errorMessage);
                error.message = errorMessage;
                CallbackUtils.error(callback, error);
            }
        });
    }

    @Override
    public void cacheSupportedLanguages(@NonNull String sceneType, @NonNull List<AiInterpreterLanguage> supportedLanguages) {
        Intrinsics.checkNotNullParameter(sceneType, "sceneType");
        Intrinsics.checkNotNullParameter(supportedLanguages, "supportedLanguages");
        this.languagesByScene.put(sceneType, supportedLanguages);
    }

    @Override
    public void subscribe(@NonNull final AiInterpreterService.RealtimeSubscribeRequest request, @Nullable final ResultCallback16<Object> callback) {
        Object obj;
        boolean z;
        Intrinsics.checkNotNullParameter(request, "request");
        AppLogger.info(TAG, "subscribe " + request);
        // An identical repeat succeeds at once, without touching streams or state.
        if (Intrinsics.areEqual(this.currentRequest, request)) {
            AppLogger.info(TAG, "subscribe duplicated");
            CallbackUtils.success(callback, null);
            return;
        }
        List<AiInterpreterLanguage> realTimeLanguage = this.languagesByScene.get(request.scene);
        // Pairs are checked in order and the first unsupported one ends the call; an empty pair
        // list passes validation.
        for (AiInterpreterService.LanguagePair languagePair : request.languagePairs) {
            if (realTimeLanguage != null) {
                // Linear search for the first cached language whose lang equals the pair's lang; a
                // missing scene list counts as no match.
                Iterator<AiInterpreterLanguage> it = realTimeLanguage.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object element = it.next();
                        AiInterpreterLanguage candidate = (AiInterpreterLanguage) element;
                        if (Intrinsics.areEqual(candidate.lang, languagePair.lang)) {
                            obj = element;
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
            } else {
                obj = null;
            }
            AiInterpreterLanguage supportLanguage = (AiInterpreterLanguage) obj;
            if (supportLanguage == null) {
                BuilderLogs.appendAndLog(new StringBuilder("target language not supported "), languagePair.lang, TAG);
                CallbackUtils.error(callback, ErrorFactory.create(0, "language not supported " + languagePair.lang));
                return;
            }
            // A language with a null voice list supports no voice, so any pair naming it fails
            // here.
            List<AiInterpreterVoice> list2 = supportLanguage.supportVoices;
            if (list2 != null) {
                Iterator<AiInterpreterVoice> voiceIterator = list2.iterator();
                while (true) {
                    if (voiceIterator.hasNext()) {
                        Object element2 = voiceIterator.next();
                        AiInterpreterVoice candidateVoice = (AiInterpreterVoice) element2;
                        if (Intrinsics.areEqual(candidateVoice.voiceId, languagePair.voiceId)) {
                            z = true;
                            break;
                        }
                    } else {
                        z = false;
                        break;
                    }
                }
            } else {
                z = false;
            }
            if (!z) {
                BuilderLogs.appendAndLog(new StringBuilder("target voice not supported "), languagePair.voiceId, TAG);
                CallbackUtils.error(callback, ErrorFactory.create(0, "voice not supported " + languagePair.voiceId));
                return;
            }
        }
        AiInterpreterService.RealtimeSubscribeRequest realtimeSubscribeRequest = this.currentRequest;
        // List equality is element by element in order, so the same pairs in a different order
        // take the RPC path. This branch is reached when only another field, such as listenOrigin
        // or scene, differs.
        if (Intrinsics.areEqual(realtimeSubscribeRequest != null ? realtimeSubscribeRequest.languagePairs : null, request.languagePairs)) {
            // Same languages already subscribed on the server: only switch the local streams.
            this.currentRequest = request;
            List<AiInterpreterService.LanguagePair> pairs = request.languagePairs;
            // Stream keys come from buildStreamKey so that they match the keys setChannelActive
            // later mutes.
            ArrayList<String> realTimeStreamIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pairs, 10));
            for (AiInterpreterService.LanguagePair pair : pairs) {
                realTimeStreamIds.add(buildStreamKey(pair.lang, pair.voiceId));
            }
            boolean isSimultaneousTranslateAudio = isSimultaneousTranslateAudio();
            AppLogger.info(TAG, "skip subscribeAiInterpreterChannel, subscribeInterpreterStream " + realTimeStreamIds + " to listenOrigin " + request.listenOrigin + ", isSimultaneousTranslateAudio=" + isSimultaneousTranslateAudio + " directly");
            // holder is dereferenced without a check here, so attach must have run.
            InterpretingListener interpretingListener = this.holder.getVideoSettings().getInterpreterListener();
            if (interpretingListener != null) {
                interpretingListener.subscribeInterpreting(realTimeStreamIds, request.listenOrigin, isSimultaneousTranslateAudio);
            }
            // A fresh State object is built so observers receive distinct old and new objects.
            AiInterpreterService.State newState = new AiInterpreterService.State();
            newState.listenOrigin = request.listenOrigin;
            newState.setLanguages(request.languagePairs);
            updateState(newState);
            CallbackUtils.success(callback, null);
            return;
        }
        AppLogger.info(TAG, "subscribeAiInterpreterChannel " + request);
        // Set before the RPC so that a later subscribe or unsubscribe replaces it, which marks
        // this call's reply as stale.
        this.currentRequest = request;
        MoziSubscribeAiInterpreterChannelRequestModel params = buildSubscribeRequest(request);
        ServiceLocator2.get(MoziConfAiInterpreterAppI.class).subscribeAiInterpreterChannel(params, new RpcCallback<MoziSubscribeAiInterpreterChannelResultModel>() {
            @Override
            public void onSuccess(@NonNull MoziSubscribeAiInterpreterChannelResultModel result) {
                Intrinsics.checkNotNullParameter(result, "result");
                AppLogger.info(AiInterpreterServiceImpl.TAG, "subscribeAiInterpreterChannel success");
                // A newer subscribe or an unsubscribe during the RPC makes this reply stale: the
                // callback gets an expiry error, and no streams or state change.
                if (!Intrinsics.areEqual(AiInterpreterServiceImpl.this.currentRequest, request)) {
                    AppLogger.info(AiInterpreterServiceImpl.TAG, "subscribe request has been expired");
                    CallbackUtils.error(callback, ErrorFactory.create(0, "request has been expired"));
                    return;
                }
                List<AiInterpreterService.LanguagePair> pairs = request.languagePairs;
                AiInterpreterServiceImpl service = AiInterpreterServiceImpl.this;
                ArrayList<String> realTimeStreamIds2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pairs, 10));
                for (AiInterpreterService.LanguagePair pair : pairs) {
                    realTimeStreamIds2.add(service.buildStreamKey(pair.lang, pair.voiceId));
                }
                boolean isSimultaneousTranslateAudio2 = AiInterpreterServiceImpl.this.isSimultaneousTranslateAudio();
                AppLogger.info(AiInterpreterServiceImpl.TAG, "subscribeInterpreterStream " + realTimeStreamIds2 + ", isSimultaneousTranslateAudio=" + isSimultaneousTranslateAudio2);
                InterpretingListener interpretingListener2 = AiInterpreterServiceImpl.this.holder.getVideoSettings().getInterpreterListener();
                if (interpretingListener2 != null) {
                    interpretingListener2.subscribeInterpreting(realTimeStreamIds2, request.listenOrigin, isSimultaneousTranslateAudio2);
                }
                AiInterpreterServiceImpl service2 = AiInterpreterServiceImpl.this;
                AiInterpreterService.State newState = new AiInterpreterService.State();
                AiInterpreterService.RealtimeSubscribeRequest subscribedRequest = request;
                newState.listenOrigin = subscribedRequest.listenOrigin;
                newState.setLanguages(subscribedRequest.languagePairs);
                service2.updateState(newState);
                CallbackUtils.success(callback, null);
            }

            @Override
            public void onFailure(@Nullable String errorCode, @Nullable String errorMessage, @Nullable Throwable throwable) {
                AppLogger.info(AiInterpreterServiceImpl.TAG, "subscribeAiInterpreterChannel failed " + errorCode + ", " + errorMessage);
                // Clears currentRequest only if it still holds this request, so a failure cannot
                // erase a newer one; clearing also lets the same request be retried instead of
                // being treated as a duplicate.
                if (Intrinsics.areEqual(AiInterpreterServiceImpl.this.currentRequest, request)) {
                    AiInterpreterServiceImpl.this.currentRequest = null;
                }
                ErrorFactory error = ErrorFactory.create(errorCode, errorMessage);
                error.message = errorMessage;
                CallbackUtils.error(callback, error);
            }
        });
    }

    @Override
    public void unsubscribe() {
        AiInterpreterService.RealtimeSubscribeRequest realtimeSubscribeRequest = this.currentRequest;
        // The scene is captured before currentRequest is cleared below, since it can only be
        // reached through that request.
        String str = realtimeSubscribeRequest != null ? realtimeSubscribeRequest.scene : null;
        ConferenceClient session = this.holder;
        ConfInfoHolder streamInfo;
        boolean isFlashBiz;
        // Flash-minutes or transcription sessions count as flash business, and only they send the
        // scene, which is still null if nothing was subscribed.
        if (session != null && (streamInfo = session.getStreamInfo()) != null && streamInfo.isFlashMinutes()) {
            isFlashBiz = true;
        } else {
            ConferenceClient currentSession = this.holder;
            ConfInfoHolder currentInfo = currentSession != null ? currentSession.getStreamInfo() : null;
            isFlashBiz = currentInfo != null && currentInfo.isTranscribe();
        }
        // Cleared before the RPC so that any in-flight subscribe reply sees itself as expired.
        this.currentRequest = null;
        MoziSubscribeAiInterpreterChannelRequestModel params = new MoziSubscribeAiInterpreterChannelRequestModel();
        params.requestId = MessageIdGenerator.nextId();
        ConferenceClient confSession = this.holder;
        params.conferenceId = confSession != null ? confSession.getUserId() : null;
        EmptyList emptyLanguages = EmptyList.INSTANCE;
        params.targetLanguages = (List) emptyLanguages;
        if (isFlashBiz) {
            params.scene = str;
        }
        AppLogger.info(TAG, "unsubscribe. isFlashBiz=" + isFlashBiz + ", scene " + str + ", params: " + JsonUtils3.toJson(params));
        ServiceLocator2.get(MoziConfAiInterpreterAppI.class).subscribeAiInterpreterChannel(params, new SubscribeOriginCallback());
        InterpretingListener interpretingListener = this.holder.getVideoSettings().getInterpreterListener();
        if (interpretingListener != null) {
            interpretingListener.unsubscribeAll();
        }
        AiInterpreterService.State newState = new AiInterpreterService.State();
        newState.setLanguages((List) emptyLanguages);
        newState.listenOrigin = true;
        updateState(newState);
    }

    @Override
    public void setListenMuted(boolean mute) {
        // Passes the flag to the listener's setMuted and does nothing when there is no listener;
        // holder must already be set by attach.
        InterpretingListener interpretingListener = this.holder.getVideoSettings().getInterpreterListener();
        if (interpretingListener != null) {
            interpretingListener.setMuted(mute);
        }
    }

    @NonNull
    public MoziSubscribeAiInterpreterChannelRequestModel buildSubscribeRequest(@NonNull AiInterpreterService.RealtimeSubscribeRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        MoziSubscribeAiInterpreterChannelRequestModel params = new MoziSubscribeAiInterpreterChannelRequestModel();
        params.requestId = MessageIdGenerator.nextId();
        ConferenceClient session = this.holder;
        params.conferenceId = session != null ? session.getUserId() : null;
        List<AiInterpreterService.LanguagePair> pairs = request.languagePairs;
        ArrayList<SubLanguageInfo> languageInfos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pairs, 10));
        for (AiInterpreterService.LanguagePair pair : pairs) {
            SubLanguageInfo subLanguageInfo = new SubLanguageInfo();
            subLanguageInfo.lang = pair.lang;
            subLanguageInfo.voiceId = pair.voiceId;
            languageInfos.add(subLanguageInfo);
        }
        params.targetLanguages = languageInfos;
        params.scene = request.scene;
        params.sourceLanguage = request.sourceLanguage;
        return params;
    }

    @Override
    @NonNull
    public String buildStreamKey(@NonNull String langId, @NonNull String voiceId) {
        Intrinsics.checkNotNullParameter(langId, "langId");
        Intrinsics.checkNotNullParameter(voiceId, "voiceId");
        return this.holder.getToken() + "-" + langId + "_" + voiceId;
    }

    @Override
    public void setChannelActive(@NonNull AiInterpreterService.LanguagePair channel, boolean isActive) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        InterpretingListener interpretingListener = this.holder.getVideoSettings().getInterpreterListener();
        if (interpretingListener != null) {
            interpretingListener.muteStream(buildStreamKey(channel.lang, channel.voiceId), !isActive);
        }
    }

    /**
     * Rebuilds languagesByScene from the JSON that saveCachedConfig writes: an object mapping each
     * scene to an array of languages, each holding an array of voices. A stored scene replaces any
     * in-memory entry of the same name, and other scenes are kept. Malformed JSON throws from the
     * JSONObject constructor, which is caught and logged, leaving the map as it was.
     */
    public final void loadCachedConfig() {
        try {
            String cachedJson = PreferenceUtilsV2.getUserString(KEY_SUPPORTED_LANGUAGES);
            if (!(cachedJson == null || cachedJson.length() == 0)) {
                JSONObject rootJson = new JSONObject(cachedJson);
                Iterator<String> keys = rootJson.keys();
                Intrinsics.checkNotNullExpressionValue(keys, "rootJson.keys()");
                while (keys.hasNext()) {
                    String sceneType = keys.next();
                    JSONArray sceneJson = rootJson.optJSONArray(sceneType);
                    // A scene whose value is not an array is skipped rather than stored as empty.
                    if (sceneJson != null) {
                        List languages = new ArrayList();
                        int i = 0;
                        int length = sceneJson.length();
                        while (i < length) {
                            int i2 = i;
                            i++;
                            JSONObject langJson = sceneJson.optJSONObject(i2);
                            // Non-object entries are skipped, and missing string fields read back
                            // as empty strings through optString.
                            if (langJson != null) {
                                AiInterpreterLanguage language = new AiInterpreterLanguage();
                                language.lang = langJson.optString("lang");
                                language.displayName = langJson.optString("displayName");
                                JSONArray voicesJson = langJson.optJSONArray("supportVoices");
                                // Without a supportVoices array the language keeps the voice list
                                // a new AiInterpreterLanguage has; saveCachedConfig always writes
                                // the array, so its own output yields a list, possibly empty.
                                if (voicesJson != null) {
                                    List voices = new ArrayList();
                                    int j = 0;
                                    int length2 = voicesJson.length();
                                    while (j < length2) {
                                        int j2 = j;
                                        j++;
                                        JSONObject voiceJson = voicesJson.optJSONObject(j2);
                                        if (voiceJson != null) {
                                            AiInterpreterVoice voice = new AiInterpreterVoice();
                                            voice.voiceId = voiceJson.optString("voiceId");
                                            voice.name = voiceJson.optString("name");
                                            voice.avatarMediaId = voiceJson.optString("avatarMediaId");
                                            voice.desc = voiceJson.optString("desc");
                                            voice.audioMediaId = voiceJson.optString("audioMediaId");
                                            // A missing duration defaults to 0, matching what
                                            // saveCachedConfig writes for null.
                                            voice.audioDuration = Long.valueOf(voiceJson.optLong("audioDuration", 0L));
                                            voices.add(voice);
                                        }
                                    }
                                    language.supportVoices = voices;
                                }
                                languages.add(language);
                            }
                        }
                        Map<String, List<AiInterpreterLanguage>> map = this.languagesByScene;
                        Intrinsics.checkNotNullExpressionValue(sceneType, "sceneType");
                        map.put(sceneType, languages);
                    }
                }
                AppLogger.info(TAG, "loadCachedConfig success, sceneTypes=" + this.languagesByScene.keySet());
            }
        } catch (Exception e2) {
            AppLogger.info(TAG, "loadCachedConfig failed: " + e2.getMessage());
        }
    }

    /**
     * Persists the version, when non-null, and then the entire languagesByScene map as one JSON
     * string in user preferences. A null version leaves the previously stored version in place.
     * Null strings are written as empty strings and a null duration as 0, so a round trip through
     * loadCachedConfig turns nulls into "" and 0. Exceptions are logged and not rethrown.
     */
    public final void saveCachedConfig(String configVersion, List<AiInterpreterLanguage> languages) {
        try {
            if (configVersion != null) {
                PreferenceUtilsV2.setUserString(KEY_CONFIG_VERSION, configVersion);
            }
            JSONObject rootJson = new JSONObject();
            for (Map.Entry<String, List<AiInterpreterLanguage>> sceneEntry : this.languagesByScene.entrySet()) {
                String sceneType = sceneEntry.getKey();
                List sceneLanguages = sceneEntry.getValue();
                JSONArray sceneJson = new JSONArray();
                Iterator it = sceneLanguages.iterator();
                while (it.hasNext()) {
                    AiInterpreterLanguage lang = (AiInterpreterLanguage) it.next();
                    JSONObject langJson = new JSONObject();
                    langJson.put("lang", lang.lang != null ? lang.lang : "");
                    langJson.put("displayName", lang.displayName != null ? lang.displayName : "");
                    JSONArray voicesJson = new JSONArray();
                    List<AiInterpreterVoice> list = lang.supportVoices;
                    if (list != null) {
                        for (AiInterpreterVoice voice : list) {
                            JSONObject voiceJson = new JSONObject();
                            voiceJson.put("voiceId", voice.voiceId != null ? voice.voiceId : "");
                            voiceJson.put("name", voice.name != null ? voice.name : "");
                            voiceJson.put("avatarMediaId", voice.avatarMediaId != null ? voice.avatarMediaId : "");
                            voiceJson.put("desc", voice.desc != null ? voice.desc : "");
                            voiceJson.put("audioMediaId", voice.audioMediaId != null ? voice.audioMediaId : "");
                            Long l = voice.audioDuration;
                            voiceJson.put("audioDuration", l != null ? l.longValue() : 0L);
                            voicesJson.put(voiceJson);
                        }
                    }
                    langJson.put("supportVoices", voicesJson);
                    sceneJson.put(langJson);
                }
                rootJson.put(sceneType, sceneJson);
            }
            PreferenceUtilsV2.setUserString(KEY_SUPPORTED_LANGUAGES, rootJson.toString());
            AppLogger.info(TAG, "saveCachedConfig success, configVersion=" + configVersion);
        } catch (Exception e2) {
            AppLogger.info(TAG, "saveCachedConfig failed: " + e2.getMessage());
        }
    }

    // With the feature enabled, flash-minutes and A1 transcription sessions are not simultaneous audio.
    public final boolean isSimultaneousTranslateAudio() {
        // Returns true whenever the feature flag is off. With the flag on, it also returns true
        // when holder is null, or when the stream info is missing or neither flash-minutes nor
        // transcription.
        if (this.simultaneousAudioEnabled) {
            ConferenceClient session = this.holder;
            if (session != null) {
                ConfInfoHolder streamInfo = session.getStreamInfo();
                if (streamInfo != null && streamInfo.isFlashMinutes()) {
                    return false;
                }
            }
            ConferenceClient currentSession = this.holder;
            if (currentSession == null) {
                return true;
            }
            ConfInfoHolder currentInfo = currentSession.getStreamInfo();
            return currentInfo == null || !currentInfo.isTranscribe();
        }
        return true;
    }

    /**
     * Stores the new state before notifying, so an observer that calls getState sees the new
     * value; each observer receives the old and new state in registration order. States are not
     * compared, so an identical state still notifies.
     */
    public final void updateState(AiInterpreterService.State newState) {
        AppLogger.info(TAG, "updateInterpreterState from " + this.state + " to " + newState);
        AiInterpreterService.State oldState = this.state;
        this.state = newState;
        for (AiInterpreterService.Observer observer : this.observers) {
            observer.onStateChanged(oldState, newState);
        }
    }
}
