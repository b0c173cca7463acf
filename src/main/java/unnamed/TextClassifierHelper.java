package unnamed;

import android.os.Build;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * A helper class that holds the text classifier used for a {@link TextView}.
 */
public final class TextClassifierHelper {

  @NonNull
  public TextView textView;

  // when not set, the classifier is looked up through the TextView's context
  @Nullable
  public TextClassifier textClassifier;

  /**
   * Creates a new {@link TextClassifierHelper} that operates with the specified TextView.
   */
  public TextClassifierHelper(@NonNull TextView textView) {
    // fails fast on null
    textView.getClass();
    this.textView = textView;
  }

  /**
   * With this constructor textView stays null. A classifier must then be set before
   * getTextClassifier, which otherwise reads textView.
   */
  public TextClassifierHelper() {
  }

  /**
   * @return the set TextClassifier. If none was set or the one set was `null`, falls back to the
   * system classifier for the {@link TextView}'s context, or {@link TextClassifier#NO_OP}.
   */
  @NonNull
  @RequiresApi(api = Build.VERSION_CODES.O)
  public TextClassifier getTextClassifier() {
    // An explicit classifier wins. Without one, the system lookup runs again on every call and is
    // not cached.
    return textClassifier != null ? textClassifier : Api26Impl.resolveTextClassifier(textView);
  }

  /**
   * Sets a custom text classifier.
   */
  @RequiresApi(api = Build.VERSION_CODES.O)
  public void setTextClassifier(@Nullable TextClassifier textClassifier) {
    this.textClassifier = textClassifier;
  }

  /**
   * Holds the calls that need API level 26 or higher.
   */
  @RequiresApi(Build.VERSION_CODES.O)
  public static final class Api26Impl {

    @MethodTargetAnnotation
    @NonNull
    public static TextClassifier resolveTextClassifier(@NonNull TextView textView) {
      TextClassificationManager tcm =
          textView.getContext().getSystemService(TextClassificationManager.class);

      // If the service is missing, NO_OP is returned, so this method never returns null.
      if (tcm != null) {
        return tcm.getTextClassifier();
      } else {
        return TextClassifier.NO_OP;
      }
    }
  }

}
