/*
 * Models a wire packet as a 4-byte header and a body of TLV fields, optionally followed by raw
 * bytes. Header packs type and length into the first 16-bit word, and version, field count and an
 * encrypted bit into the second. Body keeps its fields in a SparseArray keyed by field code, so
 * writeTo emits them in ascending code order. Body sizes itself from the fields plus the remaining
 * raw bytes. PacketCodec copies body size and field count into the header before writing, and when
 * reading it parses the header first, then the body.
 */
package com.selrovel.protocol.android.lws.pack;

import android.util.SparseArray;

import java.nio.ByteBuffer;

import unnamed.TlvField;
import unnamed.LwpLogger;

public class Packet {

    public static class Header {
        public static final int HEADER_LENGTH = 4;
        public int version;
        public int type;
        /**
         * Body byte count. It occupies 12 bits on the wire, so only values 0 to 4095 survive write
         * followed by parse unchanged.
         */
        public int length;
        public int fieldCount;
        public int encrypted;

        public Header(int version, int type) {
            this.version = version;
            this.type = type;
        }

        public Header(int version, int type, int length, int fieldCount, int encrypted) {
            this.version = version;
            this.type = type;
            this.length = length;
            this.fieldCount = fieldCount;
            this.encrypted = encrypted;
        }

        public static Header parse(ByteBuffer buffer) {
            if (buffer == null || buffer.remaining() < HEADER_LENGTH) {
                LwpLogger.logError("[pack] load header err " + (buffer == null ? null : buffer.remaining()));
                throw new IllegalArgumentException("header byte array mismatched");
            }
            short h = buffer.getShort();
            short v = buffer.getShort();
            // Example: the words 0x3012 and 0x8280 give type 3, length 18, version 2, field count
            // 2 and encrypted 1. The masks strip the sign extension that the short values carry
            // into int.
            return new Header((0xC000&v)>>14, (0xF000 & h)>>12, h & 0x0FFF, (v>>8)&0x3F, (v>>7)&0x01);
        }

        public void write(ByteBuffer buffer) {
            buffer.putShort((short) ((type << 12) | length));
            // The second word is written only for a positive version, so version 0 produces a
            // 2-byte header.
            if (version > 0) {
                buffer.putShort((short) ((version << 14) | (fieldCount << 8) | (encrypted<<7)));
            }
        }

        public int getHeaderSize() {
            return HEADER_LENGTH;
        }
    }

    public static class Body {
        public int count;
        public ByteBuffer rawBody;
        public SparseArray<TlvField> fields = new SparseArray<>();

        /**
         * Returns null when fewer than length bytes remain or when any TLV field fails to parse.
         * Bytes left between the last field and position + length become rawBody, a read-only view
         * that shares the caller's content. The caller's buffer position stays just after the last
         * field.
         */
        public static Body parse(ByteBuffer buffer, int count, int length) {
            if (buffer.remaining() < length) {
                LwpLogger.logError("[pack] load body err remain " + buffer.remaining() + " < " + length);
                return null;
            }
            int endPos = buffer.position() + length;
            Body body = new Body();
            for (int i = 0; i < count; i++) {
                TlvField field = TlvField.parse(buffer);
                if (field == null) {
                    return null;
                }
                body.addField(field);
            }
            if (endPos > buffer.position()) {
                body.rawBody = buffer.asReadOnlyBuffer();
                body.rawBody.limit(endPos);
            }
            return body;
        }

        public void putByte(int field, byte value) {
            addField(new TlvField(field, new byte[]{value}));
        }

        public void putInt(int field, int value) {
            // Negative values are dropped, which keeps -1 free to mean "absent" in getLong.
            if (value < 0) {
                return;
            }
            addField(new TlvField(field, value));
        }

        public void putLong(int field, long value) {
            if (value < 0) {
                return;
            }
            addField(new TlvField(field, value));
        }

        public void putString(int field, String value) {
            if (value == null) {
                return;
            }
            addField(new TlvField(field, value));
        }

        public void putBytes(int field, byte[] value) {
            if (value == null) {
                return;
            }
            addField(new TlvField(field, value));
        }

        /**
         * A field whose code already exists replaces the earlier one in the map, but count still
         * rises. Repeated codes can therefore make count larger than fields.size().
         */
        public final void addField(TlvField field) {
            fields.put(field.getCode(), field);
            count++;
        }

        public int getCount() {
            return count;
        }

        public int getFieldsSize() {
            int size = 0;
            for (int i = 0; i < fields.size(); i++) {
                size += fields.valueAt(i).getSize();
            }
            return size;
        }

        public ByteBuffer getRawBody() {
            return rawBody;
        }

        public void writeTo(ByteBuffer buffer) {
            for (int i = 0; i < fields.size(); i++) {
                fields.valueAt(i).writeTo(buffer);
            }
            if (rawBody != null) {
                // put consumes rawBody and leaves its position at its limit, so a later
                // getTotalSize no longer counts those bytes.
                buffer.put(rawBody);
            }
        }

        public byte[] getBytes(int code) {
            TlvField field = fields.get(code);
            if (field == null) {
                return null;
            }
            return field.getBytes();
        }

        public String getString(int code) {
            TlvField field = fields.get(code);
            if (field == null) {
                return null;
            }
            return field.getString();
        }

        /**
         * Returns -1 for an absent field; DataPacket.getChunk tests for that value.
         */
        public long getLong(int code) {
            TlvField field = fields.get(code);
            if (field == null) {
                return -1;
            }
            return field.getLong();
        }

        /**
         * encode stores this as the header length, so it has to be read before writeTo consumes
         * rawBody.
         */
        public int getTotalSize() {
            int size = getFieldsSize();
            if (rawBody != null) {
                size += rawBody.remaining();
            }
            return size;
        }

        public void setRawBody(ByteBuffer rawBody) {
            this.rawBody = rawBody;
        }
    }

    public enum PacketType {
        HELLO_RESPONSE(0), HELLO_REQUEST(1), DATA(3), PING(4), PONG(5);
        public int code;

        PacketType(int type) {
            this.code = type;
        }
    }

    public Header header;
    public Body body;

    public Packet(Header header, Body body) {
        this.header = header;
        this.body = body;
    }

    public Packet(int protocolVersion, PacketType type) {
        this.header = new Header(protocolVersion, type.code);
        this.body = new Body();
    }

    /**
     * Header size plus body size; a null header or a null body adds nothing.
     */
    public int getSize(){
        int result = 0;
        if(header != null){
            result += header.getHeaderSize();
        }
        if(body != null){
            result += body.getTotalSize();
        }
        return result;
    }

}
