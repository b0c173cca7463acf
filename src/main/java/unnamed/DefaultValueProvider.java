/*
 * Zero-argument function that returns the enabled flag of a RealtimeNoteHost's state, reading it
 * through RealtimeNoteHost.getState on every invoke instead of caching it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class DefaultValueProvider extends LambdaBase<Boolean> implements Function0<Boolean> {
    public final RealtimeNoteHost host;

    public DefaultValueProvider(RealtimeNoteHost realtimeNoteHost) {
        super(0);
        this.host = realtimeNoteHost;
    }

    @Override
    @NotNull
    public final Boolean invoke() {
        return RealtimeNoteHost.getState(this.host).enabled;
    }
}
