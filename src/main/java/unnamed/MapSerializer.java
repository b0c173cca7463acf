/*
 * Writes a Map as a JSON object through JsonSerializer2's CharWriter. Null becomes null, and a map
 * already in the serializer's reference table becomes a reference. Any other map is written in
 * braces: an optional class-name entry first, then each entry that passes the serializer's filter
 * and name hooks. Keys and values are transformed by serializer hooks, and each value is handed to
 * the ObjectSerializer for its class. Feature bits on the writer control sorting, null values,
 * pretty printing and non-string keys. The serializer's context is replaced while the map is
 * written and restored in a finally block.
 */
package unnamed;


import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class MapSerializer implements ObjectSerializer {
    @Override
    public void write(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        CharWriter writer = serializer.writer;
        if (object == null) {
            writer.writeNull();
        } else {
            Map map = (Map) object;
            Class<?> mapClass = map.getClass();
            // Only EventParams, HashMap and LinkedHashMap are checked for "@type". Any other map
            // class counts as lacking it, so WriteClassName still adds a type entry.
            boolean containsType = mapClass == EventParams.class || mapClass == HashMap.class || mapClass == LinkedHashMap.class
                    ? map.containsKey("@type") : false;
            // Under SortField, EventParams is first converted to a plain map. A map that is
            // neither sorted nor a LinkedHashMap is copied into a TreeMap so keys come out in
            // natural order. If the copy throws, for example because the keys are not mutually
            // comparable, the original order is kept. A LinkedHashMap always keeps insertion
            // order.
            if ((writer.features & SerializeFeature.SortField.mask) != 0) {
                if (map instanceof EventParams) {
                    map = ((EventParams) map).toMap();
                }

                if (!(map instanceof SortedMap) && !(map instanceof LinkedHashMap)) {
                    try {
                        map = new TreeMap(map);
                    } catch (Exception e) {
                    }
                }
            }

            IdentityHashMap<Object, PathNode> references = serializer.references;
            // The reference check uses the original object, not a sorted copy, so identity matches
            // what was recorded.
            if (references != null && references.containsKey(object)) {
                serializer.writeReference(object);
            } else {
                PathNode formerContext = serializer.context;
                // Pushes a context for this map under the former one; the finally at 472 restores
                // the former context even if writing throws.
                serializer.setContext(formerContext, object, fieldName, 0);

                try {
                    writer.write('{');
                    serializer.incrementIndent();
                    boolean first = true;
                    Class<?> preClazz = null;
                    ObjectSerializer preWriter = null;
                    // The type entry is written only when WriteClassName is on and the map has no
                    // "@type" of its own. Its key comes from config.typeKey, and first is cleared
                    // so the next entry gets a comma.
                    if ((writer.features & SerializeFeature.WriteClassName.mask) != 0 && !containsType) {
                        writer.writeFieldName(serializer.config.typeKey, false);
                        writer.writeString(object.getClass().getName());
                        first = false;
                    }

                    Iterator ite = map.entrySet().iterator();

                    // The outer loop exits after the inner loop finishes, so the entries are
                    // walked once.
                    while (true) {
                        while (ite.hasNext()) {
                            Map.Entry entry = (Map.Entry) ite.next();
                            Object value = entry.getValue();
                            Object entryKey = entry.getKey();
                            // An entry rejected by either hook writes nothing, not even a comma.
                            if (serializer.applyFilter(object, entryKey) && serializer.applyName(object, entryKey, value)) {
                                entryKey = serializer.processKey(object, entryKey, value);
                                Object entryValue = JsonSerializer2.processValue(serializer, object, entryKey, value);
                                // A value that is null after processing is skipped unless
                                // WriteMapNullValue is on.
                                if (entryValue != null || (writer.features & SerializeFeature.WriteMapNullValue.mask) != 0) {
                                    if (entryKey instanceof String) {
                                        String entryKeyStr = (String) entryKey;
                                        // A comma goes before every written entry except the
                                        // first.
                                        if (!first) {
                                            writer.write(',');
                                        }

                                        if ((writer.features & SerializeFeature.PrettyFormat.mask) != 0) {
                                            serializer.println();
                                        }

                                        writer.writeFieldName(entryKeyStr, true);
                                    } else {
                                        if (!first) {
                                            writer.write(',');
                                        }

                                        // A non-string key is written as a string when
                                        // WriteNonStringKeyAsString is on and the key is not an
                                        // Enum; otherwise writeKey decides its form. The colon is
                                        // then written explicitly.
                                        if ((writer.features & SerializeFeature.WriteNonStringKeyAsString.mask) != 0 && !(entryKey instanceof Enum)) {
                                            String strEntryKey = JsonParser.valueToString(entryKey);
                                            serializer.writeKeyString(strEntryKey);
                                        } else {
                                            serializer.writeKey(entryKey);
                                        }

                                        writer.write(':');
                                    }

                                    if (entryValue == null) {
                                        writer.writeNull();
                                    } else {
                                        Class<?> clazz = entryValue.getClass();
                                        // The last value class and its writer are cached, so
                                        // consecutive values of the same class need one lookup.
                                        // For example, three Strings in a row cause one
                                        // getObjectWriter call.
                                        if (clazz == preClazz) {
                                            preWriter.write(serializer, entryValue, entryKey, null);
                                        } else {
                                            preClazz = clazz;
                                            preWriter = serializer.config.getObjectWriter(clazz);
                                            preWriter.write(serializer, entryValue, entryKey, null);
                                        }
                                    }

                                    first = false;
                                }
                            }
                        }
                        break;
                    }
                } finally {
                    serializer.context = formerContext;
                }

                serializer.decrementIndent();
                // Uses the size of the whole map, so a non-empty map whose entries were all
                // filtered out still gets the closing newline when pretty printing.
                if ((writer.features & SerializeFeature.PrettyFormat.mask) != 0 && map.size() > 0) {
                    serializer.println();
                }

                writer.write('}');
            }
        }
    }
}
