package unnamed;

/** What a caller asks of the scan screen: the prompt shown above the viewfinder. */
public final class ScanRequest {
    public final String prompt;

    public ScanRequest(String prompt) {
        this.prompt = prompt;
    }
}
