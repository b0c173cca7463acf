package unnamed;

import android.os.Bundle;

/**
 * The provider that IpcPushManager asks first (setProvider): it answers the session queries of
 * IpcDataSource and takes the notifications that would otherwise go out as broadcast intents.
 * Each notify method returns whether the provider took it; false sends the intent instead.
 */
public interface IpcProvider extends IpcDataSource {
    void report(String call, boolean success);

    boolean notifyGaeaReset();

    boolean notifyNetChanged(int action, Bundle extras);

    void cacheMessage(ZipRequest message);

    boolean notifyTokenInvalid(int tokenCode);

    boolean notifyTokenRequired(int tokenCode);

    void markStale(boolean stale);
}
