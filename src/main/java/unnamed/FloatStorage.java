/*
 * Contract for a store of float values keyed by string that can list its keys.
 */
package unnamed;

public interface FloatStorage {
   void put(String key, float value);

   String[] keys();

   float get(String key);
}
