/*
 * Abstract ConstraintsProvider base with two empty constructors; the int argument is never read.
 */
package unnamed;

public abstract class BaseHandler implements ConstraintsProvider {
    public BaseHandler() {
    }

    public BaseHandler(int i) {
    }
}
