/*
 * Reads and writes JSON numbers for fastjson. write prints Float and Double values, writes null as
 * 0 or as null depending on the writer's features, and writes NaN or infinity as null. deserialize
 * looks at the current token. Integer and decimal literals are parsed straight from the lexer into
 * the requested numeric type, and any other token is parsed as a general value and converted with
 * TypeUtils.
 */
package unnamed;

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
import java.text.DecimalFormat;

public class NumberCodec2 implements ObjectSerializer, ValueDeserializer {

    /**
     * Shared instance with no DecimalFormat, so it writes doubles with Double.toString.
     */
    public final static NumberCodec2 INSTANCE = new NumberCodec2();
    /**
     * Optional pattern that applies to Double values only; Float values always use Float.toString.
     */
    public DecimalFormat format = null;

    public NumberCodec2() {
    }

    public NumberCodec2(String format) {
        this(new DecimalFormat(format));
    }

    public NumberCodec2(DecimalFormat format) {
        this.format = format;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName
            , Type fieldType, int features) throws IOException {
        final SerializeWriter charWriter = serializer.out;

        // With WriteNullNumberAsZero a null number is written as 0, otherwise as JSON null.
        if (object == null) {
            if (charWriter.isEnabled(SerializerFeature.WriteNullNumberAsZero.mask)) {
                charWriter.write('0');
            } else {
                charWriter.writeNull();
            }
            return;
        }

        String numText;
        if (object instanceof Float) {
            float floatValue = (Float) object;
            // NaN and infinity have no JSON literal, so they are written as null.
            if (Float.isNaN(floatValue)) {
                charWriter.writeNull();
                return;
            }
            if (Float.isInfinite(floatValue)) {
                charWriter.writeNull();
                return;
            }
            numText = Float.toString(floatValue);
            // Drops a trailing .0 so whole values print as integers: 3.0f becomes 3, 1.5f stays
            // 1.5, and 1.0E10 is kept because it does not end in .0.
            if (numText.endsWith(".0")) {
                numText = numText.substring(0, numText.length() - 2);
            }

            charWriter.write(numText);
            // With WriteClassName a type suffix follows the digits, F for floats and D for
            // doubles, so 3.0f is written as 3F.
            if (charWriter.isEnabled(SerializerFeature.WriteClassName.mask)) {
                charWriter.write('F');
            }
        } else {
            double doubleValue = (Double) object;

            if (Double.isNaN(doubleValue)) {
                charWriter.writeNull();
                return;
            }
            if (Double.isInfinite(doubleValue)) {
                charWriter.writeNull();
                return;
            }
            if (format == null) {
                numText = Double.toString(doubleValue);
                if (numText.endsWith(".0")) {
                    numText = numText.substring(0, numText.length() - 2);
                }
            } else {
                // The DecimalFormat output is written unchanged, and the trailing .0 rule does not
                // apply to it.
                numText = format.format(doubleValue);
            }

            charWriter.write(numText);
            if (charWriter.isEnabled(SerializerFeature.WriteClassName.mask)) {
                charWriter.write('D');
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(DefaultJSONParser parser, Type type, Object fieldName) {

        JSONLexer lexer = parser.lexer;
        int token = lexer.token();

        // integer literal
        if (token == 2) {
            // Double and float targets parse the literal's text rather than going through
            // longValue, so 12345678901234567890, which is beyond the long range, still becomes a
            // double.
            if (type == double.class || type == Double.class) {
                String doubleText = lexer.numberString();
                lexer.nextToken(16);
                return (T) Double.valueOf(Double.parseDouble(doubleText));
            }

            if (type == float.class || type == Float.class) {
                String floatText = lexer.numberString();
                lexer.nextToken(16);
                return (T) Float.valueOf(Float.parseFloat(floatText));
            }

            // Short and byte targets narrow the long with plain casts, which keep only the low
            // bits: 300 read as a byte gives 44.
            long longValue = lexer.longValue();
            lexer.nextToken(16);

            if (type == short.class || type == Short.class) {
                return (T) Short.valueOf((short) longValue);
            }

            if (type == byte.class || type == Byte.class) {
                return (T) Byte.valueOf((byte) longValue);
            }

            // Other targets get an Integer when the value fits in int, and a Long otherwise, so
            // 3000000000 yields a Long.
            if (longValue < Integer.MIN_VALUE || longValue > Integer.MAX_VALUE) {
                return (T) Long.valueOf(longValue);
            }

            return (T) Integer.valueOf((int) longValue);
        }

        // decimal literal
        if (token == 3) {
            if (type == double.class || type == Double.class) {
                String doubleText = lexer.numberString();
                lexer.nextToken(16);
                return (T) Double.valueOf(Double.parseDouble(doubleText));
            }

            if (type == float.class || type == Float.class) {
                String floatText = lexer.numberString();
                lexer.nextToken(16);
                return (T) Float.valueOf(Float.parseFloat(floatText));
            }

            // Short and byte targets use the exact conversions, which throw ArithmeticException on
            // a fraction or an out-of-range value, such as 1.5, or 300 read as a byte. Any other
            // target, including int and long, gets the BigDecimal itself.
            BigDecimal value = lexer.decimalValue();
            lexer.nextToken(16);

            if (type == short.class || type == Short.class) {
                return (T) Short.valueOf(value.shortValueExact());
            }

            if (type == byte.class || type == Byte.class) {
                return (T) Byte.valueOf(value.byteValueExact());
            }

            return (T) value;
        }

        // Any other token, such as a string or null, is parsed as a general value and then
        // converted by TypeUtils; a parsed null stays null.
        Object value = parser.parse();

        if (value == null) {
            return null;
        }

        if (type == double.class || type == Double.class) {
            return (T) TypeUtils.castToDouble(value);
        }

        if (type == float.class || type == Float.class) {
            return (T) TypeUtils.castToFloat(value);
        }

        if (type == short.class || type == Short.class) {
            return (T) TypeUtils.castToShort(value);
        }

        if (type == byte.class || type == Byte.class) {
            return (T) TypeUtils.castToByte(value);
        }

        if (type == int.class || type == Integer.class) {
            return (T) TypeUtils.castToInt(value);
        }

        if (type == long.class || type == Long.class) {
            return (T) TypeUtils.castToLong(value);
        }

        // All remaining targets, such as BigDecimal or Number, get a BigDecimal.
        return (T) TypeUtils.castToBigDecimal(value);
    }
}
