/*
 * Conference service that loads the hbal_se native library on attach, then switches the subtitle
 * service's language detector on or off to follow microphone state events. Audio language detector
 * events arriving through onEvent carry a language string. Each new, non-empty value is reported
 * to the remote service as the detected_lang self-extension and remembered so that repeats are
 * skipped. The stream state listener, added only if the mic is open at that moment, and the client
 * observer are both registered only after the library loads successfully. onDestroy removes the
 * state listener.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalkbase.dso.DynamicSoManager;

import owt.base.McsCode;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@QrScope(QrScope.Scope2.ALL)
@LoadTiming(LoadTiming.Phase.PRE)
public final class VoiceRecognizeLanguageService extends BaseService implements VoiceRecognizeLanguageFeature, ConfMember.StateChangeListener, ConferenceClient.Observer {
    @NotNull
    public static final String TAG12 = "VoiceRecognizeLanguageService";
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Last language handed to reportDetectedLanguage, stored even when no remote service was
     * found; null until the first non-empty detection.
     */
    @Nullable
    public String language;
    /**
     * The factory reads holder, so the first getSubtitleService call must come after attach has
     * set it.
     */
    @NotNull
    public final Lazy subtitleServiceLazy = LazyKt.lazy(new SubtitleServiceFactory());

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /* Resolves the subtitle service from the conference session on first use. */
    public final class SubtitleServiceFactory extends Lambda<SubtitleApi> implements Function0<SubtitleApi> {
        public SubtitleServiceFactory() {
            super(0);
        }

        @Override
        public final SubtitleApi invoke() {
            return VoiceRecognizeLanguageService.this.holder.getFeature(SubtitleApi.class);
        }
    }

    public static final SubtitleApi accessSubtitleService(VoiceRecognizeLanguageService service) {
        return service.getSubtitleService();
    }

    public final SubtitleApi getSubtitleService() {
        Object value = this.subtitleServiceLazy.getValue();
        // Throws if the feature lookup produced null.
        Intrinsics.checkNotNullExpressionValue(value, "<get-subtitleService>(...)");
        return (SubtitleApi) value;
    }

    public final void updateLanguage(String str) {
        // Empty or missing details are ignored, and so are repeats: detections en, en, fr report
        // en once and then fr.
        if (str == null || str.length() == 0) {
            return;
        }
        if (Intrinsics.areEqual(str, this.language)) {
        } else {
            reportDetectedLanguage(str);
            this.language = str;
        }
    }

    public final void loadVoiceSo() {
        DynamicSoManager.getInstance().checkDynamicSo("hbal_se", (DynamicSoManager.OnDynamicSoLoadCallback) new DynamicSoManager.OnDynamicSoLoadCallback() {
            public void b(Object result, int i) {
                c((Void) result, i);
            }

            public void c(@Nullable Void result, int i) {
            }

            public void d() {
            }

            public void e(Object result) {
                f((Void) result);
            }

            @Override
            public void a(@Nullable String code, @Nullable String message) {
                // On load failure only a log line is written; the detector is never enabled and no
                // listener is added.
                LogFormat.log("init hbal_se error: ", message, "VoiceRecognizeLanguageService");
            }

            public void f(@Nullable Void result) {
                AppLogger.error(VoiceRecognizeLanguageService.TAG12, "init hbal_se success");
                // Only an already open mic enables the detector and adds the state listener; the
                // observer is added either way.
                if (VoiceRecognizeLanguageService.this.holder.getCurrentStream().isMicOpen()) {
                    VoiceRecognizeLanguageService.accessSubtitleService(VoiceRecognizeLanguageService.this).enableLanguageDetector(true);
                    VoiceRecognizeLanguageService.this.holder.getCurrentStream().addStateChangeListener(VoiceRecognizeLanguageService.this);
                }
                ConferenceClient b = VoiceRecognizeLanguageService.this.holder;
                VoiceRecognizeLanguageService VoiceRecognizeLanguageService = VoiceRecognizeLanguageService.this;
                b.addObserver(VoiceRecognizeLanguageService);
            }
        });
    }

    public final void reportDetectedLanguage(String str) {
        MoziRemoteService remoteService = this.holder.getFeature(MoziRemoteService.class);
        // Without a remote service the language goes unreported and no error is raised.
        if (remoteService == null) {
            return;
        }
        remoteService.updateSelfExtension("detected_lang", str, new DetectedLanguageCallback(str));
    }

    @Override
    public void attach(@NotNull Context context, @NotNull ConferenceClient conferenceClient) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(conferenceClient, "confSession");
        // holder must be set before loadVoiceSo, because its callback and the lazy factory both
        // read it.
        this.context = context;
        this.holder = conferenceClient;
        loadVoiceSo();
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onStateChanged(@Nullable ConfMember.StateChangeEvent memberEvent) {
        // A null event or any non-mic event is ignored; the detector follows the event owner's mic
        // state.
        if ((memberEvent == null ? null : memberEvent.getEvent()) == ConfMember.MemberEvent.Mic) {
            getSubtitleService().enableLanguageDetector(memberEvent.getOwner().isMicOpen());
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onEvent(@NotNull LogRecord logRecord) {
        Intrinsics.checkNotNullParameter(logRecord, "event");
        // Only audio language detector events count; their details carry the language string.
        if (logRecord.code == McsCode.kMcsAudioLangDetector.getCode()) {
            updateLanguage(logRecord.details);
        }
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        // Removes the state listener that the load callback may have added.
        this.holder.getCurrentStream().removeStateChangeListener(this);
        this.holder.setObserver(this);
    }
}
