/*
 * Size spec whose width and height are both read from ConfigStore2 dimension lookups each time
 * they are asked for.
 */
package unnamed;

public class DefaultSizeSpec extends SizeSpec {
    @Override
    public int getWidth() {
        return ConfigStore2.getDimen(UiResources.Dimens.G2);
    }

    @Override
    public int getHeight() {
        return ConfigStore2.getDimen(UiResources.Dimens.X2);
    }
}
