/*
 * Mutable holder for a reflected field, its raw class, generic type and a size.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

public class FieldInfo {
    public Field field;
    public Class<?>       rawClass;
    public Type           genericType;
    
    public int            size;
}
