/* Stand-in for the tixel stage's input texture layer (native media SDK): only held. */
package com.taobao.tixel.api.stage.compat;

public class TextureLayer {
    public int width;
    public int height;
    public int textureId;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setTexture(int textureId, int target, float[] transformMatrix) {
        this.textureId = textureId;
    }
}
