/*
 * Declares the contract of a transfer service with no behaviour of its own. It covers connecting
 * to a URI, pausing, starting and stopping, and reporting state to registered listeners. Items are
 * queued, listed, found and polled separately for upload and download.
 */
package unnamed;

import java.net.URI;
import java.util.List;

public interface TransferService {
  
  /**
   * Interface fields, so these are implicitly public static final constants.
   */
  int LIMIT_A = 3;
  int LIMIT_B = 2;
  int LIMIT_C = 10;
  
  boolean isReady();
  
  void connect(URI uri, boolean strict, boolean force);
  
  boolean isBusy();
  
  void addItems(List<RouteVip> items, boolean forUpload);
  
  void clear();
  
  void setPaused(boolean paused);
  
  void download(URI file, boolean reuse);
  
  RouteVip findItem(RouteRole direction);
  
  void addListener(TransferListener aux);
  
  RouteVip pollItem(boolean byHead);
  
  void init();
  
  void stop();
  
  void configure(boolean forRecovery, boolean forUpload);
  
  int getState();
  
  List<RouteVip> listItems(boolean forUpload);
  
  void upload(URI file, boolean reuse);
  
  List<RouteVip> queryItems(RouteRole direction);
  
  /**
   * Callback for state changes, which carry connection and busy flags, and for errors, which carry
   * a detail string.
   */
  interface TransferListener {
    
    void onStateChanged(boolean connected, boolean busy);
    
    void onError(String detail);
  }
}
