/*
 * Declares a single getCount method for objects that report a count.
 */
package unnamed;

/**
 * 计数接口
 */
public interface Countable {
    int getCount();
}
