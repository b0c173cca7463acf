/*
 * Wraps a CallController, taken from the host's track stats, to show and control a camera preview.
 * The constructor creates that controller and at once calls startCamera. startCamera starts a call
 * on the first source whose target name matches "camera", or else on the first source listed.
 * resume turns the host's camera on while shouldStartCamera is set, camera permission is held and
 * cameraStarted is false, then passes true to setMuted; pause passes false. Most methods do
 * nothing when no controller was created.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.List;
import androidx.annotation.Nullable;

public class PreviewController {

    public CallController view;
    public boolean reuseAllowed;

    public Context context;
    public ConferenceClient host;
    public boolean cameraStarted;
    public boolean shouldStartCamera;

    public PreviewController(
            Context context, ConferenceClient host, boolean shouldStartCamera,
            boolean reuseAllowed
    ) {
        this.context = context;
        this.host = host;
        this.reuseAllowed = reuseAllowed;

        // The controller, and the automatic startCamera call, exist only when the host exposes
        // track stats; otherwise view stays null.
        if (host != null && host.getTrackStats() != null) {
            view = host.getTrackStats().createController(context);
            startCamera();
        }

        this.shouldStartCamera = shouldStartCamera;

    }

    /**
     * Camera start is requested only when the host's media mode is 0.
     */
    public static PreviewController createForFragment(Context context, ConferenceClient host) {
        return PreviewController
                .create(context, host, host.getMediaOptions().getMode() == 0, false);
    }

    public static PreviewController createWithFlag(Context context, ConferenceClient host, boolean start) {
        return PreviewController.create(context, host, start, false);
    }

    /**
     * Returns null instead of building a controller when either context or host is missing, so
     * callers must check for null.
     */
    public static @Nullable PreviewController create(
            Context context, ConferenceClient host, boolean shouldStartCamera,
            boolean reuseAllowed
    ) {
        if (context == null || host == null) {
            return null;
        }
        return new PreviewController(context, host, shouldStartCamera, reuseAllowed);
    }

    public void release() {
        if (view != null) {
            view.release();
        }
    }

    public View getView() {
        return view == null ? null : view.getView();
    }

    public void pause() {
        if (view != null) {
            view.setMuted(false);
        }
    }

    public void startCamera() {
        if (host != null && view != null) {
            ConfFeature feature = host.getFeature(ConfFeature.class);
            // Sources come from the ConfFeature for the host's current stream; with no feature or
            // no list, no call is started.
            List<SourceController> sources = feature == null ? null : feature
                    .listSources(host.getCurrentStream());
            if (sources != null) {
                SourceController target = null;
                for (SourceController source : sources) {
                    if (StringUtils.matches(source.getTargetName(), "camera")) {
                        target = source;
                        break;
                    }
                }
                // Falls back to the first source when none matches "camera"; an empty list leaves
                // target null and no call starts.
                if (target == null) {
                    target = CollectionUtils.first(sources);
                }
                if (target != null) {
                    view.startCall(target, new AbstractCallback<>(null));
                }
            }
        }
    }

    public void resume() {
        if (host != null) {
            boolean hasCameraPermission = Checks.checkPermission(context, null, "android.permission.CAMERA");
            // cameraStarted keeps later resumes from toggling the camera again, but it is set from
            // host.isAudioReady(), so it stays false, and the toggle runs again on the next
            // resume, while that returns false.
            if (shouldStartCamera && !cameraStarted && hasCameraPermission) {
                host.toggleCamera(true, ConfMember.ChangeReason.LocalOnly);
                cameraStarted = host.isAudioReady();
            }
        }

        if (view != null) {
            view.setMuted(true);
        }
    }

    public void setRenderBackgroundColor(int color) {
        view.setRenderBackground(DrawableResolver.resolve(context, color));
    }

    public void setListener(Render.Callback listener) {
        if (view != null) {
            view.setRender(listener);
        }
    }

    public void setReuse(boolean reuse) {
        view.setReuseEnabled(reuse);
    }

    public void setCropRange(CallStateSource.Range horizontal, CallStateSource.Range vertical) {
        if (view != null) {
            view.setCropRange(horizontal, vertical);
        }
    }

}
