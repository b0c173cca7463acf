/*
 * Turns objects into sorted name-to-value maps, and builds objects from a JSON value, by
 * reflection. Each class and its superclasses are walked up to, but not including, Object.
 * readFieldValue reads one field and converts its value through JsonSerializer. fromJsonObject
 * creates the target with its no-argument constructor and fills the fields the input has, through
 * JsonTypeConverter. Any throwable, checked ones included, is rethrown unchanged by sneakyThrow.
 */
package unnamed;


import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import org.json.alipay.b;

public class ReflectiveSerializer implements ObjectSerializer, TypeFilter {
    public static Object readFieldValue(Field field, Object instance) {
        try {
            // Returns null for a null field or instance, for the outer-instance reference this$0,
            // and for a null value, so toFieldMap leaves such fields out.
            if (field == null || instance == null) {
                return null;
            }
            if ("this$0".equals(field.getName())) {
                return null;
            }

            final boolean accessible = field.isAccessible();
            // Access is forced so private fields can be read.
            field.setAccessible(true);
            Object raw = field.get(instance);
            if (raw == null) {
                return null;
            }
            field.setAccessible(accessible);
            return JsonSerializer.convertObject(raw);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public Object toFieldMap(Object object) {
        // TreeMap keeps keys sorted by field name. Superclasses are visited later, so a superclass
        // field with the same name as a subclass field overwrites the subclass value.
        Map<String, Object> result = new TreeMap<String, Object>();
        Class target = object.getClass();
        while (true) {
            Field[] fields = target.getDeclaredFields();
            if (target.equals(Object.class)) {
                break;
            }
            if (fields != null) {
                for (Field field : fields) {
                    Object value = readFieldValue(field, object);
                    if (value == null) continue;
                    result.put(field.getName(), value);
                }
            }
            target = target.getSuperclass();
        }
        return result;
    }

    @Override
    public Object fromJsonObject(Object json, Type target) {
        try {
            // The class must match exactly; a subclass also yields null.
            if (!json.getClass().equals(b.class)) {
                return null;
            }
            b o = (b) json;
            // The target Type must be a plain Class with an accessible no-argument constructor; a
            // parameterized type fails the cast here.
            Class<?> clz = (Class<?>) target;
            Object obj = clz.newInstance();
            while (true) {
                Field[] fields = clz.getDeclaredFields();
                if (clz.equals(Object.class)) break;
                if (fields != null && fields.length > 0) {
                    for (Field field : fields) {
                        String name = field.getName();
                        Type type = field.getGenericType();
                        // Fields with no entry under their name keep whatever the constructor set.
                        if (!o.b(name)) {
                            continue;
                        }
                        field.setAccessible(true);
                        Object fieldObj = JsonTypeConverter.convertToType(o.a(name), type);
                        field.set(obj, fieldObj);
                    }
                }
                clz = clz.getSuperclass();
            }
            return obj;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean supports(Class<?> cls) {
        // Every class is accepted.
        return true;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
