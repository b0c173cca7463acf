/*
 * Abstract RippleStyle base whose default value is read once from ConfigStore when the class
 * loads.
 */
package unnamed;

public abstract class BaseIntConfig implements RippleStyle {
    public static final int DEFAULT_VALUE = ConfigStore.getDefaultValue(ResourceIds.Dimens.T2);

    public BaseIntConfig() {
    }

    @Override
    public int getDefaultValue() {
        return DEFAULT_VALUE;
    }

    @Override
    public int getMaxCount() {
        // Recomputed on every call by blending the stored B3 color with -1 at weight 5, with no
        // caching.
        return ColorTools.blend(ConfigStore.getValue(ResourceIds.Colors.B3), -1, 5);
    }

    public BaseIntConfig(int i) {
    }
}
