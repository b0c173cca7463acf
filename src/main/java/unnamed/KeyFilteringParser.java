/*
 * Wraps another ParsingLoadable parser. After that parser reads the stream, the configured stream
 * keys are passed to the parsed value's create method and that result is returned. A null or empty
 * key list returns the parsed value unchanged.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.StreamKey;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class KeyFilteringParser<T extends StreamKeyFactory<T>> implements ParsingLoadable.Parser<T> {

    @Nullable
    public final List<StreamKey> streamKeys;
    public final ParsingLoadable.Parser<? extends T> upstreamFactory;

    public KeyFilteringParser(ParsingLoadable.Parser<? extends T> upstreamFactory, @Nullable List<StreamKey> streamKeys) {
        this.upstreamFactory = upstreamFactory;
        this.streamKeys = streamKeys;
    }

    @Override
    public T parse(Uri uri, InputStream stream) throws IOException {
        T parsed = this.upstreamFactory.parse(uri, stream);
        List<StreamKey> list = this.streamKeys;
        // Keys are applied only after the full parse, so the upstream parser never sees them.
        return (list == null || list.isEmpty()) ? parsed : parsed.create(this.streamKeys);
    }
}
