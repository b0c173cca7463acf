package unnamed;

/**
 * The media server's access info (the conference's token is RequestParams' value, its config the
 * key) with the app id a join request may carry (MoziConfSession's McsAccessInfo).
 */
public class ScorerDefault extends RequestParams {
    public String appId;
    /** The media server's capabilities the access answer names (MoziConfRpcServiceImpl.loadAccessInfo). */
    public String capabilities;
}
