/*
 * Plays a source for resumeAudio after the direct play attempt failed with 1204 and the audio had
 * to be resolved first. It plays at the requested rate or at the player's current rate, updates
 * the plugin's current path and replies the result; invoke is the Function1 entry that casts and
 * delegates.
 */
package unnamed;

import com.obtaren.qwnote.dinger.DingerAudioPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.Nullable;

public final class AudioResumeCallback extends Lambda implements Function1 {
    /**
     * Null when the resume request had no "rate"; the rate is then read from the player snapshot
     * when the source arrives, not when the callback was built.
     */
    public final Float rate;
    public final DingerFilePlugin plugin;
    public final ResultCallback9 responder;

    public AudioResumeCallback(Float rate, DingerFilePlugin plugin, ResultCallback9 responder) {
        super(1);
        this.rate = rate;
        this.plugin = plugin;
        this.responder = responder;
    }

    public final void onSource(@Nullable PlaybackSource source) {
        Float requestedRate = rate;
        float playRate = requestedRate != null ? requestedRate.floatValue() : DingerAudioPlayer.instance.snapshot().rate;
        DingerAudioPlayer player = DingerAudioPlayer.instance;
        // A null source gets no reply from here.
        if (source == null) {
            return;
        }
        AudioCommandResult result = player.playInternal(source, playRate, null);
        plugin.updateCurrentPath(result);
        plugin.respond(result, responder);
    }

    @Override
    public Object invoke(Object value) {
        onSource((PlaybackSource) value);
        return Unit.INSTANCE;
    }
}
