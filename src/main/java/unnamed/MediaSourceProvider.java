package unnamed;

import android.content.Context;

import org.webrtc.mozi.EglBase;

/**
 * Supplies capturers, audio and video sources and the EGL context. Only the video source, observer
 * and audio processor may be null.
 */
public interface MediaSourceProvider {
    @Nullable3
    Render getVideoSource();
    
    @NonNull2
    FrameDispatcher getAudioSource();
    
    @NonNull2
    CapturerHandle createScreenCapturer(@NonNull2 Context context);
    
    @NonNull2
    CapturerHandle createCameraCapturer(@NonNull2 Context context);
    
    @NonNull2
    EglBase.Context getEglContext();
    
    @Nullable3
    FrameQueue getPeerConnectionObserver();
    
    @Nullable3
    RenderResources getAudioProcessor();
    
    void stop();
    
    void release();
}
