package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import androidx.annotation.NonNull;

public class UriModelLoader implements ModelDataLoader<Uri, InputStream> {
    public final Context context;

    public UriModelLoader(Context context) {
        // Keeps only the application context so the loader does not hold a shorter-lived one.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return UriChecks.isSupportedUri(uri);
    }

    @Override
    @NullableRef
    public LoadEntry<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull DecodeOptions options) {
        // Declines with null unless the size is supported and the requested size option is exactly
        // -1; a missing option also declines.
        if (UriChecks.isSizeSupported(width, height) && this.isOriginalSizeRequested(options)) {
            return new LoadEntry<>(new UriKey(uri), UriStreamFetcher.create(this.context, uri));
        }
        return null;
    }

    public final boolean isOriginalSizeRequested(DecodeOptions options) {
        Long l = options.get(DecodeOptionKeys.REQUESTED_SIZE);
        return l != null && l == -1L;
    }

    /**
     * Each transform builds a fresh loader; reset has nothing to clear.
     */
    public static class Factory implements ResultMapper2<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelDataLoader<Uri, InputStream> transform(LoaderRegistry multi) {
            return new UriModelLoader(this.context);
        }

        @Override
        public void reset() {
        }
    }
}
