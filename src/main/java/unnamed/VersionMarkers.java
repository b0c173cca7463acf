package unnamed;

/**
 * Empty methods that exist only to carry SinceVersion annotations. The declaration order and
 * method names do not follow version order.
 */
public final class VersionMarkers {
	@SinceVersion(version = "1.3")
	public static void markerV13First() {
	}

	@SinceVersion(version = "1.1")
	public static void markerV11First() {
	}

	@SinceVersion(version = "1.1")
	public static void markerV11Second() {
	}

	@SinceVersion(version = "1.1")
	public static void markerV11Third() {
	}

	@SinceVersion(version = "1.3")
	public static void markerV13Second() {
	}

	@SinceVersion(version = "1.1")
	public static void markerV11Fourth() {
	}

	@SinceVersion(version = "1.1")
	public static void markerV11Fifth() {
	}

	@SinceVersion(version = "1.1")
	public static void markerV11Sixth() {
	}

	@SinceVersion(version = "1.1")
	public static void markerV11Seventh() {
	}

	@SinceVersion(version = "1.1")
	public static void markerV11Eighth() {
	}

	@SinceVersion(version = "1.1")
	public static void markerV11Ninth() {
	}

	@SinceVersion(version = "1.1")
	public static void markerV11Tenth() {
	}

	@SinceVersion(version = "1.1")
	public static void markerV11Eleventh() {
	}

	@SinceVersion(version = "1.1")
	public static void markerV11Twelfth() {
	}

	@SinceVersion(version = "1.1")
	public static void markerV11Thirteenth() {
	}
}
