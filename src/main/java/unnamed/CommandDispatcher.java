package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * MoziConfSession's control commands (MoziConfSession.onCommand): each command goes to
 * the handlers that take its action, the built-in mic and self-leave handlers first, then those
 * added through ConferenceClient.addCommandListener.
 */
public class CommandDispatcher {
    public final List<ToggleHandler> handlers = new CopyOnWriteArrayList<>();

    public CommandDispatcher(ConfConfig config) {
        handlers.add(new MicToggleHandler());
        handlers.add(new SelfLeaveHandler());
    }

    public void addListener(ToggleHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeListener(ToggleHandler handler) {
        handlers.remove(handler);
    }

    public void dispatch(ConferenceClient session, MeetingCommand command) {
        for (ToggleHandler handler : handlers) {
            if (handler.handles(command.getAction())) {
                handler.onToggle(session, command);
                handler.onLeave(session, command);
            }
        }
    }
}
