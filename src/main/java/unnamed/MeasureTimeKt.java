/*
 * Times how long a block takes to run. The long-returning variants return only the measurement.
 * The TimedValue variants pair it with the block's result. The first four functions take their
 * readings from MonotonicTimeSource.INSTANCE, while c and f use the TimeSource they are given.
 */
package unnamed;

import kotlin.time.TimedValue;
import kotlin.WasExperimental;

import kotlin.SinceKotlin;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

/* compiled from: measureTime.kt */
@SourceDebugExtension("SMAP\nmeasureTime.kt\nKotlin\n*S Kotlin\n*F\n+ 1 measureTime.kt\nkotlin/time/MeasureTimeKt\n*L\n1#1,121:1\n50#1,7:122\n113#1,7:129\n*S KotlinDebug\n*F\n+ 1 measureTime.kt\nkotlin/time/MeasureTimeKt\n*L\n21#1:122,7\n83#1:129,7\n*E\n")
public final class MeasureTimeKt {
	@WasExperimental(markerClass = SourceMetadata.class)
	@SinceKotlin(version = "1.9")
	public static final long measureTime(@NotNull Function0<Unit> block) {
		Intrinsics.checkNotNullParameter(block, "block");
		MonotonicTimeSource timeSource = MonotonicTimeSource.INSTANCE;
		// The mark from e() is taken just before the block runs and passed to d() right after it,
		// so only the block is measured.
		long mark = timeSource.e();
		// If the block throws, the exception propagates and no measurement is returned.
		block.invoke();
		return timeSource.d(mark);
	}

	@WasExperimental(markerClass = SourceMetadata.class)
	@SinceKotlin(version = "1.9")
	@NotNull
	public static final <T> TimedValue<T> measureTimedValue(@NotNull Function0<? extends T> block) {
		Intrinsics.checkNotNullParameter(block, "block");
		MonotonicTimeSource timeSource = MonotonicTimeSource.INSTANCE;
		long start = timeSource.e();
		// The block's result is kept and returned alongside d(start) in the TimedValue.
		T result = block.invoke();
		return new TimedValue<>(result, timeSource.d(start), null);
	}

	@WasExperimental(markerClass = SourceMetadata.class)
	@SinceKotlin(version = "1.9")
	public static final long b(@NotNull TimeSource.Monotonic timeSource, @NotNull Function0<Unit> block) {
		Intrinsics.checkNotNullParameter(timeSource, "<this>");
		Intrinsics.checkNotNullParameter(block, "block");
		// The receiver timeSource is only null-checked. The readings come from
		// MonotonicTimeSource.INSTANCE, as in measureTime.
		MonotonicTimeSource source = MonotonicTimeSource.INSTANCE;
		long mark = source.e();
		block.invoke();
		return source.d(mark);
	}

	@WasExperimental(markerClass = SourceMetadata.class)
	@SinceKotlin(version = "1.9")
	@NotNull
	public static final <T> TimedValue<T> e(@NotNull TimeSource.Monotonic timeSource, @NotNull Function0<? extends T> block) {
		Intrinsics.checkNotNullParameter(timeSource, "<this>");
		Intrinsics.checkNotNullParameter(block, "block");
		MonotonicTimeSource source = MonotonicTimeSource.INSTANCE;
		long start = source.e();
		T result = block.invoke();
		return new TimedValue<>(result, source.d(start), null);
	}

	@WasExperimental(markerClass = SourceMetadata.class)
	@SinceKotlin(version = "1.9")
	public static final long c(@NotNull TimeSource timeSource, @NotNull Function0<Unit> block) {
		Intrinsics.checkNotNullParameter(timeSource, "<this>");
		Intrinsics.checkNotNullParameter(block, "block");
		// The mark comes from the supplied source, and elapsedNow is read after the block returns.
		TimeMark mark = timeSource.markNow();
		block.invoke();
		return mark.elapsedNow();
	}

	@WasExperimental(markerClass = SourceMetadata.class)
	@SinceKotlin(version = "1.9")
	@NotNull
	public static final <T> TimedValue<T> f(@NotNull TimeSource timeSource, @NotNull Function0<? extends T> block) {
		Intrinsics.checkNotNullParameter(timeSource, "<this>");
		Intrinsics.checkNotNullParameter(block, "block");
		TimeMark start = timeSource.markNow();
		T result = block.invoke();
		return new TimedValue<>(result, start.elapsedNow(), null);
	}
}
