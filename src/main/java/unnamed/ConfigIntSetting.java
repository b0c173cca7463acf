/*
 * Overrides the layout config's color with a value read from ConfigStore2 for one fixed resource
 * id.
 */
package unnamed;

public class ConfigIntSetting extends DefaultLayoutConfig {

    @Override
    public int getColor() {
        return ConfigStore2.getColor(ResourceIds3.ResourceIds.t3);
    }
}
