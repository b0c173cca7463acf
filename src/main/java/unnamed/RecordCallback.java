/*
 * Receives batches of chat messages, and status updates with attached data.
 */
package unnamed;

import java.util.List;
import androidx.annotation.NonNull;

public interface RecordCallback {
    
    // 处理新消息
    void onItemsReceived(@NonNull List<ChatMessage> items);
    
    // 处理状态消息
    void onStatus(@NonNull String status, @NonNull String data);
}
