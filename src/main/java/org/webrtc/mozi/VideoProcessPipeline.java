/*
 * Applies an ordered chain of VideoRenderer effects to each camera texture, acting as a
 * SurfaceTextureHelper texture filter. Setters record camera facing and several rotations, and
 * filter reads them to build one RenderConfig per frame, which it hands with the EGL context and
 * texture to every effect that reports it is working. The effect list is guarded by its own lock,
 * so adding, filtering, querying and releasing never overlap.
 */
package org.webrtc.mozi;

import android.content.Context;

import java.util.Comparator;
import java.util.LinkedList;

import owt.base.OwtSessionConfig;
import owt.base.utils.CollectionUtils;

import unnamed.VideoRenderer;

public class VideoProcessPipeline implements SurfaceTextureHelper.TextureFilter {

    /**
     * Drives both mirroring and whether the orientation is inverted in getFrameOrientation.
     */
    private boolean mFrontFacing = true;
    /**
     * Negative means unset; filter then asks CameraSession for the device orientation instead.
     */
    private int windowRotation = -1;
    private int extraDeviceRotation = 0;

    private int cameraRotation = 0;

    //A effects array, filter from first to last;
    private final LinkedList<VideoRenderer> mEffects = new LinkedList<>();

    private Context context;
    private OwtSessionConfig sessionConfig;

    public VideoProcessPipeline(Context context, OwtSessionConfig sessionConfig) {
        this.context = context;
        this.sessionConfig = sessionConfig;
    }

    private int getFrameOrientation(int windowOrientation) {
        // A zero window orientation falls back to the extra device rotation.
        int rotation = windowOrientation != 0 ? windowOrientation : this.extraDeviceRotation;
        if (!this.mFrontFacing) {
            // For the back camera the angle is inverted, so 90 becomes 270 and 0 becomes 360,
            // which the modulo turns back into 0.
            rotation = 360 - rotation;
        }
        return rotation % 360;
    }

    public void addEffect(VideoRenderer effect) {
        synchronized (mEffects) {
            // Duplicates, by equals, are ignored here and in both other add methods.
            if (!mEffects.contains(effect)) {
                // Positions the effect by comparing getOrder values; addEffectAtFirst and
                // addEffectAtLast skip this ordering.
                CollectionUtils.insert(mEffects, effect, new Comparator<VideoRenderer>() {
                    @Override
                    public int compare(VideoRenderer o1, VideoRenderer o2) {
                        return Integer.compare(o1.getOrder(), o2.getOrder());
                    }
                });
            }
        }


    }

    public void addEffectAtFirst(VideoRenderer effect){
        synchronized (mEffects) {
            if (!mEffects.contains(effect)) {
                mEffects.addFirst(effect);
            }
        }

    }

    public void addEffectAtLast(VideoRenderer effect){
        synchronized (mEffects) {
            if (!mEffects.contains(effect)) {
                mEffects.addLast(effect);
            }
        }

    }

    @Override
    public void filter(EglBase eglBase, SurfaceTextureHelper.TextureInfo textureInfo) {
        synchronized (mEffects) {
            //1. Camera capturer produce OES texture;
            textureInfo.type = VideoFrame.TextureBuffer.Type.OES;

            VideoRenderer.RenderConfig renderConfig = new VideoRenderer.RenderConfig();
            renderConfig.mirrored = mFrontFacing;
            // Read into a local once so the sign check and the value used come from the same read.
            int windowRotation = this.windowRotation;
            // The width field carries the frame orientation, not a pixel size.
            renderConfig.width = getFrameOrientation(windowRotation < 0 ? CameraSession.getDeviceOrientation(context) : windowRotation);
            renderConfig.height = cameraRotation;//Camera Rotation Angle

            //2. Run every working effect in order
            for (VideoRenderer effect : mEffects) {
                if (effect.isWorking()) effect.initialize(renderConfig, eglBase, textureInfo);
            }

        }
    }

    @Override
    public boolean isWorking() {
        synchronized (mEffects) {
            // True as soon as any effect is registered, even if none of them reports working.
            return !mEffects.isEmpty();
        }

    }

    @Override
    public void release() {
        synchronized (mEffects) {
            for (VideoRenderer effect : mEffects) {
                effect.release();
            }
        }

    }

    public void setCameraRotation(int cameraRotation) {
        this.cameraRotation = cameraRotation;
    }

    public void setExtraDeviceRotation(int extraDeviceRotation) {
        this.extraDeviceRotation = extraDeviceRotation;
    }

    public void setFrontFacing(boolean mFrontFacing) {
        this.mFrontFacing = mFrontFacing;
    }

    public void setWindowRotation(int windowRotation) {
        this.windowRotation = windowRotation;
    }

}
