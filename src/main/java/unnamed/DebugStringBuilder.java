/*
 * Renders a message as an indented text dump by reflection: toDebugString writes a '# ' header
 * line, appendFields finds the get, has and set methods on the message class and picks which
 * fields to print, and appendField formats each value, recursing into lists, maps, map entries and
 * nested messages two spaces deeper. Field names are turned from camel case into lower snake case,
 * and strings and byte sequences are escaped and quoted. Unknown fields are appended last.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** Builds debug strings for the contents of a protocol buffer message. */

public final class DebugStringBuilder {

  public static String toDebugString(ItemInfoBase message, String singleLineDebugString) {
    var s = new StringBuilder();
    s.append("# ");
    s.append(singleLineDebugString);
    appendFields(message, s, 0);
    return s.toString();
  }

  /**
   * Lists and maps print one line per element under the same key, so an empty list or map prints
   * nothing.
   */
  public static void appendField(StringBuilder builder, int indent, String key, Object value) {
    if (value instanceof List<?> list) {
      for (Object object : list) {
        appendField(builder, indent, key, object);
      }
    } else if (value instanceof Map<?, ?> map) {
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        appendField(builder, indent, key, entry);
      }
    } else {
      builder.append('\n');
      appendIndent(indent, builder);
      // Key conversion example: 'ItemId' becomes 'item_id'; an empty key is printed as is.
      if (!key.isEmpty()) {
        var displayName = new StringBuilder();
        displayName.append(Character.toLowerCase(key.charAt(0)));
        for (int i = 1; i < key.length(); i++) {
          char c = key.charAt(i);
          if (Character.isUpperCase(c)) {
            displayName.append("_");
          }
          displayName.append(Character.toLowerCase(c));
        }
        key = displayName.toString();
      }
      builder.append(key);
      if (value instanceof String s) {
        builder.append(": \"");
        // Strings are encoded with ProtoConstants.CHARSET so they go through the same byte
        // escaping as ByteSequence values.
        builder.append(ByteEscaper.escapeBytes(new LiteralByteSequence(s.getBytes(ProtoConstants.CHARSET))));
        builder.append('"');
      } else if (value instanceof ByteSequence s) {
        builder.append(": \"");
        builder.append(ByteEscaper.escapeBytes(s));
        builder.append('"');
      } else if (value instanceof ImmutableMessage m) {
        builder.append(" {");
        appendFields(m, builder, indent + 2);
        builder.append("\n");
        appendIndent(indent, builder);
        builder.append("}");
      } else if (value instanceof Map.Entry<?, ?> e) {
        builder.append(" {");
        appendField(builder, indent + 2, "key", e.getKey());
        appendField(builder, indent + 2, "value", e.getValue());
        builder.append("\n");
        appendIndent(indent, builder);
        builder.append("}");
      } else {
        builder.append(": ");
        builder.append(value);
      }
    }
  }

  /**
   * Shared run of 80 spaces; appendIndent copies from it in chunks, so indents wider than 80 still
   * work.
   */
  public static final char[] INDENT = new char[80];

  static {
    Arrays.fill(INDENT, ' ');
  }

  public static void appendIndent(int indent, StringBuilder builder) {
    // Example: indent 100 appends 80 spaces, then 20; a zero or negative indent appends nothing.
    while (indent > 0) {
      int count = Math.min(INDENT.length, indent);
      builder.append(INDENT, 0, count);
      indent -= count;
    }
  }

  public static void appendFields(ItemInfoBase message, StringBuilder builder, int indent) {
    Set<String> setters = new HashSet<>();
    Map<String, Method> has = new HashMap<>();
    // Getters sit in a TreeMap so fields print in alphabetical order of getter name; setters are
    // collected whatever their visibility or parameters.
    Map<String, Method> get = new TreeMap<>();
    for (Method method : message.getClass().getDeclaredMethods()) {
      if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
        if (method.getName().startsWith("set")) {
          setters.add(method.getName());
        } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
          if (method.getName().startsWith("has")) {
            has.put(method.getName(), method);
          } else if (method.getName().startsWith("get")) {
            get.put(method.getName(), method);
          }
        }
      }
    }
    for (Map.Entry<String, Method> itr : get.entrySet()) {
      var name = itr.getKey().substring(3);
      Method repeated = null;
      // A getFooList returning List is a repeated field printed under 'Foo'; names ending in
      // OrBuilderList, and a bare getList, are not treated as repeated.
      if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")) {
        Method getList = itr.getValue();
        if (getList != null && getList.getReturnType().equals(List.class)) {
          repeated = getList;
        }
      }
      if (repeated != null) {
        appendField(builder, indent, name.substring(0, name.length() - "List".length()), ImmutableMessage.getFieldValue(repeated, message));
        continue;
      }
      // Map getters must also be public and not deprecated to count as map fields.
      if (name.endsWith("Map") && !name.equals("Map")) {
        Method getMap = itr.getValue();
        if (getMap != null && getMap.getReturnType().equals(Map.class) && !getMap.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(getMap.getModifiers())) {
          repeated = getMap;
        }
      }
      if (repeated != null) {
        appendField(builder, indent, name.substring(0, name.length() - "Map".length()), ImmutableMessage.getFieldValue(repeated, message));
        continue;
      }
      Method singular = null;
      // A singular field needs a matching setter; getFooBytes is dropped when getFoo also exists,
      // so the same field is not printed twice.
      if (setters.contains("set" + name) && (!name.endsWith("Bytes") || !get.containsKey("get" + name.substring(0, name.length() - 5)))) {
        singular = itr.getValue();
      }
      if (singular == null) {
        continue;
      }
      var value = ImmutableMessage.getFieldValue(singular, message);
      boolean output;
      var hasMethod = has.get("has" + name);
      // Without a has-method a field prints only when it differs from its default: false, zero,
      // empty string or bytes, the default instance, or an enum's first constant; floats use raw
      // bits, so -0.0 still prints, and values of other types such as Long always print.
      if (hasMethod == null) {
        if (value instanceof Boolean b) {
          output = b;
        } else if (value instanceof Integer i) {
          output = i != 0;
        } else if (value instanceof Float f) {
          output = Float.floatToRawIntBits(f) != 0;
        } else if (value instanceof Double d) {
          output = Double.doubleToRawLongBits(d) != 0;
        } else if (value instanceof String s) {
          output = !s.equals("");
        } else if (value instanceof ByteSequence s) {
          output = !s.equals(ByteSequence.EMPTY);
        } else if (value instanceof ItemInfoBase m
                ? value != m.getDefaultInstance()
                : !(value instanceof Enum<?> e) || e.ordinal() != 0) {
          output = true;
        } else {
          output = false;
        }
      } else {
        // A has-method alone decides presence, so a set field equal to its default still prints.
        output = (Boolean) ImmutableMessage.getFieldValue(hasMethod, message);
      }
      if (output) {
        appendField(builder, indent, name, value);
      }
    }
    if (message instanceof ExtendableMessage) {
      ExtendableMessage extendable = (ExtendableMessage) message;
      throw null;
    }
    // The message is cast to ImmutableMessage, so it must be one; unknown fields, if any, are
    // appended after the known ones at the same indent.
    UnknownFields unknownFields = ((ImmutableMessage) message).unknownFields;
    if (unknownFields != null) {
      unknownFields.appendTo(builder, indent);
    }
  }
}
