package unnamed;

import java.util.Map;
import org.jetbrains.annotations.NotNull;

public interface ResultCallback23 {
    /**
     * isSuccess is the overall result; the map, marked non-null, holds a Boolean per id.
     */
    void onResult(boolean isSuccess, @NotNull Map<String, Boolean> idHandleMapResult);
}
