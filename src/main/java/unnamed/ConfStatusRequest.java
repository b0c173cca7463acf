package unnamed;

/**
 * A conference status query's request (ConferenceService.queryStatus). The query carries
 * no fields of its own; MoziConfRpcServiceImpl sends nothing for it.
 */
public class ConfStatusRequest extends SerializableMarker {
}
