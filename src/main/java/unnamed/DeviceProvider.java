/*
 * Zero-argument lambda bound to a DingerImpl that returns that instance's active session, which
 * may be null; activeSession and invoke give the same result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.Nullable;

public final class DeviceProvider extends Lambda implements Function0 {
    public final DingerImpl dinger;

    public DeviceProvider(DingerImpl dingerImpl) {
        super(0);
        this.dinger = dingerImpl;
    }

    @Nullable
    public final DingerSessionImpl activeSession() {
        return DingerImpl.getActiveSession(this.dinger);
    }

    @Override
    public Object invoke() {
        return DingerImpl.getActiveSession(this.dinger);
    }
}
