/*
 * Adds a show/hide control to a password field by switching the attached EditText between a
 * PasswordTransformationMethod and no transformation. n() stores the EditText and calls r(); both
 * the text-change hook b() and the icon click listener call r() again after any change. The click
 * listener flips the masking and puts back the cursor, which the transformation change would
 * otherwise lose. s() masks only fields whose input type is a password variation, while u() masks
 * any attached field.
 */
package unnamed;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/** Implements the behaviour of password toggle endIcon on EditTexts */
public class PasswordVisibilityToggle extends EndIconDelegate {
  public int defaultIconRes = MaterialR.drawable.password_toggle_icon;

  /**
   * Null until n() attaches a field; the click listener and isPasswordVisible return early or
   * false while it is null.
   */
  public @Nullable EditText editText;

  public final View.OnClickListener iconClickListener =
      view -> {
        if (editText == null) {
          return;
        }

        // Store the current cursor position
        final int selection = editText.getSelectionEnd();

        if (isPasswordVisible()) {
          // The text is masked, show it as plain text
          editText.setTransformationMethod(null);
        } else {
          // The text is plain, mask it
        	editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // And restore the cursor position
        if (selection >= 0) {
        	// getSelectionEnd returns -1 when the field has no selection, so the cursor is only
        	// restored for a real position.
        	editText.setSelection(selection);
        }

        r();
      };

  public PasswordVisibilityToggle(
      @NonNull com.google.android.material.textfield.a textInputLayout,
      @DrawableRes int customEndIconDrawableId) {
    super(textInputLayout);

    // An id of 0 means no custom drawable, so the default toggle icon stays.
    if (customEndIconDrawableId != 0) {
      defaultIconRes = customEndIconDrawableId;
    }
  }

  @Override
  public boolean l() {
    return true;
  }

  @Override
  public boolean m() {
    // True while the text is shown unmasked, because isPasswordVisible is true only while it is
    // masked.
    return !isPasswordVisible();
  }

  @Override
  public void n(@Nullable EditText editText) {
    this.editText = editText;
    r();
  }

  @Override
  public void s() {
    if (isPasswordInputType(editText)) {
    	editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  @Override
  public void u() {
    if (editText != null) {
    	editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  @Override
  public View.OnClickListener getOnIconClickListener() {
    return iconClickListener;
  }

  @Override
  @DrawableRes
  public int d() {
    return defaultIconRes;
  }

  @Override
  @StringRes
  public int c() {
    return MaterialR.string.password_toggle_description;
  }

  @Override
  public void b(CharSequence s, int start, int before, int count) {
    r();
  }

  /** Returns true while the text is masked by a password transformation. */
  public final boolean isPasswordVisible() {
    return editText != null
        && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
  }

  /**
   * True only when the whole input type equals one of the four password variation constants; a
   * null field gives false.
   */
  public static boolean isPasswordInputType(EditText editText) {
    return editText != null
        && (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
            || editText.getInputType()
                == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            || editText.getInputType()
                == InputType.TYPE_NUMBER_VARIATION_PASSWORD
            || editText.getInputType()
                == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
  }
}
