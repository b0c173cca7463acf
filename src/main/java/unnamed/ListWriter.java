/*
 * Serializes a List as a JSON array into the serializer's CharWriter, honoring that writer's
 * feature bits. A null list becomes [] or null, and an empty list becomes []. Otherwise, unless
 * circular-reference detection is disabled, the list is registered in the serializer's identity
 * map under a new PathNode, so an item already seen is written as a reference instead of being
 * recursed into. Items are written either in pretty form, one per indented line through per-class
 * ObjectWriters, or in compact form with direct buffer writes and fast paths for Integer, Long and
 * String.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.IdentityHashMap;
import java.util.List;

public final class ListWriter implements ObjectWriter {
    @Override
    public final void write(JsonSerializer2 serializer, Object object, Object fieldName, Type fieldType) throws IOException {
        CharWriter out = serializer.out;
        // The element type is resolved only when class names are written; otherwise item writers
        // receive a null type.
        boolean writeClassName = (out.features & SerializeFeature.WriteClassName.mask) != 0;
        Type elementType;
        if (writeClassName) {
            elementType = ArrayTypeUtils.getComponentType(fieldType);
        } else {
            elementType = null;
        }

        if (object == null) {
            // Only a null list honors WriteNullListAsEmpty; an empty list is always [] whatever
            // the features.
            if ((out.features & SerializeFeature.WriteNullListAsEmpty.mask) != 0) {
                out.write("[]");
            } else {
                out.writeNull();
            }

        } else {
            List list = (List) object;
            int size = list.size();
            if (size == 0) {
                out.writeRaw("[]");
            } else {
                PathNode parentContext = serializer.context;
                // Registering the list before its items lets an item that contains this same list
                // be written as a reference rather than recursing without end; matches are by
                // identity, not equals.
                if ((out.features & SerializeFeature.DisableCircularReferenceDetect.mask) == 0) {
                    PathNode listContext = new PathNode(serializer.context, object, fieldName, 0);
                    serializer.context = listContext;
                    if (serializer.references == null) {
                        serializer.references = new IdentityHashMap<>();
                    }

                    serializer.references.put(object, serializer.context);
                }

                try {
                    if ((out.features & SerializeFeature.PrettyFormat.mask) != 0) {
                        // 91, 44 and 93 are the ASCII codes of '[', ',' and ']'.
                        out.write(91);
                        serializer.incIndent();
                        int index = 0;

                        // Each item goes on its own line after a comma; after the last item,
                        // indentation is reduced and ']' goes on a new line, then the method
                        // returns through the finally block.
                        while (true) {
                            if (index >= size) {
                                serializer.decIndent();
                                serializer.println();
                                out.write(93);
                            } else {
                                Object item = list.get(index);
                                if (index != 0) {
                                    out.write(44);
                                }

                                serializer.println();
                                if (item != null) {
                                    IdentityHashMap<Object, PathNode> references = serializer.references;
                                    // Seen items become references; others get a fresh PathNode
                                    // under the list's parent context and the writer for their
                                    // runtime class, with the index passed as the field name.
                                    if (references == null || !references.containsKey(item)) {
                                        Class itemClass = item.getClass();
                                        ObjectWriter itemWriter = serializer.config.getObjectWriter(itemClass);
                                        serializer.context = new PathNode(parentContext, object, fieldName, 0);
                                        itemWriter.write(serializer, item, index, elementType);
                                    } else {
                                        serializer.writeReference(item);
                                    }
                                } else {
                                    serializer.out.writeNull();
                                }

                                ++index;
                                continue;
                            }

                            return;
                        }
                    }

                    // Compact form: write straight into the buffer, flushing or growing it when full
                    int openPos = out.pos + 1;
                    // With a Writer attached the buffer is flushed and '[' lands at index 0, so
                    // the new position is 1; this relies on flush leaving pos at 0. Without a
                    // Writer the buffer grows instead.
                    if (openPos > out.buf.length) {
                        if (out.writer == null) {
                            out.expandCapacity(openPos);
                        } else {
                            out.flush();
                            openPos = 1;
                        }
                    }

                    out.buf[out.pos] = 91;
                    out.pos = openPos;
                    int index = 0;

                    while (true) {
                        // The compact loop re-reads list.size() on every pass, while the pretty
                        // loop uses the size taken before it.
                        if (index >= list.size()) {
                            int closePos = out.pos + 1;
                            if (closePos > out.buf.length) {
                                if (out.writer != null) {
                                    out.flush();
                                    closePos = 1;
                                } else {
                                    out.expandCapacity(closePos);
                                }
                            }

                            out.buf[out.pos] = 93;
                            out.pos = closePos;
                            break;
                        }

                        Object item = list.get(index);
                        if (index != 0) {
                            int commaPos = out.pos + 1;
                            if (commaPos > out.buf.length) {
                                if (out.writer == null) {
                                    out.expandCapacity(commaPos);
                                } else {
                                    out.flush();
                                    commaPos = 1;
                                }
                            }

                            out.buf[out.pos] = 44;
                            out.pos = commaPos;
                        }

                        if (item == null) {
                            out.writeRaw("null");
                        } else {
                            Class itemClass = item.getClass();
                            // Integer and String items are written directly; a Long gets the
                            // suffix 'L' (code 76) when WriteClassName is on, so 5 is written as
                            // 5L.
                            if (itemClass == Integer.class) {
                                out.writeInt(((Integer) item).intValue());
                            } else if (itemClass == Long.class) {
                                long value = ((Long) item).longValue();
                                if (writeClassName) {
                                    out.writeLong(value);
                                    out.write(76);
                                } else {
                                    out.writeLong(value);
                                }
                            } else if (itemClass == String.class) {
                                String text = (String) item;
                                if ((out.features & SerializeFeature.UseSingleQuotes.mask) != 0) {
                                    out.writeStringWithSingleQuotes(text);
                                } else {
                                    out.writeStringWithDoubleQuote(text, '\0', true);
                                }
                            } else {
                                // Only items off the fast paths get a PathNode, and only while
                                // detection is on; the reference lookup below runs whenever the
                                // serializer already has a map.
                                if ((out.features & SerializeFeature.DisableCircularReferenceDetect.mask) == 0) {
                                    serializer.context = new PathNode(parentContext, object, fieldName, 0);
                                }

                                IdentityHashMap<Object, PathNode> references = serializer.references;
                                if (references != null && references.containsKey(item)) {
                                    serializer.writeReference(item);
                                } else {
                                    serializer.config.getObjectWriter(item.getClass()).write(serializer, item, index, elementType);
                                }
                            }
                        }

                        ++index;
                    }
                } finally {
                    // Restores the parent context even if an item writer throws, so sibling fields
                    // are not written under this list's path; the list's entry stays in references
                    // after return.
                    serializer.context = parentContext;
                }

            }
        }
    }
}
