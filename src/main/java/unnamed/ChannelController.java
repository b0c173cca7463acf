/*
 * Attaches or detaches one listener for channel data and error strings.
 */
package unnamed;

public interface ChannelController {
  void setListener(Listener listener);

  void clearListener();


  interface Listener {
    void onData(String data);

    void onError(String error);
  }
}
