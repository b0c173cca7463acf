/*
 * Holds a trace entry's label, content, headers and params on top of BaseInfo. The constructor
 * fills every field through its setters, so a subclass that overrides a setter also changes
 * construction. The maps are stored by reference, not copied.
 */
package unnamed;

import java.util.Map;

public class TraceParams extends BaseInfo {
    public String label;

    public Map<String, String> headers;

    public Map<String, String> params;
    public String content;

    public String getLabel() {
        return label;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getContent() {
        return content;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The argument order is label, content, headers, params, which differs from the field order.
     */
    public TraceParams(String label, String content, Map<String, String> headers, Map<String, String> params) {
        setLabel(label);
        setContent(content);
        setHeaders(headers);
        setParams(params);
    }
}
