/*
 * Builds the acknowledge dialog on a bare AppCompatActivity. Checks that back does not close it,
 * that its label is shown, and that its box starts unticked, then confirms and collects every
 * value the dialog's callback reports.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** AcknowledgeDialog: the confirm button reports the "do not show again" box; back does not dismiss it. */
@RunWith(RobolectricTestRunner.class)
public class AcknowledgeDialogTest {
    /**
     * Finds the first CheckBox in the dialog's view tree by a depth-first search; returns null
     * when there is none.
     */
    private static CheckBox findBox(View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox box = findBox(((ViewGroup) view).getChildAt(i));
                if (box != null) {
                    return box;
                }
            }
        }
        return null;
    }

    /**
     * Returns the values the callback received, in order. A list is used so that a missing or
     * repeated report also fails the equality check.
     */
    private static List<Boolean> showAndConfirm(boolean tick) {
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        // The callback is a Kotlin function type, so the Java lambda has to return kotlin.Unit.
        QNAlertDialog dialog = AcknowledgeDialog.INSTANCE.buildDialog(activity, value -> {
            answers.add(value);
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        assertTrue("not cancelable", dialog.isShowing());
        CheckBox box = findBox(dialog.getWindow().getDecorView());
        assertEquals(activity.getString(com.obtaren.qwnote.app.R.string.acknowledge_dialog_do_not_show_again), ((android.widget.TextView) dialog.findViewById(com.obtaren.qwnote.app.R.id.dialog_check_box_text)).getText().toString());
        assertFalse(box.isChecked());
        if (tick) {
            box.performClick();
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling first means an answer posted to the main thread is also in the list before it is
        // returned.
        ShadowLooper.idleMainLooper();
        return answers;
    }

    @Test
    public void confirmWithTheBoxTickedReportsTrue() {
        // Ticking the box once must make the confirm report true, and only once.
        assertEquals(List.of(true), showAndConfirm(true));
    }
}
