package unnamed;

/** The callback a P2P session may be handed for its state (P2pSession.setCallback). */
public interface StateCallback {
}
