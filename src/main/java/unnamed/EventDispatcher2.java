/*
 * Routes events by type string to one handler per type, kept in a concurrent map on a process-wide
 * singleton. dispatch ignores null events. It calls onNotHandled when the type is empty, when no
 * handler is registered for it, or when the event is not an instance of the handler's declared
 * class; otherwise the handler receives the event.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 事件分发器，负责将事件分发到对应的处理器
 */
public class EventDispatcher2 {
    /**
     * INSTANCE is created lazily, when this holder class is first initialized.
     */
    public static final class SingletonHolder {
        public static final EventDispatcher2 INSTANCE = new EventDispatcher2();

        public static EventDispatcher2 getInstance() {
            return INSTANCE;
        }
    }

    public static final String MIC_OPEN_LIMIT_EVENT = "mic_open_limit";
    public static final String MIC_UNMUTED_EVENT = "mic_unmuted";

    public static EventDispatcher2 getInstance() {
        return SingletonHolder.getInstance();
    }

    public Map<String, EventHandler> handlers;

    public EventDispatcher2() {
        handlers = new ConcurrentHashMap<>();
    }

    /**
     * 分发事件
     * @param event 事件
     */
    public void dispatch(Event event) {
        if (event == null) {
            return;
        }

        if (StringUtils.isEmpty(event.getType())) {
            event.onNotHandled();
            return;
        }

        EventHandler eventHandler = handlers.get(event.getType());
        if (eventHandler == null) {
            event.onNotHandled();
            return;
        }

        // A null event class lets the handler accept any event object.
        if (eventHandler.getEventClass() != null && !eventHandler.getEventClass().isInstance(event)) {
            event.onNotHandled();
            return;
        }

        eventHandler.handle(event);
    }

    /**
     * 注册事件处理器
     * @param eventType 事件类型
     * @param eventHandler 事件处理器
     */
    public void registerHandler(String eventType, EventHandler eventHandler) {
        if (StringUtils.isEmpty(eventType) || eventHandler == null) {
            return;
        }
        // A later registration for the same type replaces the earlier handler.
        handlers.put(eventType, eventHandler);
    }


}
