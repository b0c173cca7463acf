/*
 * Called with an offline task and its position.
 */
package unnamed;

import androidx.annotation.NonNull;

/** @noinspection ALL */
public interface ItemActionListener {

    void accept(@NonNull OfflineTask offlineTask, int position);
}
