/*
 * Holds keyframes. getValues returns the stored keyframe list, and createAnimation builds a new
 * KeyframeInterpolator over that same list on every call.
 */
package unnamed;


import java.util.List;

public class KeyframeAnimation extends ValueHolder6<KeyframeData, KeyframeData> {

  public KeyframeAnimation(List<Item<KeyframeData>> keyframes) {
    super(keyframes);
  }

  @Override
  public List<Item<KeyframeData>> getValues() {
    return this.values;
  }

  @Override
  public KeyframeInterpolator createAnimation() {
    return new KeyframeInterpolator(this.values);
  }
}
