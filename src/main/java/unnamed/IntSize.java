/*
 * Mutable holder of integer width and height, both zero until assigned.
 */
package unnamed;

public class IntSize {
    public int width;

    public int height;

}
