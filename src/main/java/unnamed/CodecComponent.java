package unnamed;

/**
 * A Mozi client component for the codecs; it only joins the client's life.
 */
public class CodecComponent extends BaseComponent {
    public CallSession client;

    public CodecComponent() {
    }

    public CodecComponent(CallSession client) {
        this.client = client;
    }

}
