package unnamed;

/** The codec of one routed channel of a connection: its own partial frame, the same frame form. */
public class RouteCodec extends Codec {
    public RouteCodec() {
        super(Layer.FIRST, Layer.SECOND, Layer.THIRD);
    }
}
