/*
 * Three open outcomes; valuesArray returns a new array of them in declaration order on each call.
 */
package unnamed;

public enum OpenResult {
    OPENED(0),
    TOO_MANY(0),
    FAILED(0);

    OpenResult() {}

    public static final OpenResult[] valuesArray() {
        return new OpenResult[]{OPENED, TOO_MANY, FAILED};
    }

    OpenResult(int unused) {}
}
