/*
 * Plain holder of a nullable key, value and string map of extras.
 */
package unnamed;

import java.util.Map;
import androidx.annotation.Nullable;

public class RequestParams {

    @Nullable
    @ImmutableMarker
    public String key;

    @Nullable
    @ImmutableMarker
    public Map<String, String> extras;

    @Nullable
    @ImmutableMarker
    public String value;
}
