/* Stand-in for the tixel stage's layer composition (native media SDK): one of each layer. */
package com.taobao.tixel.api.stage.compat;

public class ConfiguredComposition {
    private final TextureLayer textureLayer = new TextureLayer();
    private final SkinBeautifierLayer skinLayer = new SkinBeautifierLayer();

    @SuppressWarnings("unchecked")
    public <T> T getLayer(Class<T> type) {
        if (type == TextureLayer.class) {
            return (T) textureLayer;
        }
        if (type == SkinBeautifierLayer.class) {
            return (T) skinLayer;
        }
        return null;
    }
}
