/*
 * Stand-in for the alimedia beauty engine (a native media SDK): the engine is not
 * rebuilt; it renders nothing into the target texture.
 */
package com.taobao.android.alimedia.processor;

import android.content.Context;

import com.taobao.tixel.api.stage.compat.ConfiguredComposition;

public class DefaultEngine {
    private final ConfiguredComposition composition = new ConfiguredComposition();

    public DefaultEngine(Context context) {
    }

    public void initialize(int width, int height) {
    }

    public ConfiguredComposition getComposition() {
        return composition;
    }

    public void renderTo(int textureId, int target) {
    }

    public void release() {
    }
}
