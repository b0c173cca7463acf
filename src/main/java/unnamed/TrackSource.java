package unnamed;

import java.util.List;

/**
 * Audio, video and subtitle tracks and languages come as separate lists, beside a readiness flag
 * and the source scope.
 */
public interface TrackSource {

    public abstract String getName();

    public abstract void attach(ContextHolder2 uiContext);

    @ih8
    public abstract List<TrackInfo> getAudioTracks();

    public abstract boolean isReady();

    @ih8
    public abstract List<TrackInfo> getVideoTracks();

    public abstract ItemScope getSource();

    @ih8
    public abstract List<SubtitleInfo> getSubtitleTracks();

    @ih8
    public abstract List<String> getLanguages();
}
