/*
 * Runs a one-shot request across the fragment's lifecycle. onCreate opens the capture prompt, and
 * onActivityResult passes the outcome to finish. The requested flag goes into the saved state, so
 * a fragment that is recreated does not prompt a second time. The listener is not saved, so after
 * recreation the result only removes the fragment unless the host sets a listener again.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A headless fragment that asks the user for the screen-cast permission: added to the
 * host activity (ScreenCaster, ScreenCastRequester), it opens the system's screen capture prompt
 * once and hands the granted intent, or the refusal, to its listener, then removes itself.
 */
public class ScreenCastPermissionFragment extends Fragment {
    public static final int REQUEST_CODE = 0x5c01;
    private static final String STATE_REQUESTED = "requested";

    public interface Listener {
        void onGranted(Intent intent);

        void onDenied();
    }

    public Listener listener;
    public boolean requested;

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The flag's current value is the default, so a bundle without the key leaves it as it
            // was.
            requested = savedInstanceState.getBoolean(STATE_REQUESTED, requested);
        }
        if (requested) {
            return;
        }
        // This is set before the prompt opens, so the saved state already marks the request as
        // made.
        requested = true;
        MediaProjectionManager manager =
                (MediaProjectionManager) requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Without the projection service the request counts as refused, and the fragment removes
        // itself at once.
        if (manager == null) {
            finish(null);
            return;
        }
        startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_REQUESTED, requested);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Only RESULT_OK with non-null data counts as granted; a cancel, or OK without data,
            // goes to onDenied.
            finish(resultCode == Activity.RESULT_OK ? data : null);
        }
    }

    public void finish(@Nullable Intent granted) {
        // The listener is cleared before it is called, so a second finish reaches no one and each
        // outcome is delivered at most once.
        Listener current = listener;
        listener = null;
        if (current != null) {
            if (granted != null) {
                current.onGranted(granted);
            } else {
                current.onDenied();
            }
        }
        // commitAllowingStateLoss lets the removal go through even after the host's state was
        // saved, where a plain commit would throw.
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
