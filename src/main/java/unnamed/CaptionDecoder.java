package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.extractor.text.SubtitleDecoderException;
import androidx.media3.extractor.text.SubtitleInputBuffer;

/**
 * A subtitle decoder that is fed input buffers and hands back decoded output buffers, told the
 * playback position and the earliest time whose input it keeps (AbstractSubtitleDecoder).
 */
public interface CaptionDecoder {
    String getName();

    void setPositionUs(long positionUs);

    void setMinValidTimeUs(long timeUs);

    @Nullable
    SubtitleInputBuffer dequeueInputBuffer() throws SubtitleDecoderException;

    void queueInputBuffer(SubtitleInputBuffer inputBuffer) throws SubtitleDecoderException;

    @Nullable
    SubtitleOutputBufferBase dequeueOutputBuffer() throws SubtitleDecoderException;

    void flush();

    void release();
}
