/*
 * Serves incoming requests whose route matches "/s/.*" by dispatching them to message handlers
 * registered per topic. A request's route, minus the "/s/" prefix, selects the handler; the body
 * is decoded on a worker pool with the codec named by the "dt" parameter and handed to the handler
 * with a set of callbacks. Each callback turns the handler's outcome into one response passed to
 * the caller's callback. Constructing the instance registers the route pattern, so creating
 * INSTANCE at class load already makes it live.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RouteHandler implements ApiHandler<ApiRequest, ZipRequest> {

    public static final RouteHandler INSTANCE = new RouteHandler();
    /**
     * Keyed by each handler's topic, which must equal the route minus "/s/" for a request to reach
     * it.
     */
    public Map<String, ReceiverMessageHandler<Object>> handlers = new ConcurrentHashMap<>();
    public ExecutorService executor = null;

    public static final String PATH_PATTERN = "/s/.*";

    public RouteHandler() {
        LwpManager2.registerHandler(PATH_PATTERN, this);
        // Two core threads, up to five, idle extras die after 10 seconds, and 50 tasks may queue.
        // With five busy and 50 queued, CallerRunsPolicy runs the task on the calling thread
        // instead of rejecting it.
        executor = new ThreadPoolExecutor(2, 5, 10L, TimeUnit.SECONDS,
                new ArrayBlockingQueue(50), new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public final ZipRequest errorResponse(ApiRequest apiRequest, NetConstants.StatusCode errorCode) {
        return buildResponse(apiRequest, errorCode, null);
    }

    public final ZipRequest buildResponse(ApiRequest apiRequest, NetConstants.StatusCode statusCode, String body) {
        ZipRequest.Builder builder = ZipRequest.newBuilder(apiRequest, statusCode);
        // A null body leaves the response without a body.
        if (body != null) {
            builder.setBody(body.getBytes());
        }
        return builder.build();
    }

    /**
     * For example "/s/user/get" becomes "user/get"; other paths are returned unchanged.
     */
    public final String stripPrefix(String path) {
        if (path.startsWith("/s/")) {
            return path.substring(3);
        }
        return path;
    }

    public static ZipRequest respond(RouteHandler routeHandler, ApiRequest apiRequest, NetConstants.StatusCode statusCode, String body) {
        return routeHandler.buildResponse(apiRequest, statusCode, body);
    }

    @Override
    public void handle(final ApiRequest apiRequest, final Callback4<ZipRequest> callback) {
        final String path = stripPrefix(apiRequest.getRouteCode());
        if (path == null) {
            callback.apply(errorResponse(apiRequest, NetConstants.StatusCode.BAD_REQUEST));
            return;
        }
        ReceiverMessageHandler<Object> handler = handlers.get(path);
        // Unknown topics get BAD_REQUEST immediately, without touching the executor.
        if (handler == null) {
            callback.apply(errorResponse(apiRequest, NetConstants.StatusCode.BAD_REQUEST));
            return;
        }

        final ReceiverMessageHandler<Object> finalHandler = handler;
        final ReceiverMessageHandler.MessageCallbacks callbacks = new ReceiverMessageHandler.MessageCallbacks() {

            @Override
            public void onEvent(NetConstants.StatusCode statusCode, String body) {
                // A handler reporting no status is answered with INTERNAL_SERVER_ERROR.
                if (statusCode == null) {
                    statusCode = NetConstants.StatusCode.INTERNAL_SERVER_ERROR;
                }
                callback.apply(RouteHandler.respond(RouteHandler.this, apiRequest, statusCode, body));
            }

            @Override
            public String getToken() {
                return apiRequest.getId();
            }

            // Sends INTERNAL_SERVER_ERROR with the given text as body; the error paths below all
            // route through here.
            @Override
            public void setToken(String body) {
                callback.apply(RouteHandler.respond(RouteHandler.this, apiRequest, NetConstants.StatusCode.INTERNAL_SERVER_ERROR, body));
            }

            @Override
            public void onMessage(MessageModel message) {
                try {
                    // The response is serialized with the same "dt" codec used to decode the
                    // request.
                    ZipRequest response = ZipRequest.newBuilder(apiRequest, NetConstants.StatusCode.OK).build();
                    JsonCodec mapper = MapperFactory.get(apiRequest.getParameter("dt"));
                    byte[] serialized = mapper.serialize(message, true);
                    response.setBody(serialized);
                    callback.apply(response);
                } catch (Exception error) {
                    setToken(error.getMessage());
                }
            }

            @Override
            public void onClosed() {
                // Answers with an empty OK response.
                callback.apply(ZipRequest.newBuilder(apiRequest, NetConstants.StatusCode.OK).build());
            }

            @Override
            public void onBinary(int statusCode, byte[] body) {
                try {
                    // Uses the handler's numeric status code as given.
                    ZipRequest response = ZipRequest.newBuilder(apiRequest, statusCode).build();
                    response.setBody(body);
                    callback.apply(response);
                } catch (Exception error) {
                    setToken(error.getMessage());
                }
            }
        };
        // Decoding and handling run off the calling thread, so the caller's callback may be
        // invoked from a pool thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] payloadCopy = apiRequest.getBody();
                // A missing body is answered with an error response rather than passed to the
                // handler.
                if (payloadCopy == null) {
                    callbacks.setToken("payload is empty");
                    return;
                }
                try {
                    JsonCodec mapper = MapperFactory.get(apiRequest.getParameter("dt"));
                    Object msg = mapper.deserialize(payloadCopy, finalHandler.getType());

                    finalHandler.handleMessage(msg, callbacks);
                } catch (Throwable error) {
                    callbacks.setToken(error.getMessage());
                }
            }
        });
    }

    public void register(ReceiverMessageHandler<Object> handler) {
        String topic = handler.getTopic();
        // Registering a second handler for the same topic replaces the first.
        handlers.put(topic, handler);
    }

    public void unregister() {
        // Only removes the route pattern; registered handlers and the executor stay in place.
        LwpManager2.unregisterHandler(PATH_PATTERN);
    }
}
