package unnamed;

import java.util.UUID;

/**
 * The id of one LWP message (its "mid" header): a fresh one per request, carried over to the
 * response.
 */
public final class IdGenerator {
    public final String id;

    public IdGenerator(String id) {
        this.id = id;
    }

    public static IdGenerator next() {
        return new IdGenerator(UUID.randomUUID().toString().replace("-", ""));
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return id;
    }
}
