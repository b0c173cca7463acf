/*
 * Tests MinutesHomeViewModel against MemoryTags, an in-memory TagService put into the static
 * AppState.tagService field, which reset clears after every test. The first test loads two tags,
 * checks their order and the recommended flag, deletes tags through a callback that records each
 * outcome, then lowers the server's limit so canAddTag turns false. The second test reloads with
 * no service set and expects an error event and an empty tag list.
 */
package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppState;
import unnamed.MessageType;
import unnamed.MinutesTag;
import unnamed.MinutesTagDetail;
import unnamed.MinutesTagPage;
import unnamed.ResultCallback20;
import unnamed.ServiceError;
import unnamed.SlideTag;
import unnamed.TagService;

/** The drawer's tags come from AppState's TagService; deleting one reloads the list. */
@RunWith(RobolectricTestRunner.class)
public class MinutesHomeViewModelTest {

    /** Keeps tags in memory the way the server does. */
    static final class MemoryTags implements TagService {
        /**
         * The server's whole state; each test adds to or removes from it directly.
         */
        final List<MinutesTag> tags = new ArrayList<>();
        /**
         * Sent with every page; the test sets it to 0 to turn off adding.
         */
        int maxUserTags = 2;

        @Override
        public void listTags(ResultCallback20<MinutesTagPage> callback) {
            // Hands out a copy, so a later removeIf on tags does not change a page the model
            // already holds.
            callback.onSuccess(new MinutesTagPage(new ArrayList<>(tags), maxUserTags));
        }

        @Override
        public void getTag(String tagId, ResultCallback20<MinutesTagDetail> callback) {
            // Always answers with a 404 error; no test here reads a tag's detail.
            callback.onError(new ServiceError("404", "no detail", null));
        }

        @Override
        public void deleteTag(String tagId, ResultCallback20<Unit> callback) {
            // removeIf returns true only when some id matched, so an unknown id such as "77" takes
            // the error branch with code "404".
            if (tags.removeIf(tag -> tag.id.equals(tagId))) {
                callback.onSuccess(Unit.INSTANCE);
            } else {
                callback.onError(new ServiceError("404", "no tag " + tagId, null));
            }
        }

        @Override
        public void addTag(MessageType draft, ResultCallback20<Unit> callback) {
            // The new id is the list size plus one as a string, so with two tags the next one gets
            // "3"; the flags match those of the own tag "Work".
            tags.add(new MinutesTag(String.valueOf(tags.size() + 1), draft.displayName, false, true));
            callback.onSuccess(Unit.INSTANCE);
        }

        @Override
        public void updateTag(String tagId, MessageType draft, ResultCallback20<Unit> callback) {
            // Reports success without changing any tag.
            callback.onSuccess(Unit.INSTANCE);
        }
    }

    @After
    public void reset() {
        // The field is static, so a server left here would carry into later tests in the same run.
        AppState.tagService = null;
    }

    @Test
    public void tagsLoadFromAppStateAndDeleteReloadsAndLimitHolds() {
        MemoryTags server = new MemoryTags();
        // "1" is an own tag; "9" has true as its third argument, which the recommended check on
        // the second row reads.
        server.tags.addAll(Arrays.asList(new MinutesTag("1", "Work", false, true), new MinutesTag("9", "Meetings", true, false)));
        AppState.tagService = server;

        MinutesHomeViewModel model = new MinutesHomeViewModel();
        model.reload();
        List<SlideTag> shown = model.tags.getValue();
        assertEquals(2, shown.size());
        assertEquals("Work", shown.get(0).name);
        assertTrue(shown.get(1).recommended);
        // one own tag of two allowed
        assertTrue(model.canAddTag());

        // Records outcomes in call order, so one assertion checks both deletes.
        List<String> heard = new ArrayList<>();
        ResultCallback20<Unit> outcome = new ResultCallback20<Unit>() {
            @Override
            public void onError(ServiceError error) {
                heard.add(error.code);
            }

            @Override
            public void onSuccess(Unit value) {
                heard.add("deleted");
            }
        };
        // After the delete the model reloads, leaving only "9" in the list.
        model.deleteTag(shown.get(0).id, outcome);
        assertEquals(1, model.tags.getValue().size());
        assertEquals("9", model.tags.getValue().get(0).id);

        // The unknown id reaches onError with the server's code, so heard ends as ["deleted",
        // "404"].
        model.deleteTag("77", outcome);
        assertEquals(Arrays.asList("deleted", "404"), heard);

        // The limit is set before reload, so the page that reload fetches carries 0.
        server.maxUserTags = 0;
        model.reload();
        assertFalse(model.canAddTag());
    }

    @Test
    public void withoutTagServiceTheErrorShows() {
        // another test's app start may have left a tag service behind
        AppState.tagService = null;
        MinutesHomeViewModel model = new MinutesHomeViewModel();
        model.reload();
        // Expects an error event whose content has not been consumed yet.
        assertNotNull(model.errorEvent.getValue().getContentIfNotHandled());
        assertEquals(0, model.tags.getValue().size());
    }
}
