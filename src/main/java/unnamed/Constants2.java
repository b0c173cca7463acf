/*
 * Holds one shared id constant, where -1 marks an id as invalid.
 */
package unnamed;

public class Constants2 {
   public static final int INVALID_ID = -1;
}
