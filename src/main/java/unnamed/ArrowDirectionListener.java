/*
 * Single-method callback through which a caller hands over an integer direction value.
 */
package unnamed;

public interface ArrowDirectionListener {
   public void setArrowDirection(int direction);
}
