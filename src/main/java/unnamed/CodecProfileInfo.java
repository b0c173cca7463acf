/*
 * Holds a profile, level and codec string decoded from a codec configuration record; parse reads
 * four bytes from the buffer's current position and builds the instance, or returns null for a
 * profile it does not map.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.util.ParsableByteArray;
import androidx.annotation.Keep;

@Keep
public final class CodecProfileInfo {
    public final int level;
    public final String codecString;
    public final int profile;

    public CodecProfileInfo(int profile, int level, String codecString) {
        this.profile = profile;
        this.level = level;
        this.codecString = codecString;
    }

    @Nullable
    public static CodecProfileInfo parse(ParsableByteArray parsableBuffer) {
        String codecPrefix;
        parsableBuffer.skipBytes(2);
        int unsignedByte = parsableBuffer.readUnsignedByte();
        int profile = unsignedByte >> 1;
        int level = ((unsignedByte & 1) << 5) | ((parsableBuffer.readUnsignedByte() >> 3) & 31);
        if (!(profile == 4 || profile == 5 || profile == 7 || profile == 8)) {
            if (profile == 9) {
                codecPrefix = "dvav";
            } else if (profile != 10) {
                return null;
            } else {
                codecPrefix = "dav1";
            }
        } else {
            codecPrefix = "dvhe";
        }
        // Both numbers are padded to two digits: bytes 0x10 and 0x30 give profile 8, level 6 and
        // "dvhe.08.06", while profile 10 is appended as "10".
        return new CodecProfileInfo(profile, level, StringBuilders.of(codecPrefix).append(profile < 10 ? ".0" : ".").append(profile)
                .append(level < 10 ? ".0" : ".").append(level).toString());
    }
}
