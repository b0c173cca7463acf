/*
 * Immutable proto3 message, built on the Wire runtime, that describes a cursor image: a numeric
 * cursor type, hotspot coordinates, a pixel format, a rotation and a repeated list of CursorData
 * entries. Instances come from the constructor or from Builder. The constructor rejects a null
 * format. CursorIconAdapter turns messages into bytes and back: encoding skips each scalar left at
 * its default (0, or BGRA for format) and appends unknown fields, while decoding fills a Builder
 * tag by tag and then calls build(). The nested CursorType and IconFormat enums map wire numbers
 * to constants and back.
 */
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
import java.util.List;
import java.util.Objects;

import okio.ByteString;

public final class CursorIcon extends Message<CursorIcon, CursorIcon.Builder> {
  /**
   * Shared adapter handed to the superclass in the constructor, so every instance encodes and
   * decodes through CursorIconAdapter.
   */
  public static final ProtoAdapter<CursorIcon> ADAPTER = new CursorIconAdapter();

  private static final long serialVersionUID = 0L;

  /**
   * Kept as a plain int rather than a CursorType, so a number outside that enum still decodes;
   * CursorType.fromValue maps known numbers and gives null for the rest. OMIT_IDENTITY means 0 is
   * never written.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int type;

  /**
   * Decoded as uint32 into a Java int, so a wire value above 2^31-1 shows up negative here.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int hotspotX;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int hotspotY;

  /**
   * Never null once constructed; BGRA is the identity value and is left off the wire.
   */
  @WireField(
      tag = 4,
      adapter = "video.pano.cane.CursorIcon$IconFormat#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final CursorIcon.IconFormat format;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY
  )
  public final int rotation;

