package unnamed;

import org.jetbrains.annotations.NotNull;

/** Told of each connection state of the device session. */
public interface DingerStateListener {
    void onStateChanged(@NotNull ConnectionState2 state);
}
