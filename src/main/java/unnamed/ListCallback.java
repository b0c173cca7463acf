/*
 * Receives the list of GenerateMinutesTaskSnapshot items that a request produces.
 */
package unnamed;

import java.util.List;
import org.jetbrains.annotations.NotNull;

/**
 * 请求回调
 */
public interface ListCallback {
    void onResult(@NotNull List<GenerateMinutesTaskSnapshot> items);
}
