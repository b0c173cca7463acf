/*
 * Base class whose onEvent ignores request parameters unless a subclass overrides it.
 */
package unnamed;

public class EventHandler {

    public void onEvent(RequestParams data) {}
}
