package unnamed;

/**
 * A record task's settings as a query answers them (RecordTaskApi.queryRecordTask,
 * RealtimeRecordTaskQueryCallback): whether the task is on and whether its transcript is kept.
 */
public class QueryRecordResult {
    public boolean enabled;
    public boolean retainTranscript;
}
