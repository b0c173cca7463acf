package unnamed;

import java.util.List;

public interface ResultCallback10 {

    /**
     * The list may be null.
     */
    void onResult(@Nullable3 List<String> requestedPermissions);

}
