/*
 * Lets callers add and remove consumers of VoidResult notifications.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface CallbackRegistry {

    void addCallback(@NonNull ValueConsumer2<VoidResult> callback);

    void removeCallback(@NonNull ValueConsumer2<VoidResult> callback);
}
