package unnamed;

/** MessageBuilder's entry for an error code (MessageBuilder.addErrorCode). */
public final class ErrorCodeField extends MessageField {
    public ErrorCodeField(int marker) {
        super(marker);
    }
}
