/*
 * Immutable value holding an audio url with start and end times in milliseconds. It offers
 * data-class style getters, componentN accessors, copy, equality, hashing and a string form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SpeakerAudioPreview {

    @NotNull
    public final String url;
    public final long startTimeMs;
    public final long endTimeMs;

    /**
     * Only url is null-checked; the times are not validated, so the end may come before the start.
     */
    public SpeakerAudioPreview(@NotNull String url, long startTimeMs, long endTimeMs) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }

    public final long getStartTimeMs() {
        return this.startTimeMs;
    }

    public final long getEndTimeMs() {
        return this.endTimeMs;
    }

    @NotNull
    public final String component1() {
        return this.url;
    }

    public final long component2() {
        return this.startTimeMs;
    }

    public final long component3() {
        return this.endTimeMs;
    }

    @NotNull
    public final SpeakerAudioPreview copy(@NotNull String url, long startTimeMs, long endTimeMs) {
        Intrinsics.checkNotNullParameter(url, "url");
        return new SpeakerAudioPreview(url, startTimeMs, endTimeMs);
    }

    /**
     * Bit 1 keeps the old url, bit 2 the old start and bit 4 the old end. Example: mask = 6 keeps
     * both times and takes the new url. unused is not read.
     */
    public static SpeakerAudioPreview copyWithDefaults(SpeakerAudioPreview speakerAudioPreview, String url, long startTimeMs, long endTimeMs, int mask, Object unused) {
        if ((mask & 1) != 0) {
            url = speakerAudioPreview.url;
        }
        if ((mask & 2) != 0) {
            startTimeMs = speakerAudioPreview.startTimeMs;
        }
        if ((mask & 4) != 0) {
            endTimeMs = speakerAudioPreview.endTimeMs;
        }
        return speakerAudioPreview.copy(url, startTimeMs, endTimeMs);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SpeakerAudioPreview)) {
            return false;
        }
        SpeakerAudioPreview speakerAudioPreview = (SpeakerAudioPreview) other;
        // Equal only when the urls are equal and both times match exactly.
        return Intrinsics.areEqual(this.url, speakerAudioPreview.url) && this.startTimeMs == speakerAudioPreview.startTimeMs && this.endTimeMs == speakerAudioPreview.endTimeMs;
    }

    public int hashCode() {
        // Built from the same three fields that equals compares, so equal objects get equal
        // hashes.
        return Long.hashCode(this.endTimeMs) + HashUtils.combine(this.startTimeMs, this.url.hashCode() * 31, 31);
    }

    @NotNull
    public String toString() {
        // The printed label is MinutesSpeakerAudioPreview, not the class name.
        StringBuilder sb = new StringBuilder("MinutesSpeakerAudioPreview(url=");
        sb.append(this.url);
        sb.append(", startTimeMs=");
        sb.append(this.startTimeMs);
        sb.append(", endTimeMs=");
        // StringBuilders.finish is given the end time and the closing parenthesis.
        return StringBuilders.finish(sb, this.endTimeMs, ')');
    }
}
