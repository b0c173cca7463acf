package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The long link's "/push/lwp" handler (LwpManager registers it with LwpManager2): each push is
 * acknowledged, then handed by its "topic" header to the handler registered for that topic
 * ("log", "aladdin", "conf"). Not the sync layer's HandlerRegistry, whose name LwpManager's lines
 * gave it.
 */
public class LwpPushRouter implements ApiHandler<ApiRequest, ZipRequest> {
    public static final String TOPIC_HEADER = "topic";

    /** One push topic's handler; the body is the push's UTF-8 text. */
    public interface TopicHandler {
        void onPush(String body);
    }

    public static final Map<String, TopicHandler> topics = new ConcurrentHashMap<>();

    public final TaskScheduler2 executor;

    public LwpPushRouter(TaskScheduler2 executor) {
        this.executor = executor;
    }

    public static void register(String topic, TopicHandler handler) {
        if (topic != null && handler != null) {
            topics.put(topic, handler);
        }
    }

    /** A route push ("aladdin") makes the route selector look its routes up again. */
    public static void register(String topic, final RouteSelector selector) {
        if (selector != null) {
            register(topic, new TopicHandler() {
                @Override
                public void onPush(String body) {
                    selector.refresh(false, true);
                }
            });
        }
    }

    @Override
    public void handle(final ApiRequest request, Callback4<ZipRequest> callback) {
        callback.apply(ZipRequest.newBuilder(request, NetConstants.StatusCode.OK).build());
        final String topic = request.getHeaderValue(TOPIC_HEADER);
        final TopicHandler handler = topic == null ? null : topics.get(topic);
        if (handler == null) {
            LwpLogger.logInfoFormat("[push] no handler for topic %s", topic);
            return;
        }
        byte[] body = request.getBody();
        final String text = body == null ? null : new String(body, StandardCharsets.UTF_8);
        executor.scheduleNow(new TaskScheduler2.Task("push-" + topic) {
            @Override
            public void run() {
                try {
                    handler.onPush(text);
                } catch (Exception e) {
                    LwpLogger.logErrorThrowable("[push] " + topic + " handler err", e);
                }
            }
        });
    }
}
