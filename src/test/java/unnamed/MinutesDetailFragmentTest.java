/*
 * Robolectric tests that drive the minutes detail screen end to end against the server and session
 * inherited from DetailBackendTest. Each test seeds the server's minutes, paragraphs, files or
 * notes, opens the screen through openFromHome, acts on views, then checks both the UI and the
 * server's stored JSON. Asynchronous results are polled with DetailBackendSession.waitFor. The
 * main looper's idle runs pending main-thread work, such as fragment transactions, before child
 * fragments are looked up by tag. RecyclerViews are measured and laid out at 1080 by 1920 by hand
 * so their rows exist as children, and viewWithText and menuRow find popup and sheet rows by their
 * label.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.saas.detail.MinutesDetailActivity;
import com.obtaren.qwnote.saas.home.OpenItemAction;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A minutes row opened from home shows the detail page (title bar, summary page); its transcript page lists the paragraphs under the brief's chapters and plays the audio. */
@RunWith(RobolectricTestRunner.class)
public class MinutesDetailFragmentTest extends DetailBackendTest {
    @Test
    public void aRowOpensThePageAndItsTranscript() {
        JSONObject minutes = server.addMinutes(session.account.accountId, "Budget call");
        String uuid = minutes.getString("taskUuid");
        // Two paragraphs start at 0 ms and 5 000 ms; the paragraph helper gives each an end 4 000
        // ms after its start.
        server.paragraphs.put(uuid, new ArrayList<>(Arrays.asList(paragraph(61, 0, "Opening remarks. We begin with the budget."), paragraph(62, 5_000, "Next steps"))));
        MinutesDetailFragment page = openFromHome(uuid, "Budget call");
        assertTrue(page.getChildFragmentManager().findFragmentByTag(MinutesDetailFragment.TAG_TITLE) instanceof MinutesDetailTitleFragment);
        assertTrue(page.getChildFragmentManager().findFragmentByTag(MinutesDetailFragment.TAG_SUMMARY) instanceof MinutesSummaryFragment);
        assertEquals("Budget call", page.detailViewModel().detail.task.title);
        // The title bar's navigation names the page's transcript tab.
        assertEquals(page.getString(R.string.tab_default), ((TextView) page.requireView().findViewById(R.id.leading_text)).getText().toString());

        // showTranscriptPage returns true when it switches; the idle then commits the transaction
        // so the TAG_TRANSCRIPT_PAGE fragment can be found.
        assertTrue(page.showTranscriptPage());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment transcriptPage = page.getChildFragmentManager().findFragmentByTag(MinutesDetailFragment.TAG_TRANSCRIPT_PAGE);
        assertTrue(transcriptPage instanceof MinutesDetailOriginalFragment);
        // Only the transcript tab: its name stands where the tab bar would be.
        TextView tip = transcriptPage.requireView().findViewById(R.id.tv_detail_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(page.getString(R.string.minutes_detail_transcript), tip.getText().toString());
        // The Y9 list holds one row more than the paragraphs: the outline row at position 0 plus 2
        // paragraphs gives 3.
        DetailBackendSession.waitFor(() -> {
            RecyclerView list = transcriptPage.requireView().findViewById(R.id.Y9);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
        });
        // The outline above the transcript shows the stand-in's meeting brief: a chapter per paragraph, titled by its first sentence.
        DetailBackendSession.waitFor(() -> {
            RecyclerView list = transcriptPage.requireView().findViewById(R.id.Y9);
            // Each poll re-measures and lays out the list, because rows added after an adapter
            // update only become children once the RecyclerView is laid out; without this,
            // getChildAt(0) stays null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            android.view.ViewGroup chapters = list.getChildAt(0) == null ? null : list.getChildAt(0).findViewById(R.id.outline_chapters);
            // Two chapters for two paragraphs; the first title is the first sentence of "Opening
            // remarks. We begin with the budget." without its period.
            return chapters != null && chapters.getChildCount() == 2
                    && "Opening remarks".equals(((TextView) chapters.getChildAt(0).findViewById(R.id.chapter_title)).getText().toString());
        });
    }

    /** A minutes with audio shows the player on its transcript page; it loads the audio and plays it. */
    @Test
    public void theTranscriptPagePlaysTheMinutesAudio() {
        JSONObject minutes = server.addMinutes(session.account.accountId, "Standup");
        // The bytes are stored under the key that audioKey names, so the audio resolves to the
        // server's /files/standup-audio URL.
        server.files.put("standup-audio", new byte[]{1, 2, 3, 4});
        minutes.put("audioKey", "standup-audio");
        minutes.put("duration", 125_000L);
        // Robolectric's MediaPlayer shadow needs media info for a data source before it can
        // prepare it; this entry gives the same URL a 125 000 ms duration, matching the minutes'
        // duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.baseUrl() + "/files/standup-audio"), new ShadowMediaPlayer.MediaInfo(125_000, 0));
        MinutesDetailFragment page = openFromHome(minutes.getString("taskUuid"), "Standup");

        assertTrue(page.showTranscriptPage());
        shadowOf(Looper.getMainLooper()).idle();
        // The player sits two fragment levels down: the transcript page, then its
        // minutes_detail_transcript tab, then minutes_detail_player.
        Fragment tab = page.getChildFragmentManager().findFragmentByTag(MinutesDetailFragment.TAG_TRANSCRIPT_PAGE)
                .getChildFragmentManager().findFragmentByTag("minutes_detail_transcript");
        Fragment player = tab.getChildFragmentManager().findFragmentByTag("minutes_detail_player");
        assertTrue(player instanceof AudioFragment);
        MinutesAudioViewModel audio = page.detailViewModel().audioViewModel();
        // Ready only arrives after the player prepares asynchronously, so the state is polled
        // rather than read once.
        DetailBackendSession.waitFor(() -> audio.uiStateData.getValue() instanceof PlayerState.Ready);
        assertEquals(125_000L, ((PlayerState.Ready) audio.uiStateData.getValue()).durationMs);
        // 125 000 ms is 125 s, that is 2 minutes 5 seconds, so before playback the text reads
        // 00:00 of 02:05.
        assertEquals("00:00 / 02:05", ((TextView) player.requireView().findViewById(R.id.audio_time_text)).getText().toString());

        // The click takes effect synchronously: playing is already true on the next line, and the
        // tracker's state is the same Ready class.
        player.requireView().findViewById(R.id.audio_play_button).performClick();
        assertTrue(((PlayerState.Ready) audio.uiStateData.getValue()).playing);
        assertEquals(PlayerState.Ready.class, page.detailViewModel().tracker.getState().getClass());
    }

    /** A recorder minutes with notes gets the notes tab; a note's time takes the reader back to the transcript (asked by the recorder file's id) at that moment. */
    @Test
    public void theNotesTabListsTheRecordersNotes() {
        JSONObject minutes = server.addMinutes(session.account.accountId, "Site visit");
        // The server keys notes by account id and this fid, as the notes key below shows ("/88").
        minutes.put("fid", 88L);
        server.paragraphs.put(minutes.getString("taskUuid"), new ArrayList<>(Arrays.asList(paragraph(71, 0, "Arrival"), paragraph(72, 10_000, "Pump room"))));
        JSONObject note = new JSONObject(true);
        note.put("noteId", "7");
        note.put("noteTime", 1_700_000_012_000L);
        // relativeTime, 12 000 ms, is the offset that the timestamp click later moves the tracker
        // to.
        note.put("relativeTime", 12_000L);
        note.put("noteType", 0);
        note.put("content", "check the pump");
        com.alibaba.fastjson.JSONArray notes = new com.alibaba.fastjson.JSONArray();
        notes.add(note);
        server.notes.put(session.account.accountId + "/88", notes);
        MinutesDetailFragment page = openFromHome(minutes.getString("taskUuid"), "Site visit");

        assertTrue(page.showTranscriptPage());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment transcriptPage = page.getChildFragmentManager().findFragmentByTag(MinutesDetailFragment.TAG_TRANSCRIPT_PAGE);
        com.obtaren.qwnote.ui.widget.QNSegmentedTabLayout tabs = transcriptPage.requireView().findViewById(R.id.tl_detail_tab);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Index 1 is the notes tab; after the idle, the shared view model's selectedTab reads
        // "note".
        tabs.setSelectedIndex(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("note", page.detailViewModel().selectedTab.getValue());
        Fragment notesTab = transcriptPage.getChildFragmentManager().findFragmentByTag("minutes_detail_notes");
        DetailBackendSession.waitFor(() -> ((RecyclerView) notesTab.requireView().findViewById(R.id.notes_list)).getAdapter().getItemCount() == 1);
        RecyclerView list = notesTab.requireView().findViewById(R.id.notes_list);
        // Measured and laid out by hand so row 0 exists as a child of the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("check the pump", ((TextView) row.findViewById(R.id.note_text)).getText().toString());

        // Tapping the note's time switches the tab back to "content" and moves the tracker to the
        // note's relativeTime, 12 000.
        row.findViewById(R.id.note_timestamp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("content", page.detailViewModel().selectedTab.getValue());
        assertEquals(12_000L, page.detailViewModel().tracker.getPosition());
        // The recorder minutes' transcript is asked by its file's id (hardwareFileInfoModel.fileId).
        DetailBackendSession.waitFor(() -> ((RecyclerView) transcriptPage.requireView().findViewById(R.id.Y9)).getAdapter().getItemCount() == 3);
    }

    /**
     * The opened minutes shows its summary page in the summary tab (the summary URL for its
     * uuid, both channels attached); the page's ready call gets the minutes' detail from the server.
     */
    @Test
    public void theSummaryTabShowsTheSummaryPageAndSendsItTheDetail() throws Exception {
        String uuid = server.addMinutes(session.account.accountId, "Roadmap review").getString("taskUuid");
        MinutesDetailFragment page = openFromHome(uuid, "Roadmap");
        MinutesSummaryFragment summary = (MinutesSummaryFragment) page.getChildFragmentManager().findFragmentByTag(MinutesDetailFragment.TAG_SUMMARY);
        // The URL check waits until the summary fragment has set summaryBridge and tabController.
        DetailBackendSession.waitFor(() -> summary.summaryBridge != null && summary.tabController != null);
        // The expected URL comes from the same uuid the page was opened with.
        String url = QNWebUrls.INSTANCE.getSummaryUrl(uuid);
        assertEquals(url, shadowOf(summary.webView.platformWebView).getLastLoadedUrl());

        // The bridge message nests the call under args: api names the ready method, callbackId "r"
        // tags the reply, and jsonArgs is a JSON string, not an object, carrying the taskUuid.
        org.json.JSONObject args = new org.json.JSONObject().put("api", MinutesSummaryFragment.NOTIFY_READY_METHOD).put("callbackId", "r")
                .put("jsonArgs", new org.json.JSONObject().put("taskUuid", uuid).toString());
        // Calling the chrome client's onJsPrompt directly acts as the page's side of the bridge:
        // the message is NUVA_EXEC_ACTION and the default value carries the call; the prompt
        // result passed is null.
        shadowOf(summary.webView.platformWebView).getWebChromeClient().onJsPrompt(summary.webView.platformWebView, url,
                LiteJsBridge.NUVA_EXEC_ACTION, new org.json.JSONObject().put("args", args).toString(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // The reply goes back as evaluated JavaScript; it must name minutesDetailV2Response and
        // carry the server's title "Roadmap review", not the row title "Roadmap" the page was
        // opened with.
        String sent = shadowOf(summary.webView.platformWebView).getLastEvaluatedJavascript();
        assertTrue(sent, sent.contains("minutesDetailV2Response") && sent.contains("Roadmap review"));
    }

    /** A paragraph's speaker tapped on the transcript opens the speaker sheet; a new name for that paragraph alone is saved on the server. */
    @Test
    public void aTappedSpeakerIsRenamedForItsParagraph() {
        JSONObject minutes = server.addMinutes(session.account.accountId, "Standup");
        // Both paragraphs share the nickname "Speaker 1", so a rename that reached every paragraph
        // of that speaker would also change the second one, which the last assert rules out.
        JSONObject first = paragraph(81, 1_000, "Good morning");
        JSONObject second = paragraph(82, 5_000, "Let's start");
        first.put("nickName", "Speaker 1");
        second.put("nickName", "Speaker 1");
        server.paragraphs.put(minutes.getString("taskUuid"), new ArrayList<>(Arrays.asList(first, second)));
        MinutesDetailFragment page = openFromHome(minutes.getString("taskUuid"), "Standup");
        assertTrue(page.showTranscriptPage());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = page.getChildFragmentManager().findFragmentByTag(MinutesDetailFragment.TAG_TRANSCRIPT_PAGE).requireView().findViewById(R.id.Y9);
        DetailBackendSession.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // Three children: the outline row at position 0 and the two paragraphs.
            return list.getChildCount() == 3;
        });
        // Child 1 is the first paragraph, index 0 on the server.
        list.getChildAt(1).findViewById(R.id.paragraph_speaker).performClick();
        DetailBackendSession.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof BottomSheetController);
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((com.obtaren.qwnote.ui.widget.QNTextInputLayout) sheet.findViewById(R.id.speaker_name_input)).setText("Alice");
        // The check on server index 1 below is what shows that this option renames the tapped
        // paragraph alone.
        sheet.findViewById(R.id.speaker_option_first).performClick();
        sheet.findViewById(R.id.speaker_confirm).performClick();
        DetailBackendSession.waitFor(() -> "Alice".equals(server.paragraphs.get(minutes.getString("taskUuid")).get(0).getString("nickName")));
        assertEquals("Speaker 1", server.paragraphs.get(minutes.getString("taskUuid")).get(1).getString("nickName"));
    }

    /**
     * The transcript's search panel replaces a match, and then another, each saved on the server; the page's more
     * menu "Translate" lists the server's languages; English picked, the page's paragraphs are translated, and a match
     * found in the translation is not offered for replacing (a replacement edits the original text).
     */
    @Test
    public void aLanguagePickedOnTheTranscriptPageTranslatesIt() {
        JSONObject minutes = server.addMinutes(session.account.accountId, "Sync");
        String uuid = minutes.getString("taskUuid");
        server.paragraphs.put(uuid, new ArrayList<>(Arrays.asList(paragraph(51, 0, "Guten Morgen"), paragraph(52, 4_000, "Bis bald"))));
        MinutesDetailFragment page = openFromHome(uuid, "Sync");
        assertTrue(page.showTranscriptPage());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment transcriptPage = page.getChildFragmentManager().findFragmentByTag(MinutesDetailFragment.TAG_TRANSCRIPT_PAGE);
        // The paragraph view model's text data holds the items whose translatedText is filled once
        // a language is picked.
        MinutesTextData text = DetailViewModelAccess.paragraphViewModelOf(page).textData;
        DetailBackendSession.waitFor(() -> text.items.size() == 2);

        // The reader fragment is nested inside the minutes_detail_transcript tab.
        MinutesTranscriptFragment reader = (MinutesTranscriptFragment) transcriptPage.getChildFragmentManager().findFragmentByTag("minutes_detail_transcript")
                .getChildFragmentManager().findFragmentByTag("minutes_detail_transcription_content");
        View panel = reader.searchPanel.panel;
        // After resumeFollowing the search panel is open, as the later open checks show; while the
        // original text is shown, the replace row is visible.
        reader.resumeFollowing();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.qns_transcript_replace_row).getVisibility());
        // Each replacement is confirmed by polling the server's stored paragraph text: "Guten
        // Morgen" becomes "Guten Abend".
        searchAndReplace(panel, "Morgen", "Abend");
        DetailBackendSession.waitFor(() -> "Guten Abend".equals(server.paragraphs.get(uuid).get(0).getString("paragraph")));
        // The panel takes the next replacement once the first one's answer has reached it.
        DetailBackendSession.waitFor(() -> !((TranscriptSearchPanel) reader.searchPanel).isSearching);
        searchAndReplace(panel, "bald", "gleich");
        DetailBackendSession.waitFor(() -> "Bis gleich".equals(server.paragraphs.get(uuid).get(1).getString("paragraph")));

        transcriptPage.requireView().findViewById(R.id.iv_detail_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is the application's latest popup; the row labelled Translate is found by its
        // text, and the loop climbs to the ancestor that holds the click listener.
        View item = viewWithText(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), page.getString(R.string.translate));
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        DetailBackendSession.waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        org.robolectric.shadows.ShadowAlertDialog languages = shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
        // Item 1 of the language dialog is English; clicking it requests the translation.
        assertEquals("English", languages.getItems()[1].toString());
        languages.clickOnItem(1);
        // The translations are of the already replaced texts, each prefixed with "[en] ".
        DetailBackendSession.waitFor(() -> "[en] Guten Abend".equals(text.items.get(0).translatedText) && "[en] Bis gleich".equals(text.items.get(1).translatedText));

        // The new language closed the panel; opened again, it searches the translation shown and offers no replacing.
        assertFalse(reader.searchPanel.open);
        reader.resumeFollowing();
        assertTrue(reader.searchPanel.open);
        assertEquals(View.GONE, panel.findViewById(R.id.qns_transcript_replace_row).getVisibility());
        ((TextView) panel.findViewById(R.id.qns_transcript_search_input)).setText("en] Guten");
        // "en] Guten" only occurs in the translated text, so a 1/1 count shows the search runs
        // over the translation.
        assertEquals("1/1", ((TextView) panel.findViewById(R.id.qns_transcript_search_count)).getText().toString());
    }

