/*
 * Callback interface that receives Row objects through accept plus a separate next signal.
 */
package unnamed;

public interface ItemConsumer {
    void accept(Row row);

    void next();
}
