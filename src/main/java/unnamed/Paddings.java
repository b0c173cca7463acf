package unnamed;

/** Left, right and bottom padding after the window insets are added. */
public final class Paddings {
    public final int left;
    public final int right;
    public final int bottom;

    public Paddings(int left, int right, int bottom) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }
}
