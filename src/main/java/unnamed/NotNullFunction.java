/*
 * Passes a Payload through unchanged after running Payloads.validate on it, so it can serve as a
 * Function step.
 */
package unnamed;

import java.util.function.Function;

import unnamed.Request2.Payload;

public final class NotNullFunction implements Function<Payload, Payload> {
    public NotNullFunction() {
    }

    public NotNullFunction(int i) {
    }

    @Override
    public final Payload apply(Payload t) {
        Payload payload = t;
        Payloads.validate(payload);
        return payload;
    }
}
