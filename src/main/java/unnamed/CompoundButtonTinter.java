/*
 * Applies a tint list and tint mode to a CompoundButton's button drawable, and reads the button
 * drawable, tint and tint mode from XML attributes. The setters store a value, flag it as set and
 * call applyTint, which tints the current drawable after mutate and puts it back on the button.
 * loadFromAttributes sets tints through CompoundButtonCompat instead of these fields, so tints
 * from attributes do not set hasTintList or hasTintMode.
 */
package unnamed;

import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class CompoundButtonTinter {
	
    @NonNull
    public final CompoundButton button;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;
    /**
     * The flags, not the values, decide what applyTint uses, so a null tint list or mode that was
     * set explicitly is still applied.
     */
    public boolean hasTintList = false;
    public boolean hasTintMode = false;

    /**
     * Toggled by refreshOnce so that only every other call reapplies the tint.
     */
    public boolean refreshing;
    
    public CompoundButtonTinter(@NonNull CompoundButton button) {
        this.button = button;
    }
    
	public void applyTint() {
		final Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(button);
		// With no drawable, or with neither tint set, the button is left untouched.
		if (buttonDrawable != null) {
			if (hasTintList || hasTintMode) {
				// mutate gives this drawable its own state, so tinting it does not change other
				// drawables loaded from the same resource.
				final Drawable ddd = buttonDrawable.mutate();
				if (hasTintList) {
					DrawableCompat.setTintList(ddd, tintList);
				}
				if (hasTintMode) {
					DrawableCompat.setTintMode(ddd, tintMode);
				}
				// A state-dependent tint picks its color from the drawable state, so the button's
				// current state is copied over before the drawable is set back.
				if(ddd.isStateful()) {
				    ddd.setState(button.getDrawableState());
				}
				button.setButtonDrawable(ddd);
			}
		}
	}

	public int adjustResourceId(int resId) {
		return resId;
	}

	public ColorStateList getSupportButtonTintList() {
		return tintList;
	}
	
	public void setSupportButtonTintList(ColorStateList tint) {
		tintList = tint;
		hasTintList = true;
		applyTint();
	}
	
	public PorterDuff.Mode getSupportButtonTintMode() {
		return tintMode;
	}
	
	public void setSupportButtonTintMode(@Nullable PorterDuff.Mode tintMode) {
		this.tintMode = tintMode;
		hasTintMode = true;
		applyTint();
	}

	public void loadFromAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {
		// Reads the CompoundButton styleable with defStyleAttr and no default style resource, and
		// saves the attribute data on the view through ViewCompat before any value is used.
		final TintTypedArray a = TintTypedArray.obtainStyledAttributes(button.getContext(), attrs,
				R.styleable.CompoundButton, defStyleAttr, 0);

        //装入

		ViewCompat.saveAttributeDataForStyleable(button, button.getContext(), R.styleable.CompoundButton, attrs, a.getWrappedTypeArray(), defStyleAttr, 0);


        // Set only when the buttonCompat drawable was applied; it then keeps android:button from
        // replacing that drawable.
        boolean invalidateDrawable = false;
		try {
            int id = 0;
			if (a.getWrappedTypeArray().hasValue(R.styleable.CompoundButton_buttonCompat)) {
				id = a.getWrappedTypeArray().getResourceId(
						R.styleable.CompoundButton_buttonCompat, 0);
				// An id of 0 is no resource reference, so nothing is set from it.
				if (id != 0) {
					// If the buttonCompat resource cannot be found, the exception is swallowed and
					// the android:button branch below runs instead.
					try {
						button.setButtonDrawable(
								AppCompatResources.getDrawable(button.getContext(), id));
						invalidateDrawable = true;
					} catch (Resources.NotFoundException ignored) {}
				}
			}
			if (!invalidateDrawable && a.getWrappedTypeArray().hasValue(R.styleable.CompoundButton_android_button)) {
				id = a.getWrappedTypeArray().getResourceId(
						R.styleable.CompoundButton_android_button, 0);
				if (id != 0) {
					button.setButtonDrawable(
							AppCompatResources.getDrawable(button.getContext(), id));
				}
			}
			if (a.getWrappedTypeArray().hasValue(R.styleable.CompoundButton_buttonTint)) {
				CompoundButtonCompat.setButtonTintList(button,
						a.getColorStateList(R.styleable.CompoundButton_buttonTint));
			}
			// A missing or unknown mode value falls back to null, which is then passed on as the
			// tint mode.
			if (a.getWrappedTypeArray().hasValue(R.styleable.CompoundButton_buttonTintMode)) {
				CompoundButtonCompat.setButtonTintMode(button,
						DrawableUtils.parseTintMode(a.getWrappedTypeArray().getInt(
								R.styleable.CompoundButton_buttonTintMode, -1), null));
			}
		} finally {
			// Recycled in finally so the typed array is released even if a drawable lookup throws.
			a.recycle();
		}
	}

	/**
	 * Example: the first call sets refreshing and applies the tint, the second only clears the
	 * flag, the third applies again.
	 */
	public void refreshOnce() {
		if (refreshing) {
			refreshing = false;
		} else {
			refreshing = true;
			applyTint();
		}
	}
	
}
