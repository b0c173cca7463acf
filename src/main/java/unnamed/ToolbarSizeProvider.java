/*
 * Supplies FrameDimensions values from ConfigStore2 dimension resources; rotation, width and
 * height each pick one of two resources according to FeatureFlags5.getInstance().isGateLowD(), and
 * hasAlpha always returns false.
 */
package unnamed;

public class ToolbarSizeProvider implements FrameDimensions {
    @Override
    public int getColorType() {
        return ConfigStore2.getDimen(ResourceIds3.ResourceIds2.G2);
    }

    @Override
    public int getRotationDegrees() {
        if (FeatureFlags5.getInstance().isGateLowD()) {
            // Under the gate, this reads the same resource as getColorType.
            return ConfigStore2.getDimen(ResourceIds3.ResourceIds2.G2);
        }
        return ConfigStore2.getDimen(ResourceIds3.ResourceIds2.I2);
    }

    @Override
    public boolean hasAlpha() {
        return false;
    }

    @Override
    public int getWidth() {
        if (FeatureFlags5.getInstance().isGateLowD()) {
            return ConfigStore2.getDimen(ResourceIds3.ResourceIds2.i3);
        }
        return ConfigStore2.getDimen(ResourceIds3.ResourceIds2.g3);
    }

    @Override
    public int getHeight() {
        if (FeatureFlags5.getInstance().isGateLowD()) {
            return ConfigStore2.getDimen(ResourceIds3.ResourceIds2.X2);
        }
        return ConfigStore2.getDimen(ResourceIds3.ResourceIds2.W2);
    }
}
