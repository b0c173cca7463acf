package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

/**
 * Applies a tint list and tint mode to a CompoundButton's button drawable.
 */
public class CompoundButtonTinter {
	
    @NonNull
    public final CompoundButton button;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;
    public boolean hasTintList = false;
    public boolean hasTintMode = false;

    public boolean refreshing;
    
    public CompoundButtonTinter(@NonNull CompoundButton button) {
        this.button = button;
    }
    
	public void applyTint() {
		final Drawable buttonDrawable = rj1.b.a(button);
		if (buttonDrawable != null) {
			// Without an explicitly set tint list or mode, the drawable is left untouched.
			if (hasTintList || hasTintMode) {
				// mutate() keeps the tint from spreading to other drawables that share the same
				// constant state.
				final Drawable ddd = buttonDrawable.mutate();
				if (hasTintList) {
					gh3.a.h(ddd, tintList);
				}
				if (hasTintMode) {
					gh3.a.i(ddd, tintMode);
				}
				// Copies the button's current state so a stateful tint resolves to the right color
				// immediately.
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
		final zcc a = zcc.G(button.getContext(), attrs,
				d0a.m.x3, defStyleAttr, 0);

        //装入

		ViewCompat.saveAttributeDataForStyleable(button, button.getContext(), d0a.m.x3, attrs, a.b, defStyleAttr, 0);


        boolean invalidateDrawable = false;
		try {
            int id = 0;
			if (a.b.hasValue(d0a.m.z3)) {
				id = a.b.getResourceId(
						d0a.m.z3, 0);
				if (id != 0) {
					try {
						button.setButtonDrawable(
								zl.b(button.getContext(), id));
						invalidateDrawable = true;
					} catch (Resources.NotFoundException ignored) {}
				}
			}
			// The fallback attribute is used only when the first attribute is missing, is 0, or
			// failed to load.
			if (!invalidateDrawable && a.b.hasValue(d0a.m.y3)) {
				id = a.b.getResourceId(
						d0a.m.y3, 0);
				if (id != 0) {
					button.setButtonDrawable(
							zl.b(button.getContext(), id));
				}
			}
			if (a.b.hasValue(d0a.m.A3)) {
				rj1.a.c(button,
						a.d(d0a.m.A3));
			}
			if (a.b.hasValue(d0a.m.B3)) {
				rj1.a.d(button,
						ai3.e(a.b.getInt(
								d0a.m.B3, -1), null));
			}
		} finally {
			// Runs even when reading the attributes throws.
			a.I();
		}
	}

	/**
	 * Calls alternate. The first call sets the flag and applies the tint, and the next call only
	 * clears it.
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
