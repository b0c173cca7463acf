/*
 * Declares a source of media samples. Callers poll it with isReady, read from it with readData
 * into a FormatHolder and a DecoderInputBuffer, or skip ahead with skipData. Errors surface as an
 * IOException from maybeThrowError.
 */
package unnamed;

import androidx.media3.common.util.UnstableApi;

import androidx.media3.decoder.DecoderInputBuffer;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@UnstableApi
public interface SampleStream {

    /**
     * Read and skip flags are separate bit sets sharing the values 1, 2 and 4. They combine with
     * bitwise OR within one set and belong only to the method that takes that set.
     */
    int FLAG_READ_FORMAT = 1;
    int FLAG_READ_BUFFER = 2;
    int FLAG_READ_DATA = 4;
    int FLAG_SKIP_FORMAT = 1;
    int FLAG_SKIP_BUFFER = 2;
    int FLAG_SKIP_DATA = 4;

    /**
     * Implementations that don't override this report status 0.
     */
    default int getStatus() {
        return 0;
    }

    void maybeThrowError() throws IOException;

    boolean isReady();

    int skipData(long positionUs);

    int readData(androidx.media3.exoplayer.FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags);

    /**
     * These markers have source retention, so the compiler discards them; they only label which
     * int parameters or results hold these flags and are never checked at run time.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    @interface ReadFlags {
    }

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    @interface SkipFlags {
    }

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    @interface ReadDataResult {
    }
}
