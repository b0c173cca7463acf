package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures the type argument T of a subclass, such as TypeReference<String>.
 */
public abstract class TypeReference<T> {
    public final Type type;

    public TypeReference(int unused) {
        this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
