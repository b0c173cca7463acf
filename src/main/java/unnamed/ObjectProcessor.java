/*
 * Abstract base whose subclasses handle an object and build an ExtensionFieldSet from one.
 */
package unnamed;

public abstract class ObjectProcessor {
    public ObjectProcessor() {
    }

    public abstract void handle(Object value);

    public abstract ExtensionFieldSet createResult(Object value);

    public ObjectProcessor(int i) {
    }
}
