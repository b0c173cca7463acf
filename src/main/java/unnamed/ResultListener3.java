/*
 * Callback receiving an EffectOption together with an untyped result object.
 */
package unnamed;

public interface ResultListener3 {

    void onResult(EffectOption effectOption, Object obj);
}
