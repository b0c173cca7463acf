/*
 * Supplies drawable transitions. An image that comes from the memory cache gets NoTransition;
 * every other load shares one lazily created DrawableCrossFadeTransition built from the factory's
 * duration and cross-fade flag. Builder collects these two settings, with defaults of 300 ms and
 * cross-fading off.
 */
package unnamed;

import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

import android.graphics.drawable.Drawable;

/** A TransitionFactory that creates a {@link DrawableCrossFadeTransition}. */
public class DrawableCrossFadeFactory implements TransitionFactory<Drawable> {
  /**
   * Created on the first non-memory-cache build call and reused for every later call.
   */
  public DrawableCrossFadeTransition transition;
  public final int durationMillis;
  public final boolean crossFadeEnabled;

  /**
   * Constructor for a DrawableCrossFadeFactory.
   * @param durationMillis The duration of the transition in milliseconds.
   * @param crossFadeEnabled Whether cross fading is enabled.
   */
  public DrawableCrossFadeFactory(int durationMillis, boolean crossFadeEnabled) {
    this.durationMillis = durationMillis;
    this.crossFadeEnabled = crossFadeEnabled;
  }

  @Override
  public Transition<Drawable> build(com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
    // Only the data source decides the result; isFirstResource is ignored.
    return dataSource == com.bumptech.glide.load.DataSource.MEMORY_CACHE
        ? NoTransition.get() : getOrCreateTransition();
  }

  public final Transition<Drawable> getOrCreateTransition() {
    if (transition == null) {
      transition = new DrawableCrossFadeTransition(durationMillis, crossFadeEnabled);
    }
    return transition;
  }

  /**
   * A builder for a DrawableCrossFadeFactory.
   */
  public static class Builder {
    public static final int DEFAULT_DURATION_MS = 300;
    /**
     * Stays false unless setCrossFadeEnabled is called, because neither constructor sets it.
     */
    public boolean crossFadeEnabled;
    public final int durationMillis;

    /**
     * Constructor for a DrawableCrossFadeFactory builder.
     */
    public Builder() {
      // Delegates to the int constructor, so a builder made with no arguments uses the 300 ms
      // default.
      this(DEFAULT_DURATION_MS);
    }

    /** @return A DrawableCrossFadeFactory */
    public DrawableCrossFadeFactory build() {
      return new DrawableCrossFadeFactory(durationMillis, crossFadeEnabled);
    }

    /**
     * @param flag Whether crossfading is enabled or not
     * @return A DrawableCrossFadeFactory builder
     */
    public Builder setCrossFadeEnabled(boolean flag) {
      this.crossFadeEnabled = flag;
      return this;
    }

    /**
     * Constructor for a DrawableCrossFadeFactory builder.
     * @param durationMillis The duration of the transition in ms
     */
    public Builder(int durationMillis) {
      this.durationMillis = durationMillis;
    }
  }
}
