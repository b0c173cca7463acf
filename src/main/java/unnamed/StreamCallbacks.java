package unnamed;

import kotlin.Unit;

/**
 * No method returns a value; each reports its outcome through the supplied ResultCallback20.
 */
public interface StreamCallbacks {

    void subscribe(@NonNull2 ResultCallback20<MinutesTagPage> subscription);

    void fetchData(@NonNull2 String url, @NonNull2 ResultCallback20<MinutesTagDetail> callback);

    void sendMessage(@NonNull2 String content, @NonNull2 ResultCallback20<Unit> callback);

    void sendMessageTo(@NonNull2 MessageType recipients, @NonNull2 ResultCallback20<Unit> callback);

    void sendTypedMessage(@NonNull2 String content, @NonNull2 MessageType recipients, @NonNull2 ResultCallback20<Unit> callback);
}
