/*
 * Immutable value pairing a duration in milliseconds with a list of amplitude samples. Like a
 * Kotlin data class, it builds equality, hashing, copying and its text from both fields. Each
 * field has two getters that return it. The list is stored and returned as given, so a caller's
 * changes to it show up here.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClipWaveform {
    public final long durationMs;

    @NotNull
    public final List<Float> amplitudes;

    public final long getDuration() {
        return this.durationMs;
    }

    @NotNull
    public final List<Float> getWaveformAmplitudes() {
        return this.amplitudes;
    }

    public ClipWaveform(long durationMs, @NotNull List<Float> amplitudes) {
        Intrinsics.checkNotNullParameter(amplitudes, "amplitudes");
        this.durationMs = durationMs;
        this.amplitudes = amplitudes;
    }

    /**
     * Kotlin default-argument helper: bit 1 of mask keeps the current duration and bit 2 keeps the
     * current amplitudes. Example: mask 2 with a new duration yields a copy with that duration and
     * the same list.
     */
    public static ClipWaveform copy$default(ClipWaveform clipWaveform, long durationMs, List amplitudes, int mask, Object marker) {
        if ((mask & 1) != 0) {
            durationMs = clipWaveform.durationMs;
        }
        if ((mask & 2) != 0) {
            amplitudes = clipWaveform.amplitudes;
        }
        return clipWaveform.copy(durationMs, amplitudes);
    }

    @NotNull
    public final ClipWaveform copy(long durationMs, @NotNull List<Float> amplitudes) {
        Intrinsics.checkNotNullParameter(amplitudes, "amplitudes");
        return new ClipWaveform(durationMs, amplitudes);
    }

    @NotNull
    public final List<Float> getAmplitudes() {
        return this.amplitudes;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipWaveform)) {
            return false;
        }
        ClipWaveform other = (ClipWaveform) obj;
        if (this.durationMs != other.durationMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amplitudes, other.amplitudes)) {
            return false;
        }
        return true;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes as 31 * durationHash + listHash, matching equals, which
        // compares exactly these two fields.
        int result = Long.hashCode(this.durationMs) * 31;
        return result + this.amplitudes.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder("DingerClipWaveform(durationMs=");
        builder.append(this.durationMs);
        builder.append(", amplitudes=");
        return StringBuilders.finish(builder, this.amplitudes, ')');
    }
}
