/*
 * Immutable set of audio parameters for a recording stream, built directly or by the companion's
 * parse from an '@'-separated spec. parse splits the spec and takes the trimmed first field as the
 * codec. It reads each later field as a positive int, with a default when the field is missing,
 * unparsable or not above zero. equals and hashCode cover all seven fields in declaration order,
 * toString prints them under the label RecordStreamFormat, and copy and copy$default build
 * modified instances.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AudioFormat2 {

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final String codec;
    public final int inputSampleRate;
    public final int sampleRate;
    public final int frameSize;
    public final int channels;
    public final int bits;
    public final int bitRate;
    
    public AudioFormat2(@NotNull String codec, int inputSampleRate, int sampleRate, int frameSize, int channels, int bits, int bitRate) {
        super();
        // Throws on a null codec before any field is assigned.
        Intrinsics.checkNotNullParameter(codec, "codec");
        this.codec = codec;
        this.inputSampleRate = inputSampleRate;
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.channels = channels;
        this.bits = bits;
        this.bitRate = bitRate;
    }
    
    @NotNull
    public final String getCodec() {
        return this.codec;
    }
    
    /**
     * 输入采样率。
     */
    public final int getInputSampleRate() {
        return this.inputSampleRate;
    }
    
    /**
     * 音频帧采样率。
     */
    public final int getSampleRate() {
        return this.sampleRate;
    }
    
    /**
     * 目标帧长度。
     */
    public final int getFrameSize() {
        return this.frameSize;
    }
    
    /**
     * 声道数。
     */
    public final int getChannels() {
        return this.channels;
    }
    
    /**
     * 位深。
     */
    public final int getBits() {
        return this.bits;
    }
    
    /**
     * 目标码率。
     */
    public final int getBitRate() {
        return this.bitRate;
    }
    
    @NotNull
    public final String component1() {
        return this.codec;
    }
    
    public final int component2() {
        return this.inputSampleRate;
    }
    
    public final int component3() {
        return this.sampleRate;
    }
    
    public final int component4() {
        return this.frameSize;
    }
    
    public final int component5() {
        return this.channels;
    }
    
    public final int component6() {
        return this.bits;
    }
    
    public final int component7() {
        return this.bitRate;
    }
    
    /**
     * Copies the format; each value whose bit is set in the mask is taken from the given format.
     */
    public static AudioFormat2 copy$default(AudioFormat2 format, String codec, int inputSampleRate, int sampleRate, int frameSize,
            int channels, int bits, int bitRate, int mask, Object unused) {
        // Example: mask 0x7E sets every bit except 1, so only the codec argument is used and all
        // other values come from format.
        return format.copy((mask & 1) != 0 ? format.codec : codec, (mask & 2) != 0 ? format.inputSampleRate : inputSampleRate,
                (mask & 4) != 0 ? format.sampleRate : sampleRate, (mask & 8) != 0 ? format.frameSize : frameSize,
                (mask & 0x10) != 0 ? format.channels : channels, (mask & 0x20) != 0 ? format.bits : bits,
                (mask & 0x40) != 0 ? format.bitRate : bitRate);
    }
    
    @NotNull
    public final AudioFormat2 copy(@NotNull
    java.lang.String codec, int inputSampleRate, int sampleRate, int frameSize, int channels, int bits, int bitRate) {
        Intrinsics.checkNotNullParameter(codec, "codec");
        return new AudioFormat2(codec, inputSampleRate, sampleRate, frameSize, channels, bits, bitRate);
    }
    
    @java.lang.Override()
    public boolean equals(@Nullable
    java.lang.Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof AudioFormat2)) {
            return false;
        }
        AudioFormat2 other = (AudioFormat2) p0;
        // codec uses the null-aware areEqual and the ints use !=, over the same fields hashCode
        // folds, so equal instances hash alike.
        if (!Intrinsics.areEqual(codec, other.codec)) {
            return false;
        }
        if (inputSampleRate != other.inputSampleRate) {
            return false;
        }
        if (sampleRate != other.sampleRate) {
            return false;
        }
        if (frameSize != other.frameSize) {
            return false;
        }
        if (channels != other.channels) {
            return false;
        }
        if (bits != other.bits) {
            return false;
        }
        return bitRate == other.bitRate;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Starts from the codec hash times 31 and folds each int field through HashUtils.combine
        // with 31, in declaration order; bitRate is added last with no further multiply.
        int result = codec.hashCode() * 31;
        int withInputSampleRate = HashUtils.combine(inputSampleRate, result, 31);
        int withSampleRate = HashUtils.combine(sampleRate, withInputSampleRate, 31);
        int withFrameSize = HashUtils.combine(frameSize, withSampleRate, 31);
        int withChannels = HashUtils.combine(channels, withFrameSize, 31);
        int withBits = HashUtils.combine(bits, withChannels, 31);
        return Integer.hashCode(bitRate) + withBits;
    }
    
    @java.lang.Override()
    @NotNull
    public java.lang.String toString() {
        // The builder stops after "bitRate=", and StringBuilders.finish receives bitRate and the
        // closing parenthesis.
        return StringBuilders.finish(new StringBuilder("RecordStreamFormat(codec=").append(codec)
                .append(", inputSampleRate=").append(inputSampleRate).append(", sampleRate=").append(sampleRate)
                .append(", frameSize=").append(frameSize).append(", channels=").append(channels)
                .append(", bits=").append(bits).append(", bitRate="), bitRate, ')');
    }
    
    public static final class Companion {
        
        public Companion() {
            super();
        }
        
        /**
         * 格式：
         * `codec@inputSampleRate@sampleRate@frameSize@channels@bits@bitRate`
         */
        @NotNull
        public final AudioFormat2 parse(@Nullable
        java.lang.String spec) {
            List parts;
            // A null spec becomes an empty list, so every field takes its default, as if the spec
            // were pcm@16000@48000@0@1@16@0.
            if (spec != null) {
                // Splits on every '@' with no limit, so an empty field falls back to its default
                // and fields past the seventh are ignored.
                parts = StringsKt.split(spec, new String[]{"@"}, false, 0);
            } else {
                parts = null;
            }
            if (parts == null) {
                parts = EmptyList.INSTANCE;
            }
            // Used when the first field is missing or blank after trimming.
            String codec = "pcm";
            String first = (String) CollectionsKt.getOrNull(parts, 0);
            if (first != null) {
                String trimmed = StringsKt.trim((CharSequence) first).toString();
                if (trimmed.length() > 0) {
                    codec = trimmed;
                }
            }
            // Example: "opus@16000@@960" gives opus, 16000, sampleRate 48000 from the empty field,
            // frameSize 960, channels 1, bits 16 and bitRate 0.
            int inputSampleRate = parsePositiveInt(parts, 1, 16000);
            int sampleRate = parsePositiveInt(parts, 2, 48000);
            int frameSize = parsePositiveInt(parts, 3, 0);
            int channels = parsePositiveInt(parts, 4, 1);
            int bits = parsePositiveInt(parts, 5, 16);
            int bitRate = parsePositiveInt(parts, 6, 0);
            return new AudioFormat2(codec, inputSampleRate, sampleRate, frameSize, channels, bits, bitRate);
        }
        
        /**
         * Returns fallback when index is out of range, when the trimmed text is not an int
         * (including values beyond the int range, which toIntOrNull rejects), or when the value is
         * zero or negative, such as "-5".
         */
        public static final int parsePositiveInt(java.util.List<java.lang.String> list, int index, int fallback) {
            String value = CollectionsKt.getOrNull(list, index);
            if (value != null) {
                Integer parsed = StringsKt.toIntOrNull(StringsKt.trim((CharSequence) value).toString());
                if (parsed != null && parsed.intValue() > 0) {
                    return parsed;
                }
            }
            return fallback;
        }
    }
}
