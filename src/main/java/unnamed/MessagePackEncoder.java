/*
 * Encodes Java values as MessagePack bytes in memory, through a stream chain built in the
 * constructor: ByteArrayOutputStream, then DataOutputStream, then PackOutput, then MessagePacker,
 * which does the writing. writeObject picks an encoding from the runtime type and recurses through
 * writeArray, writeMap and writeStruct for nested values, so one call writes a whole object graph.
 * toByteArray copies whatever bytes have reached the buffer. close shuts the packer and the data
 * stream and swallows any failure.
 */
package unnamed;

import com.selrovel.idl.msgpacklite.MessageException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessagePackEncoder {
    public ByteArrayOutputStream buffer;
    public DataOutputStream dataStream;
    public PackOutput packer;
    public MessagePacker writer;

    public MessagePackEncoder() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        this.buffer = byteArrayOutputStream;
        this.dataStream = new DataOutputStream(byteArrayOutputStream);
        this.packer = new PackOutput(this.dataStream);
        this.writer = new MessagePacker(this.packer);
    }

    public void close() {
        try {
            this.packer.close();
            this.dataStream.close();
        } catch (Exception ignored) {
        }
    }

    public byte[] toByteArray() {
        return this.buffer.toByteArray();
    }

    public void writeObject(Object obj) throws IOException, IllegalAccessException {
        if (obj == null) {
            this.writer.writeNil();
            return;
        }
        Class<?> cls = obj.getClass();
        // Checked before Map and List, so a message type that also implements either of them is
        // still written as a struct.
        if (ProtoMessage.class.isAssignableFrom(cls)) {
            writeStruct(cls, obj);
            return;
        }
        if (obj instanceof Map) {
            writeMap((Map) obj);
            return;
        }
        if (obj instanceof List) {
            // toArray yields an Object[], so a list never takes the raw-bytes path in writeArray.
            // A List<Byte> of three items becomes a three-element array of single bytes.
            Object[] array = ((List) obj).toArray();
            writeArray(array.getClass(), array);
            return;
        }
        if (cls.isArray()) {
            writeArray(cls, obj);
            return;
        }
        // From here on the checks compare exact classes. A subclass of Date, for instance, skips
        // the Date branch and ends at the exception.
        if (cls == String.class) {
            this.writer.writeString((String) obj);
            return;
        }
        if (cls == Integer.class) {
            this.writer.writeInt(((Integer) obj).intValue());
            return;
        }
        if (cls == Short.class) {
            this.writer.writeShort(((Short) obj).shortValue());
            return;
        }
        if (cls == Date.class) {
            // The global PackOptions flag chooses between a date value and a plain timestamp,
            // which is the epoch milliseconds from getTime.
            if (PackOptions.useDateType) {
                this.writer.writeDate((Date) obj);
                return;
            } else {
                this.writer.writeTimestamp(((Date) obj).getTime());
                return;
            }
        }
        if (cls == Long.class) {
            this.writer.writeLong(((Long) obj).longValue());
            return;
        }
        if (cls == Boolean.class) {
            this.writer.writeBoolean(((Boolean) obj).booleanValue());
            return;
        }
        if (cls == Float.class) {
            this.writer.writeFloat(((Float) obj).floatValue());
            return;
        }
        if (cls == Double.class) {
            this.writer.writeDouble(((Double) obj).doubleValue());
            return;
        }
        if (cls == Byte.class) {
            this.writer.writeByte(((Byte) obj).byteValue());
        } else {
            // Enums are written as their integer code, so every enum passed here must implement
            // IntCoded or the cast throws ClassCastException.
            if (cls.isEnum()) {
                this.writer.write(((IntCoded) obj).getCode());
                return;
            }
            throw new MessageException("unknown objectype:" + cls.getName());
        }
    }

    public final void writeArray(Class<?> cls, Object obj) throws IOException, IllegalAccessException {
        // Only a primitive byte[] is written as one binary blob. A Byte[] has component type
        // Byte.class, not Byte.TYPE, so it is written element by element.
        if (cls.getComponentType() == Byte.TYPE) {
            this.writer.write((byte[]) obj);
            return;
        }
        int length = Array.getLength(obj);
        this.writer.writeArrayBegin(length);
        for (int i = 0; i < length; i++) {
            writeObject(Array.get(obj, i));
        }
        this.writer.writeArrayEnd();
    }

    public final void writeMap(Map map) throws IOException, IllegalAccessException {
        // The entry count goes first, then key and value alternate in the map's own iteration
        // order.
        this.writer.writeMapBegin(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            writeObject(entry.getKey());
            writeObject(entry.getValue());
        }
        this.writer.writeMapEnd();
    }

    public void writeStruct(Class<?> cls, Object obj) throws IOException, IllegalAccessException {
        List<FieldInfo> list = StructTemplates.forClass(cls).fields;
        // A struct with no known fields is written as an empty array rather than an empty map.
        if (list == null || list.size() == 0) {
            this.writer.writeArrayBegin(0);
            this.writer.writeArrayEnd();
            return;
        }
        // Non-null fields are gathered first because the map header needs the final count. With
        // three fields of which one is null, writeMapBegin gets 2.
        ArrayList arrayList = new ArrayList();
        for (FieldInfo fieldInfo : list) {
            Object fieldValue = fieldInfo.field.get(obj);
            if (fieldValue != null) {
                // Each key is the field's size value narrowed to short, so a value above 32767
                // wraps around.
                arrayList.add(new ValuePair(Short.valueOf((short) fieldInfo.size), fieldValue));
            }
        }
        this.writer.writeMapBegin(arrayList.size());
        for (ValuePair pair : (ArrayList<ValuePair>) arrayList) {
            this.writer.writeShort((Short) pair.first);
            writeObject(pair.second);
        }
        this.writer.writeMapEnd();
    }
}
