package com.obtaren.qwnote.saas.audiomemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.saas.home.HomeBackend;
import com.obtaren.qwnote.saas.home.MinutesHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** NH9: a memo card on the home screen opens the memo list screen, which lists the server's memos. */
@RunWith(RobolectricTestRunner.class)
public class AudioMemoListActivityTest {
    private final BackendServer server = HomeBackend.server();

    @After
    public void release() {
        server.missions.clear();
        HomeBackend.stop();
    }

    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static View findById(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findById(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void homeMemoCardOpensTheMemoList() {
        BackendServer.Account account = HomeBackend.start();
        server.missions.clear();
        JSONObject mission = new JSONObject(true);
        mission.put("missionId", "memo-1");
        mission.put("type", 0);
        mission.put("ownerId", account.accountId);
        mission.put("content", "Buy milk");
        mission.put("createTime", System.currentTimeMillis());
        mission.put("durationMs", 3000L);
        mission.put("audioUrl", "https://example.invalid/memo-1");
        server.missions.put("memo-1", mission);

        MinutesHomeActivity home = Robolectric.buildActivity(MinutesHomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        HomeBackend.waitFor(() -> findById(laidOut(root), R.id.audio_memo_card_title) != null);
        ((View) findById(root, R.id.audio_memo_card_title).getParent().getParent()).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AudioMemoListActivity.class.getName(), next.getComponent().getClassName());

        AudioMemoListActivity list = Robolectric.buildActivity(AudioMemoListActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        HomeBackend.waitFor(() -> findById(laidOut(rows), R.id.audio_memo_item_content) != null);
        assertEquals("Buy milk", ((TextView) findById(rows, R.id.audio_memo_item_content)).getText().toString());
    }
}
