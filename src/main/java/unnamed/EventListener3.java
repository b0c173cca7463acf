package unnamed;

import org.jetbrains.annotations.Nullable;

/** Told when the active device session changes; null when there is none any more. */
public interface EventListener3 {
    void onEvent(@Nullable DingerSession session);
}
