package unnamed;

import com.google.android.gms.common.Feature;
import androidx.annotation.Nullable;

/**
 * Declares whether it applies to a client and which features it requires.
 */
public abstract class FeatureGatedTask extends BaseApiCall {
	/**
	 * The key goes unchanged to the superclass. Subclasses decide applicability and required
	 * features per client.
	 */
	public FeatureGatedTask(int key) {
		super(key);
	}

	@Nullable
	public abstract Feature[] getRequiredFeatures(com.google.android.gms.common.api.internal.u client);

	public abstract boolean isApplicable(com.google.android.gms.common.api.internal.u client);
}
