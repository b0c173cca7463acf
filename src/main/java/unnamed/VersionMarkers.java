/*
 * Holds empty static methods whose only content is a @SinceKotlin annotation: two marked "1.3" and
 * thirteen marked "1.1". Calling any of them has no effect. The class is final and has no fields,
 * so it carries no state.
 */
package unnamed;

import kotlin.SinceKotlin;

public final class VersionMarkers {
	@SinceKotlin(version = "1.3")
	public static void markerV13First() {
	}

	@SinceKotlin(version = "1.1")
	public static void markerV11First() {
	}

	@SinceKotlin(version = "1.1")
	public static void markerV11Second() {
	}

	@SinceKotlin(version = "1.1")
	public static void markerV11Third() {
	}

	@SinceKotlin(version = "1.3")
	public static void markerV13Second() {
	}

	@SinceKotlin(version = "1.1")
	public static void markerV11Fourth() {
	}

	@SinceKotlin(version = "1.1")
	public static void markerV11Fifth() {
	}

	@SinceKotlin(version = "1.1")
	public static void markerV11Sixth() {
	}

	@SinceKotlin(version = "1.1")
	public static void markerV11Seventh() {
	}

	@SinceKotlin(version = "1.1")
	public static void markerV11Eighth() {
	}

	@SinceKotlin(version = "1.1")
	public static void markerV11Ninth() {
	}

	@SinceKotlin(version = "1.1")
	public static void markerV11Tenth() {
	}

	@SinceKotlin(version = "1.1")
	public static void markerV11Eleventh() {
	}

	@SinceKotlin(version = "1.1")
	public static void markerV11Twelfth() {
	}

	@SinceKotlin(version = "1.1")
	public static void markerV11Thirteenth() {
	}
}
