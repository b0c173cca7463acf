/*
 * Immutable audio format value made of a codec name, sample rate, channel count and bits per
 * sample. It has Kotlin data-class members (componentN, copy, copyDefault) plus equals, hashCode
 * and toString over all four fields. The bps argument of the constructor and of copy is stored as
 * sampleRate.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RealtimeAudioFormat {
    @NotNull
    public final String codec;
    public final int sampleRate;
    public final int channels;
    public final int bitsPerSample;

    @NotNull
    public final String component1() {
        return this.codec;
    }

    public final int component2() {
        return this.sampleRate;
    }

    public final int component3() {
        return this.channels;
    }

    public final int component4() {
        return this.bitsPerSample;
    }

    @NotNull
    public final String getCodec() {
        return this.codec;
    }

    public final int getSampleRate() {
        return this.sampleRate;
    }

    public final int getChannels() {
        return this.channels;
    }

    /**
     * Only codec is checked, and a null codec throws; zero or negative numbers are kept as given.
     */
    public RealtimeAudioFormat(@NotNull String codec, int bps, int channels, int bitsPerSample) {
        Intrinsics.checkNotNullParameter(codec, "codec");
        this.codec = codec;
        this.sampleRate = bps;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
    }

    public final int getBitsPerSample() {
        return this.bitsPerSample;
    }

    @NotNull
    public final RealtimeAudioFormat copy(@NotNull String codec, int bps, int channels, int bitsPerSample) {
        Intrinsics.checkNotNullParameter(codec, "codec");
        return new RealtimeAudioFormat(codec, bps, channels, bitsPerSample);
    }

    /**
     * Each mask bit keeps one current field: 1 keeps codec, 2 sampleRate, 4 channels and 8
     * bitsPerSample. Mask 6 keeps sampleRate and channels and takes codec and bitsPerSample from
     * the arguments; mask 0 uses every argument.
     */
    public static RealtimeAudioFormat copyDefault(RealtimeAudioFormat format, String codec, int bps, int channels, int bitsPerSample, int mask, Object marker) {
        if ((mask & 1) != 0) {
            codec = format.codec;
        }

        if ((mask & 2) != 0) {
            bps = format.sampleRate;
        }

        if ((mask & 4) != 0) {
            channels = format.channels;
        }

        if ((mask & 8) != 0) {
            bitsPerSample = format.bitsPerSample;
        }

        return format.copy(codec, bps, channels, bitsPerSample);
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RealtimeAudioFormat(codec=");
        sb.append(this.codec);
        sb.append(", sampleRate=");
        sb.append(this.sampleRate);
        sb.append(", channels=");
        sb.append(this.channels);
        sb.append(", bitsPerSample=");
        sb.append(this.bitsPerSample);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        int codecHash = this.codec.hashCode();
        // Integer.hashCode returns the int itself, so the hash is ((codecHash * 31 + sampleRate) *
        // 31 + channels) * 31 + bitsPerSample, with int wraparound. For example, codecHash 1,
        // 16000, 1 and 16 give ((31 + 16000) * 31 + 1) * 31 + 16 = 15405838.
        int result = (codecHash * 31 + Integer.hashCode(this.sampleRate)) * 31;
        result = (result + Integer.hashCode(this.channels)) * 31;
        return result + Integer.hashCode(this.bitsPerSample);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof RealtimeAudioFormat)) {
            return false;
        } else {
            RealtimeAudioFormat other = (RealtimeAudioFormat) o;
            // Compares the codec first, then the three ints in field order, stopping at the first
            // difference.
            if (!Intrinsics.areEqual(this.codec, other.codec)) {
                return false;
            } else if (this.sampleRate != other.sampleRate) {
                return false;
            } else if (this.channels != other.channels) {
                return false;
            } else {
                return this.bitsPerSample == other.bitsPerSample;
            }
        }
    }
}
