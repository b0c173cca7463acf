/*
 * Tests the search screen: opening it from the drawer's search row, listing the server's matches
 * for a keyword, narrowing them with the favourites chip, opening a row's detail page, and loading
 * further pages while scrolling. Each test seeds the server's minutes, then polls with
 * HomeBackend.waitFor, because results arrive asynchronously. rows lays out the results list
 * before counting its children, since only laid-out children exist.
 */
package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.ui.widget.QNTextInputLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** The drawer's search row on the home screen opens the search screen; a keyword lists the server's matching minutes as rows, the favourites chip narrows them, and a row opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class MinutesSearchActivityTest {
    private final BackendServer server = HomeBackend.server();

    @After
    public void release() {
        HomeBackend.stop();
    }

    private static int rows(RecyclerView results) {
        // MeasureSpec values of 0 mean UNSPECIFIED with size 0; layout then fixes the bounds at
        // 1080x1920.
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
        return results.getChildCount();
    }

    @Test
    public void searchFromTheDrawerShowsMatchingMinutes() {
        BackendServer.Account account = HomeBackend.start();
        server.minutes.clear();
        // Two titles contain "budget", and only "Budget review" is collected.
        server.addMinutes(account.accountId, "Budget review").put("collected", true);
        server.addMinutes(account.accountId, "Team lunch");
        server.addMinutes(account.accountId, "Budget draft");

        MinutesHomeActivity home = Robolectric.buildActivity(MinutesHomeActivity.class).setup().get();
        home.findViewById(R.id.minutes_slide_search).performClick();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // search activity from that intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MinutesSearchActivity.class.getName(), next.getComponent().getClassName());

        MinutesSearchActivity search = Robolectric.buildActivity(MinutesSearchActivity.class, next).setup().get();
        ((QNTextInputLayout) search.findViewById(R.id.minutes_search_input)).getEditText().setText("budget");
        RecyclerView results = search.findViewById(R.id.minutes_search_results);
        // The lowercase keyword matches both capitalised "Budget" titles.
        HomeBackend.waitFor(() -> rows(results) == 2);
        // The favourites chip (after "all") keeps the collected match.
        android.widget.LinearLayout chips = search.findViewById(R.id.minutes_search_filters);
        // Filter chips arrive asynchronously; child 1 is the favourites chip, after "all".
        HomeBackend.waitFor(() -> chips.getChildCount() >= 2);
        chips.getChildAt(1).performClick();
        HomeBackend.waitFor(() -> rows(results) == 1);
        // Only the collected match stays.
        assertEquals("Budget review", ((TextView) results.getChildAt(0).findViewById(R.id.minutes_item_title)).getText().toString());

        // A found row opens its record's detail page.
        results.getChildAt(0).performClick();
        // The row click should start MinutesDetailActivity.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(com.obtaren.qwnote.saas.detail.MinutesDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** Scrolling the results to their end fetches the server's next page of matches; the keyword shows highlighted. */
    @Test
    public void scrollingTheResultsLoadsTheNextPage() {
        BackendServer.Account account = HomeBackend.start();
        server.minutes.clear();
        for (int i = 0; i < 25; i++) {
            // 25 matching titles: the first page holds at least 20, and the rest come from
            // scrolling.
            server.addMinutes(account.accountId, "Budget " + i);
        }
        MinutesSearchActivity search = Robolectric.buildActivity(MinutesSearchActivity.class,
                MinutesSearchActivity.Companion.createIntent(org.robolectric.RuntimeEnvironment.getApplication())).setup().get();
        ((QNTextInputLayout) search.findViewById(R.id.minutes_search_input)).getEditText().setText("budget");
        RecyclerView results = search.findViewById(R.id.minutes_search_results);
        HomeBackend.waitFor(() -> rows(results) > 0 && results.getAdapter().getItemCount() >= 20);
        CharSequence title = ((TextView) results.getChildAt(0).findViewById(R.id.minutes_item_title)).getText();
        // Characters 0 to 6 of the first title, "Budget", should carry exactly one span, the
        // keyword highlight.
        assertEquals(1, ((android.text.Spanned) title).getSpans(0, 6, Object.class).length);
        // Scrolls at most 20 times, stopping once the adapter holds all 25 matches.
        for (int i = 0; i < 20 && results.getAdapter().getItemCount() < 25; i++) {
            results.scrollBy(0, 2000);
            HomeBackend.waitFor(() -> rows(results) > 0);
        }
        HomeBackend.waitFor(() -> results.getAdapter().getItemCount() == 25);
    }
}
