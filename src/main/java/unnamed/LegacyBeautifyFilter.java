/*
 * Runs a beauty effect on camera frames held as GL textures. filter passes a frame on only while
 * the filter is working and both the EGL context and the frame info are present. processFrame
 * makes the context current, sets up the effect module once, and renders the input texture into an
 * RGBA output texture owned here. It then points the frame info at that output. release tears down
 * the module and deletes the texture, and resetting the flag lets initEffect run again later.
 */
package unnamed;

import android.opengl.GLES20;

import com.taobao.xsandroidcamerademo.AlBeautify;
import com.taobao.xsandroidcamerademo.FilterConstants;
import com.taobao.xsandroidcamerademo.ImgTextureIdInfo;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.GlUtil;
import org.webrtc.mozi.SurfaceTextureHelper;
import org.webrtc.mozi.VideoFrame;

public class LegacyBeautifyFilter extends BaseFilter {

  /**
   * Guards the effect module so it is set up once per cycle and torn down only if it was set up.
   */
  public boolean effectInitialized;
  public ImgTextureIdInfo inputTexture = new ImgTextureIdInfo();
  public ImgTextureIdInfo outputTexture = new ImgTextureIdInfo();

  @Override
  public void filter(EglBase eglBase, SurfaceTextureHelper.TextureInfo textureInfo) {
    if (isWorking() && null != eglBase && null != textureInfo) {
      processFrame(eglBase, textureInfo);
    }
  }

  @Override
  public String getFilterName() {
    return "Legacy";
  }

  @Override
  public void release() {
    super.release();

    releaseEffect();

    // Only a generated texture, with an id above 0, is deleted. The id is then reset to 0, so the
    // next processFrame generates a new one.
    if (outputTexture.iId > 0) {
      int[] tex = new int[1];
      tex[0] = outputTexture.iId;
      GLES20.glDeleteTextures(1, tex, 0);
      outputTexture.iId = 0;
    }
  }

  public final void releaseEffect() {
    if (effectInitialized) {
      AlBeautify.DeinitEffectModule();
      effectInitialized = false;
    }
  }

  public final void processFrame(EglBase eglBase, SurfaceTextureHelper.TextureInfo textureInfo) {
    // The GL calls below need this EGL context current on the calling thread.
    eglBase.makeCurrent();

    initEffect();
    beforeFilter();

    inputTexture.iId = textureInfo.id;
    inputTexture.iWidth = textureInfo.width;
    inputTexture.iHeight = textureInfo.height;
    inputTexture.iFormat = FilterConstants.Format_RGBA;

    // the output texture is allocated once and reused for later frames; its storage is
    // reallocated when the frame size changes
    if (outputTexture.iId == 0 || outputTexture.iWidth != textureInfo.width
        || outputTexture.iHeight != textureInfo.height) {
      if (outputTexture.iId == 0) {
        outputTexture.iId = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
      }
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexture.iId);
      // Passing null data allocates storage at the new size without uploading pixels.
      GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, textureInfo.width, textureInfo.height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
    }

    // Width and height follow each frame, matching the texture storage allocated above.
    outputTexture.iWidth = textureInfo.width;
    outputTexture.iHeight = textureInfo.height;
    outputTexture.iFormat = FilterConstants.Format_RGBA;

    AlBeautify.OneFrameProcess_NoFaceRelated_TexIn_TexOut(inputTexture, outputTexture, false, false, false);

    // The frame now refers to the owned output texture, so later stages read the processed image.
    // That texture is still deleted only by release.
    textureInfo.id = outputTexture.iId;
    textureInfo.type = VideoFrame.TextureBuffer.Type.RGB;

    afterFilter();
  }

  public final void initEffect() {
    if (effectInitialized) {
      return;
    }
    // The flag is set before the module calls, so later frames skip this block.
    effectInitialized = true;

    AlBeautify.InitEffectModule();
    AlBeautify.RemoveEffect(0);
    AlBeautify.AddEffect(1);
    AlBeautify.setParamsForFaceBeauty();
  }

}
