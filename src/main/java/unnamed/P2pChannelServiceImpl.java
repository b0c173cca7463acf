package unnamed;

/** A P2P call's data channel: the P2P call's service bound to P2pChannelService; it loads when first asked for. */
@LoadTiming(LoadTiming.Phase.WHEN_USE)
public class P2pChannelServiceImpl extends BaseService implements P2pChannelService {
}
