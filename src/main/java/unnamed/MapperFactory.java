package unnamed;

/**
 * The long link's body codecs by the "dt" format a request or push names: "j" is JSON
 * (JsonByteCodec), "p" and an absent format MessagePack (ByteArrayCodec).
 */
public final class MapperFactory {
    public static final String PROTO_TYPE = "p";
    public static final String JSON_TYPE = "j";

    private static final JsonCodec PROTO = new ByteArrayCodec();
    private static final JsonCodec JSON = new JsonByteCodec();

    private MapperFactory() {
    }

    public static JsonCodec get(String format) {
        return JSON_TYPE.equals(format) ? JSON : PROTO;
    }
}
