/*
 * Adds one float-returning accessor to what FrameDimensions declares.
 */
package unnamed;

public interface FloatProvider extends FrameDimensions {
    float getFloat();
}
