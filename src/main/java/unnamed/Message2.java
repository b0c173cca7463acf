package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One LWP frame: its start line (a request's path or a response's status code), its message id,
 * headers (a name may repeat), an optional url with query parameters, and a body.
 */
public class Message2<K, V> implements Registry2 {
    public K routeCode;
    public IdGenerator messageId;
    public Map<String, List<String>> headers = new LinkedHashMap<>();
    public String url;
    public byte[] body;
    /** Typed values kept with the frame (not sent): flags and tasks the senders set. */
    public final Map<HeaderKey<?>, Header<?>> attributes = new java.util.concurrent.ConcurrentHashMap<>();

    public Message2(K routeCode, IdGenerator messageId) {
        this.routeCode = routeCode;
        this.messageId = messageId;
        if (messageId != null) {
            setHeader("mid", messageId.toString());
        }
    }

    public Message2(K routeCode) {
        this(routeCode, IdGenerator.next());
    }

    public K getRouteCode() {
        return routeCode;
    }

    public IdGenerator getMessageId() {
        return messageId;
    }

    /** The message id's text (its "mid"); null without one. */
    public String getId() {
        return messageId == null ? null : messageId.toString();
    }

    public void setMessageId(IdGenerator messageId) {
        this.messageId = messageId;
    }

    public IdGenerator getIdGenerator() {
        return messageId;
    }

    /** The frame as the long link's logs show it: its route and its message id. */
    public String describe() {
        return routeCode + " " + messageId;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers != null ? new LinkedHashMap<>(headers) : new LinkedHashMap<>();
    }

    public void addHeader(String name, String value) {
        List<String> values = headers.get(name);
        if (values == null) {
            values = new ArrayList<>();
            headers.put(name, values);
        }
        values.add(value);
    }

    public void setHeader(String name, String value) {
        headers.remove(name);
        addHeader(name, value);
    }

    public boolean hasHeader(String name) {
        return headers.containsKey(name);
    }

    /**
     * The first value of the header, or null.
     */
    public String getHeaderValue(String name) {
        List<String> values = headers.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Appends name=value to the url's query.
     */
    public void addParameter(String name, String value) {
        String base = url != null ? url : "";
        url = base + (base.indexOf('?') < 0 ? "?" : "&") + name + "=" + value;
    }

    /**
     * The value of the url query's first name=value pair with this name (addParameter's), or null.
     */
    public String getParameter(String name) {
        int query = url == null ? -1 : url.indexOf('?');
        if (query < 0) {
            return null;
        }
        for (String pair : url.substring(query + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    @Override
    public boolean isRegistered(HeaderKey key) {
        return attributes.containsKey(key);
    }

    @Override
    public <T> T resolve(HeaderKey<T> key) {
        Header<?> header = attributes.get(key);
        return header == null ? null : (T) header.value;
    }

    /** The key's value holder, made empty on first use. */
    @Override
    public <T> Header<T> lookupHandle(HeaderKey<T> key) {
        Header<?> header = attributes.get(key);
        if (header == null) {
            Header<?> made = new Header<T>(key, null);
            header = attributes.putIfAbsent(key, made);
            if (header == null) {
                header = made;
            }
        }
        return (Header<T>) header;
    }

    /** The sender's tag ("lwp-extra-info", the result's tag); a local answer carries its request's. */
    public String getTag() {
        return resolve(HeaderKeys.EXTRA_INFO);
    }

    public void setTag(String tag) {
        lookupHandle(HeaderKeys.EXTRA_INFO).set(tag);
    }

    /** The key's flag; the default when it is unset. */
    public boolean getBoolean(HeaderKey<Boolean> key, boolean defaultValue) {
        Boolean value = resolve(key);
        return value == null ? defaultValue : value;
    }

    public boolean getBoolean(HeaderKey<Boolean> key) {
        return getBoolean(key, false);
    }

    /** True only when the flag is set to true. */
    public boolean isTrue(HeaderKey<Boolean> key) {
        return getBoolean(key, false);
    }

    /** The key's number; 0 when it is unset. */
    public int getInt(HeaderKey<Integer> key) {
        Integer value = resolve(key);
        return value == null ? 0 : value;
    }

    public String getString(HeaderKey<String> key, String defaultValue) {
        String value = resolve(key);
        return value == null ? defaultValue : value;
    }
}
