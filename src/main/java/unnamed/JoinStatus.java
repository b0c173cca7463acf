/*
 * Maps the two join states to the integer codes 1 and 2 and back.
 */
package unnamed;

public enum JoinStatus implements IntCoded {
    JOIN(1),
    NOT_JOIN(2);

    public int code;

    JoinStatus(int code) {
        this.code = code;
    }

    public static JoinStatus[] allValues() {
        return new JoinStatus[]{JOIN,NOT_JOIN};
    }

    @Override
    public int getCode() {
        return this.code;
    }

    /**
     * Any code other than 1 or 2, such as 0, returns null rather than throwing, so callers must
     * check for null.
     */
    public static JoinStatus fromCode(int code) {
        JoinStatus status;
        switch (code) {
            case 1:
                status = JOIN;
                break;
            case 2:
                status = NOT_JOIN;
                break;
            default:
                status = null;
        }
        return status;
    }
}
