package unnamed;

import java.util.Map;

/**
 * Per-call options of an RPC: extra headers, body format (1 = JSON) and timeout in ms (0 = default).
 */
public class RequestParams2 {
    public Map<String, String> headers;
    public int format = 1;
    public int encoding = 1;
    public long timeout;
}
