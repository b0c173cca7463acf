package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An interface for converting data types into decoded resource types.
 *
 * @param <T> The type of the data that will be decoded.
 * @param <Z> The type of the decoded resource.
 */
public interface ResourceDecoder<T, Z> {
  /**
   * Returns true if this decoder is capable of decoding the given source and false otherwise.
   *
   * @param source A non null source of data.
   * @param options Never {@code null}.
   */
  boolean canHandle(@NonNull T source, @NonNull Options options) throws IOException;

  /**
   * Decodes the given source into a resource, or returns {@code null}.
   *
   * @param source The source of the data.
   * @param width The requested width.
   * @param height The requested height.
   * @param options Never {@code null}.
   */
  @Nullable
  Resource<Z> decode(
      @NonNull T source, int width, int height, @NonNull Options options)
      throws IOException;
}
