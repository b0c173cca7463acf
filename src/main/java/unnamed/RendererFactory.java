/*
 * Implements d34 by returning qh4.h(); neither constructor stores any state.
 */
package unnamed;

public final class RendererFactory implements d34 {
	public RendererFactory() {
	}
	
	@Override
	public final y24[] f() {
		return qh4.h();
	}
	
	public RendererFactory(int i) {
	}
}
