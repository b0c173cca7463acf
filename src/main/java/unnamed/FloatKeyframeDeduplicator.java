/*
 * Holds gradient color keyframes after giving each keyframe's start and end colors one shared set
 * of stop positions, and samples them with a GradientColorSampler. The constructor rewrites the
 * given list in place before handing it to the superclass.
 */
package unnamed;

import com.airbnb.lottie.model.content.GradientColor;

import java.util.Arrays;
import java.util.List;

public class FloatKeyframeDeduplicator extends KeyframeValueHolder<GradientColor, GradientColor> {
  public FloatKeyframeDeduplicator(List<Item<GradientColor>> keyframes) {
    super(dedupeKeyframes(keyframes));
  }

  @Override
  public Sampler<GradientColor, GradientColor> createSampler() {
    return new GradientColorSampler(this.values);
  }

  // Gives both colors of a keyframe the same stop positions so they can be interpolated.
  public static Item<GradientColor> dedupeKeyframe(Item<GradientColor> frame) {
    GradientColor startColor = frame.startValue;
    GradientColor endColor = frame.endValue;
    
    if (startColor == null || endColor == null) {
      return frame;
    }
    
    float startPositions[] = startColor.getPositions();
    float endPositions[] = endColor.getPositions();
    // A merge happens only when the stop counts differ. Example: a start of [0, 1] and an end of
    // [0, 0.5, 1] both become [0, 0.5, 1].
    if (startPositions.length != endPositions.length) {
      float positions[] = mergeSortedUnique(startPositions, endPositions);
      startColor = startColor.copyWithPositions(positions);
      endColor = endColor.copyWithPositions(positions);
      
      return frame.withValues(startColor, endColor);
    }
    
    return frame;
  }
  
  /**
   * Each element is replaced through set, so the list must be mutable; the same list object is
   * returned.
   */
  public static List<Item<GradientColor>> dedupeKeyframes(List<Item<GradientColor>> frames) {
    int i = 0;
    while (i < frames.size()) {
      Item<GradientColor> frame = dedupeKeyframe(frames.get(i));
      frames.set(i, frame);
      i++;
    }
    
    return frames;
  }
  
  /**
   * Concatenates, sorts and drops adjacent repeats: [0, 1] plus [0, 0.5, 1] sorts to [0, 0, 0.5,
   * 1, 1] and yields [0, 0.5, 1]. Starting last at NaN keeps the first value, since NaN equals
   * nothing.
   */
  public static float[] mergeSortedUnique(float[] first, float[] second) {
    float merged[] = new float[first.length + second.length];
    System.arraycopy(first, 0, merged, 0, first.length);
    System.arraycopy(second, 0, merged, first.length, second.length);
    Arrays.sort(merged);
    
    float last = Float.NaN;
    int i = 0;
    for (int j = 0; j < merged.length; j++) {
      float value = merged[j];
      
      if (value != last) {
        merged[i++] = value;
        last = merged[j];
      }
    }
    
    return Arrays.copyOfRange(merged, 0, i);
  }
  
  @Override
  public List getValues() {
    return this.values;
  }
}
