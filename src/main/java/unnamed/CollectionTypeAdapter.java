/*
 * Converts between Java collections and a JSON array type. serialize turns any Iterable into an
 * ArrayList of converted element values. deserialize builds a collection that matches the declared
 * type, with createCollection choosing the concrete class, and fills it by converting each array
 * element to the first type argument.
 */
package unnamed;

import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeSet;

public class CollectionTypeAdapter implements ObjectSerializer, ObjectDeserializer {
    /**
     * Checks run in order and the first match wins, so an interface resolves to the first listed
     * class that implements it: Collection or Set yield HashSet, SortedSet yields TreeSet, and
     * List yields ArrayList.
     */
    public static Collection<Object> createCollection(Class<?> cls, Type type) {
        if (cls == AbstractCollection.class) {
            return new ArrayList();
        }
        if (cls.isAssignableFrom(HashSet.class)) {
            return new HashSet();
        }
        if (cls.isAssignableFrom(LinkedHashSet.class)) {
            return new LinkedHashSet();
        }
        if (cls.isAssignableFrom(TreeSet.class)) {
            return new TreeSet();
        }
        if (cls.isAssignableFrom(ArrayList.class)) {
            return new ArrayList();
        }
        if (cls.isAssignableFrom(EnumSet.class)) {
            Type[] typeArr;
            if (type instanceof ParameterizedType) {
                typeArr = ((ParameterizedType) type).getActualTypeArguments();
            } else {
                typeArr = null;
            }
            if (typeArr != null) {
                return EnumSet.noneOf((Class) typeArr[0]);
            }
            return EnumSet.noneOf((Class) Object.class);
        }
        // Any other class must have an accessible no-arg constructor; any failure there becomes an
        // IllegalArgumentException naming the class.
        try {
            return (Collection) cls.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("create instane error, class " + cls.getName());
        }
    }

    @Override // unnamed.ObjectSerializer
    public Object serialize(Object obj) {
        ArrayList list = new ArrayList();
        for (Object obj2 : (Iterable) obj) {
            list.add(JsonConverter.toJsonValue(obj2));
        }
        return list;
    }

    @Override // unnamed.ObjectDeserializer
    public Object deserialize(Object obj, Type type) {
        // The test is exact class equality, so subclasses of the array type also give null.
        if (!obj.getClass().equals(org.json.alipay.a.class)) {
            return null;
        }
        Class<?> rawClass = TypeUtils.getRawClass(type);
        org.json.alipay.a jsonArray = (org.json.alipay.a) obj;
        Collection<Object> createCollection = createCollection(rawClass, type);
        // Only the first type argument is used as the element type; a raw collection type is
        // rejected.
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            for (int i = 0; i < jsonArray.a(); i++) {
                createCollection.add(JsonTypeConverter.convert(jsonArray.a(i), type2));
            }
            return createCollection;
        }
        throw new IllegalArgumentException("Does not support the implement for generics.");
    }

    @Override // unnamed.ObjectDeserializer
    public boolean supports(Class<?> cls) {
        return Collection.class.isAssignableFrom(cls);
    }
}
