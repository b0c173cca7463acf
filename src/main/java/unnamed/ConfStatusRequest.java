package unnamed;

/**
 * A conference status query's request (part rtc; ConferenceService.queryStatus). The query carries
 * no fields of its own; MoziConfRpcServiceImpl sends nothing for it.
 */
public class ConfStatusRequest extends SerializableMarker {
}
