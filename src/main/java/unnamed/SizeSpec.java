package unnamed;

/**
 * A button's shape: its width and height (the button's minimum size) and, in FrameDimensions'
 * rotation slot, its corner radius in pixels (none by default).
 */
public abstract class SizeSpec implements FrameDimensions {
    @Override
    public int getRotationDegrees() {
        return 0;
    }

    @Override
    public boolean hasAlpha() {
        return false;
    }

    @Override
    public int getColorType() {
        return 0;
    }
}
