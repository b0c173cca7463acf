package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.qwnote.app.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** NH2: the home screen puts the recordings list in its content and shows the server's minutes as rows. */
@RunWith(RobolectricTestRunner.class)
public class MinutesListFragmentTest {
    private final BackendServer server = HomeBackend.server();

    @After
    public void release() {
        HomeBackend.stop();
    }

    private static List<String> rowTitles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.minutes_item_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void homeScreenListsTheServersMinutes() {
        BackendServer.Account account = HomeBackend.start();
        server.minutes.clear();
        server.addMinutes(account.accountId, "Budget review");
        server.addMinutes(account.accountId, "Team lunch");

        MinutesHomeActivity home = Robolectric.buildActivity(MinutesHomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.minutes_home_list);
        HomeBackend.waitFor(() -> rowTitles(list).size() == 2);
        List<String> titles = rowTitles(list);
        titles.sort(null);
        assertEquals(List.of("Budget review", "Team lunch"), titles);
    }
}
