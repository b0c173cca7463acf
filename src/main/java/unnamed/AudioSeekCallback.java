/*
 * Seeks to a fixed position in the audio that withAudioSource resolved for seekAudio, then updates
 * the plugin's current path and replies the player result.
 */
package unnamed;

import com.obtaren.qwnote.dinger.DingerAudioPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.Nullable;

public final class AudioSeekCallback extends Lambda implements Function1 {
    /**
     * Already checked by seekAudio to be 0 or more.
     */
    public final double position;
    public final DingerFilePlugin plugin;
    public final ResultCallback9 responder;

    public AudioSeekCallback(double position, DingerFilePlugin plugin, ResultCallback9 responder) {
        super(1);
        this.position = position;
        this.plugin = plugin;
        this.responder = responder;
    }

    /**
     * A null source is not skipped: it goes to seekTo unchanged, the same argument seekAudio uses
     * to seek the audio already loaded. withAudioSource can pass null here only when seekAudio
     * gave requireSource false because the player had a path loaded.
     */
    public final void onSource(@Nullable PlaybackSource source) {
        AudioCommandResult result = DingerAudioPlayer.instance.seekTo(source, position);
        plugin.updateCurrentPath(result);
        plugin.respond(result, responder);
    }

    @Override
    public Object invoke(Object value) {
        onSource((PlaybackSource) value);
        return Unit.INSTANCE;
    }
}
