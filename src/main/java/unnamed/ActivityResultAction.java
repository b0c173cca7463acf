package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Starts an activity for a result from a fragment, if an intent is set.
 */
public final class ActivityResultAction extends PendingAction {
  public final Intent intent;
  public final Fragment fragment;
  public final int requestCode;

  public ActivityResultAction(Intent intent, Fragment fragment, int requestCode) {
    super();
    this.intent = intent;
    this.fragment = fragment;
    this.requestCode = requestCode;
  }

  @Override
  public final void launch() {
    Intent intent = this.intent;
    // A null intent makes launch do nothing. Otherwise the fragment must be non-null.
    if (intent != null) {
      fragment.startActivityForResult(intent, requestCode);
    }
  }
}
