/*
 * Tests MinutesSearchViewModel against the seeded server. Three minutes are set up so that each
 * one is told apart by one route: a title match, a transcript paragraph match plus the collected
 * flag, and a Finance tag. The test loads the filter chips, searches, then switches the filter
 * twice, polling for each Results state.
 */
package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import unnamed.MinutesItem;

/** Search from the app's start finds the server's minutes by keyword, within the chosen filter chip. */
@RunWith(RobolectricTestRunner.class)
public class MinutesSearchViewModelTest {
    private final BackendServer server = HomeBackend.server();

    @After
    public void release() {
        HomeBackend.stop();
    }

    private static List<String> results(MinutesSearchViewModel vm) {
        // search and selectFilter answer asynchronously, so each read polls until the state is
        // Results.
        HomeBackend.waitFor(() -> vm.searchState.getValue() instanceof SearchUiState.Results);
        List<String> titles = new ArrayList<>();
        for (MinutesItem item : ((SearchUiState.Results) vm.searchState.getValue()).items) {
            titles.add(item.title);
        }
        return titles;
    }

    @Test
    public void searchFindsByKeywordWithinTheFilter() {
        BackendServer.Account account = HomeBackend.start();
        server.minutes.clear();
        server.tags.clear();
        server.addMinutes(account.accountId, "Budget review");
        server.addMinutes(account.accountId, "Team lunch");
        // "Weekly sync" has no keyword in its title; it can match only through the paragraph
        // stored under its taskUuid.
        JSONObject spoken = server.addMinutes(account.accountId, "Weekly sync");
        JSONObject paragraph = new JSONObject();
        paragraph.put("uuid", "p1");
        paragraph.put("paragraph", "We moved the budget to next quarter.");
        List<JSONObject> paragraphs = new ArrayList<>();
        paragraphs.add(paragraph);
        server.paragraphs.put(spoken.getString("taskUuid"), paragraphs);
        // Being collected keeps "Weekly sync" under the favourites filter.
        spoken.put("collected", true);
        JSONObject tag = new JSONObject();
        tag.put("tagId", "tag-fin");
        tag.put("displayName", "Finance");
        tag.put("ownerId", account.accountId);
        server.tags.put("tag-fin", tag);
        JSONArray tagIds = new JSONArray();
        tagIds.add("tag-fin");
        // Only "Budget review" carries the Finance tag.
        server.minutes.values().stream().filter(m -> "Budget review".equals(m.getString("title"))).findFirst().get().put("tagIds", tagIds);

        MinutesSearchViewModel vm = new MinutesSearchViewModel();
        vm.loadFilters();
        // Waits for three filters; the third is later chosen as the Finance tag filter.
        HomeBackend.waitFor(() -> vm.filtersState.getValue().size() == 3);
        // The keyword has surrounding spaces, and the paragraph match comes back before the title
        // match.
        vm.search(" budget ");
        assertEquals(List.of("Weekly sync", "Budget review"), results(vm));

        // "Budget review" is not collected, so only "Weekly sync" remains.
        vm.selectFilter(Selection2.CollectedSelection.INSTANCE);
        assertEquals(List.of("Weekly sync"), results(vm));

        // The tag filter leaves only the tagged "Budget review".
        vm.selectFilter(vm.filtersState.getValue().get(2));
        assertEquals(List.of("Budget review"), results(vm));
    }
}
