/*
 * Declares one method that receives a result callback typed to RealtimeTranslationCapabilities.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SubtitleListener {
    void onResults(@NotNull ResultCallback20<RealtimeTranslationCapabilities> languageCapabilitiesResultCallback);
}
