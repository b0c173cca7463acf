package unnamed;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The long link's route provider: the addresses each kind of connection (RouteRole) dials, and
 * where the connections report how an address fared (the boolean beside each URI: the slaver's
 * list rather than the master's). The routes come from a TransferService: RouterManager (lookups
 * kept per network) or, when GAEA is on (LwpManager passes false), the native Aladdin client.
 */
public class RouteSelector {
    private final TaskScheduler2 executor;
    private final LwpExtension extension;
    private final boolean useRouter;
    private final TransferService routes;
    private volatile RouteListener routeListener;
    private volatile boolean transportLost;
    private volatile String lastHost;

    public RouteSelector(TaskScheduler2 executor, LwpExtension extension) {
        this(executor, extension, true);
    }

    public RouteSelector(TaskScheduler2 executor, LwpExtension extension, boolean useRouter) {
        this(executor, extension, useRouter,
                useRouter ? new RouterManager(extension) : new AladdinTransferService(extension));
    }

    private RouteSelector(TaskScheduler2 executor, LwpExtension extension, boolean useRouter,
                          TransferService routes) {
        this.executor = executor;
        this.extension = extension;
        this.useRouter = useRouter;
        this.routes = routes;
        routes.addListener(new TransferService.TransferListener() {
            @Override
            public void onStateChanged(boolean connected, boolean busy) {
                // A lookup ended; after a lost transport the links hear whether it gave routes.
                RouteListener listener = routeListener;
                if (transportLost) {
                    transportLost = false;
                    if (listener != null) {
                        listener.onRouteChanged(connected);
                    }
                }
            }

            @Override
            public void onError(String detail) {
                LwpLogger.logInfoFormat("[route] lookup %s", detail);
            }
        });
        routes.init();
    }

    /** A selector for another connection kind (QUIC, GAEA) over the same routes, or, with false, over its own. */
    public RouteSelector derive(boolean shareRoutes) {
        if (!shareRoutes) {
            return new RouteSelector(executor, extension, useRouter);
        }
        return new RouteSelector(executor, extension, useRouter, routes);
    }

    public void setRouteListener(RouteListener listener) {
        this.routeListener = listener;
    }

    /** The address the role dials first; the listener hears when its host changes. */
    public URI getUri(RouteRole role) {
        RouteVip vip = routes.findItem(role);
        URI uri = vip == null ? null : vip.getUri();
        if (uri == null) {
            routes.configure(false, false);
            return null;
        }
        String host = uri.getHost();
        RouteListener listener = routeListener;
        if (host != null && !host.equals(lastHost)) {
            lastHost = host;
            if (listener != null) {
                listener.onHostChanged(host);
            }
        }
        return uri;
    }

    /** Every address the role may dial, best first; none starts a lookup. */
    public List<URI> getUris(RouteRole role) {
        List<URI> uris = new ArrayList<URI>();
        List<RouteVip> vips = routes.queryItems(role);
        if (vips != null) {
            for (RouteVip vip : vips) {
                if (vip != null && vip.getUri() != null) {
                    uris.add(vip.getUri());
                }
            }
        }
        if (uris.isEmpty()) {
            routes.configure(false, false);
        }
        return uris;
    }

    public void reportSuccess(URI uri, boolean slaver) {
        if (uri != null) {
            routes.download(uri, slaver);
        }
    }

    public void reportFailure(URI uri, boolean slaver) {
        if (uri != null) {
            routes.connect(uri, slaver, false);
        }
    }

    /** The address could not be reached at all: besides the failure, the IP strategy falls back. */
    public void reportAddressFailure(URI uri, boolean slaver) {
        if (uri != null) {
            routes.connect(uri, slaver, true);
        }
    }

    /** The address is dropped from the routes. */
    public void markUriInvalid(URI uri, boolean slaver) {
        if (uri != null) {
            routes.upload(uri, slaver);
        }
    }

    /** Whether a lookup started a short while ago; the links wait for it rather than reconnect. */
    public boolean isSwitching() {
        return routes.isReady();
    }

    /** Drops the routes held in memory, and with clearSaved the saved ones too. */
    public void reset(boolean clearSaved) {
        routes.setPaused(clearSaved);
    }

    /** The network changed: the routes re-read it. */
    public void resetRoutes() {
        routes.stop();
    }

    /** The link lost its transport: routes are looked up again and the listener hears the outcome. */
    public void setTransportLost(boolean lost) {
        transportLost = lost;
        if (lost) {
            routes.configure(false, false);
        }
    }

    public void refresh(boolean udp, boolean force) {
        routes.configure(force, udp);
    }

    /** A setting names the host: the routes held so far are dropped and looked up again. */
    public void refreshBySetting(String host) {
        routes.setPaused(false);
        RouteListener listener = routeListener;
        if (host != null && listener != null) {
            lastHost = host;
            listener.onHostChanged(host);
        }
        routes.configure(true, false);
    }

    public int getNetworkType() {
        return routes.getState();
    }

    public interface RouteListener {
        void onHostChanged(String newHost);

        void onRouteChanged(boolean hasNewRoute);
    }
}
