/*
 * Builds a list bottom sheet on a plain AppCompatActivity through its builder, lays out its
 * RecyclerView by hand, and checks the rows, a disabled row's colour and a tap. The click listener
 * records each reported position in a list, which must then hold only the tapped row's index.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.qwnote.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list bottom sheet built by its builder shows a row per item; a tapped row reports its position and closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class ListBottomSheetDialogTest {

    @Test
    public void aTappedRowReportsItsPositionAndClosesTheSheet() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ListItem disabled = new ListItem("Delete");
        // The second row is disabled, yet the test still taps it below and expects its position to
        // be reported.
        disabled.enabled = false;
        List<ListItem> items = Arrays.asList(new ListItem("Share"), disabled);
        List<Integer> clicked = new ArrayList<>();
        ListBottomSheetDialog sheet = (ListBottomSheetDialog) new ListBottomSheetDialog.ListBottomSheetBuilder(activity, activity.getSupportFragmentManager())
                .setItemsAndClickListener(items, (dialog, which) -> clicked.add(which))
                .show();
        // Lets the dialog fragment's pending work run so its content view exists.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) sheet.contentView;
        // Measuring and laying out at 1080 by 1920 makes the list create child views for both
        // items.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        TextView second = list.getChildAt(1).findViewById(R.id.title);
        assertEquals("Delete", second.getText().toString());
        assertEquals(activity.getColor(R.color.ui_list_item_disabled), second.getCurrentTextColor());

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(1), clicked);
        assertFalse(sheet.isAdded());
        // The dialog counts as closed whether it was released or is only hidden.
        assertTrue(sheet.getDialog() == null || !sheet.getDialog().isShowing());
    }
}
