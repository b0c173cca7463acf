package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The numbered fields of a ProtoMessage class, as the MessagePack codec writes and reads them:
 * each field with its ProtoField number in FieldInfo.size. Looked up once per class.
 */
public final class StructTemplates {
    private static final Map<Class<?>, StructTemplates> TEMPLATES = new ConcurrentHashMap<>();

    public final List<FieldInfo> fields;

    private StructTemplates(List<FieldInfo> fields) {
        this.fields = fields;
    }

    public static StructTemplates forClass(Class<?> cls) {
        StructTemplates template = TEMPLATES.get(cls);
        if (template == null) {
            List<FieldInfo> fields = new ArrayList<>();
            for (Field field : ModelCodec.protoFields(cls)) {
                FieldInfo info = new FieldInfo();
                info.field = field;
                info.rawClass = field.getType();
                info.genericType = field.getGenericType();
                info.size = field.getAnnotation(ProtoField.class).value();
                fields.add(info);
            }
            template = new StructTemplates(fields);
            TEMPLATES.put(cls, template);
        }
        return template;
    }
}
