/*
 * Config key-change listener that passes each changed key and its JSON value straight to
 * AppState.handleKeyChange.
 */
package unnamed;

public final class EventForwarder implements ConfigWatcher.KeyChangeListener {
    public EventForwarder() {
    }

    @Override
    public final void onKeyChanged(String str, String jsonString) {
        AppState.handleKeyChange(str, jsonString);
    }

    public EventForwarder(int i) {
    }
}
