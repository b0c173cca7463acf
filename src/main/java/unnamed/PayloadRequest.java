package unnamed;

/** A mute-all request (MoziRemoteService.sendPayload, ControlServiceImpl): forced or not, interpreters included or not. */
public class PayloadRequest {
    public boolean force;
    public boolean includeTranslator;
}
