/*
 * Marker interface: a ConfigSource is a StringFormatter with no added methods.
 */
package unnamed;

public interface ConfigSource extends StringFormatter {
}
