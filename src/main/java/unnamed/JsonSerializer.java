/*
 * Turns an object into JSON text in two steps: convertObject runs it through the serializers list
 * in registration order, then toJsonString writes the converted value with the org.json.alipay
 * classes. Only the first filter that accepts the class and returns a non-null result is used, so
 * a filter returning null lets later ones try.
 */
package unnamed;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class JsonSerializer {

    /**
     * Public and mutable, so filters can be added at run time; ReflectiveSerializer is registered
     * last and is tried only after all the others.
     */
    public static List<TypeFilter> serializers = new ArrayList<>();

    static {
        serializers.add(new PassThroughConverter());
        serializers.add(new EnumJsonAdapter());
        serializers.add(new DateLongConverter());
        serializers.add(new MapTypeAdapter());
        serializers.add(new CollectionTypeAdapter());
        serializers.add(new ArrayTypeAdapter());
        serializers.add(new ReflectiveSerializer());
    }

    public static String toJsonString(Object data) {

        if (data == null) {
            return null;
        }

        data = convertObject(data);

        // The converted value must be a simple type, a Collection or a Map; anything else raises
        // IllegalArgumentException.
        if (TypeUtils.isSimpleType(data.getClass())) {
            return org.json.alipay.b.d(String.valueOf(data));
        } else if (Collection.class.isAssignableFrom(data.getClass())) {
            return new org.json.alipay.a((List) data).toString();
        } else if (Map.class.isAssignableFrom(data.getClass())) {
            return new org.json.alipay.b((Map) data).toString();
        } else {
            throw new IllegalArgumentException("Unsupported Class : " + data.getClass());
        }
    }


    public static Object convertObject(Object original) {

        if (original == null) {
            return null;
        }

        for (TypeFilter serializer : serializers) {
            if (serializer.accepts(original.getClass())) {
                Object result = serializer.convert(original);
                if (result != null) {
                    return result;
                }
            }
        }
        // Reached when no filter accepts the class, or every accepting filter returned null.
        throw new IllegalArgumentException("Unsupported Class : " + original.getClass());
    }
}
