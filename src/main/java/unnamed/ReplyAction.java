package unnamed;

import org.json.JSONObject;

/**
 * Keeps the responder so the same empty success result can be sent each time this is invoked.
 */
public final class ReplyAction extends ty5 implements xj4 {
    public final ResultCallback9 responder;

    public ReplyAction(ResultCallback9 responder) {
        super(0);
        this.responder = responder;
    }

    @Override
    public Object invoke() {
        sendSuccess();
        return rqc.a;
    }

    public final void sendSuccess() {
        this.responder.onResult(new JSONObject(), true);
    }
}
