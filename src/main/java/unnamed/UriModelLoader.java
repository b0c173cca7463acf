package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

public class UriModelLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public UriModelLoader(Context context) {
        // Keeps only the application context so the loader does not hold a shorter-lived one.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    @Override
    @Nullable
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Declines with null unless the size is supported and the requested size option is exactly
        // -1; a missing option also declines.
        if (MediaStoreUtil.isThumbnailSize(width, height) && this.isOriginalSizeRequested(options)) {
            return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(this.context, uri));
        }
        return null;
    }

    public final boolean isOriginalSizeRequested(Options options) {
        Long l = options.get(VideoDecoder.TARGET_FRAME);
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
        public ModelLoader<Uri, InputStream> transform(LoaderRegistry multi) {
            return new UriModelLoader(this.context);
        }

        @Override
        public void reset() {
        }
    }
}
