package unnamed;

/** The account API's answer to a code request: the request's trace id. */
public final class CodeResult {
    public final String traceId;

    public CodeResult(String traceId) {
        this.traceId = traceId;
    }
}
