package unnamed;

/** A P2P call's custom messages: the P2P call's service bound to P2pMessageService; it loads when first asked for. */
@LoadTiming(LoadTiming.Phase.WHEN_USE)
public class P2pMessageServiceImpl extends BaseService implements P2pMessageService {
}
