/*
 * Draws video frames to the current render target, either directly or by first rendering the frame
 * into an offscreen texture framebuffer and then drawing that texture. The framebuffer is created
 * once per drawer, resized to each frame's rotated size, and freed by release.
 */
package unnamed;

import android.graphics.Matrix;
import android.opengl.GLES20;

import org.webrtc.mozi.GlTextureFrameBuffer;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.RendererCommon;
import org.webrtc.mozi.VideoFrameDrawer;

public class FrameBufferDrawer {
   /**
    * 6408 is GL_RGBA, the texture format of the offscreen buffer.
    */
   public final GlTextureFrameBuffer frameBuffer = new GlTextureFrameBuffer(6408);
   public final float[] transformMatrix;

   public FrameBufferDrawer() {
      // Built from an identity Matrix, so the buffer texture is drawn without an extra transform.
      this.transformMatrix = RendererCommon.convertMatrixFromAndroidGraphicsMatrix(new Matrix());
   }

   public void drawWithBuffer(NamedItem videoFrame, VideoFrameDrawer drawer, TextureRenderer textureRenderer, Matrix scaleMatrix, int outputWidth, int outputHeight, int viewportX, int viewportY, boolean displayRotate) {
      int frameWidth = videoFrame.getRotatedWidth();
      int frameHeight = videoFrame.getRotatedHeight();
      if(videoFrame.isDirectDraw()) {
         drawer.drawFrame(videoFrame, textureRenderer, scaleMatrix, outputWidth, outputHeight, frameWidth, frameHeight);
      } else {
         boolean isTextureFrame = videoFrame.isTextureFrame();
         boolean needNewBuffer = !isTextureFrame;
         // A released CPU buffer is not redrawn, so the texture keeps its previous contents.
         if(!isTextureFrame && videoFrame.getBuffer().isReleased()) {
            Logging.e("FrameBufferDrawer", "buffer has released: " + videoFrame.getBuffer());
            needNewBuffer = false;
         }

         // Only unreleased non-texture frames are rendered into the buffer; texture frames skip
         // this step, and the buffer texture is still drawn below.
         if(needNewBuffer) {
            this.frameBuffer.setSize(frameWidth, frameHeight);
            // 36160 is GL_FRAMEBUFFER
            GLES20.glBindFramebuffer(36160, this.frameBuffer.getFrameBufferId());
            drawer.drawFrame(videoFrame, textureRenderer, scaleMatrix, 0, 0, frameWidth, frameHeight);
            // Rebinding 0 restores the default framebuffer so the following drawTexture goes to
            // the output.
            GLES20.glBindFramebuffer(36160, 0);
         }

         textureRenderer.drawTexture(this.frameBuffer.getTextureId(), this.transformMatrix, frameWidth, frameHeight, outputWidth, outputHeight, viewportX, viewportY, displayRotate);
      }

   }

   public void release() {
      this.frameBuffer.release();
   }
}
