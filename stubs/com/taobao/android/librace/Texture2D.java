/* Stand-in for the Race beauty engine's output texture (native SDK): no GL storage. */
package com.taobao.android.librace;

public class Texture2D {
    private int textureId;

    public Texture2D(int textureId) {
        this.textureId = textureId;
    }

    public int getTextureId() {
        return textureId;
    }

    public void release() {
        textureId = 0;
    }
}
