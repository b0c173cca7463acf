package unnamed;

/**
 * A walk over the client's users (CallSession.visitUsers) that takes each one as a plain object,
 * as MoziConfSession hands it: the raw Visitor2.
 */
@SuppressWarnings("rawtypes")
public interface UserVisitor extends Visitor2 {
}
