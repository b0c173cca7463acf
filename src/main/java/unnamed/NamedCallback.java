/*
 * Callback receiving an event of three ints and a string, and reporting a name.
 */
package unnamed;

public interface NamedCallback {
    void onEvent(int start, int count, int before, String console);

    String getName();
}
