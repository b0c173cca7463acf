/*
 * A JSONObject consumer that discards every response; the delegate given to the constructor is
 * only stored and never called here.
 */
package unnamed;

import java.util.function.Consumer;

import org.json.JSONObject;

public final class JsonCallback implements Consumer<JSONObject> {
    public final SimpleConferenceInfoProtector delegate;

    public JsonCallback(SimpleConferenceInfoProtector delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void accept(JSONObject response) {
        // The response is not used.
    }
}
