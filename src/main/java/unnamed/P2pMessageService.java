package unnamed;

/** A P2P call's custom message feature: P2pServiceManager binds it to P2pMessageServiceImpl. */
public interface P2pMessageService extends BaseService2 {
}
