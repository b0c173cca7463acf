/*
 * Holds one cursor position as two floats and turns it into protobuf bytes and back through Wire's
 * adapter. ADAPTER writes x and y only when they differ from zero. Fields it does not know are
 * kept while decoding and written out again when encoding. Decoding goes through Builder. equals,
 * hashCode and newBuilder all include these unknown fields, so two positions with the same
 * coordinates but different unknown fields are not equal.
 */
package unnamed;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.Syntax;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * Proto3 message of the screen-share cursor channel: the cursor's position as fractions of the
 * shared frame (x from the left, y from the top), floats under tags 1 and 2. The tag numbers are
 * this app's own; 0 is the default and is not written.
 */
public final class CursorPosition extends Message<CursorPosition, CursorPosition.Builder> {
    /**
     * The constructor passes this adapter to Message, which encodes and decodes every instance
     * with it.
     */
    public static final ProtoAdapter<CursorPosition> ADAPTER = new CursorPositionAdapter();

    private static final long serialVersionUID = 0L;

    @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#FLOAT", label = WireField.Label.OMIT_IDENTITY)
    public final float x;

    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#FLOAT", label = WireField.Label.OMIT_IDENTITY)
    public final float y;

    public CursorPosition(float x, float y) {
        this(x, y, ByteString.EMPTY);
    }

    public CursorPosition(float x, float y, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.x = x;
        this.y = y;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.x = x;
        builder.y = y;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CursorPosition)) {
            return false;
        }
        CursorPosition o = (CursorPosition) other;
        // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return unknownFields().equals(o.unknownFields()) && Float.compare(x, o.x) == 0 && Float.compare(y, o.y) == 0;
    }

    @Override
    public int hashCode() {
        // Uses Message's cached hash field; 0 means not computed yet, so a hash that really is 0
        // is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            // Mixes in the same values equals compares, so equal messages hash alike.
            result = (unknownFields().hashCode() * 37 + Float.hashCode(x)) * 37 + Float.hashCode(y);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        return "CursorPosition{x=" + x + ", y=" + y + '}';
    }

    public static final class Builder extends Message.Builder<CursorPosition, Builder> {
        public float x;
        public float y;

        public Builder x(float value) {
            x = value;
            return this;
        }

        public Builder y(float value) {
            y = value;
            return this;
        }

        @Override
        public CursorPosition build() {
            return new CursorPosition(x, y, buildUnknownFields());
        }
    }

    static final class CursorPositionAdapter extends ProtoAdapter<CursorPosition> {
        CursorPositionAdapter() {
            // The type URL names the message cane.CursorPosition; LENGTH_DELIMITED is how it is
            // framed when nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, CursorPosition.class, "type.googleapis.com/cane.CursorPosition", Syntax.PROTO_3, null, null);
        }

        @Override
        public int encodedSize(CursorPosition value) {
            // Starts from the unknown fields' size because encode writes them too. Each present
            // float adds a one-byte tag and four bytes, so x = 0.5 with y = 0 gives 5 bytes plus
            // the unknown fields.
            int size = value.unknownFields().size();
            // -0.0f != 0f is false, so a negative zero is not written and decodes as 0.0.
            if (value.x != 0f) {
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.x);
            }
            if (value.y != 0f) {
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.y);
            }
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, CursorPosition value) throws IOException {
            if (value.x != 0f) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.x);
            }
            if (value.y != 0f) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.y);
            }
            // Unknown fields go last, so fields this class does not know survive a decode and a
            // re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public void encode(ReverseProtoWriter writer, CursorPosition value) throws IOException {
            // ReverseProtoWriter fills its buffer from the end, so the steps run in reverse order
            // to give the same bytes as the forward encode.
            writer.writeBytes(value.unknownFields());
            if (value.y != 0f) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.y);
            }
            if (value.x != 0f) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.x);
            }
        }

        @Override
        public CursorPosition decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. Fields may come in any order, and a
            // repeated tag overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                if (tag == 1) {
                    builder.x = ProtoAdapter.FLOAT.decode(reader);
                } else if (tag == 2) {
                    builder.y = ProtoAdapter.FLOAT.decode(reader);
                } else {
                    // An unknown tag is skipped and kept for the unknown fields, not rejected.
                    reader.readUnknownField(tag);
                }
            }
            // Closes the message opened by beginMessage and attaches the unknown fields it
            // collected.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public CursorPosition redact(CursorPosition value) {
            // Redaction only drops the unknown fields; x and y are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