    /**
     * Fills both inputs, then requires the replace button to be enabled before clicking it, so a
     * disabled button fails the test at once instead of the replacement silently not happening.
     */
    private static void searchAndReplace(View panel, String search, String replacement) {
        ((TextView) panel.findViewById(R.id.qns_transcript_search_input)).setText(search);
        ((TextView) panel.findViewById(R.id.qns_transcript_replace_input)).setText(replacement);
        assertTrue(panel.findViewById(R.id.qns_transcript_replace_button).isEnabled());
        panel.findViewById(R.id.qns_transcript_replace_button).performClick();
    }

    /** The transcript page's more menu starts editing; a paragraph's new text is saved on the server when editing is done. */
    @Test
    public void anEditedParagraphIsSavedWhenEditingIsDone() {
        JSONObject minutes = server.addMinutes(session.account.accountId, "Retro");
        server.paragraphs.put(minutes.getString("taskUuid"), new ArrayList<>(Arrays.asList(paragraph(21, 2_000, "Good morning all"))));
        MinutesDetailFragment page = openFromHome(minutes.getString("taskUuid"), "Retro");
        assertTrue(page.showTranscriptPage());
        shadowOf(Looper.getMainLooper()).idle();
        View transcriptPage = page.getChildFragmentManager().findFragmentByTag(MinutesDetailFragment.TAG_TRANSCRIPT_PAGE).requireView();
        RecyclerView list = transcriptPage.findViewById(R.id.Y9);
        // Editing starts once the page's audio file and policy are answered and its paragraphs have all loaded.
        ParagraphViewModel paragraphs = DetailViewModelAccess.paragraphViewModelOf(page);
        // Two adapter items are the outline row and the single paragraph.
        DetailBackendSession.waitFor(() -> list.getAdapter().getItemCount() == 2 && paragraphs.isPlaybackReady() && !paragraphs.filterActive);

        transcriptPage.findViewById(R.id.iv_detail_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The more menu's reset_editing row starts edit mode.
        View item = viewWithText(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), page.getString(R.string.reset_editing));
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        DetailBackendSession.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // In edit mode the paragraph row at child 1 carries a paragraph_edit field; the poll
            // lays the list out again until that field appears.
            return list.getChildCount() > 1 && list.getChildAt(1).findViewById(R.id.paragraph_edit) != null;
        });
        ((TextView) list.getChildAt(1).findViewById(R.id.paragraph_edit)).setText("Great morning all");
        // Done ends editing, and only then is the changed text expected on the server.
        transcriptPage.findViewById(R.id.tv_detail_done).performClick();
        DetailBackendSession.waitFor(() -> "Great morning all".equals(server.paragraphs.get(minutes.getString("taskUuid")).get(0).getString("paragraph")));
    }

    /** The title bar's menu favourites the minutes on the server; its delete, confirmed, deletes it there and closes the screen. */
    @Test
    public void theTitleBarMenuFavouritesAndDeletesTheMinutes() {
        JSONObject minutes = server.addMinutes(session.account.accountId, "Quarterly plan");
        MinutesDetailFragment page = openFromHome(minutes.getString("taskUuid"), "Quarterly plan");
        // The activity is kept to reach the title bar's menu button and, after delete, to check
        // that it is finishing.
        Activity detail = page.requireActivity();
        menuRow(detail, R.string.action_collect).performClick();
        // minutes is the server's own record, so its collected flag flips once the favourite
        // request lands; getBooleanValue reads a missing flag as false.
        DetailBackendSession.waitFor(() -> minutes.getBooleanValue("collected"));

        menuRow(detail, R.string.action_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button confirms the delete dialog.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends only when the server has dropped the minutes and the activity is
        // finishing.
        DetailBackendSession.waitFor(() -> !server.minutes.containsKey(minutes.getString("taskUuid")) && detail.isFinishing());
    }

    /**
     * Opens the title bar's action menu, then returns the nearest view at or above the labelled
     * TextView that has a click listener, because the row's listener may sit on a parent of its
     * label.
     */
    private static View menuRow(Activity detail, int label) {
        detail.findViewById(R.id.action_menu_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View row = viewWithText(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), detail.getString(label));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Depth-first search from view for the first TextView whose text equals text; contentEquals
     * compares against the CharSequence, so styled text also matches. Returns null when nothing
     * matches.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Mimics a tap on the home list: OpenItemAction starts an activity from a plain Activity, the
     * started intent is taken from that activity's shadow to build MinutesDetailActivity, and its
     * minutes_detail fragment is returned once loaded.
     */
    private MinutesDetailFragment openFromHome(String uuid, String title) {
        PortalTaskModel row = new PortalTaskModel();
        row.uuid = uuid;
        row.title = title;
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new OpenItemAction(new View(home), row).invoke();
        MinutesDetailActivity detail = Robolectric.buildActivity(MinutesDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        MinutesDetailFragment page = (MinutesDetailFragment) detail.getSupportFragmentManager().findFragmentByTag("minutes_detail");
        // The row's task shows at once (CONTENT, no tabs yet); the server's detail brings the tabs.
        DetailBackendSession.waitFor(() -> page.detailViewModel().loadStateLive.getValue() == LoadState.CONTENT
                && !page.detailViewModel().detail.tabs.isEmpty());
        // This idle commits the child fragments the tabs bring, so tests can find the title and
        // summary fragments by tag right away.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Builds a server paragraph as an insertion-ordered fastjson object; endTime is start plus 4
     * 000, so paragraph(62, 5_000, ...) spans 5 000 to 9 000 ms.
     */
    private static JSONObject paragraph(long id, long start, String text) {
        JSONObject p = new JSONObject(true);
        p.put("uuid", id);
        p.put("startTime", start);
        p.put("endTime", start + 4_000);
        p.put("paragraph", text);
        return p;
    }
}
