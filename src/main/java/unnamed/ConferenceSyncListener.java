package unnamed;

/**
 * The conference-info sync sequence numbers ConfHeartbeat keeps (a push's statusSeqNum is
 * added, a full sync resets them).
 */
public interface ConferenceSyncListener {
    void resetSeqNums(long seqNum);

    void addSeqNum(long seqNum);
}
