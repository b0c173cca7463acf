/*
 * Three frame kinds; allTypes returns a new array of them in declaration order.
 */
package unnamed;

public enum FrameType {
  TEXTURE(0), I420(0), OTHER(0);

  FrameType() {}

  public static FrameType[] allTypes(){return new FrameType[]{TEXTURE , I420, OTHER};}

  FrameType(int marker) {}
}
