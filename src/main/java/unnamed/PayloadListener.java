package unnamed;

import androidx.annotation.NonNull;

public interface PayloadListener {
    /**
     * Called with the outcome. The result is declared never null.
     */
    void onResult(@NonNull Payload result);
}
