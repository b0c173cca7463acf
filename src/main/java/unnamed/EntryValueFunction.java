/*
 * Builds the ImmutableTable.Builder passed in; any other argument type throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

public final class EntryValueFunction implements Function {

	public EntryValueFunction() {}

	@Override
	public final Object apply(Object x) {
		return ((com.google.common.collect.ImmutableTable.Builder)x).build();
	}

	public EntryValueFunction(int i) {}

}
