/*
 * Java Function that casts its input to a Material DynamicScheme and returns its secondary
 * palette; any other input type throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import java.util.function.Function;

public final class ValueExtractor9 implements Function {
	public ValueExtractor9() {}

	@Override
    public final Object apply(Object input) { return ((DynamicScheme) input).secondaryPalette; }

	public ValueExtractor9(int i) {}
}
