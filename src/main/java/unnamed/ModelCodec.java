/*
 * Converts RPC values to and from fastjson trees by reflection. Encoding walks a value
 * recursively: messages become ordered objects keyed by their annotated field names, maps and
 * collections become objects and arrays, and enums become their names. Decoding parses body text,
 * then fromJsonValue steers each node by the target Type, using rawClass and typeArgument to read
 * generics. Messages are built by decodeMessage, which passes each present key to the message's
 * decode under the field's annotated number; protoFields serves both directions, so a field's name
 * is its key both ways.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The one codec of the RPC models: a {@link ProtoMessage} is a JSON object keyed by the names of
 * its {@link ProtoField} fields; decoding hands each field value, converted to the field's type, to
 * decode(number, value). Lists, maps and plain values map to JSON as they are.
 */
public final class ModelCodec {
    private ModelCodec() {
    }

    /** JSON text of the call arguments, as an array. */
    public static byte[] encodeArgs(Object[] args) {
        // A null args array still encodes as an empty array, the bytes of [].
        JSONArray array = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                array.add(toJsonValue(arg));
            }
        }
        return JSON.toJSONString(array).getBytes(StandardCharsets.UTF_8);
    }

    public static String toJsonString(Object value) {
        return JSON.toJSONString(toJsonValue(value));
    }

    public static Object toJsonValue(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof ProtoMessage) {
            // The ordered object keeps keys in the order protoFields returns; fields holding null
            // are left out, so on decoding the key is absent and skipped.
            JSONObject json = new JSONObject(true);
            for (Field field : protoFields(value.getClass())) {
                try {
                    Object fieldValue = field.get(value);
                    if (fieldValue != null) {
                        json.put(field.getName(), toJsonValue(fieldValue));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return json;
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject(true);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Keys are stringified with String.valueOf, so an Integer key 7 becomes "7";
                // fromJsonValue converts it back by the map's key type.
                json.put(String.valueOf(e.getKey()), toJsonValue(e.getValue()));
            }
            return json;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.add(toJsonValue(item));
            }
            return array;
        }
        // byte arrays skip the element-wise branch and go to JSON.toJSON with everything else.
        if (value.getClass().isArray() && !(value instanceof byte[])) {
            JSONArray array = new JSONArray();
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                array.add(toJsonValue(Array.get(value, i)));
            }
            return array;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof org.json.JSONObject || value instanceof org.json.JSONArray) {
            return JSON.parse(value.toString());
        }
        return JSON.toJSON(value);
    }

    /** Decodes a body text into the given type; a String type takes text that is no JSON string as is. */
    public static Object decode(String text, Type type) {
        if (type == null || type == Void.class || type == void.class) {
            return null;
        }
        // Null or empty text gives null, except for a String target, which gets the text back
        // unchanged.
        if (text == null || text.isEmpty()) {
            return type == String.class ? text : null;
        }
        // Bare text such as ok is returned as is; only text opening with a double quote is parsed,
        // which strips the quotes.
        if (type == String.class && !text.startsWith("\"")) {
            return text;
        }
        if (type == byte[].class) {
            return text.getBytes(StandardCharsets.UTF_8);
        }
        Object json;
        try {
            json = JSON.parse(text);
        } catch (RuntimeException e) {
            // Unparsable text falls back the same way: the raw text for a String target, otherwise
            // null.
            return type == String.class ? text : null;
        }
        return fromJsonValue(json, type);
    }

    public static Object fromJsonValue(Object json, Type type) {
        if (json == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            Type[] upper = ((WildcardType) type).getUpperBounds();
            type = upper.length > 0 ? upper[0] : Object.class;
        }
        Class<?> raw = rawClass(type);
        // Targets that are untyped or type variables (rawClass maps those to Object) get the
        // parsed tree itself.
        if (raw == null || raw == Object.class) {
            return json;
        }
        if (ProtoMessage.class.isAssignableFrom(raw)) {
            if (!(json instanceof Map)) {
                // A message target needs a JSON object; anything else decodes to null rather than
                // failing.
                return null;
            }
            return decodeMessage((Map<?, ?>) json, raw);
        }
        if (Collection.class.isAssignableFrom(raw)) {
            Type itemType = typeArgument(type, 0);
            // Set targets are filled as a HashSet and every other collection as an ArrayList; JSON
            // that is not an array gives an empty collection, not null.
            Collection<Object> out = Set.class.isAssignableFrom(raw) ? new HashSet<>() : new ArrayList<>();
            if (json instanceof Collection) {
                for (Object item : (Collection<?>) json) {
                    out.add(fromJsonValue(item, itemType));
                }
            }
            return out;
        }
        if (Map.class.isAssignableFrom(raw) && json instanceof Map
                && !raw.getName().startsWith("com.alibaba.fastjson")) {
            Type keyType = typeArgument(type, 0);
            Type valueType = typeArgument(type, 1);
            Map<Object, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) json).entrySet()) {
                // Keys are converted too, so Map<Integer, String> turns the key "7" into 7.
                out.put(fromJsonValue(e.getKey(), keyType), fromJsonValue(e.getValue(), valueType));
            }
            return out;
        }
        if (raw.isArray() && json instanceof Collection) {
            Class<?> component = raw.getComponentType();
            Collection<?> items = (Collection<?>) json;
            // The array's length is fixed from the JSON array's size, and each element is
            // converted by the component class alone.
            Object out = Array.newInstance(component, items.size());
            int i = 0;
            for (Object item : items) {
                Array.set(out, i++, fromJsonValue(item, component));
            }
            return out;
        }
        if (raw == String.class && !(json instanceof String)) {
            // A String target given an object or number gets its JSON text, so {"a":1} becomes the
            // string {"a":1}.
            return JSON.toJSONString(json);
        }
        if (raw == org.json.JSONObject.class || raw == org.json.JSONArray.class) {
            try {
                return raw == org.json.JSONObject.class ? new org.json.JSONObject(JSON.toJSONString(json))
                        : new org.json.JSONArray(JSON.toJSONString(json));
            } catch (org.json.JSONException e) {
                return null;
            }
        }
        // Everything else (numbers, booleans, plain beans) is left to fastjson's conversion with
        // the global parser config.
        return TypeUtils.cast(json, type, com.alibaba.fastjson.parser.ParserConfig.getGlobalInstance());
    }

    public static Object decodeMessage(Map<?, ?> json, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            ProtoMessage message = (ProtoMessage) constructor.newInstance();
            for (Field field : protoFields(type)) {
                if (!json.containsKey(field.getName())) {
                    // Absent keys are skipped, so the message keeps its constructor defaults; a
                    // key present with null still reaches decode as null.
                    continue;
                }
                Object value = fromJsonValue(json.get(field.getName()), field.getGenericType());
                message.decode(field.getAnnotation(ProtoField.class).value(), value);
            }
            return message;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot decode " + type.getName(), e);
        }
    }

    public static List<Field> protoFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Walks from the class up through its superclasses, so a subclass's own fields come before
        // inherited ones.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(ProtoField.class) != null && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = rawClass(((GenericArrayType) type).getGenericComponentType());
            // A generic array such as List<String>[] becomes the array class of its raw component,
            // List[].
            return component == null ? null : Array.newInstance(component, 0).getClass();
        }
        if (type instanceof WildcardType) {
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        // Type variables and other Type kinds fall back to Object, which makes fromJsonValue
        // return the tree unconverted.
        return Object.class;
    }

    public static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index < args.length) {
                return args[index];
            }
        }
        // Raw types and out-of-range indexes give Object, so elements stay as parsed JSON.
        return Object.class;
    }
}
