package unnamed;

import java.util.Map;

public interface ResultCallback23 {
    /**
     * isSuccess is the overall result; the map, marked non-null, holds a Boolean per id.
     */
    void onResult(boolean isSuccess, @NonNull2 Map<String, Boolean> idHandleMapResult);
}
