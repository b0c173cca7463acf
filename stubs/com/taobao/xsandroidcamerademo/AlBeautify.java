/*
 * Stand-in for the legacy beauty library (native): the effect module is not rebuilt; a
 * processed frame's output texture is left as it was.
 */
package com.taobao.xsandroidcamerademo;

public final class AlBeautify {
    private AlBeautify() {
    }

    public static void InitEffectModule() {
    }

    public static void DeinitEffectModule() {
    }

    public static void RemoveEffect(int effect) {
    }

    public static void AddEffect(int effect) {
    }

    public static void setParamsForFaceBeauty() {
    }

    public static void OneFrameProcess_NoFaceRelated_TexIn_TexOut(ImgTextureIdInfo in, ImgTextureIdInfo out,
            boolean a, boolean b, boolean c) {
    }
}
