/*
 * Abstract sender that posts bytes with headers to a URL and returns the response bytes through a
 * callback.
 */
package unnamed;

public abstract class BinaryTransport {
    public abstract void sendBytes(String url, byte[] content, RequestParams2 headers, ResultCallback7<byte[]> cb);
}
