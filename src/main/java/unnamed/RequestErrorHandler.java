package unnamed;

/**
 * The error handler a RequestRunner keeps for its request (set and read through
 * setErrorHandler/getErrorHandler).
 */
public interface RequestErrorHandler {
}
