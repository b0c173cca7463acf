/*
 * Serializer and type filter that return every object unchanged and ignore fieldType; isSupported
 * defers to TypeUtils.isSupportedType.
 */
package unnamed;


import java.lang.reflect.Type;

public class PassThroughConverter implements ObjectSerializer, TypeFilter {
    @Override
    public Object identity(Object object) {
        return object;
    }

    @Override
    public boolean isSupported(Class<?> clazz) {
        return TypeUtils.isSupportedType(clazz);
    }

    @Override
    public Object identityTyped(Object object, Type fieldType) {
        return object;
    }
}
