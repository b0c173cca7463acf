package unnamed;

/**
 * The offline-push (xpn) info of a sync push: its push type, which the sync task stamps on each
 * typed ack as its priority.
 */
public class XpnInfo {
    public int type;
}
