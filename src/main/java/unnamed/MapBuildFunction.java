/*
 * Exposes one static call as a Mapper, casting each argument before passing it on.
 */
package unnamed;

public final class MapBuildFunction implements Mapper {
   public MapBuildFunction() {}

   @Override
   public final Object apply(Object entry) {
      return com.google.common.collect.a2.k((com.google.common.collect.y1.a) entry);
   }

   public MapBuildFunction(int i) {}
}
