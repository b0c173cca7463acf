package unnamed;

import java.util.UUID;

/**
 * The id of one LWP message (its "mid" header): a fresh one per request, carried over to the
 * response.
 */
public final class IdGenerator {
    public final String id;
    /** The long link's sequence part of the id ("<id> <seq>" in text); null when it has none. */
    public final String seq;
    /** How many times the message went out again on a new link (LwpConnectionManager gives up after 5). */
    public final java.util.concurrent.atomic.AtomicInteger retries = new java.util.concurrent.atomic.AtomicInteger();

    public IdGenerator(String id) {
        this(id, null);
    }

    public IdGenerator(String id, String seq) {
        this.id = id;
        this.seq = seq;
    }

    /** Reads the text form back: "<id>" or "<id> <seq>"; null for null. */
    public static IdGenerator parse(String text) {
        if (text == null) {
            return null;
        }
        int space = text.indexOf(' ');
        return space < 0 ? new IdGenerator(text) : new IdGenerator(text.substring(0, space), text.substring(space + 1));
    }

    public static IdGenerator next() {
        return new IdGenerator(UUID.randomUUID().toString().replace("-", ""));
    }

    public String getId() {
        return id;
    }

    public String getSeq() {
        return seq;
    }

    public int incrementAndGet() {
        return retries.incrementAndGet();
    }

    /** The id's text form, as requests are keyed by it. */
    public String getKey() {
        return toString();
    }

    /** A queued request's id is let go once it leaves the queue; these ids hold nothing pooled. */
    public void release() {
    }

    @Override
    public String toString() {
        return seq == null ? id : id + " " + seq;
    }
}
