package owt.base.ipc;

import java.lang.reflect.Type;

/** Turns the arguments and results of cross-process calls into their wire form and back. */
public interface Serializer {
    Object serialize(Object data, Type type);

    Object deserialize(Object data, Type type);
}
