package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * The messages a long-link manager holds until its connection takes them (pollNextRequest), in
 * order; one put back goes to the front. Until the link is authenticated (resume; reset when the
 * link fails) a message that needs the registration waits.
 */
public class RequestQueue {
    public static final String AUTH_PATH = "/reg";

    public final LinkedList<Message2> messages = new LinkedList<>();
    public volatile boolean authed;

    public synchronized void add(Message2 message) {
        if (message != null && !messages.contains(message)) {
            messages.addLast(message);
        }
    }

    public synchronized Message2 poll() {
        return messages.pollFirst();
    }

    public synchronized void putBack(Message2 message) {
        if (message != null) {
            messages.addFirst(message);
        }
    }

    public synchronized boolean remove(Message2 message) {
        return messages.remove(message);
    }

    public synchronized boolean isEmpty() {
        return messages.isEmpty();
    }

    public synchronized void clear() {
        messages.clear();
    }

    /** Drops the queued messages of the rpc-msg or stream with that id; true if any was queued. */
    public synchronized boolean cancel(String id) {
        boolean removed = false;
        for (Iterator<Message2> it = messages.iterator(); it.hasNext(); ) {
            Message2 message = it.next();
            if (id.equals(message.getHeaderValue("rpc-msg-id")) || id.equals(message.getHeaderValue("stream-id"))
                    || id.equals(message.getId())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** The link is authenticated: every queued message may go. */
    public void resume() {
        authed = true;
    }

    /** The link failed: messages that need the registration wait for the next one. */
    public void reset() {
        authed = false;
    }

    public boolean isAuthRequest(Message2 message) {
        return message instanceof ApiRequest && AUTH_PATH.equals(((ApiRequest) message).getRouteCode());
    }

    /** Whether the message must wait for the registration: not the registration itself, nor marked no-auth. */
    public boolean isAuthRequired(Message2 message) {
        return !authed && !isAuthRequest(message) && !message.getBoolean(HeaderKeys.NO_AUTH_HEADER, false);
    }
}
