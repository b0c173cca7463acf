package unnamed;

import java.util.UUID;

/** Request ids for the device backend's RPC models: a fresh random id per request, so the server can tell retries of one request apart from new ones. */
public final class RequestIds {
    private RequestIds() {
    }

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
