package unnamed;

/** A P2P call's data channel feature: P2pServiceManager binds it to P2pChannelServiceImpl. */
public interface P2pChannelService extends BaseService2 {
}
