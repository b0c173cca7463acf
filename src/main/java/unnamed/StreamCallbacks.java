package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

/**
 * No method returns a value; each reports its outcome through the supplied ResultCallback20.
 */
public interface StreamCallbacks {

    void subscribe(@NotNull ResultCallback20<MinutesTagPage> subscription);

    void fetchData(@NotNull String url, @NotNull ResultCallback20<MinutesTagDetail> callback);

    void sendMessage(@NotNull String content, @NotNull ResultCallback20<Unit> callback);

    void sendMessageTo(@NotNull MessageType recipients, @NotNull ResultCallback20<Unit> callback);

    void sendTypedMessage(@NotNull String content, @NotNull MessageType recipients, @NotNull ResultCallback20<Unit> callback);
}
