/*
 * Stand-in for the GLES 3 beauty filter: FallbackBeautifyFilter picks it on a GLES 3
 * context. A GPU beauty renderer is not rebuilt; its frames pass through untouched.
 */
package unnamed;

import android.content.Context;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.SurfaceTextureHelper;

public class BeautifyTextureFilterGles3 extends BaseFilter {
    public final Context context;

    public BeautifyTextureFilterGles3(Context context) {
        this.context = context;
    }

    @Override
    public String getFilterName() {
        return "Gles3";
    }

    @Override
    public void filter(EglBase eglBase, SurfaceTextureHelper.TextureInfo textureInfo) {
    }
}
