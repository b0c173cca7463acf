/*
 * Lists client version codes as constants and judges a version supported when it is at least
 * 3200000. Every listed code is above that threshold, so each one passes; 3199999 would not.
 */
package unnamed;

/**
 * Known client version codes.
 */
@ProtectedApi
public final class VersionCodes {
  @ProtectedApi public static final int VERSION_4100000 = 4100000;
  @ProtectedApi public static final int VERSION_4300000 = 4300000;
  @ProtectedApi public static final int VERSION_4400000 = 4400000;
  @ProtectedApi public static final int VERSION_5000000 = 5000000;
  @ProtectedApi
  public static final int VERSION_6000000 = 6000000;
  @ProtectedApi
  public static final int VERSION_7000000 = 7000000;
  @ProtectedApi
  public static final int VERSION_7200000 = 7200000;
  @ProtectedApi
  public static final int VERSION_7500000 = 7500000;
  @ProtectedApi
  public static final int VERSION_7800000 = 7800000;
  @ProtectedApi
  public static final int VERSION_8000000 = 8000000;
  /**
   * Checks whether the given version is at least 3200000.
   */
  @ProtectedApi
  public static boolean isSupportedVersion(int version) {
    return version >= 3200000;
  }
}
