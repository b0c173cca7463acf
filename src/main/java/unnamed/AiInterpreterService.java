package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.mozi.idl.models.aiinterpreter.AiInterpreterLanguage;

import java.util.ArrayList;
import java.util.List;

/**
 * A conference's AI interpreter (voice broadcast) feature, looked up with getFeature: the
 * languages and voices a scene supports, the subscription to translated voice channels, and the
 * listening state that observers follow. AiInterpreterServiceImpl implements it.
 */
public interface AiInterpreterService extends BaseService2 {

    void attach(Context context, ConferenceClient confSession);

    void addObserver(Observer observer);

    void removeObserver(Observer observer);

    State getState();

    void getAiInterpreterConfig(String sceneType, ResultCallback16<List<AiInterpreterLanguage>> callback);

    void cacheSupportedLanguages(String sceneType, List<AiInterpreterLanguage> supportedLanguages);

    void subscribe(RealtimeSubscribeRequest request, ResultCallback16<Object> callback);

    void unsubscribe();

    void setListenMuted(boolean mute);

    String buildStreamKey(String langId, String voiceId);

    void setChannelActive(LanguagePair channel, boolean isActive);

    /** Hears each change of the listening state, with the state before and after. */
    interface Observer {
        void onStateChanged(State oldState, State newState);
    }

    /** A target language and the voice it is spoken in. */
    final class LanguagePair {
        public final String lang;
        public final String voiceId;

        public LanguagePair(String lang, String voiceId) {
            this.lang = lang;
            this.voiceId = voiceId;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof LanguagePair)) return false;
            LanguagePair pair = (LanguagePair) other;
            return java.util.Objects.equals(lang, pair.lang) && java.util.Objects.equals(voiceId, pair.voiceId);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(lang, voiceId);
        }

        @Override
        public String toString() {
            return lang + "_" + voiceId;
        }
    }

    /** A subscription: the language pairs, the scene they are configured for, whether the original
     *  audio is heard too, and the source language. */
    final class RealtimeSubscribeRequest {
        public final List<LanguagePair> languagePairs;
        public final String scene;
        public final boolean listenOrigin;
        public final String sourceLanguage;

        public RealtimeSubscribeRequest(List<LanguagePair> languagePairs, String scene, boolean listenOrigin,
                String sourceLanguage) {
            this.languagePairs = languagePairs;
            this.scene = scene;
            this.listenOrigin = listenOrigin;
            this.sourceLanguage = sourceLanguage;
        }
    }

    /** What is being listened to: the subscribed languages and whether the original audio is on. */
    final class State {
        public boolean listenOrigin = true;
        public List<LanguagePair> languages = new ArrayList<>();

        public List<LanguagePair> getLanguages() {
            return languages;
        }

        public void setLanguages(List<LanguagePair> languages) {
            this.languages = new ArrayList<>(languages);
        }

        @Override
        public String toString() {
            return "State(listenOrigin=" + listenOrigin + ", languages=" + languages + ")";
        }
    }
}
