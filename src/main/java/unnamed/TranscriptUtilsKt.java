/*
 * Static helpers for realtime transcripts and their translations. They filter RealtimeTranscript
 * lists by translation mode, text and language, order the translation slots for a layout, build a
 * key for each transcript, and pick how a start failure is shown. No helper keeps state or
 * modifies its input list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension({"SMAP\nMinutesRealtimeTranslateFragment.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesRealtimeTranslateFragment.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeTranslateFragmentKt\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,1205:1\n766#2:1206\n857#2,2:1207\n766#2:1209\n857#2,2:1210\n766#2:1212\n857#2,2:1213\n766#2:1215\n857#2,2:1216\n766#2:1218\n857#2,2:1219\n*S KotlinDebug\n*F\n+ 1 MinutesRealtimeTranslateFragment.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRealtimeTranslateFragmentKt\n*L\n1129#1:1206\n1129#1:1207,2\n1143#1:1209\n1143#1:1210,2\n1151#1:1212\n1151#1:1213,2\n1156#1:1215\n1156#1:1216,2\n1174#1:1218\n1174#1:1219,2\n*E\n"})
public final class TranscriptUtilsKt {
    @NotNull
    public static final TranscriptPair pairTranscriptsByLanguage(@NotNull List<RealtimeTranscript> transcripts, @NotNull List<String> targetLanguages, boolean isEnVisible) {
        Intrinsics.checkNotNullParameter(transcripts, "transcripts");
        Intrinsics.checkNotNullParameter(targetLanguages, "targetLanguages");
        // Only bidirectional transcripts with non-empty source text go on to the language split.
        Iterable source = transcripts;
        Collection destination = new ArrayList();
        for (Object element : source) {
            RealtimeTranscript it = (RealtimeTranscript) element;
            if (it.translationMode == AudioMode.BIDIRECTIONAL && !StringUtils6.isEmpty(it.text)) {
                destination.add(element);
            }
        }
        List filtered = (List) destination;
        // A missing first or second language becomes an empty string, so a list holding only one
        // language gives an empty group for the other.
        String lang1 = kotlin.collections.CollectionsKt.getOrNull(targetLanguages, 0);
        if (lang1 == null) {
            lang1 = "";
        }
        String lang2 = kotlin.collections.CollectionsKt.getOrNull(targetLanguages, 1);
        if (lang2 == null) {
            lang2 = "";
        }
        List byLang1;
        // An empty language skips the scan and uses Kotlin's shared immutable empty list.
        if (StringUtils6.isEmpty(lang1)) {
            byLang1 = EmptyList.INSTANCE;
        } else {
            Collection matches1 = new ArrayList();
            for (Object element : filtered) {
                // Matching is exact string equality on translationLanguage, so a difference in
                // case or region does not match.
                if (Intrinsics.areEqual(((RealtimeTranscript) element).translationLanguage, lang1)) {
                    matches1.add(element);
                }
            }
            byLang1 = (List) matches1;
        }
        List byLang2;
        if (StringUtils6.isEmpty(lang2)) {
            byLang2 = EmptyList.INSTANCE;
        } else {
            Collection matches2 = new ArrayList();
            for (Object element : filtered) {
                if (Intrinsics.areEqual(((RealtimeTranscript) element).translationLanguage, lang2)) {
                    matches2.add(element);
                }
            }
            byLang2 = (List) matches2;
        }
        // true keeps the order (lang1 group, lang2 group) and false swaps it. For example,
        // targetLanguages [zh, en] with false puts the en group first.
        return isEnVisible ? new TranscriptPair(byLang1, byLang2) : new TranscriptPair(byLang2, byLang1);
    }

    @NotNull
    public static final Pair2<TranslationSlot, TranslationSlot> resolveTranslationDirection(@NotNull AudioMode translationMode, boolean useAlertLayout, boolean switched) {
        Intrinsics.checkNotNullParameter(translationMode, "translationMode");
        // Without the alert layout the result is always (SOURCE, TARGET). With it, the pair flips
        // when being bidirectional differs from switched. For example, BIDIRECTIONAL with switched
        // false gives (TARGET, SOURCE), while a non-bidirectional mode with switched false gives
        // (SOURCE, TARGET).
        return (!useAlertLayout || ((translationMode == AudioMode.BIDIRECTIONAL) == switched)) ? new Pair2<>(TranslationSlot.SOURCE, TranslationSlot.TARGET) : new Pair2<>(TranslationSlot.TARGET, TranslationSlot.SOURCE);
    }

    @NotNull
    public static final List<RealtimeTranscript> filterCompleteTranscripts(@NotNull List<RealtimeTranscript> transcripts) {
        Intrinsics.checkNotNullParameter(transcripts, "transcripts");
        Iterable source = transcripts;
        Collection destination = new ArrayList();
        for (Object element : source) {
            RealtimeTranscript it = (RealtimeTranscript) element;
            // A transcript is kept only when both its text and its translatedText are non-empty,
            // and the input order is preserved.
            if (!StringUtils6.isEmpty(it.text) && !StringUtils6.isEmpty(it.translatedText)) {
                destination.add(element);
            }
        }
        return (List) destination;
    }

    @NotNull
    public static final List<RealtimeTranscript> filterWithTranslation(@NotNull List<RealtimeTranscript> transcripts) {
        Intrinsics.checkNotNullParameter(transcripts, "transcripts");
        Iterable source = transcripts;
        Collection destination = new ArrayList();
        for (Object element : source) {
            RealtimeTranscript it = (RealtimeTranscript) element;
            // Source text is not checked here, so a transcript with a translation but empty text
            // is kept.
            if (!StringUtils6.isEmpty(it.translatedText)) {
                destination.add(element);
            }
        }
        return (List) destination;
    }

    @NotNull
    public static final String transcriptKey(@NotNull RealtimeTranscript transcript) {
        Intrinsics.checkNotNullParameter(transcript, "transcript");
        // A bidirectional transcript with a language and a non-negative index is keyed by both, so
        // language fr with index 2 gives bidirectional:fr:2. Any other transcript is keyed by its
        // sequence, for example transcript:17.
        if (transcript.translationMode == AudioMode.BIDIRECTIONAL && !StringUtils6.isEmpty(transcript.translationLanguage) && transcript.translationIndex >= 0) {
            return "bidirectional:" + transcript.translationLanguage + ":" + transcript.translationIndex;
        }
        return "transcript:" + transcript.sequence;
    }

    @NotNull
    public static final FailureUi selectStartFailureUi(boolean showDialog) {
        // true selects the start failure dialog and false selects the error toast.
        return showDialog ? FailureUi.START_FAILURE_DIALOG : FailureUi.ERROR_TOAST;
    }
}
