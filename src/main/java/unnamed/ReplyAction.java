/*
 * A no-argument function that, on each invoke, sends an empty JSON object to the stored responder
 * through onResult with true as the second argument, then returns Unit.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReplyAction extends Lambda implements Function0 {
    public final ResultCallback9 responder;

    public ReplyAction(ResultCallback9 responder) {
        super(0);
        this.responder = responder;
    }

    @Override
    public Object invoke() {
        sendSuccess();
        return Unit.INSTANCE;
    }

    public final void sendSuccess() {
        this.responder.onResult(new JSONObject(), true);
    }
}
