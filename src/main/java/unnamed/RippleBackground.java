/*
 * Builds a RippleDrawable over a rounded background that swaps between pressed and normal colors,
 * plus a separate pressed/default ripple color list and a cached size. Every part comes from a
 * RippleStyle and a Dimens provider. The constructor runs refresh, and refresh rebuilds all three
 * in order.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;

public class RippleBackground {
  public Drawable rippleDrawable;
  public ColorStateList colorStateList;
  public RippleStyle style;
  public Dimens sizeProvider;
  public int width;
  public int height;

  /**
   * Both arguments must be non-null, because refresh runs immediately and dereferences each of
   * them.
   */
  public RippleBackground(RippleStyle style, Dimens sizeProvider){
    this.style = style;
    this.sizeProvider = sizeProvider;
    refresh();
  }

  public Drawable getRippleDrawable() {
    return rippleDrawable;
  }

  public int getHeight() {
    return height;
  }

  public Dimens getSizeProvider() {
    return sizeProvider;
  }

  public ColorStateList getColorStateList() {
    return colorStateList;
  }

  public int getWidth() {
    return width;
  }

  public RippleStyle getStyle() {
    return style;
  }

  public void buildRipple(){
    int[][] states = new int[][] {
            new int[] { android.R.attr.state_pressed}, // pressed
            new int[] {} // default
    };

    GradientDrawable bgDefault = new GradientDrawable();
    bgDefault.setCornerRadius(style.getCornerRadius());
    bgDefault.setColor(style.getNormalColor());

    GradientDrawable bgPressed = new GradientDrawable();
    bgPressed.setCornerRadius(style.getCornerRadius());
    bgPressed.setColor(style.getPressedColor());

    // This local list of the normal color only is the ripple's color. It shadows the field, and
    // the field set in buildColors is not used by rippleDrawable.
    ColorStateList colorStateList = new ColorStateList(new int[][]{
            new int[0]
    }, new int[]{
            style.getNormalColor()
    });

    StateListDrawable bgDrawable = new StateListDrawable();
    bgDrawable.addState(states[0],bgPressed);
    bgDrawable.addState(states[1],bgDefault);


    // The two rounded shapes become the ripple's content layer. The mask is null.
    rippleDrawable = new RippleDrawable(colorStateList,bgDrawable,null);
  }

  public final void updateSize(){
    // Copies the provider's current values. Later changes in the provider appear only after the
    // next updateSize or refresh.
    height = sizeProvider.getHeight();
    width = sizeProvider.getWidth();
  }

  public void buildColors(){
    int[][] states = new int[][] {
            new int[] { android.R.attr.state_pressed}, // pressed
            new int[] {} // default
    };

    // The colors pair with states by index: the pressed ripple color for the pressed set, the
    // default ripple color for everything else.
    colorStateList = new ColorStateList(states,new int[]{
    style.getPressedRippleColor(),style.getDefaultRippleColor()
    });
  }

  public void refresh(){
    buildRipple();
    buildColors();
    updateSize();
  }

  /**
   * Neither setter rebuilds anything, so call refresh afterwards for the drawable, colors and size
   * to follow the new value.
   */
  public void setSizeProvider(Dimens sizeProvider) {
    this.sizeProvider = sizeProvider;
  }

  public void setStyle(RippleStyle style) {
    this.style = style;
  }
}
