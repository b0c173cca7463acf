package unnamed;

import com.google.common.collect.p0;

import java.util.function.BinaryOperator;

/**
 * Merges the second builder into the first.
 */
public final class BuilderMerger2 implements BinaryOperator<p0.a> {
	public BuilderMerger2() {}

	@Override
	public final p0.a apply(p0.a left, p0.a right) {
		// Delegates to left.p(right) and returns its result unchanged.
		return left.p(right);
	}

	/**
	 * The int argument is ignored, so this matches the no-argument constructor.
	 */
	public BuilderMerger2(int i) {}
}
