/*
 * Builds a request message from an ApiRequest. The nested Builder copies the source's headers
 * through a filter, create keeps only the route and the source's message id, and copyWithRoute
 * moves headers to a new message id. The route is kept as an int code and turned back into a
 * NetConstants.StatusCode on request. start and end are plain longs that default to 0, and no
 * order between them is enforced here.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class ZipRequest extends Message2<Integer, Void> {

    public long start = 0;

    public long end = 0;

    /**
     * The builder holds one ZipRequest made in its constructor, and every setter changes and
     * returns that same instance. build returns it without copying, so builder calls made after
     * build still change the returned request.
     */
    public static final class Builder {
        public static final String VIA_LABEL = "zip len via";

        public ZipRequest zipRequest;

        /**
         * Uses the enum's code, so a null routeType throws NullPointerException.
         */
        public Builder(ApiRequest request, NetConstants.StatusCode routeType) {
            this.zipRequest = new ZipRequest(routeType.code);
            this.copyHeaders(request, this.zipRequest);
        }

        public Builder(ApiRequest request, int routeType) {
            this.zipRequest = new ZipRequest(routeType);
            this.copyHeaders(request, this.zipRequest);
        }

        public ZipRequest build() {
            return this.zipRequest;
        }

        /**
         * 添加Header
         *
         * @param name
         * @param value
         * @return
         */
        public Builder addHeader(String name, String value) {
            this.zipRequest.addHeader(name, value);
            return this;
        }


        /**
         * 拷贝Header至新的请求对象
         *
         * @param request
         * @param newRequest
         */
        public final void copyHeaders(ApiRequest request, ZipRequest newRequest) {
            for (Map.Entry entry : request.headers.entrySet()) {
                // A header is skipped when its key starts with "x-" or is a substring of the
                // label, for example "via", "len" or "zip"; the check is case-sensitive.
                if (!((String) entry.getKey()).startsWith("x-") && !VIA_LABEL.contains((String) entry.getKey())) {
                    ((Map) newRequest.getHeaders()).put(entry.getKey(), entry.getValue());
                }
            }
        }

        /**
         * Body
         *
         * @param body
         * @return
         */
        public Builder setBody(byte[] body) {
            this.zipRequest.setBody(body);
            return this;
        }

        /**
         * 设置url
         *
         * @param url
         * @return
         */
        public Builder setUrl(String url) {
            this.zipRequest.setUrl(url);
            return this;
        }

        /**
         * 添加参数
         *
         * @param name
         * @return
         */
        public Builder addParameter(String name, String value) {
            this.zipRequest.addParameter(name, value);
            return this;
        }
    }

    public ZipRequest(Integer routeType, IdGenerator messageId) {
        super(routeType, messageId);
    }

    public ZipRequest(Integer routeType) {
        super(routeType);
    }

    public static Builder newBuilder(ApiRequest sourceRequest, NetConstants.StatusCode routeType) {
        return new Builder(sourceRequest, routeType);
    }

    public static Builder newBuilder(ApiRequest sourceRequest, int routeType) {
        return new Builder(sourceRequest, routeType);
    }

    /**
     * Only the route and the source's message id carry over; no headers, parameters or body are
     * copied.
     */
    public static ZipRequest create(ApiRequest apiRequest, int routeType) {
        return new ZipRequest(routeType, apiRequest.getMessageId());
    }

    /**
     * 拷贝Request
     *
     * @param source 源request
     * @return 拷贝的request
     */
    public static ZipRequest copyWithRoute(ZipRequest source, IdGenerator messageId) {
        // A missing source or message id returns null rather than throwing.
        if (source == null || messageId == null) {
            return null;
        }
        // The route code comes from the source, but the message id is the new one given here.
        ZipRequest dataRequest = new ZipRequest(source.getRouteCode(), messageId);
        Map<String, List<String>> headers = source.getHeaders();
        //暂时去掉mid，稍后使用新的
        headers.remove("mid");
        dataRequest.setHeaders(headers);
        // Because mid was removed before handing the headers over, the copy carries
        // messageId.toString() instead of the source's id.
        dataRequest.setHeader("mid", messageId.toString());
        return dataRequest;
    }

    @Override
    public boolean hasHeader(String headerName) {
        return super.hasHeader(headerName);
    }

    /**
     * Returns the body array itself, so changes to it affect this request.
     */
    @Override
    public byte[] getBody() {
        return this.body;
    }

    public long getEnd() {
        return end;
    }

    public long getStart() {
        return start;
    }

    /**
     * Delegates to the base class's getHeaderValue for a single string value.
     */
    public String getHeader(String name) {
        return super.getHeaderValue(name);
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setStart(long start) {
        this.start = start;
    }

    /**
     * The route is stored only as an int code and is looked up again through fromCode on each
     * call.
     */
    public NetConstants.StatusCode getRouteType() {
        return NetConstants.StatusCode.fromCode(this.routeCode);
    }

}
