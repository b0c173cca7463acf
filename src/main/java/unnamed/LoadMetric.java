/*
 * A deprecated metric that holds nothing: setValue discards its input, getValue returns 0.0, and
 * getConfiguration returns null.
 */
package unnamed;

@Deprecated
public class LoadMetric extends BaseMetric implements LegacyConfigProvider {
    @Override
    public ReusableParams getConfiguration() {
        return null;
    }

    public void setValue(double value) {
    }

    public double getValue() {
        return 0.0d;
    }

    @Override
    public void clean() {
        super.clean();
    }
}
