package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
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

/** NH2: the recordings list from the app's start shows the server's minutes, pages, and filters by favourite and tag. */
@RunWith(RobolectricTestRunner.class)
public class MinutesListViewModelTest {
    private final BackendServer server = HomeBackend.server();

    @After
    public void release() {
        HomeBackend.stop();
    }

    private static List<String> titles(MinutesListViewModel vm) {
        List<String> titles = new ArrayList<>();
        for (MinutesItem item : ((LoadState.Content) vm.listState.current()).items) {
            titles.add(item.title);
        }
        return titles;
    }

    private static void waitForContent(MinutesListViewModel vm, int size) {
        HomeBackend.waitFor(() -> vm.listState.current() instanceof LoadState.Content
                && ((LoadState.Content) vm.listState.current()).items.size() == size);
    }

    @Test
    public void listPagesAndFiltersTheServersMinutes() {
        BackendServer.Account account = HomeBackend.start();
        server.minutes.clear();
        for (int i = 0; i < 21; i++) {
            server.addMinutes(account.accountId, "Meeting " + i);
        }
        JSONObject favourite = server.addMinutes(account.accountId, "Favourite call");
        favourite.put("collected", true);
        JSONObject tag = new JSONObject();
        tag.put("tagId", "tag-work");
        tag.put("displayName", "Work");
        tag.put("ownerId", account.accountId);
        server.tags.put("tag-work", tag);
        JSONObject tagged = server.minutes.values().stream().filter(m -> "Meeting 3".equals(m.getString("title"))).findFirst().get();
        JSONArray tagIds = new JSONArray();
        tagIds.add("tag-work");
        tagged.put("tagIds", tagIds);

        MinutesListViewModel vm = new MinutesListViewModel();
        vm.ensureLoaded();
        waitForContent(vm, 20);
        assertEquals("Favourite call", titles(vm).get(0));
        assertTrue(((LoadState.Content) vm.listState.current()).hasMore);

        vm.loadMore();
        waitForContent(vm, 22);
        assertFalse(((LoadState.Content) vm.listState.current()).hasMore);
        assertEquals("Meeting 0", titles(vm).get(21));

        vm.setSearchKeyword(Selection2.CollectedSelection.INSTANCE.getId());
        waitForContent(vm, 1);
        assertEquals("Favourite call", titles(vm).get(0));

        vm.setSearchKeyword(new Selection2.TagSelection("tag-work", "Work").getId());
        waitForContent(vm, 1);
        assertEquals("Meeting 3", titles(vm).get(0));
        assertTrue(server.calls.stream().anyMatch(c -> c.endsWith("PortalMinutesI/fetchMinutesListByTag")));
    }

    /** ND10: the backend's "minutes list changed" push (MinutesSyncHandler) makes the home list fetch the memo it lacks. */
    @Test
    public void listChangedPushReloadsTheMemos() {
        BackendServer.Account account = HomeBackend.start();
        server.missions.clear();
        MinutesListViewModel vm = new MinutesListViewModel();
        vm.attachAudioMemoService();
        // The server's empty list (memos an earlier sign-in left in the phone's cache show first).
        HomeBackend.waitFor(() -> vm.audioMemoState.current() instanceof PageState.Content
                && ((PageState.Content) vm.audioMemoState.current()).items.isEmpty());

        // A memo made elsewhere: only the push tells this phone.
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
        vm.detachAudioMemoService();
    }
}
