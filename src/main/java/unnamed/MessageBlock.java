package unnamed;

import com.dingtalk.squareup.wire.ProtoAdapter;

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

/**
 * Proto3 message with an enum type under tag 1 and a bytes payload under tag 2. Unknown fields are
 * carried in the base class.
 */
public final class MessageBlock extends com.dingtalk.squareup.wire.b<MessageBlock, MessageBlock.Builder> {

    public static final ProtoAdapter<MessageBlock> ADAPTER = new MessageBlockAdapter();

    private static final long serialVersionUID = 0L;

    @ProtoField(adapter = "com.dingtalk.squareup.wire.ProtoAdapter#BYTES", label = ProtoField.Label.OMIT_IDENTITY, tag = 2)
    public final ByteString data;

    @ProtoField(adapter = "video.pano.cane.MessageBlock$MessageType#ADAPTER", label = ProtoField.Label.OMIT_IDENTITY, tag = 1)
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
        return l().equals(messageBlock.l()) && ProtoInternal.equal(type, messageBlock.type) && ProtoInternal.equal(data, messageBlock.data);
    }

    @Override
    public int hashCode() {
        // The hash is cached in d, and 0 means not yet computed, so a true hash of 0 is recomputed
        // on every call. The formula is (unknown*37 + type)*37 + data.
        int i = d;
        if (i != 0) {
            return i;
        }
        int hashCode = l().hashCode() * 37;
        MessageType messageType = type;
        int hashCode2 = (hashCode + (messageType != null ? messageType.hashCode() : 0)) * 37;
        ByteString byteString = data;
        int hashCode3 = hashCode2 + (byteString != null ? byteString.hashCode() : 0);
        d = hashCode3;
        return hashCode3;
    }

    @Override // com.dingtalk.squareup.wire.b
    public Builder j() {
        Builder builder = new Builder();
        builder.type = type;
        builder.data = data;
        builder.b(l());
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

    public enum MessageType implements ProtoEnum {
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

        public static final class MessageTypeAdapter extends ProtoEnumAdapter {
            public MessageTypeAdapter() {
                // UNKNOWN, number 0, is passed as the enum's default value.
                super(MessageType.class, ProtoSyntax.PROTO_3, MessageType.UNKNOWN);
            }

            @Override
            public ProtoEnum enumFromValue(int i) {
                return MessageType.fromValue(i);
            }

            public MessageType messageTypeFromValue(int i) {
                return MessageType.fromValue(i);
            }
        }
    }

    public static final class Builder extends com.dingtalk.squareup.wire.b.a<MessageBlock, Builder> {
        /**
         * These defaults equal the values left off the wire, so a decoded message with neither tag
         * present still builds.
         */
        public ByteString data = ByteString.EMPTY;

        public MessageType type = MessageType.UNKNOWN;

        @Override
        public MessageBlock c() {
            return new MessageBlock(type, data, d());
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
            super(ProtoFieldEncoding.LENGTH_DELIMITED, MessageBlock.class, "type.googleapis.com/cane.MessageBlock", ProtoSyntax.PROTO_3, null, "/Users/developer/Work/64位/cane/cane.proto");
        }

        @Override
        public MessageBlock d(ProtoMessageReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int i = reader.nextTag();
                // -1 marks the end of the message. Unknown fields gathered since beginMessage are
                // attached before building.
                if (i == -1) {
                    builder.b(reader.endMessage(token));
                    return builder.c();
                } else if (i == 1) {
                    try {
                        builder.type = MessageType.ADAPTER.d(reader);
                    } catch (EnumConstantNotFoundException e2) {
                        // An unrecognised type number is stored as an unknown varint under tag 1,
                        // so re-encoding keeps it.
                        builder.a(i, ProtoFieldEncoding.VARINT, (long) e2.value);
                    }
                } else if (i != 2) {
                    // Tags other than 1 and 2 go to the reader, and its endMessage result becomes
                    // the unknown fields.
                    reader.handleUnknownField(i);
                } else {
                    builder.data = ProtoAdapter.w.d(reader);
                }
            }
        }

        @Override
        public void i(ProtoMessageWriter writer, MessageBlock messageBlock) throws IOException {
            // Identity values (UNKNOWN, empty bytes) are not written, matching OMIT_IDENTITY.
            // Decoding restores them from the builder defaults.
            if (!Objects.equals(messageBlock.type, MessageType.UNKNOWN)) {
                MessageType.ADAPTER.n(writer, 1, messageBlock.type);
            }
            if (!Objects.equals(messageBlock.data, ByteString.EMPTY)) {
                ProtoAdapter.w.n(writer, 2, messageBlock.data);
            }
            writer.writeBytes(messageBlock.l());
        }

        @Override
        public void j(ReverseMessageWriter writer, MessageBlock messageBlock) throws IOException {
            // Calls mirror i() in reverse order, for a writer that fills from the end.
            writer.writeBytes(messageBlock.l());
            if (!Objects.equals(messageBlock.data, ByteString.EMPTY)) {
                ProtoAdapter.w.o(writer, 2, messageBlock.data);
            }
            if (!Objects.equals(messageBlock.type, MessageType.UNKNOWN)) {
                MessageType.ADAPTER.o(writer, 1, messageBlock.type);
            }
        }

        @Override
        public int p(MessageBlock messageBlock) {
            // This must skip the same identity values as both writers, or the computed size will
            // not match the bytes written.
            int q = !Objects.equals(messageBlock.type, MessageType.UNKNOWN) ? MessageType.ADAPTER.q(1, messageBlock.type) + 0 : 0;
            if (!Objects.equals(messageBlock.data, ByteString.EMPTY)) {
                q += ProtoAdapter.w.q(2, messageBlock.data);
            }
            return q + messageBlock.l().size();
        }

        @Override
        public MessageBlock I(MessageBlock messageBlock) {
            Builder j = messageBlock.j();
            j.e();
            return j.c();
        }
    }
}
