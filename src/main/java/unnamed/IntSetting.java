/*
 * Loading style whose value is a ConfigStore2 dimension until withValue stores a fixed value; its
 * default is a color composited from a ConfigStore2 color.
 */
package unnamed;

public class IntSetting implements LoadingStyle {
    public Integer value = null;

    public IntSetting() {
    }

    @Override
    public int getDefaultValue() {
        return ColorUtils.compositeColors(
            ConfigStore2.getColor(ResourceIds3.ResourceIds.B3),
            -1,
            5
        );
    }

    @Override
    public int getValue() {
        return value == null ? ConfigStore2.getDimen(ResourceIds3.ResourceIds2.J2) : value;
    }

    public IntSetting withValue(int newValue) {
        this.value = newValue;
        return this;
    }
}
