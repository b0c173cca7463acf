package unnamed;

import java.util.List;

public interface MessageListener {
  /**
   * Single messages and batches come through separate methods, each with a ResultCallback16.
   */
  void onMessageReceived(String message, ResultCallback16<Object> callback);
  void onMessagesReceived(List<String> messages, ResultCallback16<Object> callback);
}
