/*
 * Implements MediaCodecUtil.f by casting each object to CodecCandidate and returning
 * MediaCodecUtil.c's int for it; neither constructor does anything.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

public final class CodecSortKey implements MediaCodecUtil.f {
    public CodecSortKey() {
    }

    @Override
    public final int a(Object obj) {
        return MediaCodecUtil.c((CodecCandidate) obj);
    }

    public CodecSortKey(int i) {
    }
}
