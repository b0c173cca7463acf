/*
 * Converts between int codes and char values, rejecting codes that do not fit in a char.
 */
package unnamed;

import kotlin.WasExperimental;

import kotlin.SinceKotlin;

public final class CharsKt {
	@WasExperimental(
		markerClass = {kotlin.ExperimentalStdlibApi.class}
	)
	@SinceKotlin(
		version = "1.5"
	)
	@kotlin.internal.InlineOnly
	public static final char Char(int code) {
		// Only 0 to 65535 is accepted: 65 gives 'A', while 65536 or -1 throws
		// IllegalArgumentException.
		if (code >= 0 && code <= 65535) {
			return (char)code;
		} else {
			throw new IllegalArgumentException(MessageFormat2.format("Invalid Char code: ", code));
		}
	}

	@kotlin.internal.IntrinsicConstEvaluation
	@WasExperimental(
		markerClass = {kotlin.ExperimentalStdlibApi.class}
	)
	@SinceKotlin(
		version = "1.5"
	)
	@kotlin.internal.InlineOnly
	public static void getCodeAnnotations(char code1) {
	}

	public static final int getCode(char value) {
		return value;
	}
}
