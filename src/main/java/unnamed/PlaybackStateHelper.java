/*
 * Builds an android.media.session.PlaybackState from plain values and reads its extras, passing
 * the state around typed as Object. Every element of customActions must be a
 * PlaybackState.CustomAction or the cast throws ClassCastException. setState receives updateTime
 * as the time at which position was taken.
 */
package unnamed;

import androidx.annotation.RequiresApi;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.List;

@RequiresApi(22)
public class PlaybackStateHelper {
    public static Object buildPlaybackState(int state, long position, long bufferedPosition, float speed, long actions, CharSequence errorMessage, long updateTime, List<Object> customActions, long activeQueueItemId, Bundle extras) {
        PlaybackState.Builder builder = new PlaybackState.Builder();
        builder.setState(state, position, speed, updateTime);
        builder.setBufferedPosition(bufferedPosition);
        builder.setActions(actions);
        builder.setErrorMessage(errorMessage);
        for (Object customAction : customActions) {
            builder.addCustomAction((PlaybackState.CustomAction) customAction);
        }
        builder.setActiveQueueItemId(activeQueueItemId);
        builder.setExtras(extras);
        return builder.build();
    }

    public static Bundle getExtras2(Object playbackState) {
        return ((PlaybackState) playbackState).getExtras();
    }
}
