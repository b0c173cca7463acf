/*
 * Shows one conference member's video through a McsRenderImpl. It tracks the bound
 * SourceController, registers itself on that member's active candidate and session while
 * activated, and on each change re-points the renderer and starts or stops it. The activated flag,
 * set through setMuted, decides both whether listeners are attached and whether refreshRender may
 * start rendering. bindCall swaps the member and moves the listeners with it, and release just
 * deactivates. Most view and sizing calls pass straight to the renderer, while three
 * CallController entry points throw a RuntimeException.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.annotation.NonNull;

public class P2PMemberRender implements CallController, StreamItemList.StateChangeListener, ConfMember.StateChangeListener {
   public static final String TAG = "P2PMemberRender";
   public Context context;
   public ConferenceClient listener;
   public SourceController memberNode;
   /**
    * Set by setMuted; while true this object is registered on the bound member's active candidate
    * and session, and refreshRender may start the renderer.
    */
   public boolean activated = false;
   public McsRenderImpl renderer;
   public MediaSessionConfig config;

   private void log(String message) {
      AppLogger.info("P2PMemberRender", "[P2PMemberRender] " + message + ", this=" + this);
   }

   /**
    * The renderer is created once, with default options, a new RenderTargetStreamBinder and a
    * TextureView, and is kept for the object's whole life.
    */
   public P2PMemberRender(@NonNull Context context, @NonNull ConferenceClient listener, MediaSessionConfig config) {
      this.context = context;
      this.listener = listener;
      this.config = config;
      McsRenderImpl.RenderOptions opts = new McsRenderImpl.RenderOptions();
      this.renderer = new McsRenderImpl(context, opts, config, new RenderTargetStreamBinder(), Render.ViewType.TextureView);
   }

   @Override
   public void onStateChanged(ConfMember.StateChangeEvent stateChangeEvent) {
      // Only camera events trigger a refresh; other member events are ignored.
      if (stateChangeEvent.getEvent() == ConfMember.MemberEvent.Camera) {
         this.refreshRender();
      }

   }

   @Override
   public void clearView() {
      this.renderer.clearView();
   }

   @Override
   public String getStreamId() {
      return this.renderer.getStreamId();
   }

   @Override
   public String getStreamNodeId() {
      StreamItem mcsNode = this.renderer.getStream();
      return mcsNode == null ? null : mcsNode.getNodeId();
   }

   @Override
   public void setMuted(boolean muted) {
      // True attaches this object to the current member's active candidate and session, false
      // detaches it; in both cases the renderer is then re-pointed and started or stopped.
      this.activated = muted;
      this.log("setActivated: " + muted + ", member: " + this.getMemberName(this.memberNode));
      // With no member bound only the flag changes before the refresh.
      if (this.memberNode != null) {
         if (muted) {
            if (this.memberNode.getActiveCandidate() != null) {
               this.memberNode.getActiveCandidate().addListener(this);
            }
         } else if (this.memberNode.getActiveCandidate() != null) {
            this.memberNode.getActiveCandidate().removeListener(this);
         }

         if (this.memberNode.getSession() != null) {
            if (muted) {
               this.memberNode.getSession().addStateChangeListener(this);
            } else {
               this.memberNode.getSession().removeStateChangeListener(this);
            }
         }
      }

      this.refreshRender();
   }

   @Override
   public void setStreamOptions(StreamOptions bypass) {
      this.renderer.setStreamOptions(bypass);
   }

   @Override
   public RenderState getRenderState() {
      return this.renderer.getRenderState();
   }

   @Override
   public void startCall(SourceController controller, Converter2<RenderInfo, RenderParams> endCall) {
      // The converter argument is not passed on; binding goes through bindCall with a null config.
      this.bindCall(controller, null);
   }

   @Override
   public View getView() {
      return this.renderer.getView();
   }

   @Override
   public boolean isSurfaceView() {
      return this.renderer.isSurfaceView();
   }

   @Override
   public void setRenderMode(Render.ViewType renderType) {
      this.renderer.setRenderMode(renderType);
   }

   @Override
   public boolean isMirror() {
      return this.renderer.isMirror();
   }

   @Override
   public void setRenderSize(RenderSpec.Size size, RenderSpec.Size fullScreenSize) {
      // Each size is used twice: size fills the first and third slots, fullScreenSize the second
      // and fourth.
      this.setRenderSizes(size, fullScreenSize, size, fullScreenSize);
   }

   @Override
   public void startCallWithCallback(ConfMember member, Converter2<RenderInfo, RenderParams> callback) {
      throw new RuntimeException("no supported");
   }

   @Override
   public void setRenderInfo(RenderInfo renderInfo) {
      throw new RuntimeException("not supported");
   }

   @Override
   public void endCall(ConfMember member, RenderParams config) {
      throw new RuntimeException("no supported");
   }

   @Override
   public void setRenderSizes(RenderSpec.Size normal, RenderSpec.Size max, RenderSpec.Size third, RenderSpec.Size fourth) {
      // The Fixed calculator receives its arguments in the order normal, third, max, fourth, and
      // replaces any size provider set earlier.
      this.renderer.setRenderSizeCalculator(new SizeCalculators.Fixed(normal, third, max, fourth));
   }

   @Override
   public void setRenderListener(RenderSpec.RenderListener noticeListener) {
      this.renderer.setRenderListener(noticeListener);
   }

   @Override
   public void bindCall(SourceController controller, RenderConfig config) {
      this.log("setMemberNode: " + this.getMemberName(controller));
      // Detaches from the previous member first, so its candidate and session events stop
      // refreshing this render after the swap.
      if (this.memberNode != null) {
         if (this.memberNode.getActiveCandidate() != null) {
            this.memberNode.getActiveCandidate().removeListener(this);
         }

         if (this.memberNode.getSession() != null) {
            this.memberNode.getSession().removeStateChangeListener(this);
         }
      }

      this.memberNode = controller;
      // Listeners go on the new member only while activated; in that case controller must be
      // non-null, because it is dereferenced.
      if (this.activated) {
         if (controller.getActiveCandidate() != null) {
            this.memberNode.getActiveCandidate().addListener(this);
         }

         if (this.activated && this.memberNode.getSession() != null) {
            this.memberNode.getSession().addStateChangeListener(this);
         }
      }

      this.refreshRender();
   }

   @Override
   public void onItemAdded(StreamItem mcsNode) {
      this.refreshRender();
   }

   @Override
   public void setSizeProvider(RenderSpec.SizeProvider renderEffectProvider) {
      // Wraps the provider in a delegating calculator, replacing any fixed sizes set earlier.
      this.renderer.setRenderSizeCalculator(new SizeCalculators.Delegating(renderEffectProvider));
   }

   @Override
   public void release() {
      // Deactivating detaches all listeners and stops the renderer.
      this.setMuted(false);
   }

   @Override
   public ConfMember getConnection() {
      return this.memberNode == null ? null : this.memberNode.getSession();
   }

   @Override
   public void setMirror(boolean mirror) {
      this.renderer.setMirror(mirror);
   }

   @Override
   public void setRenderBackground(Drawable renderBackground) {
      this.renderer.setRenderBackground(renderBackground);
   }

   @Override
   public void setReuseEnabled(boolean reuseEnabled) {
      this.renderer.setReuseEnabled(reuseEnabled);
   }

   @Override
   public void setZOrderMediaOverlay(boolean overlay) {
      this.renderer.setZOrderMediaOverlay(overlay);
   }

   @Override
   public void onItemRemoved(StreamItem mcsNode) {
      this.refreshRender();
   }

   @Override
   public String toString() {
      return "P2PMemberRender@" + Integer.toHexString(this.hashCode());
   }

   public final String getMemberName(SourceController source) {
      // Returns null when the source or its session is missing, so logging works with no member
      // bound.
      return source != null && source.getSession() != null ? source.getSession().getUid() : null;
   }

   public final String getIdString() {
      return String.valueOf(this.hashCode());
   }

   public final void refreshRender() {
      // The stream target is re-resolved on every refresh, even while inactive; with no member
      // bound the previous stream stays set.
      if (this.memberNode != null) {
         this.renderer.setStream(this.memberNode.getResolvedTarget(), null);
      }

      // Rendering runs only when activated, a member is bound and that member reports itself
      // usable; any other state stops it.
      if (this.activated && this.memberNode != null && this.memberNode.isUsable()) {
         this.renderer.start();
      } else {
         this.renderer.stop();
      }

   }
}
