/*
 * Compares values of two possibly different types, returning an int.
 */
package unnamed;

public interface TwoArgComparator<T, U> 
{

    int compare(T t1, U u1);
}
