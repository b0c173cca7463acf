/*
 * Holds fifteen final values: a sequence number, a start and end time, full, stable and dynamic
 * text, their translated counterparts, a translation flag, language, index and mode, and an
 * optional timestamp. The seven strings are checked non-null in the constructor and in copy, while
 * translationMode and timestamp may be null. Equality, hashing and toString cover all fifteen
 * fields. A marker constructor and copy$default fill unspecified arguments from bit masks, and
 * many fields have two or three getters that return the same value.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RealtimeTranscript {
    /**
     * All fields are final; changed values come only from copy or copy$default, each of which
     * builds a new instance.
     */
    public final boolean isFinal;
    public final boolean isTranslationResult;
    public final long sequence;
    public final long startMs;
    @NotNull
    public final String stableText;
    @NotNull
    public final String translatedStableText;
    /**
     * timestamp is a boxed Long so it can be null; toString then prints null and hashCode counts
     * it as 0.
     */
    @Nullable
    public final Long timestamp;
    /**
     * The marker constructor defaults translationIndex to -1 rather than 0.
     */
    public final long translationIndex;
    @Nullable
    public final AudioMode translationMode;
    @NotNull
    public final String translationLanguage;
    @NotNull
    public final String dynamicText;
    public final long endMs;
    /**
     * text is one of the three values the marker constructor never defaults, and it also seeds
     * stableText when bit 32 is set.
     */
    @NotNull
    public final String text;
    @NotNull
    public final String translatedText;
    @NotNull
    public final String translatedDynamicText;

    /**
     * The seven String arguments go through Intrinsics.checkNotNullParameter; translationMode and timestamp may be null.
     */
    public RealtimeTranscript(long sequence, @NotNull String text, boolean isFinal, long startMs, long endMs, @NotNull String stableText, @NotNull String dynamicText, @NotNull String translatedText, @NotNull String translatedStableText, @NotNull String translatedDynamicText, boolean isTranslationResult, @NotNull String translationLanguage, long translationIndex, @Nullable AudioMode translationMode, @Nullable Long timestamp) {
        // All checks run before any field is assigned, so a null string stops construction before
        // anything is stored.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(stableText, "stableText");
        Intrinsics.checkNotNullParameter(dynamicText, "dynamicText");
        Intrinsics.checkNotNullParameter(translatedText, "translatedText");
        Intrinsics.checkNotNullParameter(translatedStableText, "translatedStableText");
        Intrinsics.checkNotNullParameter(translatedDynamicText, "translatedDynamicText");
        Intrinsics.checkNotNullParameter(translationLanguage, "translationLanguage");
        this.sequence = sequence;
        this.text = text;
        this.isFinal = isFinal;
        this.startMs = startMs;
        this.endMs = endMs;
        this.stableText = stableText;
        this.dynamicText = dynamicText;
        this.translatedText = translatedText;
        this.translatedStableText = translatedStableText;
        this.translatedDynamicText = translatedDynamicText;
        this.isTranslationResult = isTranslationResult;
        this.translationLanguage = translationLanguage;
        this.translationIndex = translationIndex;
        this.translationMode = translationMode;
        this.timestamp = timestamp;
    }

    /**
     * Bits follow parameter order: 1 sequence, 2 text, 4 isFinal, 8 startMs, 16 endMs, 32
     * stableText, 64 dynamicText, 128 translatedText, 256 translatedStableText, 512
     * translatedDynamicText, 1024 isTranslationResult, 2048 translationLanguage, 4096
     * translationIndex, 8192 translationMode, 16384 timestamp. A set bit keeps the source's value,
     * so mask 32763, all fifteen bits except 4, copies everything but isFinal. The marker is
     * ignored.
     */
    public static RealtimeTranscript copy$default(RealtimeTranscript realtimeTranscript, long sequence, String text, boolean isFinal, long startMs, long endMs, String stableText, String dynamicText, String translatedText, String translatedStableText, String translatedDynamicText, boolean isTranslationResult, String translationLanguage, long translationIndex, AudioMode translationMode, Long timestamp, int mask, Object marker) {
        return realtimeTranscript.copy((mask & 1) != 0 ? realtimeTranscript.sequence : sequence, (mask & 2) != 0 ? realtimeTranscript.text : text, (mask & 4) != 0 ? realtimeTranscript.isFinal : isFinal, (mask & 8) != 0 ? realtimeTranscript.startMs : startMs, (mask & 16) != 0 ? realtimeTranscript.endMs : endMs, (mask & 32) != 0 ? realtimeTranscript.stableText : stableText, (mask & 64) != 0 ? realtimeTranscript.dynamicText : dynamicText, (mask & 128) != 0 ? realtimeTranscript.translatedText : translatedText, (mask & 256) != 0 ? realtimeTranscript.translatedStableText : translatedStableText, (mask & 512) != 0 ? realtimeTranscript.translatedDynamicText : translatedDynamicText, (mask & 1024) != 0 ? realtimeTranscript.isTranslationResult : isTranslationResult, (mask & 2048) != 0 ? realtimeTranscript.translationLanguage : translationLanguage, (mask & 4096) != 0 ? realtimeTranscript.translationIndex : translationIndex, (mask & 8192) != 0 ? realtimeTranscript.translationMode : translationMode, (mask & 16384) != 0 ? realtimeTranscript.timestamp : timestamp);
    }

    @NotNull
    public final String getTranslatedStableText() {
        return this.translatedStableText;
    }

    @NotNull
    public final String getTranslatedText() {
        return this.translatedText;
    }

    public final long getTranslationIndex() {
        return this.translationIndex;
    }

    @NotNull
    public final String getTranslationLanguage() {
        return this.translationLanguage;
    }

    @Nullable
    public final AudioMode getTranslationMode() {
        return this.translationMode;
    }

    public final boolean isTranslationResult() {
        return this.isTranslationResult;
    }

    public final long getSequence() {
        return this.sequence;
    }

    @NotNull
    public final String getTranslatedDynamicText() {
        return this.translatedDynamicText;
    }

    /**
     * Alias of isTranslationResult; likewise getTranslationLanguageCode, getTranslationIndexValue,
     * getTranslationModeValue, getTranslatedText2 and getTranslatedStableText2 return fields
     * already exposed above.
     */
    public final boolean isTranslationFlag() {
        return this.isTranslationResult;
    }

    @NotNull
    public final String getTranslationLanguageCode() {
        return this.translationLanguage;
    }

    public final long getTranslationIndexValue() {
        return this.translationIndex;
    }

    @Nullable
    public final AudioMode getTranslationModeValue() {
        return this.translationMode;
    }

    @Nullable
    public final Long getTimestamp() {
        return this.timestamp;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }

    public final boolean isFinal() {
        return this.isFinal;
    }

    public final long getStartMs() {
        return this.startMs;
    }

    public final long getEndMs() {
        return this.endMs;
    }

    @NotNull
    public final String getStableText() {
        return this.stableText;
    }

    @NotNull
    public final String getDynamicText() {
        return this.dynamicText;
    }

    @NotNull
    public final String getTranslatedText2() {
        return this.translatedText;
    }

    @NotNull
    public final String getTranslatedStableText2() {
        return this.translatedStableText;
    }

    /**
     * Compares fields in constructor order and returns false at the first difference; longs and
     * booleans use ==, strings and the nullable timestamp use Intrinsics.areEqual.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RealtimeTranscript)) {
            return false;
        }
        // The instanceof test guarantees the cast succeeds, and since the class is final obj is
        // exactly a RealtimeTranscript.
        RealtimeTranscript realtimeTranscript = (RealtimeTranscript) obj;
        if (this.sequence != realtimeTranscript.sequence) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, realtimeTranscript.text)) {
            return false;
        }
        if (this.isFinal != realtimeTranscript.isFinal) {
            return false;
        }
        if (this.startMs != realtimeTranscript.startMs) {
            return false;
        }
        if (this.endMs != realtimeTranscript.endMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stableText, realtimeTranscript.stableText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dynamicText, realtimeTranscript.dynamicText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.translatedText, realtimeTranscript.translatedText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.translatedStableText, realtimeTranscript.translatedStableText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.translatedDynamicText, realtimeTranscript.translatedDynamicText)) {
            return false;
        }
        if (this.isTranslationResult != realtimeTranscript.isTranslationResult) {
            return false;
        }
        if (!Intrinsics.areEqual(this.translationLanguage, realtimeTranscript.translationLanguage)) {
            return false;
        }
        if (this.translationIndex != realtimeTranscript.translationIndex) {
            return false;
        }
        // translationMode is compared by reference, while the nullable timestamp goes through
        // Intrinsics.areEqual.
        if (this.translationMode != realtimeTranscript.translationMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestamp, realtimeTranscript.timestamp)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits with XOR, so sequence 5 starts the hash at
        // 5 * 31 = 155; later fields follow the order equals uses, strings through
        // HashUtils.combine and longs through HashCombiner.combineHash, both given the running
        // hash and 31.
        int hash = Long.hashCode(this.sequence) * 31;
        hash = HashUtils.combine(this.text, hash, 31);
        // Booleans add 1 or 0 before the multiply by 31.
        hash = (hash + (this.isFinal ? 1 : 0)) * 31;
        hash = HashCombiner.combineHash(this.startMs, hash, 31);
        hash = HashCombiner.combineHash(this.endMs, hash, 31);
        hash = HashUtils.combine(this.stableText, hash, 31);
        hash = HashUtils.combine(this.dynamicText, hash, 31);
        hash = HashUtils.combine(this.translatedText, hash, 31);
        hash = HashUtils.combine(this.translatedStableText, hash, 31);
        hash = HashUtils.combine(this.translatedDynamicText, hash, 31);
        hash = (hash + (this.isTranslationResult ? 1 : 0)) * 31;
        hash = HashUtils.combine(this.translationLanguage, hash, 31);
        hash = HashCombiner.combineHash(this.translationIndex, hash, 31);
        // A null translationMode or timestamp contributes 0; the timestamp is added last without a
        // final multiply.
        AudioMode audioMode = this.translationMode;
        int timestampHash = 0;
        int hashCode2 = (hash + (audioMode == null ? 0 : audioMode.hashCode())) * 31;
        Long timestamp = this.timestamp;
        if (timestamp != null) {
            timestampHash = timestamp.hashCode();
        }
        return hashCode2 + timestampHash;
    }

    /**
     * Another set of aliases: each ...Value getter here returns the same field as a plain getter
     * above.
     */
    public final boolean getIsFinalValue() {
        return this.isFinal;
    }

    public final long getEndMsValue() {
        return this.endMs;
    }

    public final long getSequenceValue() {
        return this.sequence;
    }

    @NotNull
    public final String getStableTextValue() {
        return this.stableText;
    }

    public final long getStartMsValue() {
        return this.startMs;
    }

    @NotNull
    public final String getTextValue() {
        return this.text;
    }

    @Nullable
    public final Long getTimestampValue() {
        return this.timestamp;
    }

    @NotNull
    public final String getTranslatedDynamicTextValue() {
        return this.translatedDynamicText;
    }

    @NotNull
    public final String getDynamicTextValue() {
        return this.dynamicText;
    }

    /**
     * Checks the same seven strings as the constructor, then returns a new instance; this object
     * is not changed.
     */
    @NotNull
    public final RealtimeTranscript copy(long sequence, @NotNull String text, boolean isFinal, long startMs, long endMs, @NotNull String stableText, @NotNull String dynamicText, @NotNull String translatedText, @NotNull String translatedStableText, @NotNull String translatedDynamicText, boolean isTranslationResult, @NotNull String translationLanguage, long translationIndex, @Nullable AudioMode translationMode, @Nullable Long timestamp) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(stableText, "stableText");
        Intrinsics.checkNotNullParameter(dynamicText, "dynamicText");
        Intrinsics.checkNotNullParameter(translatedText, "translatedText");
        Intrinsics.checkNotNullParameter(translatedStableText, "translatedStableText");
        Intrinsics.checkNotNullParameter(translatedDynamicText, "translatedDynamicText");
        Intrinsics.checkNotNullParameter(translationLanguage, "translationLanguage");
        return new RealtimeTranscript(sequence, text, isFinal, startMs, endMs, stableText, dynamicText, translatedText, translatedStableText, translatedDynamicText, isTranslationResult, translationLanguage, translationIndex, translationMode, timestamp);
    }

    @Override
    @NotNull
    public String toString() {
        // Fields are read into locals and joined in constructor order; isFinal is printed under
        // the label final=, and a null translationMode or timestamp prints as null.
        long sequence = this.sequence;
        String text = this.text;
        boolean isFinal = this.isFinal;
        long startMs = this.startMs;
        long endMs = this.endMs;
        String stableText = this.stableText;
        String dynamicText = this.dynamicText;
        String translatedText = this.translatedText;
        String translatedStableText = this.translatedStableText;
        String translatedDynamicText = this.translatedDynamicText;
        boolean isTranslationResult = this.isTranslationResult;
        String translationLanguage = this.translationLanguage;
        long translationIndex = this.translationIndex;
        AudioMode audioMode = this.translationMode;
        Long timestamp = this.timestamp;
        return "RealtimeTranscript(sequence=" + sequence + ", text=" + text + ", final=" + isFinal + ", startMs=" + startMs + ", endMs=" + endMs + ", stableText=" + stableText + ", dynamicText=" + dynamicText + ", translatedText=" + translatedText + ", translatedStableText=" + translatedStableText + ", translatedDynamicText=" + translatedDynamicText + ", isTranslationResult=" + isTranslationResult + ", translationLanguage=" + translationLanguage + ", translationIndex=" + translationIndex + ", translationMode=" + audioMode + ", timestamp=" + timestamp + ")";
    }

    /**
     * Bits 1, 2 and 4 are never consulted, so sequence, text and isFinal always come from the
     * arguments. A set bit gives startMs and endMs 0, stableText the text argument,
     * translatedStableText the translatedText value already chosen, translationIndex -1,
     * translationMode and timestamp null, other strings "" and isTranslationResult false. Example:
     * text "hi", translatedText "hola", mask 288 (32 + 256) gives stableText "hi" and
     * translatedStableText "hola"; mask 384 makes translatedText and translatedStableText both "".
     */
    public RealtimeTranscript(long sequence, String text, boolean isFinal, long startMs, long endMs, String stableText, String dynamicText, String translatedText, String translatedStableText, String translatedDynamicText, boolean isTranslationResult, String translationLanguage, long translationIndex, AudioMode translationMode, Long timestamp, int mask, DefaultConstructorMarker marker) {
        this(sequence, text, isFinal, (mask & 8) != 0 ? 0L : startMs, (mask & 16) != 0 ? 0L : endMs, (mask & 32) != 0 ? text : stableText, (mask & 64) != 0 ? "" : dynamicText, (mask & 128) != 0 ? "" : translatedText, (mask & 256) != 0 ? (mask & 128) != 0 ? "" : translatedText : translatedStableText, (mask & 512) != 0 ? "" : translatedDynamicText, (mask & 1024) != 0 ? false : isTranslationResult, (mask & 2048) != 0 ? "" : translationLanguage, (mask & 4096) != 0 ? -1L : translationIndex, (mask & 8192) != 0 ? null : translationMode, (mask & 16384) != 0 ? null : timestamp);
    }
}
