/*
 * Interface for a provider of media sources, screen and camera capturers built from a Context, and
 * an EGL context; getters marked Nullable may return null, and stop and release end its use.
 */
package unnamed;

import android.content.Context;

import org.webrtc.mozi.EglBase;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MediaSourceProvider {
    @Nullable
    Render getVideoSource();
    
    @NotNull
    FrameDispatcher getAudioSource();
    
    @NotNull
    CapturerHandle createScreenCapturer(@NotNull Context context);
    
    @NotNull
    CapturerHandle createCameraCapturer(@NotNull Context context);
    
    @NotNull
    EglBase.Context getEglContext();
    
    @Nullable
    FrameQueue getPeerConnectionObserver();
    
    @Nullable
    RenderResources getAudioProcessor();
    
    void stop();
    
    void release();
}
