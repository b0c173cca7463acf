/*
 * Session callback receiving an ApiRequest together with its ZipRequest.
 */
package unnamed;

public interface MessageListener2 extends ProxySession {
  public void onMessage(ApiRequest request, ZipRequest zipRequest);
}
