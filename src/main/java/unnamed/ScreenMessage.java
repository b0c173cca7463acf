/*
 * Wraps a list of ScreenData items. Each item is written in list order as its own length-delimited
 * tag 1 record, and decoding appends them back in the order they were read. The message holds its
 * list as an immutable copy, while newBuilder hands out a mutable copy. Unrecognised tags are kept
 * as unknown fields and go back out on encoding.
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
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * Proto3 message of the screen-share channel, the payload of a MessageBlock of type SCREEN: the
 * repeated {@link ScreenData} items under tag 1 (the tag number is this app's own).
 */
public final class ScreenMessage extends Message<ScreenMessage, ScreenMessage.Builder> {
    public static final ProtoAdapter<ScreenMessage> ADAPTER = new ScreenMessageAdapter();

    private static final long serialVersionUID = 0L;

    /**
     * A repeated field of messages is never packed, so each item carries its own tag 1.
     */
    @WireField(tag = 1, adapter = "unnamed.ScreenData#ADAPTER", label = WireField.Label.REPEATED)
    public final List<ScreenData> screenDatas;

    public ScreenMessage(List<ScreenData> screenDatas) {
        this(screenDatas, ByteString.EMPTY);
    }

    public ScreenMessage(List<ScreenData> screenDatas, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The message holds the list as an immutable copy, so changes the caller makes to its list
        // afterwards do not reach the message.
        this.screenDatas = Internal.immutableCopyOf("screenDatas", screenDatas);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.screenDatas = Internal.copyOf(screenDatas);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ScreenMessage)) {
            return false;
        }
        ScreenMessage o = (ScreenMessage) other;
        return unknownFields().equals(o.unknownFields()) && screenDatas.equals(o.screenDatas);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode() * 37 + screenDatas.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        return "ScreenMessage{screenDatas=" + screenDatas + '}';
    }

    public static final class Builder extends Message.Builder<ScreenMessage, Builder> {
        public List<ScreenData> screenDatas = new ArrayList<>();

        /**
         * The list itself is stored, so changes to it before build() are included; build() then
         * takes the copy.
         */
        public Builder screenDatas(List<ScreenData> value) {
            Internal.checkElementsNotNull(value);
            screenDatas = value;
            return this;
        }

        @Override
        public ScreenMessage build() {
            return new ScreenMessage(screenDatas, buildUnknownFields());
        }
    }

    static final class ScreenMessageAdapter extends ProtoAdapter<ScreenMessage> {
        ScreenMessageAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, ScreenMessage.class, "type.googleapis.com/cane.ScreenMessage", Syntax.PROTO_3, null, null);
        }

        @Override
        public int encodedSize(ScreenMessage value) {
            // The repeated size is the sum, over each item, of the tag, a length prefix and the
            // item's own encodedSize; an empty list adds nothing.
            return ScreenData.ADAPTER.asRepeated().encodedSizeWithTag(1, value.screenDatas) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ScreenMessage value) throws IOException {
            ScreenData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.screenDatas);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public void encode(ReverseProtoWriter writer, ScreenMessage value) throws IOException {
            // Unknown fields go first here because the reverse writer fills from the end, so the
            // bytes match the forward encode.
            writer.writeBytes(value.unknownFields());
            ScreenData.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.screenDatas);
        }

        @Override
        public ScreenMessage decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                if (tag == 1) {
                    // Each tag-1 record is read as a nested ScreenData and appended; an encoding
                    // without any gives an empty list.
                    builder.screenDatas.add(ScreenData.ADAPTER.decode(reader));
                } else {
                    reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public ScreenMessage redact(ScreenMessage value) {
            Builder builder = value.newBuilder();
            // Each item is replaced by its redacted form, which drops the items' unknown fields as
            // well as the message's own.
            Internal.redactElements(builder.screenDatas, ScreenData.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
