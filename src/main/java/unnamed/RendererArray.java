/*
 * Builds a Media3 ExoPlayer RendererCapabilitiesList by asking a RenderersFactory for renderers,
 * initialising each one, and reporting their RendererCapabilities. Builder is the factory the
 * player calls. It passes listeners and outputs that do nothing, so renderer events are dropped. A
 * RendererArray holds its renderers, which are freed only when release is called.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import androidx.annotation.Keep;
import androidx.media3.common.Metadata;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.RendererCapabilitiesList;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.analytics.PlayerId;

@Keep
public final class RendererArray implements RendererCapabilitiesList {

  public static final class Builder implements RendererCapabilitiesList.Factory {

    public final RenderersFactory factory;

    public Builder(Context context) {
      this.factory = new DefaultRenderersFactory(context);
    }

    public Builder(RenderersFactory factory) {
      this.factory = factory;
    }

    @Override
    public RendererArray createRendererCapabilitiesList() {
      // Renderers get a handler on the current thread's looper, or on the main looper. The two
      // method references serve as the text output (CueGroup) and the metadata output (Metadata),
      // and both are no-ops.
      Renderer[] arr = factory.createRenderers(
          Util.createHandlerForCurrentOrMainLooper(),
          new androidx.media3.exoplayer.video.VideoRendererEventListener() {
          },
          new androidx.media3.exoplayer.audio.AudioRendererEventListener() {
          },
          Builder::onAudioRelease,
          Builder::onVideoFrame
      );
      RendererArray re = new RendererArray(arr);
      return re;
    }

    public static void onAudioRelease(CueGroup b) {
      // no-op
    }
    
    public static void onAudioFrame(CueGroup b) {
      // no-op
    }
    
    public static void onVideoFrame(Metadata b) {
      // no-op
    }
    
    public static void onVideoRelease(Metadata b) {
      // no-op
    }


  }

  public final Renderer[] renderers;

  public RendererArray(Renderer[] renderers) {
    // Copies the incoming array, so later changes to the caller's array do not alter this list.
    this.renderers = Arrays.copyOf(renderers, renderers.length);
    // init receives each renderer's position in the array, so array order is significant.
    for (int i = 0; i < renderers.length; i++) {
      this.renderers[i].init(i, PlayerId.UNSET, Clock.DEFAULT);
    }
  }

  @Override
  public RendererCapabilities[] getRendererCapabilities() {
    // One entry per renderer, in the same order as renderers.
    RendererCapabilities[] consumers = new RendererCapabilities[renderers.length];
    for (int i = 0; i < consumers.length; i++) {
      consumers[i] = this.renderers[i].getCapabilities();
    }
    return consumers;
  }

  @Override
  public void release() {
    // Releases each renderer in array order.
    for (Renderer renderer: renderers) {
      renderer.release();
    }
  }

  @Override
  public int size() {
    return renderers.length;
  }
}
