/*
 * A final SessionBase with only a no-argument constructor.
 */
package unnamed;

public final class SessionState extends SessionBase {

    public SessionState() {}

}
