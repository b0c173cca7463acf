/*
 * Creates objects through a class's accessible no-argument constructor, taking either a Class or a
 * name loaded through a given ClassLoader.
 */
package unnamed;

public class ClassInstantiator {

    public static final Object newInstanceOf(Class<?> cls) throws IllegalAccessException, InstantiationException {
        return cls.newInstance();
    }

    public static final Object newInstanceByName(ClassLoader cl, String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return cl.loadClass(className).newInstance();
    }
}
