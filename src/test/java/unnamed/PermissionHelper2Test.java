package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.dingtalk.permission.compat.reason.RequestReasonContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission request chain: a held permission answers at once; otherwise the system prompt
 * shows with the permission's reason above it, its answer reaches the callback and removes the
 * reason, and a third ask of the same set within five seconds is held back.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelper2Test {
    private static final String[] MIC = {Manifest.permission.RECORD_AUDIO};

    static class Answers implements PermissionCallback2 {
        final List<String> calls = new ArrayList<>();

        @Override public void onGranted() { calls.add("granted"); }
        @Override public void onDenied() { calls.add("denied"); }
        @Override public void onNeverAsk() { calls.add("neverAsk"); }
        @Override public void onShowRationale() { calls.add("rationale"); }
    }

    private FragmentActivity open() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void heldPermissionAnswersWithoutPrompt() {
        FragmentActivity activity = open();
        shadowOf(activity.getApplication()).grantPermissions(MIC);
        Answers answers = new Answers();
        PermissionHelper2.requestPermissions(activity, 7, MIC, answers);
        assertEquals(List.of("granted"), answers.calls);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void promptAnswerReachesCallbackAndRepeatsAreHeldBack() {
        FragmentActivity activity = open();
        Answers answers = new Answers();
        PermissionHelper2.requestPermissions(activity, 7, MIC, answers);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MIC[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        String tag = activity.hashCode() + "_permission_reason_view";
        assertTrue(decor.findViewWithTag(tag) instanceof RequestReasonContainerView);

        // The user denies for good: the system's answer comes back through the activity.
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", MIC)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("neverAsk"), answers.calls);
        assertNull(decor.findViewWithTag(tag));

        // The second ask prompts again; the third within 5 s is held back without an answer.
        PermissionHelper2.requestPermissions(activity, 7, MIC, answers);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        PermissionHelper2.requestPermissions(activity, 7, MIC, answers);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(List.of("neverAsk"), answers.calls);
    }
}
