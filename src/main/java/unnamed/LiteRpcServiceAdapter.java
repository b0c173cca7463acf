/*
 * Sends an RPC request as bytes through a client taken from channelProvider. sendBytes first fixes
 * the format to JSON, adds default headers and normalizes the payload. It wraps the listener in
 * RpcCallbackAdapter, which checks the response code against SUCCESS_RANGE when the response
 * arrives.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntRange;
import kotlin.text.Charsets;
import org.jetbrains.annotations.NotNull;

public final class LiteRpcServiceAdapter extends BinaryTransport {

    @Deprecated @NotNull
    public static final String TAG = "LiteRpcServiceAdapter";

    @Deprecated @NotNull
    public static final String DATA_TYPE_KEY = "dt";

    @Deprecated @NotNull
    public static final String JSON_TYPE = "j";

    @Deprecated @NotNull
    public static final String PROTO_TYPE = "p";

    /**
     * Invoked once on each sendBytes call, so each request asks the provider for its client at
     * send time.
     */
    @NotNull
    public final Function0<Client> channelProvider;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Inclusive range of 200 to 299; RpcCallbackAdapter treats a response code inside it as
     * success.
     */
    @NotNull
    public static final IntRange SUCCESS_RANGE = new IntRange(200, 299);

    public LiteRpcServiceAdapter(@NotNull Function0<? extends Client> channelProvider) {
        super();
        this.channelProvider = (Function0<Client>) channelProvider;
    }

    public static final Companion getCompanion() {
        return Companion;
    }

    public static final IntRange getSuccessRange() {
        return SUCCESS_RANGE;
    }

    @Override // BinaryTransport
    public void sendBytes(@NotNull String uri, @NotNull byte[] payload, @NotNull RequestParams2 params,
                          @NotNull ResultCallback7<byte[]> listener) {
        Map extras;
        // Copies into a new insertion-ordered map, so the caller's header map is left unchanged; a
        // null headers field gives an empty copy.
        Map map = new LinkedHashMap<>((extras = params.headers) == null ? MapsKt.emptyMap() : extras);
        // putIfAbsent keeps a user agent or data type the caller already set, so defaults are
        // added only where a key is missing.
        map.putIfAbsent("ua", AppConfig.INSTANCE.getUserAgent());
        // Overwrites the format on the caller's params object, so normalizePayload always takes
        // its JSON branch on this path.
        params.format = 1;
        map.putIfAbsent("dt", "j");
        byte[] normalized = normalizePayload(payload, params.format);
        Client client = channelProvider.invoke();
        long timeout = params.timeout;
        Long timeoutBoxed = timeout;
        // A timeout of zero or less is passed on as null instead of a number; for example 0 or -1
        // become null, while 3000 stays 3000.
        Long timeoutOrNull = timeout <= 0L ? null : timeoutBoxed;
        client.send(
                new LiteRpcRequest(uri, normalized, map, timeoutOrNull),
                new RpcCallbackAdapter(listener)
        );
    }

    /**
     * Returns the original array whenever it is not rewritten: for a format other than 1, for an
     * empty payload, for a top-level value that is not a one-element array, or for text that fails
     * to parse (which is logged). Example: the bytes of [5] become the bytes of 5, while [1,2] or
     * {"a":1} pass through byte for byte.
     */
    public final byte[] normalizePayload(byte[] payload, int format) {
        if (format == 1) {
            if (payload.length == 0) {
                return payload;
            }
            try {
                Object o = JSON.parse(new String(payload, Charsets.UTF_8));
                byte[] normalized;
                // 只含一个元素时，改为只发送该元素
                if (o instanceof JSONArray && ((JSONArray) o).size() == 1) {
                    normalized = JSON.toJSONBytes(((JSONArray) o).get(0));
                } else {
                    normalized = payload;
                }
                return normalized;
            } catch (JSONException e) {
                LiteRpcLogger.error(TAG, "[normalize] invalid JSON payload: " + e.getMessage());
                return payload;
            }
        }
        return payload;
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final IntRange getSuccessRange() {
            return LiteRpcServiceAdapter.getSuccessRange();
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
