/*
 * Maps an int index to a value of type R through apply.
 */
package unnamed;

public interface IndexMapper<R>
{
    R apply(final int index);
}
