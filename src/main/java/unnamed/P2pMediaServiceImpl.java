package unnamed;

/** A P2P call's media: the P2P call's service bound to P2pMediaService; it loads when first asked for. */
@LoadTiming(LoadTiming.Phase.WHEN_USE)
public class P2pMediaServiceImpl extends BaseService implements P2pMediaService {
}
