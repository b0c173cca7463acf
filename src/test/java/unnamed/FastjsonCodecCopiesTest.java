package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import org.junit.Test;

/** The fastjson codec copies on fastjson's own serializer and parser: null and type-suffix rules, int-as-boolean reading. */
public class FastjsonCodecCopiesTest {

    private static String write(com.alibaba.fastjson.serializer.ObjectSerializer codec, Object value, Class<?> fieldType,
            SerializerFeature... features) throws Exception {
        SerializeWriter out = new SerializeWriter(features);
        try {
            codec.write(new JSONSerializer(out), value, null, fieldType, 0);
            return out.toString();
        } finally {
            out.close();
        }
    }

    @Test
    public void nullsAndSuffixesFollowTheWriterFeatures() throws Exception {
        assertEquals("null", write(BooleanCodec.INSTANCE, null, Boolean.class));
        assertEquals("false", write(BooleanCodec.INSTANCE, null, Boolean.class, SerializerFeature.WriteNullBooleanAsFalse));
        assertEquals("0", write(NumberCodec.DEFAULT, null, Integer.class, SerializerFeature.WriteNullNumberAsZero));
        // A Long within int range is marked L unless the field is declared Long; a Short is marked S.
        assertEquals("5L", write(NumberCodec.DEFAULT, 5L, Object.class, SerializerFeature.WriteClassName));
        assertEquals("5", write(NumberCodec.DEFAULT, 5L, Long.class, SerializerFeature.WriteClassName));
        assertEquals("7S", write(NumberCodec.DEFAULT, (short) 7, Object.class, SerializerFeature.WriteClassName));
    }

    @Test
    public void onlyTheIntegerOneReadsAsTrue() {
        assertEquals(Boolean.TRUE, BooleanCodec.INSTANCE.deserialize(new DefaultJSONParser("1"), Boolean.class, null));
        assertEquals(Boolean.FALSE, BooleanCodec.INSTANCE.deserialize(new DefaultJSONParser("2"), Boolean.class, null));
        assertEquals(Long.valueOf(12L), NumberCodec.DEFAULT.deserialize(new DefaultJSONParser("12"), Long.class, null));
    }
}
