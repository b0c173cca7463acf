package unnamed;

import com.google.common.base.Supplier;

import androidx.media3.exoplayer.video.e;

public final class VideoSurfaceSupplier implements Supplier {
  public VideoSurfaceSupplier() {}

  // Dereferences a null instance, so this always throws.
  @Override
  public final Object get() {
    return ((e.f) null).b();
  }

  /**
   * The int argument is ignored; this builds the same empty object.
   */
  public VideoSurfaceSupplier(int i) {}
}
