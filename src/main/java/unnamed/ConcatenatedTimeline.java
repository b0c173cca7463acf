/*
 * Joins several child timelines into one Timeline whose window and period indices run on across
 * the children. The constructor sums each child's window and period counts into prefix arrays and
 * maps each child uid to its position. The index lookups then binary-search those arrays.
 * wrapTimelines rebuilds the same structure over child timelines that mark their periods as
 * placeholders.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.AbstractConcatenatedTimeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;
import androidx.media3.exoplayer.source.ShuffleOrder;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class ConcatenatedTimeline extends AbstractConcatenatedTimeline {

  /**
   * Child timelines in concatenation order. uids, firstPeriodIndices and firstWindowIndices are
   * parallel arrays indexed by child position.
   */
  public final Timeline[] timelines;
  public final Object[] uids;
  /**
   * Prefix sums: entry i is the total period count of children 0..i-1. For child period counts 2,
   * 3, 1 this holds [0, 2, 5].
   */
  public final int[] firstPeriodIndices;
  public final int[] firstWindowIndices;
  public final int windowCount;
  public final int periodCount;
  /**
   * Lookup from child uid to child position. If two children share a uid, the later position
   * overwrites the earlier one.
   */
  public final HashMap<Object, Integer> uidToIndex;

  /**
   * Sets up the concatenated timeline.
   *
   * @param mediaSources The {@link MediaSourceInfoHolder e57s} to concatenate.
   * @param shuffleOrder The shuffle order.
   */
  public ConcatenatedTimeline(
      Collection<? extends MediaSourceInfoHolder> mediaSources, ShuffleOrder shuffleOrder) {
    // Both helpers iterate the same collection in order, so timeline i and uid i come from the
    // same holder.
    this(toTimelineArray(mediaSources), getUids(mediaSources), shuffleOrder);
  }

  public static Timeline[] toTimelineArray(Collection<? extends MediaSourceInfoHolder> mediaSources) {
    Timeline[] timelines = new Timeline[mediaSources.size()];
    int index = 0;
    for (MediaSourceInfoHolder mediaSource : mediaSources) {
      timelines[index++] = mediaSource.getTimeline();
    }
    return timelines;
  }

  public static Object[] getUids(Collection<? extends MediaSourceInfoHolder> mediaSources) {
    Object[] uids = new Object[mediaSources.size()];
    int index = 0;
    for (MediaSourceInfoHolder mediaSource : mediaSources) {
      uids[index++] = mediaSource.getUid();
    }
    return uids;
  }

  /**
   * Keeps the passed arrays by reference rather than copying them. uids must be at least as long
   * as timelines, or the loop fails on a missing index.
   */
  public ConcatenatedTimeline(
      Timeline[] timelines, Object[] uids, ShuffleOrder shuffleOrder) {
    // The false is passed as the parent's first constructor argument, together with the shuffle
    // order that governs shuffled window traversal.
    super(false, shuffleOrder);
    int length = timelines.length;
    this.timelines = timelines;
    this.firstPeriodIndices = new int[length];
    this.firstWindowIndices = new int[length];
    this.uids = uids;
    this.uidToIndex = new HashMap<>();
    int periodCount = 0;
    int windowCount = 0;
    int index = 0;
    for (Timeline timeline : timelines) {
      this.timelines[index] = timeline;
      // Each child's start is recorded before its own counts are added, which makes the arrays
      // exclusive prefix sums.
      firstWindowIndices[index] = windowCount;
      firstPeriodIndices[index] = periodCount;
      windowCount += timeline.getWindowCount();
      periodCount += this.timelines[index].getPeriodCount();
      uidToIndex.put(uids[index], index++);
    }
    this.windowCount = windowCount;
    this.periodCount = periodCount;
  }

  /**
   * Returns a copy of this timeline with every child timeline wrapped in a {@link ForwardingTimeline}, using the
   * given shuffle order.
   */
  public ConcatenatedTimeline wrapTimelines(ShuffleOrder newShuffleOrder) {
    Timeline[] timelines = new Timeline[this.timelines.length];
    for (int i = 0; i < timelines.length; i++) {
      timelines[i] = new ForwardingTimeline(this.timelines[i]) {
                public final Timeline.Window window = new Timeline.Window();

                @Override
                public Timeline.Period getPeriod(
                    int periodIndex, Timeline.Period period, boolean setIds) {
                  // timeline is the wrapped child, so the period comes straight from it before
                  // being altered.
                  Timeline.Period superPeriod = timeline.getPeriod(periodIndex, period, setIds);
                  // Checks the window that owns this period, looked up through this forwarding
                  // timeline with a zero default-position projection.
                  if (getWindow(superPeriod.windowIndex, window, 0L).isLive()) {
                    // For a live window the period is reset from its own fields, with ad playback
                    // state NONE and the placeholder flag set.
                    superPeriod.set(
                        period.id,
                        period.uid,
                        period.windowIndex,
                        period.durationUs,
                        period.positionInWindowUs,
                        AdPlaybackState.NONE,
                        true);
                  } else {
                    // For a non-live window only the placeholder flag is set, and ad data is kept.
                    superPeriod.isPlaceholder = true;
                  }
                  return superPeriod;
                }
              };
    }
    // The wrapped children are paired with the same uid array, so uid lookups match the original
    // timeline.
    return new ConcatenatedTimeline(timelines, uids, newShuffleOrder);
  }

  public List<Timeline> getTimelineList(){
    return Arrays.asList(this.timelines);
  }

  @Override
  public int getPeriodCount() {
    return periodCount;
  }

  @Override
  public int getWindowCount() {
    return windowCount;
  }

  @Override
  public int getChildIndexByPeriodIndex(int periodIndex) {
    // Finds the last child whose first period index is at most periodIndex. With starts [0, 2, 5]
    // and periodIndex 3, the search for 4 lands on child 1. With starts [0, 0, 2], periodIndex 0
    // resolves to child 1, past the empty child 0.
    return Util.binarySearchFloor(firstPeriodIndices, periodIndex + 1, false, false);
  }

  @Override
  public int getChildIndexByWindowIndex(int windowIndex) {
    // Works the same way as the period lookup, but over window start indices.
    return Util.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
  }

  @Override
  public int getFirstWindowIndexByChildIndex(int childIndex) {
    return firstWindowIndices[childIndex];
  }

  @Override
  public int getFirstPeriodIndexByChildIndex(int childIndex) {
    return firstPeriodIndices[childIndex];
  }

  @Override
  public Object getChildUidByChildIndex(int childIndex) {
    return uids[childIndex];
  }

  @Override
  public int getChildIndexByChildUid(Object uid) {
    Integer index = uidToIndex.get(uid);
    // Returns -1 for a uid that no child carries.
    return index == null ? -1 : index;
  }

  @Override
  public Timeline getTimelineByChildIndex(int childIndex) {
    return timelines[childIndex];
  }
}
