package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.ranges.RangesKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nMinutesSkipBlankTimeline.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesSkipBlankTimeline.kt\ncom/obtaren/qwnote/saas/detail/audio/MinutesSkipBlankTimeline\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,98:1\n1603#2,9:99\n1855#2:108\n1856#2:110\n1612#2:111\n1855#2,2:113\n1#3:109\n1#3:112\n*S KotlinDebug\n*F\n+ 1 MinutesSkipBlankTimeline.kt\ncom/obtaren/qwnote/saas/detail/audio/MinutesSkipBlankTimeline\n*L\n22#1:99,9\n22#1:108\n22#1:110\n22#1:111\n74#1:113,2\n22#1:109\n*E\n")
public final class MinutesSkipBlankTimeline {
    @Deprecated
    public static final long ONE_SECOND_MS = 1000L;
    @Deprecated
    public static final long SKIP_THRESHOLD_MS = 1500L;
    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class PlaybackInterval {
        public final long startMs;
        public final long endMs;

        public PlaybackInterval(long startMs, long endMs) {
            this.startMs = startMs;
            this.endMs = endMs;
        }

        public static PlaybackInterval copy(PlaybackInterval interval, long newStartMs, long newEndMs, int mask, Object unused) {
            long resultStart = (mask & 1) != 0 ? interval.startMs : newStartMs;
            long resultEnd = (mask & 2) != 0 ? interval.endMs : newEndMs;
            interval.getClass();
            return new PlaybackInterval(resultStart, resultEnd);
        }

        public final long getStartMs() {
            return startMs;
        }

        public final long getEndMs() {
            return endMs;
        }

        @NotNull
        public final PlaybackInterval withRange(long startMs, long endMs) {
            return new PlaybackInterval(startMs, endMs);
        }

        public final long getEndMsValue() {
            return endMs;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PlaybackInterval)) {
                return false;
            }
            PlaybackInterval other = (PlaybackInterval) o;
            if (startMs != other.startMs) {
                return false;
            }
            return endMs == other.endMs;
        }

        public final long getStartMsValue() {
            return startMs;
        }

        @Override
        public int hashCode() {
            int hash = Long.hashCode(startMs) * 31;
            return Long.hashCode(endMs) + hash;
        }

        @Override
        @NotNull
        public String toString() {
            return StringBuilders.finish(new StringBuilder("PlaybackInterval(startMs=").append(startMs).append(", endMs="), endMs, ')');
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Nullable
    public List<MinutesParagraph> paragraphs;
    @NotNull
    public List<PlaybackInterval> intervals = CollectionsKt.emptyList();

    @Nullable
    public final Long findNextPlaybackTime(long position, long duration) {
        if (!this.intervals.isEmpty() && duration > 0L) {
            long clamped = RangesKt.coerceIn(position, 0L, duration);
            if (clamped >= duration - 1500L) {
                return null;
            }
            if (clamped >= CollectionsKt.last(this.intervals).endMs) {
                long candidate = duration - 1000L;
                Long result = candidate >= 0L ? candidate : 0L;
                if (result.longValue() > clamped) {
                    return result;
                }
                return null;
            }
            int hi = CollectionsKt.getLastIndex(this.intervals);
            int lo = 0;
            while (lo <= hi) {
                int mid = lo + hi >>> 1;
                if (this.intervals.get(mid).startMs <= clamped) {
                    lo = mid + 1;
                } else {
                    hi = mid - 1;
                }
            }
            if (hi >= 0 && clamped <= this.intervals.get(hi).endMs) {
                return null;
            }
            List<PlaybackInterval> intervalList = this.intervals;
            hi++;
            PlaybackInterval next = CollectionsKt.getOrNull(intervalList, hi);
            if (next != null) {
                Long startMs = next.startMs;
                if (startMs.longValue() > clamped) {
                    return startMs;
                }
            }
        }
        return null;
    }

    public final List<PlaybackInterval> mergeIntervals(List<PlaybackInterval> list) {
        if (list.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        List sorted = CollectionsKt.sortedWith((Iterable) list, kotlin.comparisons.ComparisonsKt.compareBy(StartMsProperty.i, EndMsProperty.i));
        ArrayList<PlaybackInterval> merged = new ArrayList<>(sorted.size());
        for (PlaybackInterval interval : (List<PlaybackInterval>) sorted) {
            PlaybackInterval last = CollectionsKt.lastOrNull(merged);
            if (last != null && interval.startMs <= last.endMs) {
                merged.set(CollectionsKt.getLastIndex(merged), PlaybackInterval.copy(last, 0L, Math.max(last.endMs, interval.endMs), 1, null));
            } else {
                merged.add(interval);
            }
        }
        return merged;
    }

    public final void setParagraphs(@NotNull List<MinutesParagraph> paragraphs) {
        Intrinsics.checkNotNullParameter(paragraphs, "paragraphs");
        if (this.paragraphs == paragraphs) {
            return;
        }
        this.paragraphs = paragraphs;
        Iterable<MinutesParagraph> iterable = (Iterable<MinutesParagraph>) paragraphs;
        ArrayList<PlaybackInterval> list = new ArrayList<>();
        for (MinutesParagraph paragraph : iterable) {
            long startTime = paragraph.startTime;
            PlaybackInterval interval;
            if (startTime >= 0L && paragraph.endTime >= startTime) {
                interval = new PlaybackInterval(startTime, paragraph.endTime);
            } else {
                interval = null;
            }
            if (interval != null) {
                list.add(interval);
            }
        }
        this.intervals = mergeIntervals(list);
    }
}
