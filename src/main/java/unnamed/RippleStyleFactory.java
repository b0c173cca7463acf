package unnamed;

/**
 * The tag themes by the index DtTagView's theme attribute gives: 0 the primary (blue) tag, any
 * other index the neutral (grey) tag, as ModelFactory does for the sizes.
 */
public class RippleStyleFactory {

    public static final int THEME_PRIMARY = 0;

    public static RippleStyle create(int index) {
        float radius = ConfigStore2.getDimen(ResourceIds.dimen.tagCornerRadius);
        if (index == THEME_PRIMARY) {
            return new RippleStyle(ConfigStore2.getColor(ResourceIds.Colors.tagPrimaryBackground),
                    ConfigStore2.getColor(ResourceIds.Colors.tagPrimaryBackgroundPressed),
                    ConfigStore2.getColor(ResourceIds.Colors.tagPrimaryText),
                    ConfigStore2.getColor(ResourceIds.Colors.tagPrimaryTextPressed), radius);
        }
        return new RippleStyle(ConfigStore2.getColor(ResourceIds.Colors.tagNeutralBackground),
                ConfigStore2.getColor(ResourceIds.Colors.tagNeutralBackgroundPressed),
                ConfigStore2.getColor(ResourceIds.Colors.tagNeutralText),
                ConfigStore2.getColor(ResourceIds.Colors.tagNeutralTextPressed), radius);
    }
}
