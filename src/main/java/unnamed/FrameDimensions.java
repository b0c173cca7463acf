/*
 * Accessors for width, height, rotation degrees, alpha presence and a color type.
 */
package unnamed;

public interface FrameDimensions {
     int getWidth();
     int getRotationDegrees();
     boolean hasAlpha();
     int getColorType();
     int getHeight();

}
