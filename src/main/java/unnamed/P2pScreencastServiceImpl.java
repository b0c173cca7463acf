package unnamed;

/** A P2P call's screen cast: the P2P call's service bound to ScreencastService; it loads when first asked for. */
@LoadTiming(LoadTiming.Phase.WHEN_USE)
public class P2pScreencastServiceImpl extends BaseService implements ScreencastService {
}
