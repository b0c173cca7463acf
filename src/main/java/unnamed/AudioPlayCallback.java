/*
 * Plays a resolved audio source at a rate fixed when the callback was built, then records the
 * played path and replies. DingerFilePlugin.play hands it to withAudioSource, which calls invoke
 * with the PlaybackSource it resolves; invoke casts the value, runs onSource and returns Unit.
 */
package unnamed;

import com.obtaren.qwnote.dinger.DingerAudioPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.Nullable;

public final class AudioPlayCallback extends Lambda implements Function1 {
    /**
     * The rate play chose before the source was known: the request's rate, or the player's rate at
     * that moment.
     */
    public final float rate;
    public final DingerFilePlugin plugin;
    public final ResultCallback9 responder;

    public AudioPlayCallback(float rate, DingerFilePlugin plugin, ResultCallback9 responder) {
        super(1);
        this.rate = rate;
        this.plugin = plugin;
        this.responder = responder;
    }

    public final void onSource(@Nullable PlaybackSource source) {
        DingerAudioPlayer player = DingerAudioPlayer.instance;
        // A null source gets no reply from here.
        if (source == null) {
            return;
        }
        float playRate = rate;
        AudioCommandResult result = player.playInternal(source, playRate, null);
        // Stores the path only when the play succeeded with a non-blank local path; respond then
        // replies the player snapshot or the error.
        plugin.updateCurrentPath(result);
        plugin.respond(result, responder);
    }

    @Override
    public Object invoke(Object value) {
        onSource((PlaybackSource) value);
        return Unit.INSTANCE;
    }
}
