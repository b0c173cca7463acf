package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The default language source of a recorder's realtime session (DingerRealtimeMinutesServiceImpl,
 * when it is given none). No RPC or engine call in this build lists the realtime translation's
 * languages, and no session asks yet, so it answers that they are unavailable, with its message.
 */
public final class RealtimeLanguageGateway implements SubtitleListener {
    public final String unavailableMessage;

    public RealtimeLanguageGateway(String unavailableMessage) {
        this.unavailableMessage = unavailableMessage;
    }

    /** Kotlin's default-arguments form: bit 1 takes the default message. */
    public RealtimeLanguageGateway(String unavailableMessage, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "realtime translation languages are unavailable" : unavailableMessage);
    }

    @Override
    public void onResults(ResultCallback20<RealtimeTranslationCapabilities> callback) {
        callback.onError(new ServiceError("realtime_languages_unavailable", unavailableMessage));
    }
}
