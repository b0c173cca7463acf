/*
 * Every show overload ends in show(Context, CharSequence, int, Severity, int). That method takes a
 * new generation number from the shared counter, then either builds the toast at once on the main
 * thread or posts the build to mainHandler. The build step drops any request that is no longer the
 * newest. It inflates the custom layout, pushes top-gravity toasts down, and stores the toast in
 * currentToast. currentToast was constructed with the cancel and show functions.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obtaren.qwnote.app.R;

import java.util.concurrent.atomic.AtomicLong;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import org.jetbrains.annotations.NotNull;

/*
 * Toast helpers that may be called from any thread; the toast view itself is always built on the
 * main looper.
 */
public final class ToastUtils {
    public static final int DURATION_SHORT = Toast.LENGTH_SHORT;
    public static final int DURATION_LONG = Toast.LENGTH_LONG;

    @NotNull
    public static final ToastUtils INSTANCE = new ToastUtils(0);
    @NotNull
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Incremented once per show call; a build proceeds only while its number still equals this
     * value.
     */
    @NotNull
    public static final AtomicLong sequence = new AtomicLong();
    @NotNull
    public static final ReplaceableValue<Toast> currentToast =
            new ReplaceableValue<>(ToastCanceller.INSTANCE, ToastShower.INSTANCE);

    public ToastUtils() {
    }

    /**
     * Sums toast_margin_top, the status bar height and toast_margin_extra, e.g. 24 + 63 + 8 = 95
     * px.
     */
    @JvmStatic
    public static final int getToastTopOffset(@NotNull Context context) {
        Resources resources = context.getResources();
        int statusBarHeight = INSTANCE.getStatusBarHeight(resources);
        int offset = resources.getDimensionPixelSize(R.dimen.toast_margin_top) + statusBarHeight;
        return resources.getDimensionPixelSize(R.dimen.toast_margin_extra) + offset;
    }

    @JvmStatic
    @JvmOverloads
    public static final void show(@NotNull Context context, @StringRes int messageResId) {
        // Mask 28 sets bits 4, 8 and 16, forcing DURATION_SHORT, a null callback and gravity 17
        // (Gravity.CENTER).
        showResourceWithDefaults(context, messageResId, 0, null, 0, 28, null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void show(@NotNull Context context, @StringRes int messageResId, int duration) {
        // Mask 24 keeps the given duration and forces a null callback and centered gravity.
        showResourceWithDefaults(context, messageResId, duration, null, 0, 24, null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void show(@NotNull Context context, @StringRes int messageResId, int duration, @Nullable Severity callback) {
        // Mask 16 keeps duration and callback and forces only centered gravity.
        showResourceWithDefaults(context, messageResId, duration, callback, 0, 16, null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void show(@NotNull Context context, @StringRes int messageResId, int duration, @Nullable Severity callback, int gravity) {
        // Resolves the resource text on the calling thread, then follows the same path as plain
        // text.
        CharSequence text = context.getText(messageResId);
        show(context, text, duration, callback, gravity);
    }

    @JvmStatic
    @JvmOverloads
    public static final void show(@NotNull Context context, @NotNull CharSequence message) {
        showTextWithDefaults(context, message, 0, null, 0, 28, null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void show(@NotNull Context context, @NotNull CharSequence message, int duration) {
        showTextWithDefaults(context, message, duration, null, 0, 24, null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void show(@NotNull Context context, @NotNull CharSequence message, int duration, @Nullable Severity callback) {
        showTextWithDefaults(context, message, duration, callback, 0, 16, null);
    }

    @JvmStatic
    @JvmOverloads
    public static final void show(@NotNull Context context, @NotNull CharSequence message, int duration, @Nullable Severity callback, int gravity) {
        // The application context is used for the view and the toast, so a posted request does not
        // keep the caller's Context reachable.
        Context appContext = context.getApplicationContext();
        // Taken on the calling thread before any posting, so the call made last supersedes earlier
        // ones even if those run later.
        long generation = sequence.incrementAndGet();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            INSTANCE.showToastOnMainThread(appContext, message, duration, callback, gravity, generation);
            return;
        }
        mainHandler.post(() -> postToast(appContext, message, duration, callback, gravity, generation));
    }

    /**
     * Each mask bit replaces one argument: 4 forces the short duration, 8 a null callback, and 16
     * gravity 17.
     */
    public static void showResourceWithDefaults(Context context, int messageResId, int duration, Severity callback, int gravity, int mask, Object defaultGravityValue) {
        show(context, messageResId, (mask & 4) != 0 ? ToastUtils.DURATION_SHORT : duration, (mask & 8) != 0 ? null : callback, (mask & 16) != 0 ? 17 : gravity);
    }

    public static void showTextWithDefaults(Context context, CharSequence message, int duration, Severity callback, int gravity, int mask, Object defaultGravityValue) {
        show(context, message, (mask & 4) != 0 ? ToastUtils.DURATION_SHORT : duration, (mask & 8) != 0 ? null : callback, (mask & 16) != 0 ? 17 : gravity);
    }

    public static final void postToast(Context appContext, CharSequence message, int duration, Severity callback, int gravity, long generation) {
        INSTANCE.showToastOnMainThread(appContext, message, duration, callback, gravity, generation);
    }

    public final int getStatusBarHeight(Resources resources) {
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimension is absent, which gives no status-bar
        // offset.
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    @SuppressLint("InflateParams")
    public final void showToastOnMainThread(Context context, CharSequence message, int duration, Severity callback, int gravity, long generation) {
        // Only the most recent request is shown; older ones are dropped.
        if (generation != sequence.get()) {
            return;
        }
        // Inflated with no parent because the toast owns the view; the layout must contain a
        // toast_message TextView.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null, false);
        ((TextView) view.findViewById(R.id.toast_message)).setText(message);
        Toast toast = new Toast(context);
        int yOffset;
        // Top-aligned toasts are pushed below the status bar.
        if ((gravity & 0x70) == 48) {
            Resources resources = context.getResources();
            // Gets the same three dimensions that getToastTopOffset sums.
            yOffset = ToastOffsets.compute(INSTANCE.getStatusBarHeight(resources), resources.getDimensionPixelSize(R.dimen.toast_margin_top),
                    resources.getDimensionPixelSize(R.dimen.toast_margin_extra));
        } else {
            yOffset = 0;
        }
        // The horizontal offset is always 0; only the vertical offset varies.
        toast.setGravity(gravity, 0, yOffset);
        toast.setDuration(duration);
        toast.setView(view);
        // show() is not called here; the toast goes to currentToast, which holds ToastShower and
        // ToastCanceller.
        currentToast.setValue(toast);
    }

    public ToastUtils(int unused) {
    }
}
