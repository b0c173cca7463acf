/*
 * Abstract holder of a backing array whose capacity subclasses manage, with a default-argument
 * bridge for growing it.
 */
package unnamed;

@ApiVersionMarker
public abstract class CapacityBuffer<Array> {
    public abstract Array getBuffer();

    public abstract void setCapacity(int capacity);

    public abstract int getCapacity();

    /**
     * Bit 0 of multiplier marks amount as omitted: with capacity 10 and multiplier 1 the call
     * becomes setCapacity(11). A non-null $default always throws.
     */
    public static void ensureCapacity$default(CapacityBuffer $this, int amount, int multiplier, Object $default) {
        if ($default != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ensureCapacity");
        } else {
            if ((multiplier & 1) != 0) {
                amount = $this.getCapacity() + 1;
            }

            $this.setCapacity(amount);
        }
    }
}
