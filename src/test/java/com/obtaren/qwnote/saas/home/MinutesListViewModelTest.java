package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import standin.backend.HomeRpcs;
import unnamed.AudioMemo;
import unnamed.MinutesItem;

/** The home list's view model from the app's start: the backend's list-changed push. */
@RunWith(RobolectricTestRunner.class)
public class MinutesListViewModelTest {
    private final BackendServer server = HomeBackend.server();

    @After
    public void release() {
        HomeBackend.stop();
    }

    /**
     * The backend's "minutes list changed" push (MinutesSyncHandler) makes the home list fetch the memo and the
     * minutes it lacks.
     */
    @Test
    public void listChangedPushReloadsTheMemos() {
        BackendServer.Account account = HomeBackend.start();
        server.missions.clear();
        server.minutes.clear();
        server.addMinutes(account.accountId, "Weekly sync");
        MinutesListViewModel vm = new MinutesListViewModel();
        vm.attachAudioMemoService();
        vm.ensureLoaded();
        // The server's empty list (memos an earlier sign-in left in the phone's cache show first).
        HomeBackend.waitFor(() -> vm.audioMemoState.current() instanceof PageState.Content
                && ((PageState.Content) vm.audioMemoState.current()).items.isEmpty());
        HomeBackend.waitFor(() -> titles(vm).equals(List.of("Weekly sync")));

        // A minutes and a memo made elsewhere: only the push tells this phone.
        server.addMinutes(account.accountId, "Made on the web");
        JSONObject memo = new JSONObject(true);
        memo.put("missionId", "memo-elsewhere");
        memo.put("type", 0);
        memo.put("ownerId", account.accountId);
        memo.put("content", "Made on the web");
        memo.put("createTime", System.currentTimeMillis());
        memo.put("audioUrl", "https://example.invalid/a.m4a");
        server.missions.put("memo-elsewhere", memo);
        assertFalse(HomeRpcs.pushMinutesListChanged(server, account.accountId).isEmpty());

        HomeBackend.waitFor(() -> ((PageState.Content) vm.audioMemoState.current()).items.size() == 1);
        AudioMemo shown = ((PageState.Content) vm.audioMemoState.current()).items.get(0);
        assertEquals("memo-elsewhere", shown.id);
        HomeBackend.waitFor(() -> titles(vm).contains("Made on the web"));
        vm.detachAudioMemoService();
    }

    private static List<String> titles(MinutesListViewModel vm) {
        List<String> titles = new ArrayList<>();
        if (vm.listState.current() instanceof LoadState.Content) {
            for (MinutesItem item : ((LoadState.Content) vm.listState.current()).items) {
                titles.add(item.title);
            }
        }
        return titles;
    }
}
