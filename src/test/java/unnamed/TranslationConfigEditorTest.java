/*
 * Checks TranslationConfigEditor.resolveConfig on a config with translation off: the result
 * switches to REALTIME and adjusts both languages to the capabilities.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** The translation settings: turning translation on keeps only languages the service offers and never translates into the spoken language. */
public class TranslationConfigEditorTest {
    @Test
    public void switchingOnFallsBackToOfferedLanguagesAndAvoidsTheSpokenOne() {
        // The stored source ja is entered here with false, and the result's source is en; the
        // stored target en then equals that source, and the target becomes fr rather than
        // source_lang.
        RealtimeTranslationCapabilities capabilities = new RealtimeTranslationCapabilities("en",
                Arrays.asList(new LanguageEntry("en", "", true), new LanguageEntry("ja", "", false)),
                Arrays.asList(new LanguageEntry("source_lang", "", true), new LanguageEntry("en", "", true),
                        new LanguageEntry("fr", "", true)),
                Collections.<LanguageEntry>emptyList(), "");
        RecordingConfig off = new RecordingConfig(AudioMode.OFF, "ja", Collections.singletonList("en"));

        RecordingConfig on = TranslationConfigEditor.INSTANCE.resolveConfig(off, capabilities);

        assertEquals(AudioMode.REALTIME, on.audioMode);
        assertEquals("en", on.sourceLanguage);
        assertEquals(Collections.singletonList("fr"), on.targetLanguages);
    }
}
