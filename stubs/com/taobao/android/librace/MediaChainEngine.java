/*
 * Stand-in for the Race beauty engine (a native SDK that no registry serves): the engine
 * is not rebuilt, so it cannot be made here; construction fails as on a device without it, and
 * RaceBeautyFilter then passes frames through untouched.
 */
package com.taobao.android.librace;

import android.content.Context;

import com.taobao.android.librace.exception.InitializationException;
import com.taobao.android.librace.platform.RaceInitParam;

public class MediaChainEngine {
    public MediaChainEngine(Context context, RaceInitParam param) throws InitializationException {
        throw new InitializationException("no Race beauty engine");
    }

    public void enableBeautyType(int type, boolean enable) {
    }

    public void enableBeautyType(int type, boolean enable, boolean isDefault) {
    }

    public void setBeautyParam(int id, float value) {
    }

    public void setFilter(String lutPath) {
    }

    public void updateFaceShape(int slot, float value) {
    }

    public void setInputTexture(int textureId, int width, int height, boolean oes) {
    }

    public Texture2D autoGenOutTexture() {
        return new Texture2D(0);
    }

    public void resetAllGLState() {
    }

    public void render() {
    }

    public void release() {
    }
}
