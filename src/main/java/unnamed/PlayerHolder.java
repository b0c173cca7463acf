/*
 * Guava Supplier that always returns the RenderersFactory given at construction; get neither
 * creates nor copies anything.
 */
package unnamed;

import androidx.media3.exoplayer.RenderersFactory;
import com.google.common.base.Supplier;

public final class PlayerHolder implements Supplier {
   	public final RenderersFactory instance;

	public PlayerHolder(RenderersFactory instance) {

		this.instance = instance;
	}

	@Override
	public final Object get() {

		RenderersFactory instance = this.instance;
		return instance;
	}
}
