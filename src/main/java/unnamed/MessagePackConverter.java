/*
 * Turns the loosely typed object tree produced by MessageReader into values of requested Java
 * types. unpack reads one object from a byte array and hands it to convertGeneric. That method
 * routes List and Map parameterized types to convertList and convertMap, and plain classes to
 * convertValue. convertValue in turn recurses into arrays and ProtoMessage beans and finishes with
 * string decoding and number coercion. Conversion errors are thrown as exceptions everywhere
 * except in unpack, which prints them and returns null, and in convertBean's per-field decode.
 */
package unnamed;

import com.selrovel.idl.msgpacklite.MessageException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessagePackConverter {

    public static Object convertArray(final Class<?> arrayClazz, Object object) throws Exception {
        // The source must be an array; a null object here fails at getClass, so callers such as
        // convertValue filter null first. Each element is converted with convertValue against the
        // component class.
        if (!object.getClass().isArray()) {
            throw new MessageException("object not Array " + object.getClass() + ", need:" + arrayClazz);
        }
        Object result = null;
        int len = Array.getLength(object);
        result = Array.newInstance(arrayClazz, len);
        for (int i = 0; i < len; i++) {
            Array.set(result, i, MessagePackConverter.convertValue(arrayClazz, Array.get(object, i)));
        }
        return result;
    }

    public static Object convertList(final Class<?> elementClazz, Object object) throws Exception {
        // A null list stays null. Any other value must be an array, and each element is converted
        // with convertValue into a new ArrayList in source order.
        if (object == null) {
            return null;
        }
        if (!object.getClass().isArray()) {
            throw new MessageException("object not Array " + object.getClass() + ", need:" + elementClazz);
        }
        List result = new ArrayList();
        int len = Array.getLength(object);
        for (int i = 0; i < len; i++) {
            result.add(MessagePackConverter.convertValue(elementClazz, Array.get(object, i)));
        }
        return result;
    }

    /**
     * A null map stays null. Otherwise keys and values are converted separately into a new
     * HashMap. If two keys convert to equal values, only the entry iterated last survives.
     */
    public static Object convertMap(final Class<?> keyClass, final Class<?> valueClass, Object object) throws Exception {
        if (object == null) {
            return null;
        }
        Map result = new HashMap();
        Map tempMap = (Map) object;
        for (Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) tempMap.entrySet()) {
            result.put(
                    MessagePackConverter.convertValue(keyClass, entry.getKey()),
                    MessagePackConverter.convertValue(valueClass, entry.getValue()));
        }
        return result;
    }

    public static Object convertBean(final Class<?> clazz, Object object) throws Exception {
        if (!(object instanceof Map)) {
            throw new MessageException("object not Map " + object.getClass() + ", need:" + clazz);
        }
        // newInstance needs an accessible no-argument constructor. Fields absent from the map keep
        // whatever that constructor set.
        Object result = (Object) clazz.newInstance();
        StructTemplates info = StructTemplates.forClass(clazz);
        Map mapObject = (Map) object;
        for (FieldInfo field : info.fields) {
            // Values are looked up by each FieldInfo's size entry, and a missing or null entry
            // skips the field.
            Object fieldObj = mapObject.get(field.size);
            if (fieldObj == null) {
                continue;
            }
            Class<?> fieldClazz = field.rawClass;
            Object realField;
            // A Map-typed field whose value is not a Map falls through to convertValue, which
            // rejects Map.class with a MessageException.
            if (fieldClazz == Map.class && fieldObj instanceof Map) {
                ParameterizedType pt = (ParameterizedType) field.genericType;
                realField = MessagePackConverter.convertMap((Class<?>) pt.getActualTypeArguments()[0],
                        (Class<?>) pt.getActualTypeArguments()[1], fieldObj);
            } else if (fieldClazz == List.class) {
                ParameterizedType pt = (ParameterizedType) field.genericType;
                realField = MessagePackConverter.convertList((Class<?>) pt.getActualTypeArguments()[0], fieldObj);
            } else {
                realField = MessagePackConverter.convertValue(fieldClazz, fieldObj);
            }
            // A decode failure is printed and that field is skipped, so the bean is still returned
            // with the remaining fields set.
            try {
                ((ProtoMessage) result).decode(field.size, realField);
            } catch (Exception e) {
                System.out.println("set feild fail:" + e.getMessage());
            }
        }
        return result;
    }

    public static Object[] convertArgs(Type[] paramTypes, Object[] objects) throws Exception {
        // Each argument is converted against the parameter type at the same index, and the output
        // array keeps that order.
        if (paramTypes.length != objects.length) {
            throw new MessageException("types num is not match values");
        }
        List<Object> resultList = new ArrayList<>(paramTypes.length);
        for (int i = 0; i < paramTypes.length; ++i) {
            resultList.add(convertGeneric(paramTypes[i], objects[i]));
        }
        return resultList.toArray();
    }

    public static Object convertValue(final Class<?> clazz, Object object) throws Exception {
        // Null is returned before any type check, so a null converts to null for every target
        // class.
        if (object == null) {
            return object;
        }
        if (clazz.isArray()) {
            // When both sides have primitive component types, the source array is returned
            // unchanged without converting each element.
            if (clazz.getComponentType().isPrimitive() && object.getClass().getComponentType().isPrimitive()) {
                return object;
            }
            return MessagePackConverter.convertArray(clazz.getComponentType(), object);
        }

        if (ProtoMessage.class.isAssignableFrom(clazz)) {
            return MessagePackConverter.convertBean(clazz, object);
        }

        if (clazz == String.class) {
            // Byte arrays are decoded as UTF-8. The result then goes through convertNumber, which
            // returns it unchanged because its class already matches.
            if (object instanceof byte[]) {
                object = new String((byte[]) object, "UTF-8");
            }
        } else if (clazz == List.class || clazz == Map.class) {
            throw new MessageException("object can not be nest list & map:" + clazz);
        }

        return MessagePackConverter.convertNumber(clazz, object);
    }

    public static Object convertGeneric(final Type genericType, Object object) throws Exception {
        if (genericType instanceof Class) {
            return convertValue((Class<?>) genericType, object);
        }
        if (!(genericType instanceof ParameterizedType)) {
            throw new MessageException("type forbbinden :" + genericType);
        }
        ParameterizedType pt = (ParameterizedType) genericType;
        Type rawType = pt.getRawType();
        if (rawType instanceof Class) {
            // Type arguments are cast to Class, so a nested argument such as List<List<X>> fails
            // with a ClassCastException.
            if (rawType == List.class) {
                return convertList((Class<?>) pt.getActualTypeArguments()[0], object);
            }
            if (rawType == Map.class) {
                return convertMap((Class<?>) pt.getActualTypeArguments()[0],
                        (Class<?>) pt.getActualTypeArguments()[1], object);
            }
        }
        throw new MessageException("type can not be nest generic type");
    }

    public static Object unpack(Class<?> type, byte[] content) {
        Object result = null;
        ByteArrayInputStream bais = new ByteArrayInputStream(content);
        try {
            // The stream limit is set to the array's length, so reading stops at the end of
            // content.
            MessageReader mr = new MessageReader(new LimitedStreamInput(bais, content.length));
            Object resultMid = mr.readObject();
            result = convertGeneric(type, resultMid);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (java.lang.ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Stays null if reading or conversion threw, because every exception is printed rather
        // than rethrown.
        return result;
    }

    public static Object convertNumber(Class<?> clazz, Object object) throws Exception {
        // An exact class match and any non-Number value are returned unchanged. Types the chain
        // below does not list, such as Boolean, are also passed through unchanged.
        if (object.getClass() == clazz) {
            return object;
        }
        if (!(object instanceof Number)) {
            return object;
        }
        Number number = ((Number) object);
        if (clazz == Integer.class || clazz == int.class) {
            // Narrowing follows Java primitive conversion. For example, a Long of 300 converted to
            // byte gives 44, because 300 - 256 = 44.
            return number.intValue();
        } else if (clazz == Long.class || clazz == long.class) {
            return number.longValue();
        } else if (clazz == Short.class || clazz == short.class) {
            return number.shortValue();
        } else if (clazz == Float.class || clazz == float.class) {
            return number.floatValue();
        } else if (clazz == Double.class || clazz == double.class) {
            return number.doubleValue();
        } else if (clazz == Byte.class || clazz == byte.class) {
            return number.byteValue();
        } else if (clazz == Date.class) {
            // The number is taken as milliseconds since the epoch.
            return new Date(number.longValue());
        } else if (clazz.isEnum()) {
            // enums are looked up through their static get(int) method
            Method getItemMethod = clazz.getMethod("get", int.class);
            return getItemMethod.invoke(null, number.intValue());
        }
        return object;
    }
}
