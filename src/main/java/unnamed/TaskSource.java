/*
 * Declares a reader contract over media3 extractor types. accept inspects an ExtractorInput, read
 * consumes one with a TimestampHolder and returns an int code, and setListener takes an
 * ExtractorOutput. onProgress receives two longs, and release is also declared. Defaults make self
 * return the instance itself and getEntries return an empty list.
 */
package unnamed;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SniffFailure;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

import org.checkerframework.dataflow.qual.SideEffectFree;
import androidx.annotation.Keep;

@Keep
public interface TaskSource {
    int MODE_NONE = 0;
    int MODE_ONE = 1;
    int MODE_END = -1;

    boolean accept(ExtractorInput extractorInput) throws IOException;

    @SideEffectFree
    default TaskSource self() {
        return this;
    }

    default List<SniffFailure> getEntries() {
        // ImmutableList.of() gives an empty list that rejects any change.
        return ImmutableList.of();
    }

    void onProgress(long first, long second);

    int read(ExtractorInput input, TimestampHolder timestampHolder) throws IOException;

    void release();

    void setListener(ExtractorOutput changeListener);

    /**
     * Source retention drops this marker at compile time, so it has no runtime effect; it may
     * annotate any type use.
     */
    @Documented
    @Target({ElementType.TYPE_USE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeUseMarker {
    }
}
