package unnamed;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import java.lang.reflect.Type;

/** Reads a value of a type from the JSON parser's current position. */
public interface ValueDeserializer {
    <T> T deserialize(DefaultJSONParser parser, Type type, Object fieldName);
}
