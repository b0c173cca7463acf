/*
 * Defines how a model becomes loadable data. handles reports whether a model is supported, and
 * buildLoadData returns the cache keys and fetcher for a given size and options, or null. LoadData
 * bundles the source key, any alternate keys and the fetcher.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import java.util.Collections;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ModelLoader<Model, Data> {
     class LoadData<Data> {
         public final Key sourceKey;
         public final List<Key> alternateKeys;
         public final DataFetcher<Data> fetcher;

         public LoadData(@NonNull Key sourceKey, @NonNull DataFetcher<Data> fetcher) {
             // With no alternate keys given, an empty list is stored rather than null.
             this(sourceKey, Collections.<Key>emptyList(), fetcher);
         }

         public LoadData(@NonNull Key sourceKey, @NonNull List<Key> alternateKeys, @NonNull DataFetcher<Data> fetcher) {
             // Each null argument throws NullPointerException before its field is set.
             Preconditions.checkNotNull(sourceKey, "Argument must not be null");
             this.sourceKey = sourceKey;
             Preconditions.checkNotNull(alternateKeys, "Argument must not be null");
             this.alternateKeys = alternateKeys;
             Preconditions.checkNotNull(fetcher, "Argument must not be null");
             this.fetcher = fetcher;
         }
     }

    @Nullable
    ModelLoader.LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull com.bumptech.glide.load.Options options);

    boolean handles(@NonNull Model model);

}
