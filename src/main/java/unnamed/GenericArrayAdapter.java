/*
 * Fastjson deserializer that turns a JSON array into a Java array when the target type is a
 * generic array type; any other type is parsed generically.
 */
package unnamed;


import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;

public class GenericArrayAdapter implements ValueDeserializer {
    public static final GenericArrayAdapter FACTORY = new GenericArrayAdapter(0);

    public GenericArrayAdapter() {}

    @Override
    public <T> T deserialize(com.alibaba.fastjson.parser.DefaultJSONParser jsonParser, Type type, Object obj) {
        if (type instanceof GenericArrayType) {
            Type genericComponentType = ((GenericArrayType) type).getGenericComponentType();
            if (genericComponentType instanceof TypeVariable) {
                // A type variable such as T[] is replaced by its first bound, which is Object when
                // T has no declared bound.
                genericComponentType = ((TypeVariable) genericComponentType).getBounds()[0];
            }
            ArrayList arrayList = new ArrayList<>();
            jsonParser.parseArray(genericComponentType, arrayList);
            // A plain class component yields an array of exactly that class, sized to the parsed
            // count; a parameterized component falls back to Object[].
            if (genericComponentType instanceof Class) {
                Class cls = (Class) genericComponentType;
                Object[] objArr = (Object[]) Array.newInstance((Class<?>) cls, arrayList.size());
                arrayList.toArray(objArr);
                return (T) objArr;
            }
            return (T) arrayList.toArray();
        }
        // Non-array target types get no element typing; the parser's generic parse of obj is
        // returned as is.
        return (T) jsonParser.parse(obj);
    }

    public GenericArrayAdapter(int i) {}
}
