/*
 * Fixed grid spec with ten columns, where items 0 to 8 have size 156 and later items 155.
 */
package unnamed;

public final class TileGridLayout extends GridLayoutSpec {
    public TileGridLayout() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public int getItemSize(int index) {
        return index <= 8 ? 156 : 155;
    }
}
