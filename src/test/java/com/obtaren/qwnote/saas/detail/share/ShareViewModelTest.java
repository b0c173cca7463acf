/*
 * Runs the share view model against the backend set up by DetailBackendTest. A minutes added on
 * the server loads as private, and changing its visibility to public is written back to the
 * server's stored minutes.
 */
package com.obtaren.qwnote.saas.detail.share;

import unnamed.DetailBackendTest;
import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DetailBackendSession;
import unnamed.Visibility2;

/** The share scope of a minutes, loaded and made public through the factory's view model against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareViewModelTest extends DetailBackendTest {
    @Test
    public void privateMinutesBecomesPublic() {
        JSONObject minutes = server.addMinutes(session.account.accountId, "Budget review");
        String uuid = minutes.getString("taskUuid");
        // Built through the factory with empty creation extras, the way a ViewModelProvider would
        // call it.
        ShareViewModel viewModel = new ShareViewModelFactory().create(ShareViewModel.class, new MutableCreationExtras());
        viewModel.loadTask(uuid);
        DetailBackendSession.waitFor(() -> viewModel.getState().getValue().loaded);
        assertEquals(Visibility2.PRIVATE, viewModel.getState().getValue().visibility);

        viewModel.changeVisibility(Visibility2.PUBLIC);
        DetailBackendSession.waitFor(() -> !viewModel.getState().getValue().saving);
        assertEquals(Visibility2.PUBLIC, viewModel.getState().getValue().visibility);
        // The server's own object for this minutes is changed in place, so its shareScope reads 2
        // once the save has ended.
        assertEquals(2, minutes.getIntValue("shareScope"));
    }
}
