/*
 * Scope kinds with fixed int codes 0 to 3; fromValue maps a code back by linear search and returns
 * null for unknown codes such as 7.
 */
package unnamed;

public enum ScopeType {
   ALL(0),
   MAIN(1),
   NONMAIN(2),
   SPECIFIC(3);

   public int value;

   private ScopeType(int value) {
      this.value = value;
   }

   public static ScopeType fromValue(int value) {
      for(ScopeType type : values()) {
         if (type.value == value) {
            return type;
         }
      }

      return null;
   }

   public int getValue() {
      return this.value;
   }
}
