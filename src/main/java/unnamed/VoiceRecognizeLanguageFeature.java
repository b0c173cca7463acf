package unnamed;

/**
 * The conference feature that recognises the spoken language (VoiceRecognizeLanguageService
 * implements it): told when the conference pauses.
 */
public interface VoiceRecognizeLanguageFeature extends BaseService2 {
    void onPause();
}
