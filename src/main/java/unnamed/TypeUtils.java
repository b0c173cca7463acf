/*
 * Reflection helpers: reduce a Type to its raw class and recognise the simple scalar and string
 * classes.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtils {
    public static Class<?> toRawClass(Type type) {
        // A ParameterizedType resolves through its raw type. Type variables, wildcards and generic
        // array types reach the IllegalArgumentException.
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return toRawClass(((ParameterizedType) type).getRawType());
        } else {
            throw new IllegalArgumentException("TODO");
        }
    }

    public static boolean isSimpleType(Class<?> clazz) {
        // isPrimitive also returns true for void.class, and Void is also accepted below.
        if (clazz.isPrimitive()) {
            return true;
        }

        if (clazz.equals(String.class)) {
            return true;
        }

        if (clazz.equals(Integer.class)) {
            return true;
        }

        if (clazz.equals(Long.class)) {
            return true;
        }

        if (clazz.equals(Double.class)) {
            return true;
        }

        if (clazz.equals(Float.class)) {
            return true;
        }

        if (clazz.equals(Boolean.class)) {
            return true;
        }

        if (clazz.equals(Short.class)) {
            return true;
        }

        if (clazz.equals(Character.class)) {
            return true;
        }

        if (clazz.equals(Byte.class)) {
            return true;
        }

        if (clazz.equals(Void.class)) {
            return true;
        }

        return false;
    }
}
