/*
 * Two modes; allModes builds a new array on every call.
 */
package unnamed;

public enum RecordMode {

  NONE,
  RECORD;
  public static final RecordMode[] allModes(){
      return new RecordMode[]{
              NONE, RECORD
      };
  }
}
