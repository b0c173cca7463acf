/*
 * Callback that receives a stream along with the peer connection channel carrying it.
 */
package unnamed;

import owt.base.api.IPeerConnectionChannel;
import owt.base.api.IStream;

public interface PeerStreamListener {
  public void onPeerStream(IPeerConnectionChannel channel, IStream stream);
}
