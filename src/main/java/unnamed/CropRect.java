package unnamed;

/**
 * A square crop of a picture (AvatarImageCompressor): its left and top corner
 * and its side, in pixels.
 */
public final class CropRect {
    public final int left;
    public final int top;
    public final int size;

    public CropRect(int left, int top, int size) {
        this.left = left;
        this.top = top;
        this.size = size;
    }
}
