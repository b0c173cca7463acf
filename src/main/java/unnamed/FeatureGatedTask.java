package unnamed;

import com.google.android.gms.common.Feature;
import androidx.annotation.Nullable;

/**
 * Declares whether it applies to a client and which features it requires.
 */
public abstract class FeatureGatedTask extends com.google.android.gms.common.api.internal.zac {
	/**
	 * The key goes unchanged to the superclass. Subclasses decide applicability and required
	 * features per client.
	 */
	public FeatureGatedTask(int key) {
		super(key);
	}

	@Nullable
	public abstract Feature[] zab(com.google.android.gms.common.api.internal.zabq client);

	public abstract boolean zaa(com.google.android.gms.common.api.internal.zabq client);
}
