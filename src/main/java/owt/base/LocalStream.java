/*
 * Wraps a media stream from MediaStreamFactory, built either from a video capturer with mic audio
 * or from a compositor video source. The stream id is cached and a volume monitor is attached as a
 * sink on the first audio track, if there is one. Publish resolution and frame rate are computed
 * either in the constructor or later through prepareForPublish on the executor, depending on
 * prepareAsync. dispose tells the factory which sources are released and then drops the stream on
 * the executor.
 */
package owt.base;

import org.webrtc.mozi.AudioSink;
import org.webrtc.mozi.CompositorVideoSource;

import owt.base.api.ILocalStream;

/**
 * This class represents a capturer stream (a.k.a a local stream).
 */
public final class LocalStream extends Stream implements ILocalStream {
  /**
   * Video frame rate.
   */
  public int frameRate;

  /**
   * Video resolution.
   */
  public int resolutionWidth;
  public int resolutionHeight;

  /**
   * Creates the stream and, on dispose, is told which of its sources are released.
   */
  private final MediaStreamFactory mMediaStreamFactory;
  /**
   * Taken from the stream at construction and passed to onVideoSourceRelease on dispose.
   */
  private String id;
  /**
   * When true, neither the constructor nor refresh computes resolution, and prepareForPublish does
   * the work instead.
   */
  private boolean mPrepareAsync;
  public VideoCapturer mVideoCapturer;
  /**
   * Attached as a sink to the first audio track by both constructors.
   */
  private AudioVolumeMonitor volumeMonitor = new AudioVolumeMonitor();
  private ILocalStream.VolumeListener volumeListener;
  private boolean mEnableAudioAutoMix = false;

  public class AudioVolumeMonitor implements AudioSink {
    private int volume = 0;
    private int volumeCount = 0;
    private int reportVolume = 0;

    private AudioVolumeMonitor() {}

    public int getVolume() {
      return volume;
    }
    
    @Override
    public void onVolume(int v) {
      // Only every eleventh callback is considered for reporting: the count runs from 1 to 11,
      // then resets to 0.
      volumeCount++;
      if ( volumeCount > 10 ) {
        volumeCount = 0;
        // only report when the volume changes by a step of 10
        int m = v/10*10;
        if ( reportVolume != m ) {
          reportVolume = m;
          // Reading the field into a local keeps a concurrent setVolumeListener(null) from
          // clearing it between the check and the call.
          ILocalStream.VolumeListener listener = volumeListener;
          if (listener != null) {
            listener.onVolume(v);
          }
        }
      }

      // Updated on every callback, so getVolume returns the latest level even when nothing was
      // reported.
      volume = v;
    }
  }

  public LocalStream(VideoCapturer videoCapturer, MediaConstraints.AudioTrackConstraints audioTrackConstraints, boolean prepareAsync, MediaStreamFactory mediaStreamFactory) {
    mMediaStreamFactory = mediaStreamFactory;
    // Video comes from the capturer if one is given, and audio is always marked as mic.
    streamSourceInfo = new StreamSourceInfo(videoCapturer != null ? videoCapturer.getVideoSource() : null,
        StreamSourceInfo.AudioSourceInfo.MIC);
    mediaStream = mediaStreamFactory.createMediaStream(videoCapturer, audioTrackConstraints);
    id = mediaStream.getId();
    mVideoCapturer = videoCapturer;
    mPrepareAsync = prepareAsync;
    if (!prepareAsync) {
      prepareInternal(videoCapturer);
    }
    // Only the first audio track gets the monitor; a stream without audio gets none.
    if(mediaStream.audioTracks.size() > 0) {
      mediaStream.audioTracks.get(0).addSink(volumeMonitor);
    }
  } 

  /**
   * mVideoCapturer stays null here, so prepareForPublish succeeds at once and resolution and frame
   * rate stay 0.
   */
  public LocalStream(CompositorVideoSource compositorVideoSource, MediaStreamFactory mediaStreamFactory){
    this.mMediaStreamFactory = mediaStreamFactory;
    mediaStream = mediaStreamFactory.createMediaStream(compositorVideoSource);
    id = mediaStream.getId();
    mPrepareAsync = true;
    if(mediaStream.audioTracks.size() > 0) {
      mediaStream.audioTracks.get(0).addSink(volumeMonitor);
    }
  }

  private void prepareInternal(VideoCapturer videoCapturer) {
    // A rotation of 90 or 270 swaps the sides; for example, a 1280x720 publish size with rotation 90
    // gives 720 wide and 1280 high.
    resolutionWidth = videoCapturer == null ? 0 :
        (videoCapturer.getRotation() % 180 == 0 ? videoCapturer.getPublishWidth() : videoCapturer.getPublishHeight());
    resolutionHeight = videoCapturer == null ? 0 :
        (videoCapturer.getRotation() % 180 == 0 ? videoCapturer.getPublishHeight() : videoCapturer.getPublishWidth());
    // A null capturer leaves width, height and frame rate all at 0.
    frameRate = videoCapturer == null ? 0 : videoCapturer.getFps();
  }

  @Override
  public void addAudioSink(AudioSink sink) {
    // Sinks are added to and removed from the first audio track only; with no audio track the call
    // does nothing.
    if(mediaStream.audioTracks.size() > 0) {
      mediaStream.audioTracks.get(0).addSink(sink);
    }
  }

  @Override
  public void removeAudioSink(AudioSink sink) {
    if(mediaStream.audioTracks.size() > 0) {
      mediaStream.audioTracks.get(0).removeSink(sink);
    }
  }

  @Override
  public void dispose() {
    CheckCondition.DCHECK(mediaStream);
    getExecutor().execute(new Runnable() {
      @Override
      public void run() {
        // Audio and video presence are checked before the stream is disposed and nulled, since
        // these checks need the stream.
        if (hasVideo()) {
          mMediaStreamFactory.onVideoSourceRelease(id);
        }
        if (hasAudio()) {
          mMediaStreamFactory.onAudioSourceRelease();
        }
        mediaStream.dispose();
        mediaStream = null;
      }
    });
  }

  @Override
  public void enableAudioAutoMix(boolean autoMix) {
    mEnableAudioAutoMix = autoMix;
  }

  @Override
  public int getVolume() {
    return volumeMonitor.getVolume();
  }

  @Override
  public String id() {
    CheckCondition.DCHECK(mediaStream);
    return id;
  }

  @Override
  public boolean isAudioAutoMixEnabled() {
    return mEnableAudioAutoMix;
  }

  /**
   * With no capturer, success is reported synchronously on the caller's thread; otherwise
   * preparation and the callback run on the executor.
   */
  public void prepareForPublish(ActionCallback<Void> callback) {
    if (mVideoCapturer == null) {
      ActionCallbackUtil.onSuccess(callback, null);
      return;
    }
    getExecutor().execute(new Runnable() {
      @Override
      public void run() {
        prepareInternal(mVideoCapturer);
        ActionCallbackUtil.onSuccess(callback, null);
      }
    });
  }

  @Override
  public void refresh(VideoCapturer videoCapturer) {
    // Only synchronous-mode streams recompute their sizes here; async ones wait for
    // prepareForPublish.
    if (!mPrepareAsync) {
      prepareInternal(videoCapturer);
    }
  }

  @Override
  public void setVolumeListener(ILocalStream.VolumeListener volumeListener) {
    this.volumeListener = volumeListener;
  }
}
