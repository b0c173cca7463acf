/*
 * Reports whether an object is currently selected.
 */
package unnamed;

public interface Selectable {
   boolean isSelected();
}
