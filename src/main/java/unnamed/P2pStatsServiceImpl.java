package unnamed;

/** A P2P call's statistics: the P2P call's service bound to P2pStatsService; it loads when first asked for. */
@LoadTiming(LoadTiming.Phase.WHEN_USE)
public class P2pStatsServiceImpl extends BaseService implements P2pStatsService {
}
