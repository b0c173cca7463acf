package unnamed;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.EnumAdapter;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

/**
 * Proto3 message with an enum type under tag 1 and a bytes payload under tag 2. Unknown fields are
 * carried in the base class.
 */
public final class MessageBlock extends Message<MessageBlock, MessageBlock.Builder> {

    public static final ProtoAdapter<MessageBlock> ADAPTER = new MessageBlockAdapter();

    private static final long serialVersionUID = 0L;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", label = WireField.Label.OMIT_IDENTITY, tag = 2)
    public final ByteString data;

    @WireField(adapter = "video.pano.cane.MessageBlock$MessageType#ADAPTER", label = WireField.Label.OMIT_IDENTITY, tag = 1)
    public final MessageType type;

    public MessageBlock(MessageType type2, ByteString byteString) {
        this(type2, byteString, ByteString.EMPTY);
    }

    /**
     * The third argument carries unknown fields. A null type or data is rejected, so every
     * instance has both set.
     */
    public MessageBlock(MessageType type2, ByteString byteString, ByteString byteString2) {
        super(ADAPTER, byteString2);
        if (type2 == null) {
            throw new IllegalArgumentException("type == null");
        } else {
            type = type2;
            if (byteString == null) {
                throw new IllegalArgumentException("data == null");
            } else {
                data = byteString;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MessageBlock)) {
            return false;
        }
        MessageBlock messageBlock = (MessageBlock) obj;
        // Unknown fields take part in equality, so two blocks with equal type and data can still
        // differ.
        return unknownFields().equals(messageBlock.unknownFields()) && Internal.equals(type, messageBlock.type) && Internal.equals(data, messageBlock.data);
    }

    @Override
    public int hashCode() {
        // The hash is cached in hashCode, and 0 means not yet computed, so a true hash of 0 is recomputed
        // on every call. The formula is (unknown*37 + type)*37 + data.
        int i = hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = unknownFields().hashCode() * 37;
        MessageType messageType = type;
        int hashCode2 = (hashCode + (messageType != null ? messageType.hashCode() : 0)) * 37;
        ByteString byteString = data;
        int hashCode3 = hashCode2 + (byteString != null ? byteString.hashCode() : 0);
        this.hashCode = hashCode3;
        return hashCode3;
    }

