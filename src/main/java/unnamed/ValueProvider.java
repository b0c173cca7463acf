package unnamed;

/**
 * 提供者，用于引用一个对象
 */
public interface ValueProvider<T> {

    /**
     * 提供一个对象的引用
     */
    T getValue();
}
