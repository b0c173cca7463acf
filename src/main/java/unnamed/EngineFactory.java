/*
 * Returns a new DefaultEngine on every call; nothing is cached.
 */
package unnamed;

public class EngineFactory {
   public static Engine create() {
      return new DefaultEngine();
   }
}
