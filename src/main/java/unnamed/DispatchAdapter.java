/*
 * Listener action that forwards a Connection3 to the listener's onEvent and ignores the
 * statusChange flag.
 */
package unnamed;

public final class DispatchAdapter implements Connection3.ListenerAction {
	public DispatchAdapter() {
	}

	@Override
	public final void dispatch(Connection3.ConnectionListener listener, Connection3 connection3, boolean statusChange) {
		listener.onEvent(connection3);
	}

	/**
	 * The int argument is unused; this builds the same stateless adapter.
	 */
	public DispatchAdapter(int unused) {
	}
}
