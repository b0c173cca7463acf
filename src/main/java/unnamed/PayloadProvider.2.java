package unnamed;

public interface PayloadProvider {

    /**
     * Returns the payload object, whose type is left to the implementer.
     */
    Object getPayload();
}
