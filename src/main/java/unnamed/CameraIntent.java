/*
 * Describes which camera to open, either by an explicit camera id or by a facing constant. Each
 * one-argument constructor sets only one of the two, so the other keeps its default, with facing
 * staying 0 (FACING_UNSPECIFIED).
 */
package unnamed;

public class CameraIntent {

  public static final int FACING_UNSPECIFIED = 0;
  public static final int FACING_BACK = 1;
  public static final int FACING_FRONT = 2;

  /**
   * 相机ID，默认为空
   */
  public String cameraId = "";

  /**
   * 朝向
   */
  public int facing;

  public CameraIntent() {
  }

  public CameraIntent(String cameraId) {
    this.cameraId = cameraId;
  }

  public CameraIntent(int facing) {
    this.facing = facing;
  }

  public String getCameraId() {
    return cameraId;
  }

  public int getFacing() {
    return facing;
  }

  @Override
  public String toString() {
    return "CameraIntent{" +
        "cameraId='" + cameraId + '\'' +
        ", facing=" + facing +
        '}';
  }
}
