/*
 * Proto3 message describing a cursor image: width, height, row stride, a compression flag and the
 * raw bytes, with a Wire ProtoAdapter that sizes, writes and reads it. Fields equal to their
 * proto3 default (0, false, empty bytes) are skipped, and encodedSize applies the same checks as
 * both encode methods so the length it reports matches the bytes written. Decoding fills a
 * Builder, keeps tags it does not recognise as unknown fields, and build() makes the immutable
 * message. newBuilder turns an instance back into a Builder, including its unknown fields.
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

import java.io.IOException;
import java.util.Objects;

import okio.ByteString;

public final class CursorData
    extends Message<CursorData, CursorData.Builder> {
    /**
     * UINT32 values are held in a Java int, so a wire value above Integer.MAX_VALUE appears here
     * as a negative number.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY, tag = 1)
    public final int width;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY, tag = 2)
    public final int height;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY, tag = 3)
    public final int stride;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, tag = 4)
    public final boolean compressed;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", label = WireField.Label.OMIT_IDENTITY, tag = 5)
    public final ByteString data;

    public static final class CursorDataAdapter extends ProtoAdapter<CursorData> {
        public CursorDataAdapter() {
            // LENGTH_DELIMITED means the message is written with a length prefix when nested in
            // another message, which is what encodedSize supplies.
            super(FieldEncoding.LENGTH_DELIMITED, CursorData.class, "type.googleapis.com/cane.CursorData", Syntax.PROTO_3, null, "/Users/developer/Work/64位/cane/cane.proto");
        }

        @Override
        public int encodedSize(CursorData event) {
            // For example, width 32 and height 32 with the other fields at their defaults cost one
            // tag byte plus one varint byte each, so the size is 4 plus the unknown-field bytes.
            int size = 0;
            if (!Integer.valueOf(event.width).equals(Integer.valueOf(0))) {
                size += ProtoAdapter.UINT32.encodedSizeWithTag(1, event.width);
            }
            if (!Integer.valueOf(event.height).equals(Integer.valueOf(0))) {
                size += ProtoAdapter.UINT32.encodedSizeWithTag(2, event.height);
            }
            if (!Integer.valueOf(event.stride).equals(Integer.valueOf(0))) {
                size += ProtoAdapter.UINT32.encodedSizeWithTag(3, event.stride);
            }
            if (!Boolean.valueOf(event.compressed).equals(Boolean.FALSE)) {
                size += ProtoAdapter.BOOL.encodedSizeWithTag(4, event.compressed);
            }
            // The constructor rejects null data, so this check only tests for empty bytes.
            if (!Objects.equals(event.data, ByteString.EMPTY)) {
                size += ProtoAdapter.BYTES.encodedSizeWithTag(5, event.data);
            }
            // Unknown fields are counted at their raw length because both encode methods append
            // them byte for byte.
            return size + event.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CursorData data) throws IOException {
            // Writes set fields in ascending tag order, then appends the bytes of unknownFields() unchanged.
            if (!Integer.valueOf(data.width).equals(0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, data.width);
            }
            if (!Integer.valueOf(data.height).equals(0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, data.height);
            }
            if (!Integer.valueOf(data.stride).equals(0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, data.stride);
            }
            if (!Boolean.valueOf(data.compressed).equals(Boolean.FALSE)) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, data.compressed);
            }
            if (!Objects.equals(data.data, ByteString.EMPTY)) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 5, data.data);
            }
            writer.writeBytes(data.unknownFields());
        }

        @Override
        public void encode(ReverseProtoWriter writer, CursorData data) throws IOException {
            // Mirror of i for a writer that fills from the end: unknownFields() first, then tags 5 down to 1,
            // so the finished output reads in the same order that i produces.
            writer.writeBytes(data.unknownFields());
            if (!Objects.equals(data.data, ByteString.EMPTY)) {
                ProtoAdapter.BYTES.encodeWithTag(writer, 5, data.data);
            }
            if (!Boolean.valueOf(data.compressed).equals(Boolean.FALSE)) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, data.compressed);
            }
            if (!Integer.valueOf(data.stride).equals(0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 3, data.stride);
            }
            if (!Integer.valueOf(data.height).equals(0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, data.height);
            }
            if (!Integer.valueOf(data.width).equals(0)) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 1, data.width);
            }
        }

        @Override
        public CursorData redact(CursorData data) {
            // Only the unknown fields are dropped, and every one of the five declared fields keeps
            // its value.
            Builder builder = data.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public CursorData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must go to endMessageAndGetUnknownFields to close this
            // same message and collect the fields that were skipped.
            long token = reader.beginMessage();
            int tag = reader.nextTag();
            // nextTag returns -1 at the end of this message. A tag that appears twice overwrites
            // the earlier value, so the last one wins.
            while (tag != -1) {
                if (tag != 1) {
                    if (tag != 2) {
                        if (tag != 3) {
                            if (tag != 4) {
                                if (tag != 5) {
                                    // The reader stores the unrecognised field instead of dropping
                                    // it, and it is attached to the builder after the loop so that
                                    // re-encoding keeps it.
                                    reader.readUnknownField(tag);
                                } else {
                                    builder.data = ProtoAdapter.BYTES.decode(reader);
                                }
                            } else {
                                builder.compressed = ProtoAdapter.BOOL.decode(reader).booleanValue();
                            }
                        } else {
                            builder.stride = ProtoAdapter.UINT32.decode(reader).intValue();
                        }
                    } else {
                        builder.height = ProtoAdapter.UINT32.decode(reader).intValue();
                    }
                } else {
                    builder.width = ProtoAdapter.UINT32.decode(reader).intValue();
                }
                tag = reader.nextTag();
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<CursorData, Builder> {
        /**
         * These defaults match the proto3 defaults the adapter skips, so a message decoded with
         * every tag absent equals one built with no setters called.
         */
        public int width = 0;
        public int height = 0;
        public int stride = 0;
        public boolean compressed = false;
        public ByteString data = ByteString.EMPTY;

        @Override
        public CursorData build() {
            return new CursorData(this.width, this.height, this.stride, this.compressed, this.data, buildUnknownFields());
        }

        public Builder compressed(boolean compressed) {
            this.compressed = compressed;
            return this;
        }

        /**
         * Null is accepted here, but build() then throws IllegalArgumentException from the
         * constructor's null check.
         */
        public Builder data(ByteString byteString) {
            this.data = byteString;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder stride(int stride) {
            this.stride = stride;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }
    }

    /**
     * One shared adapter, passed to Message by every constructor, so each instance serializes
     * through it.
     */
    public static final ProtoAdapter<CursorData> ADAPTER = new CursorDataAdapter();
    private static final long serialVersionUID = 0;

    /**
     * Builds the message with no unknown fields.
     */
    public CursorData(int width, int height, int stride, boolean compressed, ByteString data) {
        this(width, height, stride, compressed, data, ByteString.EMPTY);
    }

    public CursorData(int width, int height, int stride, boolean compressed, ByteString data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.width = width;
        this.height = height;
        this.stride = stride;
        this.compressed = compressed;
        // Only data needs a null check here, because the other four fields are primitives.
        if (data != null) {
            this.data = data;
            return;
        }
        throw new IllegalArgumentException("data == null");
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CursorData)) {
            return false;
        }
        CursorData o = (CursorData) other;
        // Unknown fields are compared as well, so two messages with the same five values but
        // different preserved unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.width, o.width) && Internal.equals(this.height, o.height) && Internal.equals(this.stride, o.stride) && Internal.equals(this.compressed, o.compressed) && Internal.equals(this.data, o.data);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // The hash is cached in hashCode, where 0 means not yet computed, so a hash that works out to 0
        // is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Uses multiplier 37 over unknownFields() and the five fields, the same set that equals compares.
        int result2 = unknownFields().hashCode() * 37;
        ByteString byteString = this.data;
        int result3 = ((((((((result2 + Integer.valueOf(this.width).hashCode()) * 37) + Integer.valueOf(this.height).hashCode()) * 37) + Integer.valueOf(this.stride).hashCode()) * 37) + Boolean.valueOf(this.compressed).hashCode()) * 37) + (byteString != null ? byteString.hashCode() : 0);
        this.hashCode = result3;
        return result3;
    }

    @Override 
    public CursorData.Builder newBuilder() {
        // Copies each field directly; ByteString is immutable, so sharing data is enough.
        Builder builder = new Builder();
        builder.width = this.width;
        builder.height = this.height;
        builder.stride = this.stride;
        builder.compressed = this.compressed;
        builder.data = this.data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each field is appended with a leading ", ", and replace(0, 2, ...) later swaps the first
        // separator for the class name, giving for example "CursorData{width=16, height=16, ...}".
        builder.append(", width=");
        builder.append(this.width);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", stride=");
        builder.append(this.stride);
        builder.append(", compressed=");
        builder.append(this.compressed);
        if (this.data != null) {
            builder.append(", data=");
            builder.append(this.data);
        }
        return builder.replace(0, 2, "CursorData{").append('}').toString();
    }
}
