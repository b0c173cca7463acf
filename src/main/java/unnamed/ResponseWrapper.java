/*
 * Mutable holder for an HTTP response. Body stream, length, headers and content type sit in the
 * ResponseData base and are read and set here, while this class adds a status code, cache details
 * and the okhttp Response.
 */
package unnamed;



import java.io.InputStream;
import java.util.Map;

import okhttp3.Response;

public class ResponseWrapper extends ResponseData {
	/**
	 * Stays 0 until setStatusCode is called.
	 */
	public int statusCode;
	public CacheInfo cacheInfo;
	public Response metadata;

	@Override
	public InputStream getBody() {
		return body;
	}

	@Override
	public long getContentLength() {
		return contentLength;
	}

	@Override
	public Map getHeaders() {
		return headers;
	}

	@Override
	public String getContentType() {
		return contentType;
	}

	@Override
	public void setBody(InputStream body) {
		this.body = body;
	}

	@Override
	public void setContentLength(long contentLength) {
		this.contentLength = contentLength;
	}

	@Override
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public CacheInfo getCacheInfo() {
		return cacheInfo;
	}

	public Response getMetadata() {
		return metadata;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setCacheInfo(CacheInfo cacheInfo) {
		this.cacheInfo = cacheInfo;
	}

	public void setMetadata(Response metadata) {
		this.metadata = metadata;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
}
