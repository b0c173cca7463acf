package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import java.io.IOException;
import java.lang.reflect.Type;

public class EnumWriter implements ObjectSerializer {
    public EnumWriter() {
    }

    @Override
    public void write(JSONSerializer serializer, Object obj, Object obj2, Type type, int features) throws IOException {
        String enum2;
        SerializeWriter charWriter = serializer.out;
        if (charWriter.isEnabled(SerializerFeature.WriteEnumUsingToString.mask)) {
            enum2 = ((Enum) obj).toString();
            if (charWriter.isEnabled(SerializerFeature.UseSingleQuotes.mask)) {
                charWriter.writeString(enum2);
            } else {
                charWriter.writeStringWithDoubleQuote(enum2, '\u0000');
            }
        } else {
            charWriter.writeInt(((Enum) obj).ordinal());
        }
    }

    public EnumWriter(int i) {
    }
}
