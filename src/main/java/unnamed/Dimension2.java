/*
 * Defines an immutable Wire protobuf message with two proto3 uint32 fields, width (tag 1) and
 * height (tag 2), and keeps any unknown fields it reads. DimensionAdapter decodes tag by tag into
 * a Builder and encodes only non-zero fields, so zeros come back as the Builder defaults. The
 * forward encoder writes tag 1, tag 2, then unknown bytes. The reverse writer takes them in the
 * opposite order, so both produce the same layout. encodedSize adds up exactly what the forward
 * encoder writes.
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
import com.squareup.wire.internal.Internal;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okio.ByteString;

public final class Dimension2 extends Message<Dimension2, Dimension2.Builder> {
    /**
     * This single adapter is passed to every instance and handles all encoding and decoding.
     */
    public static final ProtoAdapter<Dimension2> ADAPTER = new DimensionAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * A zero width is never written. uint32 values above Integer.MAX_VALUE are held here as
     * negative ints.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final int width;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY
    )
    public final int height;

    /**
     * Creates a message with no unknown fields.
     */
    public Dimension2(int width, int height) {
        this(width, height, ByteString.EMPTY);
    }

    public Dimension2(int width, int height, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof Dimension2)) {
            return false;
        } else {
            Dimension2 o = (Dimension2) other;
            // Unknown fields take part in the comparison. Two dimensions with equal width and
            // height but different unknown bytes are therefore not equal.
            return this.unknownFields().equals(o.unknownFields())
                    && Intrinsics.areEqual(this.width, o.width)
                    && Intrinsics.areEqual(this.height, o.height);
        }
    }

    @Override
    public int hashCode() {
        // The cached value 0 means "not computed yet", so a hash that really evaluates to 0 is
        // recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode() * 37;
            result = HashCombiner.combineHash(this.width, result, 37);
            result = Integer.hashCode(this.height) + result;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.width = this.width;
        builder.height = this.height;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // The builder starts with a leading ", ", which replace(0, 2, ...) swaps for "Dimension{".
        // For example, width 3 and height 4 print as Dimension{width=3, height=4}.
        StringBuilder builder = StringBuilderFactory.of(", width=");
        builder.append(this.width);
        builder.append(", height=").append(this.height);
        return builder.replace(0, 2, "Dimension{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<Dimension2, Builder> {
        /**
         * The 0 defaults match the proto3 defaults that the decoder leaves in place when a tag is
         * absent.
         */
        public int width = 0;
        public int height = 0;

        public Dimension2.Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Dimension2.Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        @Override
        public Dimension2 build() {
            return new Dimension2(this.width, this.height, this.buildUnknownFields());
        }
    }

    public static final class DimensionAdapter extends ProtoAdapter<Dimension2> {
        public DimensionAdapter() {
            // LENGTH_DELIMITED is used because the message is embedded in other messages. The type
            // URL and PROTO_3 syntax identify the schema.
            super(FieldEncoding.LENGTH_DELIMITED, Dimension2.class, "type.googleapis.com/cane.Dimension", Syntax.PROTO_3, null, "/Users/devuser/Work/64位/cane/cane.proto");
        }

        @Override
        public Dimension2 decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 at the end of the message. The unknown fields gathered since
                // beginMessage are then attached before building. If a tag repeats, the last value
                // wins.
                if (tag == -1) {
                    builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.width = ProtoAdapter.UINT32.decode(reader);
                        break;
                    case 2:
                        builder.height = ProtoAdapter.UINT32.decode(reader);
                        break;
                    default:
                        // Unrecognised tags are kept, so re-encoding the decoded message writes
                        // them back unchanged.
                        reader.readUnknownField(tag);
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, Dimension2 value) throws IOException {
            // Zero is the proto3 default and is skipped. Decoding the output then leaves width at
            // the Builder's 0.
            if (!Integer.valueOf(value.width).equals(0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.width);
            }

            if (!Integer.valueOf(value.height).equals(0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.height);
            }

            writer.writeBytes(value.unknownFields());
        }

        @Override
        public void encode(ReverseProtoWriter writer, Dimension2 value) throws IOException {
            // The reverse writer fills its output from back to front, so the trailing unknown
            // bytes are written first and tag 1 last.
            writer.writeBytes(value.unknownFields());
            if (!Integer.valueOf(value.height).equals(0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.height);
            }

            if (!Integer.valueOf(value.width).equals(0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.width);
            }

        }

        @Override
        public int encodedSize(Dimension2 value) {
            int size = 0;
            if (!Integer.valueOf(value.width).equals(0)) {
                size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.width);
            }
            if (!Integer.valueOf(value.height).equals(0)) {
                size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.height);
            }

            // Unknown fields count at their raw byte length, because they are written back as-is.
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public Dimension2 redact(Dimension2 value) {
            // Only the unknown fields are dropped; width and height are kept as they are.
            Builder newBuilder = value.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }
}
