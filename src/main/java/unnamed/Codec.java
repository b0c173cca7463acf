package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The long link's LWP frame codec: each frame is the JSON form that the app's LiteRPC channel
 * speaks ({"lwp": path, "headers": {...}, "body": ...} for a request, {"code": status, ...} for a
 * response), its UTF-8 bytes behind a four-byte length. decode keeps a partial frame until the
 * rest arrives (flush drops it), so one codec serves one stream. A codec is built from three
 * settings (LwpConnection names them by Layer, the health check gives 150, 1000, 1); each
 * codec reads and writes this one frame form.
 */
public class Codec {
    public static final class Layer {
        public static final int FIRST = 150;
        public static final int SECOND = 1000;
        public static final int THIRD = 1;
    }

    public static final class Settings {
        public final int first;
        public final int second;
        public final int third;

        public Settings(int first, int second, int third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }

    public static final Settings DEFAULTS = new Settings(Layer.FIRST, Layer.SECOND, Layer.THIRD);

    public final Settings settings;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public Codec(int first, int second, int third) {
        this.settings = new Settings(first, second, third);
    }

    /** Drops a partial frame kept from earlier reads. */
    public synchronized void flush() {
        pending.reset();
    }

    public ByteBuffer encode(Message2 message) throws IOException {
        JSONObject json = new JSONObject();
        try {
            if (message instanceof ZipRequest) {
                json.put("code", message.getRouteCode());
            } else {
                json.put("lwp", message.getRouteCode());
            }
            JSONObject headers = new JSONObject();
            Map<String, List<String>> map = message.getHeaders();
            for (Map.Entry<String, List<String>> e : map.entrySet()) {
                if (e.getValue() != null && !e.getValue().isEmpty()) {
                    headers.put(e.getKey(), e.getValue().get(0));
                }
            }
            json.put("headers", headers);
            Object body = MessageCodec.INSTANCE.requestBody(message.getBody());
            if (body != null) {
                json.put("body", body);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocate(4 + bytes.length);
        buffer.putInt(bytes.length).put(bytes);
        buffer.flip();
        return buffer;
    }

    /** The whole frames that data completes; a frame that is no LWP frame is skipped. */
    public synchronized Message2[] decode(ByteBuffer data) {
        while (data != null && data.hasRemaining()) {
            pending.write(data.get());
        }
        ByteBuffer all = ByteBuffer.wrap(pending.toByteArray());
        List<Message2> frames = new ArrayList<>();
        while (all.remaining() >= 4) {
            all.mark();
            int length = all.getInt();
            if (length < 0 || all.remaining() < length) {
                all.reset();
                break;
            }
            byte[] bytes = new byte[length];
            all.get(bytes);
            Message2 frame = toMessage(new String(bytes, StandardCharsets.UTF_8));
            if (frame != null) {
                frames.add(frame);
            }
        }
        pending.reset();
        pending.write(all.array(), all.position(), all.remaining());
        return frames.toArray(new Message2[0]);
    }

    private static Message2 toMessage(String text) {
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
        Map<String, String> headers = MessageCodec.INSTANCE.headerMap(json.optJSONObject("headers"));
        String mid = headers.get("mid");
        IdGenerator id = mid == null ? null : IdGenerator.parse(mid);
        Message2 message;
        if (json.has("code")) {
            message = new ZipRequest(json.optInt("code"), id);
        } else if (json.has("lwp")) {
            message = new ApiRequest(json.optString("lwp"));
            if (id != null) {
                message.setMessageId(id);
            }
        } else {
            return null;
        }
        for (Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> e = it.next();
            message.setHeader(e.getKey(), e.getValue());
        }
        message.setBody(MessageCodec.INSTANCE.bodyBytes(json.opt("body")));
        return message;
    }
}
