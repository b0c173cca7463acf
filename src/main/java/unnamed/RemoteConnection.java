package unnamed;

import java.util.ArrayList;

/**
 * The GMS client side of a service connection as ListenerHolder sees it (the served BaseGmsClient
 * keeps this list package-private): the callback proxies still waiting to be delivered, which a
 * proxy leaves once it has told its listener.
 */
public class RemoteConnection {
    public final ArrayList<ListenerHolder> callbackProxies = new ArrayList<>();
}
