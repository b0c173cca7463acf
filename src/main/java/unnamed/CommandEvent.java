package unnamed;

/**
 * A command that the server pushed with a trace request (type 2: PushTraceHandler over the push
 * channel, TraceSyncHandler over sync), for the subscriber of KEY.
 */
public class CommandEvent extends KeyedEvent {
    public static final String KEY = "trace_command";
    public String command;
    public String parameter;

    public CommandEvent() {
        super(KEY);
    }
}
