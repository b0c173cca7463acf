package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Joins child timelines end to end. Each child's window and period indices are shifted by the
 * totals of the children before it.
 */
public final class ConcatenatedTimeline extends u1 {

  public final fcc[] timelines;
  public final Object[] uids;
  public final int[] firstPeriodIndices;
  public final int[] firstWindowIndices;
  public final int windowCount;
  public final int periodCount;
  public final HashMap<Object, Integer> uidToIndex;

  /**
   * Sets up the concatenated timeline.
   *
   * @param mediaSources The {@link e57 e57s} to concatenate.
   * @param shuffleOrder The shuffle order.
   */
  public ConcatenatedTimeline(
      Collection<? extends e57> mediaSources, androidx.media3.exoplayer.source.c0 shuffleOrder) {
    // Both arrays come from one iteration over the same collection, so index i refers to the same
    // source in each.
    this(toTimelineArray(mediaSources), getUids(mediaSources), shuffleOrder);
  }

  public static fcc[] toTimelineArray(Collection<? extends e57> mediaSources) {
    fcc[] timelines = new fcc[mediaSources.size()];
    int index = 0;
    for (e57 mediaSource : mediaSources) {
      timelines[index++] = mediaSource.a();
    }
    return timelines;
  }

  public static Object[] getUids(Collection<? extends e57> mediaSources) {
    Object[] uids = new Object[mediaSources.size()];
    int index = 0;
    for (e57 mediaSource : mediaSources) {
      uids[index++] = mediaSource.getUid();
    }
    return uids;
  }

  /**
   * uids must have at least as many entries as timelines. The first-index arrays hold the running
   * totals before each child. For example, children whose y() values are 2, 3 and 1 give
   * firstWindowIndices {0, 2, 5} and windowCount 6.
   */
  public ConcatenatedTimeline(
      fcc[] timelines, Object[] uids, androidx.media3.exoplayer.source.c0 shuffleOrder) {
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
    for (fcc timeline : timelines) {
      this.timelines[index] = timeline;
      firstWindowIndices[index] = windowCount;
      firstPeriodIndices[index] = periodCount;
      windowCount += timeline.y();
      periodCount += this.timelines[index].p();
      // If a uid appears twice, the later entry overwrites the earlier one, so D returns the last
      // index for it.
      uidToIndex.put(uids[index], index++);
    }
    this.windowCount = windowCount;
    this.periodCount = periodCount;
  }

  /**
   * Returns a copy of this timeline with every child timeline wrapped in a {@link bg4}, using the
   * given shuffle order.
   */
  public ConcatenatedTimeline wrapTimelines(androidx.media3.exoplayer.source.c0 newShuffleOrder) {
    // The new timeline shares this uids array; the array is not copied.
    fcc[] timelines = new fcc[this.timelines.length];
    for (int i = 0; i < timelines.length; i++) {
      timelines[i] = new bg4(this.timelines[i]) {
                public final fcc.d window = new fcc.d();

                @Override
                public fcc.b n(
                    int periodIndex, fcc.b period, boolean setIds) {
                  fcc.b superPeriod = e.n(periodIndex, period, setIds);
                  if (x(superPeriod.c, window, 0L).j()) {
                    superPeriod.x(
                        period.a,
                        period.b,
                        period.c,
                        period.d,
                        period.e,
                        bc.l,
                        true);
                  } else {
                    superPeriod.f = true;
                  }
                  return superPeriod;
                }
              };
    }
    return new ConcatenatedTimeline(timelines, uids, newShuffleOrder);
  }

  public List<fcc> getTimelineList(){
    return Arrays.asList(this.timelines);
  }

  @Override
  public int p() {
    return periodCount;
  }

  @Override
  public int y() {
    return windowCount;
  }

  @Override
  public int E(int periodIndex) {
    return dwc.m(firstPeriodIndices, periodIndex + 1, false, false);
  }

  @Override
  public int F(int windowIndex) {
    return dwc.m(firstWindowIndices, windowIndex + 1, false, false);
  }

  @Override
  public int L(int childIndex) {
    return firstWindowIndices[childIndex];
  }

  @Override
  public int K(int childIndex) {
    return firstPeriodIndices[childIndex];
  }

  @Override
  public Object I(int childIndex) {
    return uids[childIndex];
  }

  @Override
  public int D(Object uid) {
    Integer index = uidToIndex.get(uid);
    // An unknown uid returns -1.
    return index == null ? -1 : index;
  }

  @Override
  public fcc O(int childIndex) {
    return timelines[childIndex];
  }
}
