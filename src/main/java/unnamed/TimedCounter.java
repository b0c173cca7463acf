/*
 * Gives a count together with its start time and elapsed milliseconds.
 */
package unnamed;

public interface TimedCounter {

    int getCount();

    long getElapsedMillis();

    long getStartMillis();
}
