package unnamed;

/** The server's answer on which engine generation the callees support. */
public class EngineIndexResult {
    public int index;
    /** Users that don't support the engine, as the server sends them. */
    public String notSupportedUidList;

    public int getIndex() {
        return index;
    }

    public String getNotSupportedUidList() {
        return notSupportedUidList;
    }

    @Override
    public String toString() {
        return "EngineIndexResult{index=" + index + ", notSupportedUidList=" + notSupportedUidList + "}";
    }
}
