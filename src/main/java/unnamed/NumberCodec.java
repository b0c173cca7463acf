/*
 * Fastjson serializer and deserializer for integer numbers. Writing emits a Long as a long and any
 * other Number as an int, with an optional type suffix. Reading turns integer, decimal or other
 * tokens into an Integer, or into a Long for long targets.
 */
package unnamed;


import com.alibaba.fastjson.JSONException;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;

public final class NumberCodec implements ObjectSerializer, ValueDeserializer {

    /**
     * Shared instance; the codec holds no fields, so one instance can serve every call.
     */
    public static NumberCodec DEFAULT = new NumberCodec(0);

    public NumberCodec() {
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter out = serializer.out;
        Number value = (Number) object;

        // A null number is written as 0 when WriteNullNumberAsZero is on, and as JSON null
        // otherwise.
        if (value == null) {
            if (out.isEnabled(SerializerFeature.WriteNullNumberAsZero.mask)) {
                out.write((int) '0');
                return;
            }

            out.writeNull();
            return;
        }
        // Any non-Long Number goes through intValue, so a Double 2.9 is written as 2.
        if (object instanceof Long) {
            out.writeLong(value.longValue());
        } else {
            out.writeInt(value.intValue());
        }

        // With WriteClassName on, a suffix marks the boxed type. Byte 7 is written as 7B and Short
        // 7 as 7S. Long 7 is written as 7L unless the declared field type is Long.
        if (out.isEnabled(SerializerFeature.WriteClassName.mask)) {
            Class<?> clazz = value.getClass();
            if (clazz == Byte.class) {
                out.write((int) 'B');
            } else if (clazz == Short.class) {
                out.write((int) 'S');
            } else if (clazz == Long.class) {
                long longValue = value.longValue();
                // Longs outside the int range, such as 3000000000, get no suffix.
                if (longValue <= Integer.MAX_VALUE && longValue >= Integer.MIN_VALUE) {
                    if (fieldType != Long.class) {
                        out.write((int) 'L');
                    }
                }
            }
        }
    }

    @Override
    public <T> T deserialize(DefaultJSONParser parser, Type clazz, Object fieldName) {
        JSONLexer lexer = parser.lexer;

        Object value;
        // token 8: null literal
        if (lexer.token() == 8) {
            lexer.nextToken(16);
            return null;
        }

        // token 2: integer literal
        if (lexer.token() == 2) {
            // For long targets the literal is read as a long. For any other target it is read as
            // an int, and overflow is rethrown as a JSONException naming the field.
            if (clazz == Long.TYPE || clazz == Long.class) {
                value = lexer.longValue();
            } else {
                try {
                    value = lexer.intValue();
                } catch (NumberFormatException e) {
                    throw new JSONException("int value overflow, field : " + fieldName, e);
                }
            }
            lexer.nextToken(16);
            return (T) value;
        }

        // token 3: decimal literal
        if (lexer.token() == 3) {
            BigDecimal number = lexer.decimalValue();
            lexer.nextToken(16);

            // The exact conversions throw ArithmeticException for a fractional part or an
            // out-of-range value, so 2.0 becomes 2 while 2.5 fails.
            if (clazz == Long.TYPE || clazz == Long.class) {
                return (T) Long.valueOf(number.longValueExact());
            } else {
                return (T) Integer.valueOf(number.intValueExact());
            }
        }

        // Any other token is parsed as a general value and cast by TypeUtils. A failed cast
        // becomes a JSONException that names the field and the value.
        value = parser.parse();
        try {
            if (clazz == Long.TYPE || clazz == Long.class) {
                return (T) TypeUtils.castToLong(value);
            } else {
                return (T) TypeUtils.castToInt(value);
            }
        } catch (Exception e) {
            throw new JSONException("cast error, field : " + fieldName + ", value " + value, e);
        }
    }

    public NumberCodec(int i) {
    }
}
