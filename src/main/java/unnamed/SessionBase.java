package unnamed;

/** The base of a session's state holder (SessionState). */
public abstract class SessionBase extends Player {
}
