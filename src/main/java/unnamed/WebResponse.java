package unnamed;

import android.webkit.WebResourceResponse;
import androidx.webkit.internal.WebViewFeatureInternal;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebResponse {
    public List<String> cookies;
    public final WebResourceResponse response;

    public WebResponse(String mimeType, String encoding, InputStream data) {
        this.cookies = Collections.EMPTY_LIST;
        WebResourceResponse webResourceResponse = new WebResourceResponse(mimeType, encoding, data);
        this.response = webResourceResponse;
        webResourceResponse.setResponseHeaders(Collections.EMPTY_MAP);
    }

    public static WebResponse fromResponse(WebResourceResponse response) {
        int statusCode = response.getStatusCode();
        String reasonPhrase = response.getReasonPhrase();
        if (statusCode < 100) {
            statusCode = 200;
        }
        if (reasonPhrase == null) {
            reasonPhrase = "OK";
        }
        return new WebResponse(response.getMimeType(), response.getEncoding(), statusCode, reasonPhrase, response.getResponseHeaders(), response.getData());
    }

    public final String joinCookies(List<String> list) {
        if (list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String str : list) {
            if (!str.isBlank()) {
                if (sb.length() > 0) {
                    sb.append((char) 0);
                }
                sb.append(str.trim());
            }
        }
        return sb.toString();
    }

    public List<String> getCookies() {
        return this.cookies;
    }

    public InputStream getData() {
        return this.response.getData();
    }

    public String getEncoding() {
        return this.response.getEncoding();
    }

    public String getMimeType() {
        return this.response.getMimeType();
    }

    public String getReasonPhrase() {
        return this.response.getReasonPhrase();
    }

    public Map<String, String> getResponseHeaders() {
        return this.response.getResponseHeaders();
    }

    public int getStatusCode() {
        return this.response.getStatusCode();
    }

    public void setCookies(List<String> list) {
        if (!WebViewFeatureInternal.COOKIE_INTERCEPT.isSupported()) {
            throw WebViewFeatureInternal.getUnsupportedOperationException();
        }
        this.cookies = list;
    }

    public void setData(InputStream inputStream) {
        this.response.setData(inputStream);
    }

    public void setEncoding(String str) {
        this.response.setEncoding(str);
    }

    public void setMimeType(String str) {
        this.response.setMimeType(str);
    }

    public void setResponseHeaders(Map<String, String> map) {
        this.response.setResponseHeaders(map);
    }

    public void setStatusCodeAndReasonPhrase(int i, String str) {
        this.response.setStatusCodeAndReasonPhrase(i, str);
    }

    public WebResourceResponse toWebResourceResponse() {
        Map<String, String> responseHeaders = this.response.getResponseHeaders();
        HashMap map = responseHeaders != null ? new HashMap(responseHeaders) : new HashMap();
        if (!this.cookies.isEmpty()) {
            map.put("\u0000" + "Set-Cookie-Multivalue" + "\u0000", joinCookies(this.cookies));
        }
        int statusCode = this.response.getStatusCode();
        String reasonPhrase = this.response.getReasonPhrase();
        if (statusCode < 100) {
            statusCode = 200;
            reasonPhrase = "OK";
        }
        return new WebResourceResponse(this.response.getMimeType(), this.response.getEncoding(), statusCode, reasonPhrase, map, this.response.getData());
    }

    public WebResponse(String mimeType, String encoding, int statusCode, String reasonPhrase, Map<String, String> responseHeaders, InputStream data) {
        this.cookies = Collections.EMPTY_LIST;
        if (responseHeaders == null) {
            responseHeaders = Collections.EMPTY_MAP;
        }
        this.response = new WebResourceResponse(mimeType, encoding, statusCode, reasonPhrase, responseHeaders, data);
    }
}
