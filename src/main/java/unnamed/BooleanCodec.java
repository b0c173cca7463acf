/*
 * Converts Boolean values to and from JSON for the fastjson serializer and parser. Writing emits
 * the literal true or false. A null is written as false when the writer has
 * WriteNullBooleanAsFalse enabled, and as JSON null otherwise. Reading takes a fast path for three
 * specific lexer tokens and otherwise parses a general value and casts it to Boolean.
 */
package unnamed;


import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import java.io.IOException;
import java.lang.reflect.Type;

public final class BooleanCodec implements ObjectSerializer, ValueDeserializer {
    public static final BooleanCodec INSTANCE = new BooleanCodec();

    public BooleanCodec() {
    }

    @Override
    public void write(JSONSerializer nc, Object obj, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter out = nc.out;
        Boolean value = (Boolean) obj;
        if (value == null) {
            if (out.isEnabled(SerializerFeature.WriteNullBooleanAsFalse.mask)) {
                out.write("false");
            } else {
                out.writeNull();
            }
            return;
        }
        if (value.booleanValue()) {
            out.write("true");
        } else {
            out.write("false");
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialize(DefaultJSONParser parser, Type clazz, Object fieldName) {
        JSONLexer lexer = parser.lexer;
        int token = lexer.token();
        // Token 6 yields TRUE and token 7 yields FALSE. Each fast path advances the lexer before
        // returning, so the parser continues after the value.
        if (token == 6) {
            lexer.nextToken(16);
            return (T) Boolean.TRUE;
        }
        if (token == 7) {
            lexer.nextToken(16);
            return (T) Boolean.FALSE;
        }
        if (token == 2) {
            int intValue = lexer.intValue();
            lexer.nextToken(16);
            // Only the integer 1 maps to true; 0, 2 or -1 all yield FALSE.
            return (intValue == 1) ? (T)Boolean.TRUE : (T)Boolean.FALSE;
        }
        // Any other token falls back to a full parse. A parsed null returns null rather than
        // false, unlike the configurable null handling on write.
        Object value = parser.parse();
        if (value == null) {
            return null;
        }
        return (T) com.alibaba.fastjson.util.TypeUtils.castToBoolean(value);
    }

    /**
     * The int argument is ignored, so this builds the same codec as the no-argument constructor.
     */
    public BooleanCodec(int i) {
    }
}
