/*
 * Contract for a named media source: attach it to a UI context, check readiness, read its item
 * scope, and list audio, video and subtitle tracks and languages. Each of these lists may be null.
 */
package unnamed;

import java.util.List;
import androidx.annotation.Nullable;

public interface TrackSource {

    public abstract String getName();

    public abstract void attach(ContextHolder2 uiContext);

    @Nullable
    public abstract List<TrackInfo> getAudioTracks();

    public abstract boolean isReady();

    @Nullable
    public abstract List<TrackInfo> getVideoTracks();

    public abstract ItemScope getSource();

    @Nullable
    public abstract List<SubtitleInfo> getSubtitleTracks();

    @Nullable
    public abstract List<String> getLanguages();
}
