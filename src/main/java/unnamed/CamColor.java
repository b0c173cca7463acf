package unnamed;

/**
 * The CAM16 colour appearance model's constants that ColorAppearanceModel reads.
 */
public final class CamColor {
  /** The CAM16 (CAT16) matrix from CIE XYZ to the model's cone-like RGB. */
  public static final double[][] XYZ_TO_CAM16RGB = {
    {0.401288, 0.650173, -0.051461},
    {-0.250268, 1.204414, 0.045854},
    {-0.002079, 0.048952, 0.953127}
  };
}
