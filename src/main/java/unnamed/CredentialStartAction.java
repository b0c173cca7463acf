/*
 * Captures an engine and the credentials it was granted as a no-argument function that calls
 * startWorker with them; the engine's credential callback posts it to the worker only while the
 * engine is STARTING.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CredentialStartAction extends Lambda implements Function0 {
    public final NuiAudioMemoAsrEngine engine;
    public final AsrCredentials credentials;

    public CredentialStartAction(NuiAudioMemoAsrEngine engine, AsrCredentials credentials) {
        super(0);
        this.engine = engine;
        this.credentials = credentials;
    }

    public final void runStart() {
        engine.startWorker(credentials);
    }

    @Override
    public Object invoke() {
        runStart();
        return Unit.INSTANCE;
    }
}
