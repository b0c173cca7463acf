/*
 * Supplies this config's int values to BaseIntConfig. getDefaultValue returns the base constant.
 * The start and second default values pass color t5 to ColorHelper.mixColor with -1 and 5, and the
 * end value does the same with color w5.
 */
package unnamed;

public class CallConfig extends BaseIntConfig {
    public CallConfig() {
        super(0);
    }

    @Override
    public int getDefaultValue() {
        return BaseIntConfig.DEFAULT_VALUE;
    }

    @Override
    public int getStartValue() {
        return ColorHelper.mixColor(
                ConfigStore2.getIntValue(R.color.t5),
                -1, 5);
    }

    @Override
    public int getEndValue() {
        return ColorHelper.mixColor(
                ConfigStore2.getIntValue(R.color.w5),
                -1, 5);
    }

    @Override
    public int getDefaultValue2() {
        return ColorHelper.mixColor(
                ConfigStore2.getIntValue(R.color.t5),
                -1, 5);
    }
}
