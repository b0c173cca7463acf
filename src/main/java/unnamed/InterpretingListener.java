package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Mozi client's simultaneous interpretation (InterpretingComponent implements it,
 * MoziClient.getInterpreterListener hands it out): which interpretation streams are heard, the
 * original speech beside them, and their mutes.
 */
public interface InterpretingListener {
    void subscribeInterpreting(@NotNull List<String> interpretingStreamIds, boolean listenOrigin, boolean simultaneousTranslate);

    void unsubscribeAll();

    @Nullable
    List<String> getInterpretingStreamIds();

    void muteStream(@NotNull String streamId, boolean isMute);

    boolean isListenOrigin();

    void setMuted(boolean isMute);
}
