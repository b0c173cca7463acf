/*
 * Callback that receives a non-null Request2.Payload through onResult.
 */
package unnamed;

import androidx.annotation.NonNull;
import unnamed.Request2.Payload;

public interface PayloadListener {
    void onResult(@NonNull Payload result);
}
