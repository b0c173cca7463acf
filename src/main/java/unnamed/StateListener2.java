/*
 * Callback with onEvent, which takes a non-null TaskBatch, and an argument-less onComplete.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface StateListener2 {
    void onComplete();

    void onEvent(@NonNull TaskBatch amlBean);
}
