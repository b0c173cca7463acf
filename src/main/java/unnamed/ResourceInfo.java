/*
 * Serializable record of metadata for a resource identified by key. It holds an expiration, an
 * entity tag, a MIME type, a size, a validity flag, and three string maps for headers, extras and
 * params, each reached through plain getters and setters.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public class ResourceInfo implements Serializable{
    /**
     * A fixed serial version keeps previously serialized instances readable as long as the fields
     * stay compatible.
     */
    public static final long serialVersionUID = -7476868050056310869L;
    /**
     * Defaults are an expiration of -1, not valid, a size of zero, and null maps until they are
     * set.
     */
    public long expiration = -1;
    public String key;
    public String etag;
    public String mimeType;
    public boolean valid = false;
    public Map<String, String> headers;
    public Map<String, String> extras;
    public Map<String, String> params;
    public long size;

    public ResourceInfo(String key) {
        this.key = key;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEtag() {
        return etag;
    }

    public long getExpiration() {
        return expiration;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public long getSize() {
        return size;
    }

    public String getKey() {
        return key;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * Setters store the given map reference directly. Serialization succeeds only if the assigned
     * maps are themselves serializable.
     */
    public void setHeaders(Map<String, String> header) {
        this.headers = header;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
