package unnamed;

/**
 * A conference's screen cast feature: ScreencastServiceImpl is the Mozi conference's,
 * P2pScreencastServiceImpl the P2P call's (P2pServiceManager binds it).
 */
public interface ScreencastService extends BaseService2 {
}
