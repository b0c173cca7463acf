package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.saas.home.HomeBackend;
import com.obtaren.qwnote.saas.home.MinutesHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendServer;

/** In the home screen's drawer a tag is added (add row), renamed (its popup's edit) and deleted (its popup's delete, confirmed), on the server. */
@RunWith(RobolectricTestRunner.class)
public class SlideTagEditorFragmentTest {
    private final BackendServer server = HomeBackend.server();

    @After
    public void release() {
        HomeBackend.stop();
    }

    /** Types name into the editor the drawer opened and saves; returns once the editor is gone. */
    private static void saveInEditor(MinutesHomeActivity home, String name) {
        // Idles first so the editor the click posted is added before it is looked up.
        ShadowLooper.idleMainLooper();
        BottomSheetHostFragment sheet = (BottomSheetHostFragment) home.getSupportFragmentManager().findFragmentByTag(SlideTagEditor.TAG);
        assertNotNull("the drawer opened no tag editor", sheet);
        View root = sheet.getContentFragment().requireView();
        ((EditText) root.findViewById(R.id.slide_tag_editor_name)).setText(name);
        root.findViewById(R.id.slide_tag_editor_save).performClick();
        // Saving removes the editor; the wait ends once its tag is gone from the manager.
        HomeBackend.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(SlideTagEditor.TAG) == null);
    }

    /** Opens the tag row's popup by its more button and clicks the popup row that shows text. */
    private static void popupAction(LinearLayout tags, String text) {
        // Always the first tag row; the test never has more than one tag.
        tags.getChildAt(0).findViewById(R.id.minutes_slide_tag_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View row = find(popup.getContentView(), text);
        assertNotNull(text + " row", row);
        // The matched TextView may sit inside the clickable row, so parents are climbed until one
        // has a listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String shownName(LinearLayout tags) {
        // Null unless the container holds exactly one row, so waits on a name also require a
        // single tag.
        return tags.getChildCount() == 1 ? ((TextView) tags.getChildAt(0).findViewById(R.id.minutes_slide_tag_name)).getText().toString() : null;
    }

    @Test
    public void tagIsAddedRenamedAndDeletedOnTheServer() {
        HomeBackend.start();
        // Cleared so the drawer starts with no tags and the one stored tag is the one added here.
        server.tags.clear();
        MinutesHomeActivity home = Robolectric.buildActivity(MinutesHomeActivity.class).setup().get();
        LinearLayout tags = home.findViewById(R.id.minutes_slide_tags_container);
        home.openDrawer();

        home.findViewById(R.id.minutes_slide_add_tag).performClick();
        // The surrounding spaces are expected to be trimmed: the row and the server show
        // "Finance".
        saveInEditor(home, "  Finance ");
        HomeBackend.waitFor(() -> "Finance".equals(shownName(tags)));
        // The only tag on the server; the same object is checked again after the rename.
        JSONObject stored = server.tags.values().iterator().next();
        assertEquals("Finance", stored.getString("displayName"));

        popupAction(tags, home.getString(R.string.slide_tag_action));
        saveInEditor(home, "Money");
        HomeBackend.waitFor(() -> "Money".equals(shownName(tags)));
        assertEquals("Money", stored.getString("displayName"));

        popupAction(tags, home.getString(R.string.slide_tag_delete));
        ((QNAlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeBackend.waitFor(() -> tags.getChildCount() == 0);
        // The tag is gone from the server under its tagId.
        assertNull(server.tags.get(stored.getString("tagId")));
    }
}
