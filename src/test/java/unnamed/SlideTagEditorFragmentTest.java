package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.saas.home.HomeBackend;
import com.obtaren.qwnote.saas.home.MinutesHomeActivity;
import com.obtaren.qwnote.saas.home.MinutesHomeViewModel;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** NH5: on the home screen a tag is added and renamed in the drawer's editor and deleted from the drawer, on the server. */
@RunWith(RobolectricTestRunner.class)
public class SlideTagEditorFragmentTest {
    private static final String EDITOR = "minutes_slide_tag_editor";
    private final BackendServer server = HomeBackend.server();

    @After
    public void release() {
        HomeBackend.stop();
    }

    private static void saveInEditor(MinutesHomeActivity home, SlideTag tag, String name) {
        SlideTagEditorFragment editor = new SlideTagEditorFragment();
        editor.setArguments(SlideTagEditorFragment.Companion.createArguments(tag));
        home.getSupportFragmentManager().beginTransaction().add(editor, EDITOR).commitNow();
        View root = editor.requireView();
        ((EditText) root.findViewById(R.id.slide_tag_editor_name)).setText(name);
        root.findViewById(R.id.slide_tag_editor_save).performClick();
        HomeBackend.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(EDITOR) == null);
    }

    private static String names(MinutesHomeViewModel drawer) {
        StringBuilder names = new StringBuilder();
        List<SlideTag> tags = drawer.tags.getValue();
        for (SlideTag tag : tags == null ? List.<SlideTag>of() : tags) {
            names.append(tag.name).append(';');
        }
        return names.toString();
    }

    @Test
    public void tagIsAddedRenamedAndDeletedOnTheServer() {
        HomeBackend.start();
        server.tags.clear();
        MinutesHomeActivity home = Robolectric.buildActivity(MinutesHomeActivity.class).setup().get();
        MinutesHomeViewModel drawer = new ViewModelProvider(home).get(MinutesHomeViewModel.class);

        saveInEditor(home, null, "  Finance ");
        HomeBackend.waitFor(() -> "Finance;".equals(names(drawer)));
        JSONObject stored = server.tags.values().iterator().next();
        assertEquals("Finance", stored.getString("displayName"));

        saveInEditor(home, drawer.tags.getValue().get(0), "Money");
        HomeBackend.waitFor(() -> "Money;".equals(names(drawer)));
        assertEquals("Money", stored.getString("displayName"));

        drawer.deleteTag(drawer.tags.getValue().get(0));
        HomeBackend.waitFor(() -> "".equals(names(drawer)));
        assertNull(server.tags.get(stored.getString("tagId")));
    }
}
