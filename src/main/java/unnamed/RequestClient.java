/*
 * Declares a request answered either asynchronously through a callback or synchronously as a
 * string map.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface RequestClient {
    void requestAsync(String str, List<String> list, ResultCallback16<Map<String, String>> callback);

    Map<String, String> requestSync(String str, List<String> list);
}
