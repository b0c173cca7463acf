package unnamed;

/**
 * Single-method listener handed a callback for language capabilities.
 */
public interface SubtitleListener {
    void onResults(@NonNull2 ResultCallback20<LanguageCapabilities2> languageCapabilitiesResultCallback);
}
