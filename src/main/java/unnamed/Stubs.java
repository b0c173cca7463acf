/*
 * Holds one static method whose body is empty.
 */
package unnamed;

public final class Stubs {
    /**
     * 占位用函数，什么也不做
     */
    public static void noop() {}
}
