/*
 * Holds one typed item as an immutable value, and ScreenDataAdapter writes and reads its proto3
 * wire form. A field equal to its proto3 default (type UNKNOWN, empty content) is left out when
 * encoding and comes back as that default when decoding, so an absent field cannot be told from a
 * default one. Unrecognised tags and enum numbers are kept in unknownFields, so decoding and
 * re-encoding keeps them; redact drops them. equals and hashCode cover both fields and the unknown
 * bytes.
 */
package unnamed;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * Proto3 message of the screen-share channel: one item of a {@link ScreenMessage}, its kind under
 * tag 1 and its payload under tag 2 (a Dimension2, CursorIcon or CursorPosition for the kinds that
 * carry one; the start/stop kinds carry none). Tag and enum numbers are this app's own.
 */
public final class ScreenData extends Message<ScreenData, ScreenData.Builder> {
    public static final ProtoAdapter<ScreenData> ADAPTER = new ScreenDataAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * With OMIT_IDENTITY the field is not written when it equals its default.
     */
    @WireField(tag = 1, adapter = "unnamed.ScreenData$Type#ADAPTER", label = WireField.Label.OMIT_IDENTITY)
    public final Type type;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BYTES", label = WireField.Label.OMIT_IDENTITY)
    public final ByteString content;

    /**
     * Content may not be null; an item with no payload passes ByteString.EMPTY.
     */
    public ScreenData(Type type, ByteString content) {
        this(type, content, ByteString.EMPTY);
    }

    /**
     * A null type or content throws IllegalArgumentException, including from a Builder whose
     * setter was given null.
     */
    public ScreenData(Type type, ByteString content, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        if (type == null) {
            throw new IllegalArgumentException("type == null");
        }
        if (content == null) {
            throw new IllegalArgumentException("content == null");
        }
        this.type = type;
        this.content = content;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        builder.content = content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ScreenData)) {
            return false;
        }
        ScreenData o = (ScreenData) other;
        return unknownFields().equals(o.unknownFields()) && type == o.type && content.equals(o.content);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited field, with 0 meaning not yet computed; a hash that
        // really is 0 is worked out again on each call.
        int result = hashCode;
        if (result == 0) {
            result = (unknownFields().hashCode() * 37 + type.hashCode()) * 37 + content.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        return "ScreenData{type=" + type + ", content=" + content + '}';
    }

    /**
     * Each constant's value is its number on the wire; UNKNOWN (0) is the proto3 default and is
     * never written.
     */
    public enum Type implements WireEnum {
        UNKNOWN(0),
        SOURCE_DIMENSION(1),
        CURSOR_ICON(2),
        CURSOR_POSITION(3),
        CONTROL_STARTED(4),
        CONTROL_STOPPED(5),
        CURSOR_STARTED(6),
        CURSOR_STOPPED(7);

        public static final ProtoAdapter<Type> ADAPTER = new TypeAdapter();

        public final int value;

        Type(int value) {
            this.value = value;
        }

        /** Null for a number this app does not know. */
        public static Type fromValue(int value) {
            for (Type t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return null;
        }

        @Override
        public int getValue() {
            return value;
        }

        static final class TypeAdapter extends EnumAdapter<Type> {
            TypeAdapter() {
                // UNKNOWN is the identity value, which proto3 encoding leaves out.
                super(Type.class, Syntax.PROTO_3, Type.UNKNOWN);
            }

            @Override
            protected Type fromValue(int value) {
                // A null result makes the enum adapter throw EnumConstantNotFoundException, which
                // decode catches.
                return Type.fromValue(value);
            }
        }
    }

    public static final class Builder extends Message.Builder<ScreenData, Builder> {
        /**
         * The builder starts from the proto3 defaults, so an untouched builder builds an item that
         * encodes to no bytes apart from any unknown fields.
         */
        public Type type = Type.UNKNOWN;
        public ByteString content = ByteString.EMPTY;

        public Builder type(Type value) {
            type = value;
            return this;
        }

        public Builder content(ByteString value) {
            content = value;
            return this;
        }

        @Override
        public ScreenData build() {
            return new ScreenData(type, content, buildUnknownFields());
        }
    }

    static final class ScreenDataAdapter extends ProtoAdapter<ScreenData> {
        ScreenDataAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ScreenData.class, "type.googleapis.com/cane.ScreenData", Syntax.PROTO_3, null, null);
        }

        @Override
        public int encodedSize(ScreenData value) {
            int size = value.unknownFields().size();
            // The size must follow the same skip rules as encode, or the enclosing length prefix
            // would be wrong.
            if (value.type != Type.UNKNOWN) {
                size += Type.ADAPTER.encodedSizeWithTag(1, value.type);
            }
            if (!value.content.equals(ByteString.EMPTY)) {
                size += ProtoAdapter.BYTES.encodedSizeWithTag(2, value.content);
            }
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, ScreenData value) throws IOException {
            if (value.type != Type.UNKNOWN) {
                Type.ADAPTER.encodeWithTag(writer, 1, value.type);
            }
            if (!value.content.equals(ByteString.EMPTY)) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.content);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public void encode(ReverseProtoWriter writer, ScreenData value) throws IOException {
            // The reverse writer fills the buffer from the end, so the fields go in backwards and
            // the output reads type, content, then unknown fields, the same as the forward encode.
            writer.writeBytes(value.unknownFields());
            if (!value.content.equals(ByteString.EMPTY)) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.content);
            }
            if (value.type != Type.UNKNOWN) {
                Type.ADAPTER.encodeWithTag(writer, 1, value.type);
            }
        }

        @Override
        public ScreenData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag gives -1 at the end of this message's bytes.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                if (tag == 1) {
                    try {
                        // If tag 1 appears more than once, the last value wins.
                        builder.type = Type.ADAPTER.decode(reader);
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // kept as an unknown varint so that re-encoding keeps it
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (tag == 2) {
                    // A repeated tag 2 likewise keeps only the last payload.
                    builder.content = ProtoAdapter.BYTES.decode(reader);
                } else {
                    reader.readUnknownField(tag);
                }
            }
            // The unknown fields gathered by readUnknownField, together with any unrecognised enum
            // number, become the item's unknownFields.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public ScreenData redact(ScreenData value) {
            Builder builder = value.newBuilder();
            // Redaction only removes the unknown fields; type and content are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
