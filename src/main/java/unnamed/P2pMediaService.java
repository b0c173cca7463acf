package unnamed;

/** A P2P call's media feature: P2pServiceManager binds it to P2pMediaServiceImpl. */
public interface P2pMediaService extends BaseService2 {
}
