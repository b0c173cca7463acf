package unnamed;

/** A P2P call's connection: a service of the P2P call, bound under its own class; it loads when first asked for. */
@LoadTiming(LoadTiming.Phase.WHEN_USE)
public class P2pConnectionService extends BaseService {
}
