package unnamed;

/**
 * The reply a push handler (ReceiverMessageHandler) sends back through its MessageCallbacks;
 * RouteHandler serializes it with the request's mapper as the OK response's payload. No caller
 * reads a member of it.
 */
public class MessageModel {
}
