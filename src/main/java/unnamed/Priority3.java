/*
 * Four priority levels in declaration order; the int passed to each constant is ignored.
 */
package unnamed;

public enum Priority3 {
   IMMEDIATE(0),
   HIGH(0),
   NORMAL(0),
   LOW(0);

   Priority3() {
   }

   public static Priority3[] getAllPriorities() {
      return new Priority3[]{IMMEDIATE, HIGH, NORMAL, LOW};
   }

   Priority3(int value) {
   }
}
