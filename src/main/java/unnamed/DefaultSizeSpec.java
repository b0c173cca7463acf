package unnamed;

/**
 * Width and height are read from dimension resources on every call.
 */
public class DefaultSizeSpec extends SizeSpec {
    @Override
    public int getWidth() {
        return ResourceValues.getInt(UiResources.Dimens.G2);
    }

    @Override
    public int getHeight() {
        return ResourceValues.getInt(UiResources.Dimens.X2);
    }
}
