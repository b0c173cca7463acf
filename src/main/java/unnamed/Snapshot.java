/*
 * Cloneable source provider whose snapshot method returns an ItemInfoBase.
 */
package unnamed;

public interface Snapshot extends Cloneable, SourceProvider {
    ItemInfoBase snapshot();
}
