/*
 * Contract for a media parser: sniff tests whether the input can be read, seek repositions it, and
 * getSampleFormats and getSeekMap expose what was found until release. ExtractorFactory builds one
 * parser per track setup and may return null. Its configuration methods default to no-ops that
 * return the same factory, so chained calls also work on factories that ignore them.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import androidx.media3.extractor.ChunkIndex;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.common.util.UnstableApi;

import androidx.media3.common.Format;

import java.io.IOException;
import java.util.List;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

// 解析器
@Keep
public interface Extractor {
    boolean sniff(ExtractorInput input) throws IOException;
    void seek(@Nullable TrackOutputProvider output, long startPosition, long startTimeUs);
    // 获取数据
    @Nullable Format[] getSampleFormats();
    // 释放
    void release();
    // 数据查找
    @Nullable ChunkIndex getSeekMap();


    // 工厂类
    interface ExtractorFactory {
        // 创建
        @Nullable Extractor createExtractor(
            int tracks, Format format, boolean hasDrmInfo, List<Format> closedCaptionFormats,
            @Nullable TrackOutput subtitleTrackOutput, MetricsSessionId mediaMetricsSessionId);

        @CanIgnoreReturnValue
        default ExtractorFactory setSessionManager(androidx.media3.extractor.text.SubtitleParser.Factory sessionManager) {
            return this;
        }

        @CanIgnoreReturnValue
        @UnstableApi
        default ExtractorFactory setFlags(int flags) {
            return this;
        }

        @CanIgnoreReturnValue
        @UnstableApi
        default ExtractorFactory setFragmentsEnabled(boolean fragmentsEnabled) {
            return this;
        }

        /**
         * The default leaves the format untouched; an override may return a replacement.
         */
        default Format adjustFormat(Format format) {
            return format;
        }
    }

    /**
     * Lets a parser obtain a TrackOutput for a given track id and track type.
     */
    interface TrackOutputProvider {
        TrackOutput track(int id, int type);
    }
}
