/*
 * Two-constant enum; both constants pass 0 to a constructor that ignores it, and createValues
 * returns them in declaration order.
 */
package unnamed;

public enum Visibility2 {
   PRIVATE(0),
   PUBLIC(0);

   Visibility2() {
   }

   public static final Visibility2[] createValues() {
      return new Visibility2[]{PRIVATE, PUBLIC};
   }

   Visibility2(int value) {
   }
}