  /**
   * Each element is its own tag-6 record on the wire; an empty list writes nothing.
   */
  @WireField(
      tag = 6,
      adapter = "video.pano.cane.CursorData#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CursorData> data;

  public CursorIcon(int type, int hotspotX, int hotspotY, CursorIcon.IconFormat format,
      int rotation, List<CursorData> data) {
    // Delegates with no unknown fields.
    this(type, hotspotX, hotspotY, format, rotation, data, ByteString.EMPTY);
  }

  public CursorIcon(int type, int hotspotX, int hotspotY, CursorIcon.IconFormat format,
      int rotation, List<CursorData> data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.hotspotX = hotspotX;
    this.hotspotY = hotspotY;
    // A Builder whose format was set to null fails here at build() time, not at setFormat.
    if (format == null) {
      throw new IllegalArgumentException("format == null");
    }
    this.format = format;
    this.rotation = rotation;
    this.data = Internal.immutableCopyOf("data", data);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CursorIcon)) return false;
    CursorIcon o = (CursorIcon) other;
    // Unknown fields count toward equality, so two messages with the same known fields but
    // different unknown bytes are unequal; the data comparison is order-sensitive.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type, o.type)
        && Internal.equals(hotspotX, o.hotspotX)
        && Internal.equals(hotspotY, o.hotspotY)
        && Internal.equals(format, o.format)
        && Internal.equals(rotation, o.rotation)
        && data.equals(o.data);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode() * 37;
      result = HashCombiner.combineHash(type, result, 37);
      result = HashCombiner.combineHash(hotspotX, result, 37);
      result = HashCombiner.combineHash(hotspotY, result, 37);
      // Format is folded in directly instead of through HashCombiner; the null branch cannot be
      // reached because the constructor rejects null.
      result = (result + (format != null ? format.hashCode() : 0)) * 37;
      result = HashCombiner.combineHash(rotation, result, 37);
      result = data.hashCode() + result;
      hashCode = result;
    }
    return result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.hotspotX = hotspotX;
    builder.hotspotY = hotspotY;
    builder.format = format;
    builder.rotation = rotation;
    // The builder gets its own list, so adding to builder.data leaves this message's list
    // untouched.
    builder.data = Internal.copyOf(data);
    // Carrying unknown fields over means build() on an unchanged builder yields a message equal to
    // this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public String toString() {
    // Starts with a ", " prefix so every field can be appended uniformly; the replace below swaps
    // those first two characters for "CursorIcon{", e.g. type 1 and all else default gives
    // "CursorIcon{type=1, hotspotx=0, hotspoty=0, format=BGRA, rotation=0}".
    StringBuilder builder = StringBuilderFactory.of(", type=");
    builder.append(type);
    builder.append(", hotspotx=").append(hotspotX);
    builder.append(", hotspoty=").append(hotspotY);
    if (format != null) builder.append(", format=").append(format);
    builder.append(", rotation=").append(rotation);
    // An empty data list is left out of the text entirely.
    if (!data.isEmpty()) builder.append(", data=").append(data);
    return builder.replace(0, 2, "CursorIcon{").append('}').toString();
  }

  /**
   * Mutable staging area for CursorIcon; its defaults are exactly the values the adapter omits, so
   * a fresh builder encodes to zero bytes.
   */
  public static final class Builder extends Message.Builder<CursorIcon, Builder> {
    public int type = 0;

    public int hotspotX = 0;

    public int hotspotY = 0;

    public CursorIcon.IconFormat format = CursorIcon.IconFormat.BGRA;

    public int rotation = 0;

    /**
     * Starts mutable because decode appends to it directly for each tag-6 record.
     */
    public List<CursorData> data = Internal.newMutableList();

    public Builder setType(int type) {
      this.type = type;
      return this;
    }

    public Builder setHotspotX(int hotspotX) {
      this.hotspotX = hotspotX;
      return this;
    }

    public Builder setHotspotY(int hotspotY) {
      this.hotspotY = hotspotY;
      return this;
    }

    public Builder setFormat(CursorIcon.IconFormat format) {
      this.format = format;
      return this;
    }

    public Builder setRotation(int rotation) {
      this.rotation = rotation;
      return this;
    }

    public Builder setData(List<CursorData> data) {
      // Null elements are rejected here rather than later in build(); the list itself is stored as
      // given.
      Internal.checkElementsNotNull(data);
      this.data = data;
      return this;
    }

    @Override
    public CursorIcon build() {
      // Goes through the full constructor, so the null-format check and the unknown fields
      // collected by decode both apply.
      return new CursorIcon(type, hotspotX, hotspotY, format, rotation, data, buildUnknownFields());
    }
  }

  public static final class CursorIconAdapter extends ProtoAdapter<CursorIcon> {
    public CursorIconAdapter() {
      // Length-delimited because a message is nested as a byte string; the URL string names the
      // type for Any-style packing.
      super(FieldEncoding.LENGTH_DELIMITED, CursorIcon.class, "type.googleapis.com/cane.CursorIcon", Syntax.PROTO_3, null, "/Users/developer/Work/64位/cane/cane.proto");
    }

    @Override
    public int encodedSize(CursorIcon value) {
      // Must add up exactly what encode writes; e.g. type 1 with everything else default costs 2
      // bytes (one tag byte for field 1 plus a one-byte varint), and the total is 2 plus the
      // unknown bytes.
      return (!Objects.equals(value.type, 0) ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.type) : 0)
          + (!Objects.equals(value.hotspotX, 0) ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.hotspotX) : 0)
          + (!Objects.equals(value.hotspotY, 0) ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.hotspotY) : 0)
          + (!Objects.equals(value.format, CursorIcon.IconFormat.BGRA) ? CursorIcon.IconFormat.ADAPTER.encodedSizeWithTag(4, value.format) : 0)
          + (!Objects.equals(value.rotation, 0) ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.rotation) : 0)
          + CursorData.ADAPTER.asRepeated().encodedSizeWithTag(6, value.data)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CursorIcon value) throws IOException {
      // Fields go out in ascending tag order, each scalar only when it differs from its default.
      if (!Objects.equals(value.type, 0)) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.type);
      }
      if (!Objects.equals(value.hotspotX, 0)) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.hotspotX);
      }
      if (!Objects.equals(value.hotspotY, 0)) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.hotspotY);
      }
      if (!Objects.equals(value.format, CursorIcon.IconFormat.BGRA)) {
        CursorIcon.IconFormat.ADAPTER.encodeWithTag(writer, 4, value.format);
      }
      if (!Objects.equals(value.rotation, 0)) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.rotation);
      }
      CursorData.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.data);
      // Unknown fields are written after the known ones, keeping bytes this code did not
      // recognise.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public void encode(ReverseProtoWriter writer, CursorIcon value) throws IOException {
      // ReverseProtoWriter fills its output from the end backward, so fields are written here in
      // the opposite order (unknowns, then tag 6 down to 1) to produce the same byte layout as the
      // forward encoder.
      writer.writeBytes(value.unknownFields());
      CursorData.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.data);
      if (!Objects.equals(value.rotation, 0)) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.rotation);
      }
      if (!Objects.equals(value.format, CursorIcon.IconFormat.BGRA)) {
        CursorIcon.IconFormat.ADAPTER.encodeWithTag(writer, 4, value.format);
      }
      if (!Objects.equals(value.hotspotY, 0)) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.hotspotY);
      }
      if (!Objects.equals(value.hotspotX, 0)) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.hotspotX);
      }
      if (!Objects.equals(value.type, 0)) {
        ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.type);
      }
    }

    @Override
    public CursorIcon decode(ProtoReader reader) throws IOException {
      int tag;
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessageAndGetUnknownFields to close
      // this nested message.
      long token = reader.beginMessage();
      // Tags may arrive in any order or repeat; a repeated scalar tag overwrites the earlier
      // value, while each tag-6 record is appended.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: {
            builder.type = ProtoAdapter.UINT32.decode(reader);
            break;
          }
          case 2: {
            builder.hotspotX = ProtoAdapter.UINT32.decode(reader);
            break;
          }
          case 3: {
            builder.hotspotY = ProtoAdapter.UINT32.decode(reader);
            break;
          }
          case 4: {
            try {
              builder.format = CursorIcon.IconFormat.ADAPTER.decode(reader);
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognised format number is kept as an unknown varint under tag 4, so format
              // stays BGRA and re-encoding still emits the original number.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 5: {
            builder.rotation = ProtoAdapter.UINT32.decode(reader);
            break;
          }
          case 6: {
            builder.data.add(CursorData.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Unrecognised tags are buffered by the reader and come back through
            // endMessageAndGetUnknownFields below.
            reader.readUnknownField(tag);
            break;
          }
        }
      }
      builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
      return builder.build();
    }

    @Override
    public CursorIcon redact(CursorIcon value) {
      Builder builder = value.newBuilder();
      // Each CursorData is redacted through its own adapter, and unknown fields are dropped; the
      // scalar fields are kept because none is marked redacted.
      Internal.redactElements(builder.data, CursorData.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Wire enum for cursor shapes; the numbers leave gaps (11 to 19, 29, 41 to 49), which fromValue
   * maps to null.
   */
  public enum CursorType implements WireEnum {
    ARROW(0),

    CROSS(1),

    OPEN_HAND(2),

    CLOSED_HAND(3),

    POINTING_HAND(4),

    HELP(5),

    IBEAM(6),

    PEN(7),

    APP_STARTING(8),

    WAIT(9),

    DRAG(10),

    /**
     * Resize
     */
    SIZE_ALL(20),

    SIZE_E(21),

    SIZE_N(22),

    SIZE_S(23),

    SIZE_W(24),

    SIZE_NESW(25),

    SIZE_NS(26),

    SIZE_NWSE(27),

    SIZE_WE(28),

    /**
     * Scroll
     */
    SCROLL_ALL(30),

    SCROLL_E(31),

    SCROLL_N(32),

    SCROLL_S(33),

    SCROLL_W(34),

    SCROLL_NE(35),

    SCROLL_NS(36),

    SCROLL_NW(37),

    SCROLL_SE(38),

    SCROLL_SW(39),

    SCROLL_WE(40),

    NONE(50),

    /**
     * Customized cursor type
     */
    CUSTOMIZED(51);

    public static final ProtoAdapter<CursorIcon.CursorType> ADAPTER = new CursorIcon.CursorType.CursorTypeAdapter();

    public final int value;

    CursorType(int value) {
      this.value = value;
    }

    /**
     * Returns null for any unlisted number, e.g. 15; Wire's EnumAdapter reports that null as
     * EnumConstantNotFoundException when decoding.
     */
    public static CursorIcon.CursorType fromValue(int value) {
      switch(value) {
        case 0:
          return ARROW;
        case 1:
          return CROSS;
        case 2:
          return OPEN_HAND;
        case 3:
          return CLOSED_HAND;
        case 4:
          return POINTING_HAND;
        case 5:
          return HELP;
        case 6:
          return IBEAM;
        case 7:
          return PEN;
        case 8:
          return APP_STARTING;
        case 9:
          return WAIT;
        case 10:
          return DRAG;
        case 20:
          return SIZE_ALL;
        case 21:
          return SIZE_E;
        case 22:
          return SIZE_N;
        case 23:
          return SIZE_S;
        case 24:
          return SIZE_W;
        case 25:
          return SIZE_NESW;
        case 26:
          return SIZE_NS;
        case 27:
          return SIZE_NWSE;
        case 28:
          return SIZE_WE;
        case 30:
          return SCROLL_ALL;
        case 31:
          return SCROLL_E;
        case 32:
          return SCROLL_N;
        case 33:
          return SCROLL_S;
        case 34:
          return SCROLL_W;
        case 35:
          return SCROLL_NE;
        case 36:
          return SCROLL_NS;
        case 37:
          return SCROLL_NW;
        case 38:
          return SCROLL_SE;
        case 39:
          return SCROLL_SW;
        case 40:
          return SCROLL_WE;
        case 50:
          return NONE;
        case 51:
          return CUSTOMIZED;
        default:
          return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    public static final class CursorTypeAdapter extends EnumAdapter<CursorIcon.CursorType> {
      public CursorTypeAdapter() {
        // ARROW (0) is registered as the proto3 identity constant.
        super(CursorIcon.CursorType.class, Syntax.PROTO_3, CursorIcon.CursorType.ARROW);
      }

      @Override
      protected CursorIcon.CursorType fromValue(int value) {
        return CursorIcon.CursorType.fromValue(value);
      }

      /**
       * Same lookup as fromValue, exposed publicly; yields null for unlisted numbers instead of
       * throwing.
       */
      public CursorIcon.CursorType decodeCursorType(int value) {
        return CursorIcon.CursorType.fromValue(value);
      }
    }
  }

  /**
   * Pixel layouts for the icon data; UNKNOWN is an ordinary constant numbered 15, not a fallback,
   * so an unlisted number such as 7 still maps to null.
   */
  public enum IconFormat implements WireEnum {
    BGRA(0),

    RGBA(1),

    ABGR(2),

    ARGB(3),

    RGB(4),

    BGR(5),

    BITMASK(14),

    UNKNOWN(15);

    public static final ProtoAdapter<CursorIcon.IconFormat> ADAPTER = new CursorIcon.IconFormat.IconFormatAdapter();

    public final int value;

    IconFormat(int value) {
      this.value = value;
    }

    public static CursorIcon.IconFormat fromValue(int value) {
      switch(value) {
        case 0:
          return BGRA;
        case 1:
          return RGBA;
        case 2:
          return ABGR;
        case 3:
          return ARGB;
        case 4:
          return RGB;
        case 5:
          return BGR;
        case 14:
          return BITMASK;
        case 15:
          return UNKNOWN;
        default:
          return null;
      }
    }

    @Override
    public int getValue() {
      return value;
    }

    public static final class IconFormatAdapter extends EnumAdapter<CursorIcon.IconFormat> {
      public IconFormatAdapter() {
        // BGRA is registered as the identity constant, matching the Builder default and the value
        // the encoder skips.
        super(CursorIcon.IconFormat.class, Syntax.PROTO_3, CursorIcon.IconFormat.BGRA);
      }

      @Override
      protected CursorIcon.IconFormat fromValue(int value) {
        return CursorIcon.IconFormat.fromValue(value);
      }

      public CursorIcon.IconFormat decodeIconFormat(int value) {
        return CursorIcon.IconFormat.fromValue(value);
      }
    }
  }
}
