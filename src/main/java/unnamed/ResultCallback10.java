/*
 * Single callback that receives a list of requested permission names, which may be null.
 */
package unnamed;

import java.util.List;
import org.jetbrains.annotations.Nullable;

public interface ResultCallback10 {

    void onResult(@Nullable List<String> requestedPermissions);

}
