package unnamed;

/**
 * The base of the long link's push handlers that WkManager.registerListener takes: it subscribes
 * one to LwpManager2 as the ResponseHandler it is.
 */
public abstract class AbstractBaseHolder extends ResponseHandler {
}
