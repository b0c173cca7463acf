/*
 * Converts messages to and from Android Bundles for IPC, and splits and rejoins large payloads.
 * messageToBundle writes a type marker, the URL for an ApiRequest or the status otherwise, a
 * headers sub-bundle and option values via toBundleOptions. bundleToMessage reverses this and
 * copies the options back through notifyHost. splitToBundles cuts a body larger than
 * Constants4.MAX_UPLOAD_SIZE into parts that share a random bundle-id, and assembleChunk gathers
 * them in the static bundleCache, keyed by that id, until every part is present. Only the first
 * part carries the headers, options and part count, so its bundle becomes the rebuilt bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BundleMessages implements NetConstants, BundleCodec {


    /**
     * Holds pending multi-part transfers keyed by bundle-id and is created on the first chunked
     * bundle. An entry leaves when its transfer reaches the part count, whether or not the join
     * succeeds. The map is static, so every caller in the process shares it.
     */
    public static Map<String, ChunkAssembler> bundleCache = null;

    /**
     * Copies onto the message each option whose key is present in the bundle, leaves options with
     * absent keys untouched, and returns the same message; it returns null if either argument is
     * null. Values are read with the Bundle getters' defaults, so a key stored under another type
     * yields false or 0, and the status code falls back to -1.
     */
    public static Message2 notifyHost(Message2 msg, Bundle bundle) {
        if (msg == null || bundle == null) {
            return null;
        }
        if (bundle.containsKey("retry")) {
            msg.option(HeaderKeys.RETRY).set(bundle.getBoolean("retry"));
        }
        if (bundle.containsKey(mediaKey)) {
            msg.option(HeaderKeys.MEDIA).set(bundle.getBoolean(mediaKey));
        }
        if (bundle.containsKey(remoteKey)) {
            msg.option(HeaderKeys.REMOTE).set(bundle.getBoolean(remoteKey));
        }
        if (bundle.containsKey(noAuthKey)) {
            msg.option(HeaderKeys.NO_AUTH).set(bundle.getBoolean(noAuthKey));
        }
        if (bundle.containsKey(noAckKey)) {
            msg.option(HeaderKeys.NO_ACK).set(bundle.getBoolean(noAckKey));
        }
        if (bundle.containsKey(clientSendTimeKey)) {
            msg.option(HeaderKeys.CLIENT_SEND_TIME).set(bundle.getLong(clientSendTimeKey));
        }
        if (bundle.containsKey(clientRecvTimeKey)) {
            msg.option(HeaderKeys.CLIENT_RECV_TIME).set(bundle.getLong(clientRecvTimeKey));
        }
        if (bundle.containsKey(ACK_TIME_KEY)) {
            msg.option(HeaderKeys.ACK_TIME).set(bundle.getLong(ACK_TIME_KEY));
        }

        if (bundle.containsKey(RECEIVE_TIME_KEY)) {
            msg.option(HeaderKeys.RECEIVE_TIME).set(bundle.getLong(RECEIVE_TIME_KEY));
        }

        if (bundle.containsKey(REQUEST_TIMEOUT_KEY)) {
            msg.option(HeaderKeys.REQUEST_TIMEOUT).set(bundle.getLong(REQUEST_TIMEOUT_KEY));
        }

        if (bundle.containsKey(REQUEST_FLAG_KEY)) {
            msg.option(HeaderKeys.REQUEST_FLAG).set(bundle.getBoolean(REQUEST_FLAG_KEY));
        }

        if (bundle.containsKey(MEDIA_FLAG_KEY)) {
            msg.option(HeaderKeys.MEDIA_FLAG).set(bundle.getBoolean(MEDIA_FLAG_KEY));
        }

        if (bundle.containsKey(REMOTE_ID_KEY)) {
            msg.option(HeaderKeys.REMOTE_ID).set(bundle.getString(REMOTE_ID_KEY));
        }

        if (bundle.containsKey(AUTH_KEY)) {
            msg.option(HeaderKeys.AUTH).set(bundle.getBoolean(AUTH_KEY));
        }
        if (bundle.containsKey(AUTH_TOKEN_KEY)) {
            msg.option(HeaderKeys.AUTH_TOKEN).set(bundle.getString(AUTH_TOKEN_KEY));
        }

        if (bundle.containsKey(CACHE_FLAG_KEY)) {
            msg.option(HeaderKeys.CACHE_FLAG).set(bundle.getBoolean(CACHE_FLAG_KEY));
        }

        if (bundle.containsKey(STREAM_FLAG_KEY)) {
            msg.option(HeaderKeys.STREAM_FLAG).set(bundle.getBoolean(STREAM_FLAG_KEY));
        }
        if (bundle.containsKey(HOST_KEY)) {
            msg.option(HeaderKeys.HOST).set(bundle.getString(HOST_KEY));
        }
        if (bundle.containsKey(STATUS_CODE_KEY)) {
            msg.option(HeaderKeys.STATUS_CODE).set(bundle.getInt(STATUS_CODE_KEY, -1));
        }

        if (bundle.containsKey(ACK_FLAG_KEY)) {
            msg.option(HeaderKeys.ACK_FLAG).set(bundle.getBoolean(ACK_FLAG_KEY));
        }

        return msg;
    }

    /**
     * Does the reverse of notifyHost: writes every option the message has into the bundle,
     * creating the bundle if it is null, and returns it. A present option whose value is null is
     * stored as false, 0, an empty string or -1 for the status code. The key therefore still
     * appears, and notifyHost sets that default on the receiving side.
     */
    public static Bundle toBundleOptions(Bundle bundle, Message2 msg) {
        if (msg == null) {
            return null;
        }

        if (bundle == null) {
            bundle = new Bundle();
        }

        if (msg.has(HeaderKeys.RETRY)) {
            Boolean b = msg.option(HeaderKeys.RETRY).get();
            bundle.putBoolean("retry", b != null ? b.booleanValue():false);
        }

        if (msg.has(HeaderKeys.MEDIA)) {
            Boolean b = msg.option(HeaderKeys.MEDIA).get();
            bundle.putBoolean(mediaKey, b != null ? b.booleanValue():false);
        }

        if (msg.has(HeaderKeys.REMOTE)) {
            Boolean b = msg.option(HeaderKeys.REMOTE).get();
            bundle.putBoolean(remoteKey, b != null ? b.booleanValue():false);
        }
        if (msg.has(HeaderKeys.NO_AUTH)) {
            Boolean b = msg.option(HeaderKeys.NO_AUTH).get();
            bundle.putBoolean(noAuthKey, b != null ? b.booleanValue():false);
        }
        if (msg.has(HeaderKeys.NO_ACK)) {
            Boolean b = msg.option(HeaderKeys.NO_ACK).get();
            bundle.putBoolean(noAckKey, b != null ? b.booleanValue():false);
        }

        if (msg.has(HeaderKeys.CLIENT_SEND_TIME)) {
            Long b = msg.option(HeaderKeys.CLIENT_SEND_TIME).get();
            bundle.putLong(clientSendTimeKey, b != null ? b.longValue():0);
        }
        if (msg.has(HeaderKeys.CLIENT_RECV_TIME)) {
            Long b = msg.option(HeaderKeys.CLIENT_RECV_TIME).get();
            bundle.putLong(clientRecvTimeKey, b != null ? b.longValue():0);
        }

        if (msg.has(HeaderKeys.ACK_TIME)) {
            Long b = msg.option(HeaderKeys.ACK_TIME).get();
            bundle.putLong(ACK_TIME_KEY, b != null ? b.longValue():0);
        }

        if (msg.has(HeaderKeys.RECEIVE_TIME)) {
            Long b = msg.option(HeaderKeys.RECEIVE_TIME).get();
            bundle.putLong(RECEIVE_TIME_KEY, b != null ? b.longValue():0);
        }

        if (msg.has(HeaderKeys.REQUEST_TIMEOUT)) {
            Long b = msg.option(HeaderKeys.REQUEST_TIMEOUT).get();
            bundle.putLong(REQUEST_TIMEOUT_KEY, b != null ? b.longValue():0);
        }

        if (msg.has(HeaderKeys.REQUEST_FLAG)) {
            Boolean b = msg.option(HeaderKeys.REQUEST_FLAG).get();
            bundle.putBoolean(REQUEST_FLAG_KEY, b != null ? b.booleanValue():false);
        }

        if (msg.has(HeaderKeys.MEDIA_FLAG)) {
            Boolean b = msg.option(HeaderKeys.MEDIA_FLAG).get();
            bundle.putBoolean(MEDIA_FLAG_KEY, b != null ? b.booleanValue():false);
        }


        if (msg.has(HeaderKeys.REMOTE_ID)) {
            String remoteID = msg.option(HeaderKeys.REMOTE_ID).get();
            bundle.putString(REMOTE_ID_KEY, TextUtils.isEmpty(remoteID) ? "":remoteID);
        }

        if (msg.has(HeaderKeys.AUTH)) {
            Boolean b = msg.option(HeaderKeys.AUTH).get();
            bundle.putBoolean(AUTH_KEY, b != null ? b.booleanValue():false);
        }

        if (msg.has(HeaderKeys.AUTH_TOKEN)) {
            String value = msg.option(HeaderKeys.AUTH_TOKEN).get();
            bundle.putString(AUTH_TOKEN_KEY, TextUtils.isEmpty(value) ? "":value);
        }

        if (msg.has(HeaderKeys.CACHE_FLAG)) {
            Boolean b = msg.option(HeaderKeys.CACHE_FLAG).get();
            bundle.putBoolean(CACHE_FLAG_KEY, b != null ? b.booleanValue():false);
        }
        if (msg.has(HeaderKeys.STREAM_FLAG)) {
            Boolean b = msg.option(HeaderKeys.STREAM_FLAG).get();
            bundle.putBoolean(STREAM_FLAG_KEY, b != null ? b.booleanValue():false);
        }

        if (msg.has(HeaderKeys.HOST)) {
            String value = msg.option(HeaderKeys.HOST).get();
            bundle.putString(HOST_KEY, !TextUtils.isEmpty(value) ? value:"");
        }

        if (msg.has(HeaderKeys.STATUS_CODE)) {
            Integer b = msg.option(HeaderKeys.STATUS_CODE).get();
            bundle.putInt(STATUS_CODE_KEY, b != null ? b.intValue():-1);
        }

        if (msg.has(HeaderKeys.ACK_FLAG)) {
            Boolean b = msg.option(HeaderKeys.ACK_FLAG).get();
            bundle.putBoolean(ACK_FLAG_KEY, b != null ? b.booleanValue():false);
        }

        return bundle;
    }


    /**
     * Collects one part of a possibly chunked IPC bundle.
     *
     * @return the assembler; its bundle carries the joined payload once all parts have arrived
     */

    public static ChunkAssembler assembleChunk(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        // Only bundles carrying the IPC message marker are accepted; anything else yields null.
        String type = bundle.getString("type-ipc-msg", "");
        if (!TextUtils.equals("type-msg-bundle", type)) {
            return null;
        }

        // A bundle-id marks a chunked transfer; a bundle without one is handled at the end as a
        // single complete part.
        if (bundle.containsKey("bundle-id")) {
            String id = bundle.getString("bundle-id");

            // getInt returns 0 when bundle-seq is absent, so such a bundle counts as part 0.
            int index = bundle.getInt("bundle-seq");

            byte[] chunk = bundle.getByteArray("payload");

            if (id == null || chunk == null || index < 0) {
                return null;
            }

            // Only the first part from splitToBundles carries bundle-total. For example, a total
            // of 3 accepts sequences 0 to 2, while sequence 3 or a total of 0 is rejected.
            boolean hasTotal = bundle.containsKey("bundle-total");
            int total = hasTotal ? bundle.getInt("bundle-total") : 0;
            if (hasTotal && (total <= 0 || index >= total)) {
                return null;
            }

            if (bundleCache == null) {
                bundleCache = new HashMap<>();
            }

            ChunkAssembler assembler = bundleCache.get(id);

            if (assembler == null) {
                assembler = new ChunkAssembler();
                bundleCache.put(id, assembler);
            }

            // The part with the total also holds the url or status, headers and options, so its
            // bundle becomes the target for the joined payload.
            if (hasTotal) {
                assembler.bundle = bundle;
                assembler.total = total;
            }

            // Parts that arrive before the total is known are stored without this bound check.
            if (assembler.total > 0 && index >= assembler.total) {
                return null;
            }

            // A repeated sequence number replaces the stored bytes without raising the received
            // count.
            assembler.addChunk(index, chunk);

            // isComplete is true while parts are missing, so this branch runs once received equals
            // a positive total. For example, with a total of 3, after parts 0, 2 and 1 arrive,
            // received becomes 3 and the join starts.
            if (!assembler.isComplete()) {
                Map<Integer, byte[]> chunks = assembler.chunksOrNull();
                if (chunks != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    boolean allParts = true;

                    // Joins the parts in sequence order, not arrival order. A gap can still remain
                    // here: a part stored before the total was known may have a sequence at or
                    // above it, yet it counted toward received.
                    for (int i = 0; i < assembler.total; i++) {
                        byte[] part = chunks.get(i);
                        if (part == null) {
                            allParts = false;
                            break;
                        }

                        try {
                            out.write(part);
                        } catch (IOException e) {

                        }
                    }

                    // Clears and drops the part map before the result is used, so the assembler
                    // holds no chunk data afterwards.
                    assembler.release();

                    StreamUtils.closeQuietly(out);

                    // One missing part discards the whole transfer.
                    if (!allParts) {
                        bundleCache.remove(id);
                        return null;
                    }

                    // Replaces the first part's own slice with the full joined body.
                    assembler.bundle.putByteArray("payload", out.toByteArray());
                }

                // The finished transfer leaves the cache, so a later bundle with the same id
                // starts a new assembler.
                bundleCache.remove(id);
            }

            // For an unfinished transfer, the returned assembler still reports isComplete() as
            // true, and its bundle stays null until the part carrying the total arrives. Callers
            // therefore need to check isComplete() before using the bundle.
            return assembler;


        }

        // A bundle without bundle-id is a whole message by itself. total and received are both 1,
        // so isComplete() returns false, which here means nothing is missing.
        ChunkAssembler assembler = new ChunkAssembler();
        assembler.total = 1;
        assembler.received = 1;
        assembler.bundle = bundle;
        return assembler;
    }

    /**
     * Tracks one transfer: parts by sequence number, the expected total (0 until known), the count
     * of distinct parts received, and the bundle that will carry the joined payload.
     */
    public static class ChunkAssembler {
        public String bundleId;
        public Map<Integer, byte[]> chunks = null;
        public int total;
        public int received;

        public Bundle bundle;


        /**
         * Returns the same map as chunksOrNull, typed as a raw Map.
         */
        public static Map chunksOf(ChunkAssembler assembler) {
            return assembler.chunks;
        }

        /**
         * Frees the stored parts; a later addChunk starts a fresh map.
         */
        public void release() {
            if (chunks != null) {
                chunks.clear();
                chunks = null;
            }
        }

        public Map<Integer, byte[]> chunksOrNull() {
            return chunks;
        }

        // true while parts are still missing
        public boolean isComplete() {
            // A total of 0 means the part carrying bundle-total has not arrived, which also counts
            // as missing parts.
            return total <= 0 || total != received;
        }

        public void addChunk(int index, byte[] chunk)
        {
            // The map is created on the first part. Map.put returns the earlier value for a
            // repeated index, so received counts only distinct sequence numbers.
            if (chunks == null) {
                chunks = new HashMap<>();
            }
            if (chunks.put(index, chunk) == null) {
                received++;
            }
        }

    }


    /**
     * Rebuilds a message from a bundle made by messageToBundle or by reassembly. A url key selects
     * ApiRequest; otherwise a ZipRequest is built with the stored status, or 0 if absent. Returns
     * null for a null or unmarked bundle.
     */
    public static Message2 bundleToMessage(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        String type = bundle.getString("type-ipc-msg", "");
        if (!TextUtils.equals("type-msg-bundle", type)) {
            return null;
        }

        Message2 msg = null;

        if (bundle.containsKey("url")) {
            msg = new ApiRequest(bundle.getString("url"));
        } else {
            msg = new ZipRequest(bundle.getInt("status"));
        }

        // Each header key maps to a string list, and every value is added separately so repeated
        // header values survive. Keys whose list is missing or empty are skipped.
        Bundle headerBundle = bundle.getBundle("headers");

        Set<String> keys = headerBundle.keySet();
        for (String key : keys) {
            List<String> value = headerBundle.getStringArrayList(key);
            if (value == null || value.isEmpty()) {
                continue;
            }

            for (String v : value) {
                msg.addHeader(key, v);
            }

        }

        // When the payload is absent, the message body stays unset.
        byte[] body = bundle.getByteArray("payload");

        if (body != null) {
            msg.setPayload(body);
        }

        // notifyHost returns msg itself, so its result is not needed here.
        notifyHost(msg, bundle);

        return msg;
    }

    /**
     * Returns null when the bundle holds a response or is not a message bundle.
     */
    public static ApiRequest bundleToRequest(Bundle bundle) {
        Message2 message = bundleToMessage(bundle);
        if (message instanceof ApiRequest) {
            return (ApiRequest) message;
        }

        return null;
    }


    /**
     * Returns null when the bundle holds a request or is not a message bundle.
     */
    public static ZipRequest bundleToResponse(Bundle bundle) {
        Message2 message = bundleToMessage(bundle);

        if (message instanceof ZipRequest) {
            return (ZipRequest) message;
        }
        return null;

    }


    /**
     * Builds the bundle without the body: the type marker, the url for an ApiRequest or the status
     * for anything else (cast to ZipRequest), the headers and the options. Callers add the
     * payload, as toBundleWithPayload and splitToBundles do.
     */
    public static Bundle messageToBundle(Message2 msg) {

        Bundle bundle = new Bundle();
        bundle.putString("type-ipc-msg", "type-msg-bundle");

        if (msg instanceof ApiRequest) {
            ApiRequest request = (ApiRequest) msg;
            bundle.putString("url", request.url);
        } else {
            ZipRequest response = (ZipRequest) msg;
            bundle.putInt("status", response.getStatus());
        }

        Bundle headers = new Bundle();

        Map<String, List<String>> headerMap = msg.getHeaders();

        // Adds a generated mid header to the map returned by getHeaders before copying, so the
        // bundle always carries a mid.
        if (!headerMap.containsKey("mid")) {
            headerMap.put("mid", Arrays.asList(IdGenerator.next().toString()));
        }

        Set<Map.Entry<String, List<String>>> entries = headerMap.entrySet();
        for (Map.Entry<String, List<String>> entry : entries) {
            if (entry == null) {
                continue;
            }

            String key = entry.getKey();
            List<String> values = entry.getValue();

            // Copies each value list into an ArrayList, because putStringArrayList takes that
            // type.
            headers.putStringArrayList(key, new ArrayList<String>(values));
        }

        bundle.putBundle("headers", headers);

        toBundleOptions(bundle, msg);

        return bundle;
    }


    /**
     * Returns true for request bundles, since only ApiRequest messages get a url key. Responses,
     * null, and the later parts of a split transfer all give false.
     */
    public static boolean isUrlBundle(Bundle bundle) {
        if (bundle == null) {
            return false;
        }

        return bundle.containsKey("url");
    }

    public static Bundle requestToBundle(ApiRequest request) {
        return toBundleWithPayload(request);
    }

    public static Bundle responseToBundle(ZipRequest response) {
        return toBundleWithPayload(response);
    }

    /**
     * Produces the single-bundle form with the whole body; splitToBundles uses it when the body
     * fits.
     */
    public static Bundle toBundleWithPayload(Message2 message) {
        Bundle bundle = messageToBundle(message);

        if (message.getBody() != null) {
            bundle.putByteArray("payload", message.getBody());
        }

        return bundle;
    }

    public static List<Bundle> requestToBundles(ApiRequest request) {
        return splitToBundles(request);
    }

    public static List<Bundle> responseToBundles(ZipRequest msg) {

        return splitToBundles(msg);
    }

    /**
     * Returns one bundle when the body is null or at most MAX_UPLOAD_SIZE bytes. Otherwise
     * partCount is length / max + 1: with max M and a body of 2.5M bytes, that gives 3 parts of M,
     * M and 0.5M. An exact multiple such as 2M still adds a third part of zero bytes.
     */
    public static List<Bundle> splitToBundles(Message2 msg) {
        List<Bundle> result = new ArrayList<>();

        byte[] payload = msg.getBody();
        if (payload != null && payload.length > Constants4.MAX_UPLOAD_SIZE) {

            String bundleId = UUID.randomUUID().toString();
            // The first part is a full message bundle with headers, options and bundle-total. The
            // other parts carry only the marker, id, sequence and their slice.
            Bundle bundle = messageToBundle(msg);

            int partCount = payload.length / Constants4.MAX_UPLOAD_SIZE + 1;
            byte[] firstBuff = new byte[Constants4.MAX_UPLOAD_SIZE];
            System.arraycopy(payload, 0, firstBuff, 0, Constants4.MAX_UPLOAD_SIZE);

            bundle.putByteArray("payload", firstBuff);
            bundle.putString("bundle-id", bundleId);
            bundle.putInt("bundle-seq", 0);
            bundle.putInt("bundle-total", partCount);

            result.add(bundle);


            for (int i = 1; i < partCount; i++) {
                Bundle partBundle = new Bundle();
                partBundle.putString("type-ipc-msg", "type-msg-bundle");
                partBundle.putString("bundle-id", bundleId);
                partBundle.putInt("bundle-seq", i);
                int buffSize = Constants4.MAX_UPLOAD_SIZE;
                // The last part takes whatever remains after i full slices.
                if (payload.length - Constants4.MAX_UPLOAD_SIZE * i < buffSize) {
                    buffSize = payload.length - Constants4.MAX_UPLOAD_SIZE * i;
                }


                byte[] buff = new byte[buffSize];
                System.arraycopy(payload, Constants4.MAX_UPLOAD_SIZE * i, buff, 0, buffSize);

                partBundle.putByteArray("payload", buff);
                result.add(partBundle);


            }
        } else {
            Bundle bundle = toBundleWithPayload(msg);
            result.add(bundle);
        }
        return result;
    }

    /**
     * Bundle keys for the options: some are literal strings and the rest reuse HeaderKeys names.
     * notifyHost and toBundleOptions must use the same key for each option, or the value is lost
     * in transit.
     */
    public static String isRegisterKey = "REQUEST_IS_REGISTER";
    public static String mediaKey = "MEDIA";
    public static String remoteKey = "REMOTE";
    public static String noAuthKey = "NO_AUTH";
    public static String noAckKey = "NO_ACK";
    public static String clientSendTimeKey = "CLIENT_SEND_TIME";
    public static String clientRecvTimeKey = "CLIENT_RECV_TIME";
    public static String ACK_TIME_KEY = HeaderKeys.ACK_TIME.name();
    public static String RECEIVE_TIME_KEY = HeaderKeys.RECEIVE_TIME.name();
    public static String REQUEST_TIMEOUT_KEY = "REQ_TIMEOUT";
    public static String REQUEST_FLAG_KEY = HeaderKeys.REQUEST_FLAG.name();
    public static String MEDIA_FLAG_KEY = HeaderKeys.MEDIA_FLAG.name();
    public static String REMOTE_ID_KEY = HeaderKeys.REMOTE_ID.name();
    public static String AUTH_KEY = HeaderKeys.AUTH.name();
    public static String AUTH_TOKEN_KEY = HeaderKeys.AUTH_TOKEN.name();
    public static String CACHE_FLAG_KEY = HeaderKeys.CACHE_FLAG.name();
    public static String STREAM_FLAG_KEY = HeaderKeys.STREAM_FLAG.name();
    public static String HOST_KEY = HeaderKeys.HOST.name();
    public static String STATUS_CODE_KEY = HeaderKeys.STATUS_CODE.name();
    public static String ACK_FLAG_KEY = HeaderKeys.ACK_FLAG.name();

}
