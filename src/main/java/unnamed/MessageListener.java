package unnamed;

import java.util.List;

public interface MessageListener {
  /**
   * Single messages and batches come through separate methods, each with a ResultCallback3.
   */
  void onMessageReceived(String message, ResultCallback3 callback);
  void onMessagesReceived(List<String> messages, ResultCallback3 callback);
}
