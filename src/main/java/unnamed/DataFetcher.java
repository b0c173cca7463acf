/*
 * Declares a typed data loader that reports either the data, which may be null, or an exception
 * through a callback, and offers cancel and cleanup hooks.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface DataFetcher<T> {
  interface DataCallback<T> {

    void onDataReady(@Nullable T data);

    void onLoadFailed(@NonNull Exception e);
  }

  void loadData(@NonNull com.bumptech.glide.Priority priority, @NonNull DataCallback<? super T> callback);

  void cleanup();

  void cancel();

  @NonNull
  Class<T> getDataClass();

  @NonNull
  com.bumptech.glide.load.DataSource getDataSource();
}
