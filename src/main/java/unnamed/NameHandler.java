package unnamed;

/**
 * The handler that a NameHandlerPair pairs with a name.
 */
public interface NameHandler {
}
