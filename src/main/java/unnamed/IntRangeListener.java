/*
 * Base class whose two range hooks do nothing until a subclass overrides them.
 */
package unnamed;

public abstract class IntRangeListener {

    public void onRangeStart(int startIndex, int endIndex) {
    }

    public void onRangeEnd(int startIndex, int endIndex) {
    }
}
