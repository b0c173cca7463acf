/*
 * Callback for effect options. It receives single values through onValueSet and a full map through
 * onResultsReady.
 */
package unnamed;

import java.util.Map;

public interface ParamsCallback {

    default void onStart() {
    }

    void onResultsReady(Map<EffectOption, Object> map);

    void onValueSet(EffectOption effectOption, Object value);
}
