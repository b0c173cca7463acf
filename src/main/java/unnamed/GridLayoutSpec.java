package unnamed;

/**
 * The layout of a grid of tiles: sizes and spacing in pixels, the column count and each item's size.
 */
public abstract class GridLayoutSpec {
    public final boolean scrollable;
    public final int width;
    public final int height;
    public final int horizontalSpacing;
    public final int verticalSpacing;
    public final int padding;
    public final int maxRows;
    public final int headerHeight;

    public GridLayoutSpec(boolean scrollable, int width, int height, int horizontalSpacing, int verticalSpacing,
                          int padding, int maxRows, int headerHeight) {
        this.scrollable = scrollable;
        this.width = width;
        this.height = height;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.padding = padding;
        this.maxRows = maxRows;
        this.headerHeight = headerHeight;
    }

    public abstract int getColumnCount();

    public abstract int getItemSize(int index);
}
