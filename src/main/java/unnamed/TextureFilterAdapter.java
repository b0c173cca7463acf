/*
 * Lets a TextureFilter be used where a VideoRenderer is expected, forwarding initialization,
 * mirroring, status and release to the wrapped filter.
 */
package unnamed;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.SurfaceTextureHelper;
import androidx.annotation.NonNull;

// TextureFilter → VideoRenderer 适配器
public class TextureFilterAdapter implements VideoRenderer {
	public TextureFilter filter;

	public TextureFilterAdapter(TextureFilter filter) {
		this.filter = filter;
	}
	
	@Override
	public void initialize(@NonNull VideoRenderer.RenderConfig config, EglBase eglBase, SurfaceTextureHelper.TextureInfo textureInfo) {
		// The render config is not used; each initialize call runs the filter once on the given
		// EGL context and texture.
		filter.filter(eglBase, textureInfo);
	}

	@Override
	public void setSink(CameraCapturer sink) {
	}

	@Override
	public void setMirrored(boolean mirrored) {
		filter.setMirrored(mirrored);
	}

	@Override
	public int getOrder() {
		return 0;
	}

	@Override
	public boolean isWorking() {
		return filter.isWorking();
	}

	@Override
	public void release() {
		filter.release();
	}
}
