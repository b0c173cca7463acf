package unnamed;

import com.google.common.base.Supplier;

/**
 * Supplier that returns the same held instance on every get call.
 */
public final class PlayerHolder implements Supplier {
   	public final vca instance;

	public PlayerHolder(vca instance) {

		this.instance = instance;
	}

	@Override
	public final Object get() {

		vca instance = this.instance;
		androidx.media3.exoplayer.g.b.a(instance);
		return instance;
	}
}
