package unnamed;

import android.content.Context;

import java.util.Arrays;
import androidx.annotation.Keep;

@Keep
public final class RendererArray implements CapabilitiesList {

  /**
   * Builds a RendererArray from the factory, passing no-op video and audio callbacks.
   */
  public static final class Builder implements CapabilitiesList.Factory {

    public final RendererFactory factory;

    public Builder(Context context) {
      this.factory = new ContextRendererFactory(context);
    }

    public Builder(RendererFactory factory) {
      this.factory = factory;
    }

    @Override
    public RendererArray create() {
      androidx.media3.exoplayer.p[] arr = factory.createRenderers(
          IntKeys.obtain(),
          new androidx.media3.exoplayer.video.h() {
          },
          new androidx.media3.exoplayer.audio.c() {
          },
          Builder::onVideoFrame,
          Builder::onAudioRelease
      );
      RendererArray re = new RendererArray(arr);
      return re;
    }

    public static void onAudioRelease(ItemSnapshot b) {
      // no-op
    }
    
    public static void onAudioFrame(ItemSnapshot b) {
      // no-op
    }
    
    public static void onVideoFrame(Annotations b) {
      // no-op
    }
    
    public static void onVideoRelease(Annotations b) {
      // no-op
    }


  }

  public final androidx.media3.exoplayer.p[] renderers;

  public RendererArray(androidx.media3.exoplayer.p[] renderers) {
    // Copies the array so later writes to the caller's array don't affect this one; the renderer
    // objects are shared.
    this.renderers = Arrays.copyOf(renderers, renderers.length);
    // M receives each renderer's position in the array, so array order is significant.
    for (int i = 0; i < renderers.length; i++) {
      this.renderers[i].M(i, MetricsSessionId.DEFAULT, HandlerFactory.DEFAULT);
    }
  }

  @Override
  public androidx.media3.exoplayer.q[] getCapabilities() {
    // A new array on every call, with one entry per renderer in the same order.
    androidx.media3.exoplayer.q[] consumers = new androidx.media3.exoplayer.q[renderers.length];
    for (int i = 0; i < consumers.length; i++) {
      consumers[i] = this.renderers[i].N();
    }
    return consumers;
  }

  @Override
  public void release() {
    for (androidx.media3.exoplayer.p renderer: renderers) {
      renderer.release();
    }
  }

  @Override
  public int size() {
    return renderers.length;
  }
}
