package unnamed;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.ui.icon.QNIconView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detail screens' layouts inflate with the view types their screens cast to. */
@RunWith(RobolectricTestRunner.class)
public class DetailLayoutsTest {
    private View inflate(int layout) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light);
        return LayoutInflater.from(context).inflate(layout, null);
    }

    @Test
    public void viewsHaveTheCastTypes() {
        View notes = inflate(R.layout.fragment_minutes_detail_notes);
        assertTrue(notes.findViewById(R.id.notes_progress) instanceof ProgressBar);
        assertTrue(notes.findViewById(R.id.notes_status) instanceof TextView);
        View title = inflate(R.layout.fragment_detail_title);
        assertTrue(title.findViewById(R.id.more_button) instanceof QNIconView);
        assertTrue(title.findViewById(R.id.action_menu_button) instanceof QNIconView);
        assertTrue(title.findViewById(R.id.leading_icon) instanceof QNIconView);
        assertTrue(title.findViewById(R.id.leading_text) instanceof TextView);
        // dialog_change_speaker inflates once QNTextInputLayout.kt (left out) compiles.
        View chip = inflate(R.layout.v2_beta_meetings_speaker_chip);
        assertTrue(chip.findViewById(R.id.minutes_speaker_chip_name) instanceof TextView);
    }
}
