/*
 * Marks a comparable item that exposes a level, an enabled flag and a FieldType descriptor.
 */
package unnamed;

public interface Prioritized extends Comparable {
    int getLevel();

    boolean isEnabled();

    FieldType getDescriptor();
}
