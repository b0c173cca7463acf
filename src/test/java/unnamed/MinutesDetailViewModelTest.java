package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detail screen's view model loads a minutes from the backend stand-in through the gateway the app's start installs. */
@RunWith(RobolectricTestRunner.class)
public class MinutesDetailViewModelTest extends DetailBackendTest {

    @Test
    public void anEntryWithoutIdsFailsForGood() {
        int calls = server.calls.size();
        MinutesDetailViewModel viewModel = new MinutesDetailViewModel(new DetailEntry(), "", null);
        DetailBackendSession.waitFor(() -> viewModel.loadStateLive.getValue() != LoadState.LOADING);

        assertEquals(LoadState.FATAL_ERROR, viewModel.loadStateLive.getValue());
        assertFalse(server.calls.subList(calls, server.calls.size()).stream().anyMatch(c -> c.contains("minutesDetail")));
    }
}
