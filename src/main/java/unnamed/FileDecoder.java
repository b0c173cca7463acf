package unnamed;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import androidx.annotation.NonNull;

/**
 * A {@link ResourceDecoder} that creates a {@link FileHolder} resource wrapping the provided {@link
 * File}.
 */
public class FileDecoder implements ResourceDecoder<File, File> {
  @Override
  public boolean canHandle(
      @NonNull File source,
      @NonNull com.bumptech.glide.load.Options options) {
    // Every file is accepted, so this decoder never declines a source.
    return true;
  }

  @Override
  public Resource<File> decode(
      @NonNull File source,
      int width,
      int height,
      @NonNull com.bumptech.glide.load.Options options) {
    // Width, height and options are ignored; the file is wrapped as is.
    return new FileHolder(source);
  }
}
