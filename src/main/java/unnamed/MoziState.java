/*
 * Numbered states of a MOZI session, each carrying an int code from 0 to 6 that getCode and
 * getValue both return.
 */
package unnamed;

public enum MoziState implements IntCoded {
   MOZI_UNDEFINE(0),
   MOZI_INIT(1),
   MOZI_ONJOINING(2),
   MOZI_ACTIVE(3),
   MOZI_JOINFAILED(4),
   MOZI_KICKED(5),
   MOZI_LEAVE(6);

   public int value;

   private MoziState(int value) {
      this.value = value;
   }

   @Override
   public int getCode() {
      return value;
   }

   /**
    * Builds a new array on each call, in declaration order.
    */
   public static MoziState[] allValues() {
      return new MoziState[]{MOZI_UNDEFINE, MOZI_INIT, MOZI_ONJOINING, MOZI_ACTIVE, MOZI_JOINFAILED, MOZI_KICKED, MOZI_LEAVE};
   }

   /**
    * Reverse lookup of the code; any value outside 0 to 6 yields null, so callers must check the
    * result.
    */
   public static MoziState fromValue(int value) {
      switch (value) {
         case 0:
            return MOZI_UNDEFINE;
         case 1:
            return MOZI_INIT;
         case 2:
            return MOZI_ONJOINING;
         case 3:
            return MOZI_ACTIVE;
         case 4:
            return MOZI_JOINFAILED;
         case 5:
            return MOZI_KICKED;
         case 6:
            return MOZI_LEAVE;
         default:
            return null;
      }
   }

   @Override
   public int getValue() {
      return value;
   }

}
