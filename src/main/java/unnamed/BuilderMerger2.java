package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.function.BinaryOperator;

/**
 * Merges the second builder into the first.
 */
public final class BuilderMerger2 implements BinaryOperator<ImmutableSet.Builder> {
	public BuilderMerger2() {}

	@Override
	public final ImmutableSet.Builder apply(ImmutableSet.Builder left, ImmutableSet.Builder right) {
		// Adds right's built set to left and returns its result unchanged.
		return left.addAll(right.build());
	}

	/**
	 * The int argument is ignored, so this matches the no-argument constructor.
	 */
	public BuilderMerger2(int i) {}
}
