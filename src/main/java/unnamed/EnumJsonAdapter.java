/*
 * Maps enums to their constant names and back; deserialize resolves src.toString() through
 * Enum.valueOf on the target class, which throws on an unknown name.
 */
package unnamed;

import java.lang.reflect.Type;

public class EnumJsonAdapter implements ValueSerializer, ValueDeserializer {

    @Override
    public Object serialize(Object object) {
        return ((Enum) object).name();
    }

    @Override
    public Object deserialize(Object src, Type targetType) {
        return Enum.valueOf((Class) targetType, src.toString());
    }

    @Override
    public boolean accepts(Class<?> targetClass) {
        return Enum.class.isAssignableFrom(targetClass);
    }
}
