package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.util.ParsableByteArray;
import androidx.annotation.Keep;

@Keep
public final class CodecProfileInfo {
    public final int level;
    public final String codecString;
    public final int profile;

    public CodecProfileInfo(int i, int i2, String str) {
        this.profile = i;
        this.level = i2;
        this.codecString = str;
    }

    @Nullable
    public static CodecProfileInfo parse(ParsableByteArray parsableBuffer) {
        String str;
        parsableBuffer.skipBytes(2);
        int unsignedByte = parsableBuffer.readUnsignedByte();
        int i = unsignedByte >> 1;
        int unsignedByte2 = ((unsignedByte & 1) << 5) | ((parsableBuffer.readUnsignedByte() >> 3) & 31);
        // Profiles other than 4, 5, 7, 8, 9 and 10 return null.
        if (!(i == 4 || i == 5 || i == 7 || i == 8)) {
            if (i == 9) {
                str = "dvav";
            } else if (i != 10) {
                return null;
            } else {
                str = "dav1";
            }
        } else {
            str = "dvhe";
        }
        return new CodecProfileInfo(i, unsignedByte2, StringBuilders.of(str).append(i < 10 ? ".0" : ".").append(i)
                .append(unsignedByte2 < 10 ? ".0" : ".").append(unsignedByte2).toString());
    }
}
