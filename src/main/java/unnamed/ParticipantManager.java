package unnamed;

/**
 * What keeps a call session's participants (CallSession.getParticipantManager): for
 * MoziClient its StreamCache, which holds the remote participants' groups. No member of it is called
 * through this type, so it declares none.
 */
public interface ParticipantManager {
}
