package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

public class EnumWriter implements ValueWriter {
    public EnumWriter() {
    }

    @Override
    public void write(JsonSerializer2 serializer, Object obj, Object obj2, Type type) throws IOException {
        String enum2;
        CharWriter charWriter = serializer.writer;
        if ((charWriter.features & SerializeFeature.WriteEnumUsingToString.mask) != 0) {
            enum2 = ((Enum) obj).toString();
            if ((charWriter.features & SerializeFeature.UseSingleQuotes.mask) != 0) {
                charWriter.writeString(enum2);
            } else {
                charWriter.write(enum2, '\u0000', false);
            }
        } else {
            charWriter.writeInt(((Enum) obj).ordinal());
        }
    }

    public EnumWriter(int i) {
    }
}