    @Override 
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.data = data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (type != null) {
            sb.append(", type=");
            sb.append(type);
        }
        if (data != null) {
            sb.append(", data=");
            sb.append(data);
        }
        // Both fields are never null here, so the text always starts with ", type=". Replacing its
        // first two characters swaps that leading ", " for the class prefix.
        StringBuilder replace = sb.replace(0, 2, "MessageBlock{");
        replace.append('}');
        return replace.toString();
    }

    public enum MessageType implements WireEnum {
        UNKNOWN(0),
        SIGNAL(1),
        MOUSE(2),
        KEYBOARD(3),
        SCREEN(4),
        SYSTEM(5);

        public static final ProtoAdapter<MessageType> ADAPTER = new MessageTypeAdapter();

        public final int value;

        MessageType(int i) {
            value = i;
        }

        public static MessageType[] allValues() {
            return new MessageType[]{UNKNOWN, SIGNAL, MOUSE, KEYBOARD, SCREEN, SYSTEM};
        }

        /**
         * Returns null for any number outside 0 to 5.
         */
        public static MessageType fromValue(int i) {
            if (i == 0) {
                return UNKNOWN;
            }
            if (i == 1) {
                return SIGNAL;
            }
            if (i == 2) {
                return MOUSE;
            }
            if (i == 3) {
                return KEYBOARD;
            }
            if (i == 4) {
                return SCREEN;
            }
            if (i != 5) {
                return null;
            }
            return SYSTEM;
        }

        @Override
        public int getValue() {
            return value;
        }

        public static final class MessageTypeAdapter extends EnumAdapter<MessageType> {
            public MessageTypeAdapter() {
                // UNKNOWN, number 0, is passed as the enum's default value.
                super(MessageType.class, Syntax.PROTO_3, MessageType.UNKNOWN);
            }

            @Override
            protected MessageType fromValue(int i) {
                return MessageType.fromValue(i);
            }

            public MessageType messageTypeFromValue(int i) {
                return MessageType.fromValue(i);
            }
        }
    }

    public static final class Builder extends Message.Builder<MessageBlock, Builder> {
        /**
         * These defaults equal the values left off the wire, so a decoded message with neither tag
         * present still builds.
         */
        public ByteString data = ByteString.EMPTY;

        public MessageType type = MessageType.UNKNOWN;

        @Override
        public MessageBlock build() {
            return new MessageBlock(type, data, buildUnknownFields());
        }

        public Builder setData(ByteString byteString) {
            data = byteString;
            return this;
        }

        public Builder setType(MessageType type2) {
            type = type2;
            return this;
        }
    }

    public static final class MessageBlockAdapter extends ProtoAdapter<MessageBlock> {
        public MessageBlockAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, MessageBlock.class, "type.googleapis.com/cane.MessageBlock", Syntax.PROTO_3, null, "/Users/developer/Work/64位/cane/cane.proto");
        }

        @Override
        public MessageBlock decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int i = reader.nextTag();
                // -1 marks the end of the message. Unknown fields gathered since beginMessage are
                // attached before building.
                if (i == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                } else if (i == 1) {
                    try {
                        builder.type = MessageType.ADAPTER.decode(reader);
                    } catch (ProtoAdapter.EnumConstantNotFoundException e2) {
                        // An unrecognised type number is stored as an unknown varint under tag 1,
                        // so re-encoding keeps it.
                        builder.addUnknownField(i, FieldEncoding.VARINT, (long) e2.value);
                    }
                } else if (i != 2) {
                    // Tags other than 1 and 2 go to the reader, and its endMessageAndGetUnknownFields result becomes
                    // the unknown fields.
                    reader.readUnknownField(i);
                } else {
                    builder.data = ProtoAdapter.BYTES.decode(reader);
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, MessageBlock messageBlock) throws IOException {
            // Identity values (UNKNOWN, empty bytes) are not written, matching OMIT_IDENTITY.
            // Decoding restores them from the builder defaults.
            if (!Objects.equals(messageBlock.type, MessageType.UNKNOWN)) {
                MessageType.ADAPTER.encodeWithTag(writer, 1, messageBlock.type);
            }
            if (!Objects.equals(messageBlock.data, ByteString.EMPTY)) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 2, messageBlock.data);
            }
            writer.writeBytes(messageBlock.unknownFields());
        }

        @Override
        public void encode(ReverseProtoWriter writer, MessageBlock messageBlock) throws IOException {
            // Calls mirror the forward encode in reverse order, for a writer that fills from the end.
            writer.writeBytes(messageBlock.unknownFields());
            if (!Objects.equals(messageBlock.data, ByteString.EMPTY)) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 2, messageBlock.data);
            }
            if (!Objects.equals(messageBlock.type, MessageType.UNKNOWN)) {
                MessageType.ADAPTER.encodeWithTag(writer, 1, messageBlock.type);
            }
        }

        @Override
        public int encodedSize(MessageBlock messageBlock) {
            // This must skip the same identity values as both writers, or the computed size will
            // not match the bytes written.
            int q = !Objects.equals(messageBlock.type, MessageType.UNKNOWN) ? MessageType.ADAPTER.encodedSizeWithTag(1, messageBlock.type) + 0 : 0;
            if (!Objects.equals(messageBlock.data, ByteString.EMPTY)) {
                q += ProtoAdapter.BYTES.encodedSizeWithTag(2, messageBlock.data);
            }
            return q + messageBlock.unknownFields().size();
        }

        @Override
        public MessageBlock redact(MessageBlock messageBlock) {
            Builder j = messageBlock.newBuilder();
            j.clearUnknownFields();
            return j.build();
        }
    }
}
