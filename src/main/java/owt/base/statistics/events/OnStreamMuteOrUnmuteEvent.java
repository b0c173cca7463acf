/*
 * Level-0 "on_mute_unmute" event with no module, so toStatsContent falls back to its default
 * module. The single attribute attr_info encodes the stream, the track kind and the mute state.
 * The getters expose the raw values, including ssrc, which is not part of the attributes.
 */
package owt.base.statistics.events;

import owt.base.MediaConstraints;

import unnamed.StringConcat;

public class OnStreamMuteOrUnmuteEvent extends BaseTrackingEvent {
  private final String streamId;
  private final boolean muted;
  private final MediaConstraints.TrackKind trackKind;
  private final String ssrc;
  public OnStreamMuteOrUnmuteEvent(String streamId,
                                   String ssrc,
                                   MediaConstraints.TrackKind trackKind,
                                   boolean muted) {
    super(new EventInfo("on_mute_unmute", 0,
                               buildAttrs("info", buildInfo(streamId, trackKind, muted))));
    this.streamId = streamId;
    this.muted = muted;
    this.trackKind = trackKind;
    this.ssrc = ssrc;
  }

  /**
   * Static because it runs inside the super call, where instance members cannot be used. Example:
   * stream "s1", VIDEO and muted give "s1/video/muted". A null trackKind throws
   * NullPointerException at the switch.
   */
  private static String buildInfo(String streamId, MediaConstraints.TrackKind trackKind, boolean muted) {
    String state = muted ? "muted" : "unmuted";
    switch(trackKind) {
      case AUDIO:
        return StringConcat.concat(streamId, "/audio/", state);
      case VIDEO:
        return StringConcat.concat(streamId, "/video/", state);
      case AUDIO_AND_VIDEO:
        return StringConcat.concat(streamId, "/av/", state);
      default:
        return StringConcat.concat(streamId, "/unknown/", state);
    }
  }

  public String getSsrc() {
    return ssrc;
  }

  public String getStreamId() {
    return streamId;
  }

  public MediaConstraints.TrackKind getTrackKind() {
    return trackKind;
  }

  public boolean isMuted() {
    return muted;
  }
}
