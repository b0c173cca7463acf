package unnamed;

/** A P2P call's statistics feature: P2pServiceManager binds it to P2pStatsServiceImpl. */
public interface P2pStatsService extends BaseService2 {
}
