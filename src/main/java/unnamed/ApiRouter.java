package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The long link's handlers for inbound requests, by path (ApiRouter.register in LwpManager,
 * LwpManager2.registerHandler/unregisterHandler/shutdown), and the dispatch of each inbound request
 * to the handler for its path (LwpConnectionManager.onMessage): the handler's answer, or 404 when
 * no handler has the path, goes to the request's callback.
 */
public final class ApiRouter {
    static final Map<String, ApiHandler<ApiRequest, ZipRequest>> handlers = new ConcurrentHashMap<>();

    private ApiRouter() {
    }

    public static void register(String path, ApiHandler<ApiRequest, ZipRequest> handler) {
        if (path != null && handler != null) {
            handlers.put(path, handler);
        }
    }

    public static void unregister(String path) {
        if (path != null) {
            handlers.remove(path);
        }
    }

    public static void clear() {
        handlers.clear();
    }

    public static void dispatch(final ApiRequest request) {
        if (request == null) {
            return;
        }
        Callback4<ZipRequest> answer = new Callback4<ZipRequest>() {
            @Override
            public void apply(ZipRequest response) {
                ResultCallback6<ZipRequest> callback = request.callback;
                if (callback != null) {
                    callback.onResult(response);
                }
            }
        };
        String path = request.getRouteCode();
        ApiHandler<ApiRequest, ZipRequest> handler = path == null ? null : handlers.get(path);
        if (handler == null) {
            answer.apply(ZipRequest.newBuilder(request, NetConstants.StatusCode.NOT_FOUND).build());
            return;
        }
        handler.handle(request, answer);
    }
}
