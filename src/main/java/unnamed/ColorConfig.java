/*
 * Reads theme colors from ConfigStore2 by resource id, overriding the base config's primary,
 * secondary and accent color getters.
 */
package unnamed;

public class ColorConfig extends BaseColorConfig {

    @Override
    public int getPrimaryColor() {
        return ConfigStore2.getColor(ResourceIds3.ResourceIds.PRIMARY_COLOR);
    }

    @Override
    public int getSecondaryColor() {
        return ConfigStore2.getColor(ResourceIds3.ResourceIds.SECONDARY_COLOR);
    }

    @Override
    public int getAccentColor() {
        return ConfigStore2.getColor(ResourceIds3.ResourceIds.PRIMARY_COLOR);
    }
}
