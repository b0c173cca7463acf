/*
 * Immutable width and height with a keepAspect flag. ofStretch creates it with the flag false and
 * ofKeepAspect with the flag true.
 */
package unnamed;

/**
 * 带标志位的尺寸
 */
public class FlaggedSize {
	public final int width;
	public final int height;
	public final boolean keepAspect;

	public FlaggedSize(int width, int height, boolean keepAspect) {
		this.width = width;
		this.height = height;
		this.keepAspect = keepAspect;
	}

	public static FlaggedSize ofStretch(int width, int height) {
		return new FlaggedSize(width, height, false);
	}

	public static FlaggedSize ofKeepAspect(int width, int height) {
		return new FlaggedSize(width, height, true);
	}
}
