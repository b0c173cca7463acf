/*
 * Zero-argument callback that wraps the connected phone and the query attempt's trigger in a
 * TakeoverPrompt and passes it to TakeOverService.publishPrompt. continueCheck hands it to
 * checkTracker.deliverIfCurrent, so it fires only for a query attempt that is still current.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Publishes a takeover prompt for the connected phone found by a query attempt. */
public final class ConnectedPhoneAction extends Lambda implements Function0 {
    public final TakeOverService service;
    public final ConnectedPhone phone;
    public final TakeoverQueryTracker.QueryAttempt attempt;

    public ConnectedPhoneAction(TakeOverService service, ConnectedPhone phone, TakeoverQueryTracker.QueryAttempt attempt) {
        super(0);
        this.service = service;
        this.phone = phone;
        this.attempt = attempt;
    }

    public final void publish() {
        TakeOverService.access$publishPrompt(service, new TakeoverPrompt(phone, attempt.trigger));
    }

    @Override
    public Object invoke() {
        // Function0 entry point; it does the publishing and returns Unit as Kotlin callers expect.
        publish();
        return Unit.INSTANCE;
    }
}
