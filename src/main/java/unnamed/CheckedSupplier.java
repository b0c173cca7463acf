package unnamed;

import androidx.media3.exoplayer.source.MediaSource;
import com.google.common.base.Supplier;

public final class CheckedSupplier implements Supplier {
  public final MediaSource.Factory value;

  public CheckedSupplier(MediaSource.Factory value) {
    this.value = value;
  }

  @Override
  public final Object get() {
    MediaSource.Factory result = value;
    // ExoPlayer.Builder's supplier body: hands back the held factory unchanged.
    return result;
  }
}
