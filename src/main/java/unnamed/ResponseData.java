/*
 * Mutable holder for a response: body stream, content length, content type and a header map that
 * starts out as a CaseInsensitiveMap. Callers own the body until closeBody releases it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public abstract class ResponseData {
    public InputStream body;
    public long contentLength;
    public Map<String, String> headers = new CaseInsensitiveMap<>();
    public String contentType;

    /**
     * Closing clears the field, so a second call does nothing. If close throws, body stays set.
     */
    public void closeBody() throws IOException {
        if (this.body != null) {
            this.body.close();
            this.body = null;
        }
    }

    public InputStream getBody() {
        return this.body;
    }

    public long getContentLength() {
        return this.contentLength;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public void addHeader(String name, String value) {
        // Map.put replaces any earlier value for the same key, so only the last header of a given
        // name is kept.
        this.headers.put(name, value);
    }

    public String getContentType() {
        return this.contentType;
    }

    public void setBody(InputStream body) {
        this.body = body;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    /**
     * Refills the existing map in place: it recreates the map if null, clears it, then copies
     * every entry. The stored map stays this object's own, and later changes to the argument do
     * not show here.
     */
    public void setHeaders(Map<String, String> headers) {
        if (this.headers == null) {
            this.headers = new CaseInsensitiveMap<>();
        }
        if (this.headers != null && this.headers.size() > 0) {
            this.headers.clear();
        }
        this.headers.putAll(headers);
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
