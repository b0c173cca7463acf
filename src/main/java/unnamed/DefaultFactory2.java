/*
 * IndexMapper that maps an int to whatever IndexLookup.forIndex returns for it. The getInstance
 * method returns one shared, stateless instance.
 */
package unnamed;

public final class DefaultFactory2 implements IndexMapper {
    public static final DefaultFactory2 instance = new DefaultFactory2(0);

    public DefaultFactory2() {
    }

    public static IndexMapper getInstance() {
        return instance;
    }

    @Override
    public final Object apply(int obj) {
        return IndexLookup.forIndex(obj);
    }

    public DefaultFactory2(int i) {
    }
}
