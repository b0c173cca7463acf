/*
 * Declares a deprecated, poolable source of a ReusableParams configuration.
 */
package unnamed;

@Deprecated
public interface LegacyConfigProvider extends Poolable {
    ReusableParams getConfiguration();
}
