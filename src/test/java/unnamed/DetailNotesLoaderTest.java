package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.paas.detail.rpc.model.HardwareFileInfoModel;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.paas.record.idl.MinutesNoteDetailModel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notes tab of a recorder's minutes loads the notes taken on its file from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailNotesLoaderTest extends DetailBackendTest {

    @Test
    public void aFileWithoutAValidFidAsksNothing() {
        long calls = noteCalls();
        AtomicReference<Object> outcome = new AtomicReference<>();
        new DetailNotesLoader().loadNotes(detailWithFid("0"), callback(outcome));

        // The outcome is read with no waiting, so the error must reach the callback before
        // loadNotes returns; a success would store a non-error value and fail the cast.
        assertEquals(DetailNotesLoader.ERROR_CODE_INVALID_IDENTITY, ((ServiceError) outcome.get()).code);
        assertEquals(calls, noteCalls());
    }

    /** The notes service's calls only: the signed-in app's own start makes other calls meanwhile. */
    private long noteCalls() {
        return server.calls.stream().filter(path -> path.contains("DeviceNoteI")).count();
    }

    private DetailState detailWithFid(String fid) {
        HardwareFileInfoModel file = new HardwareFileInfoModel();
        file.fid = fid;
        file.fileId = "file-" + fid;
        // The file belongs to the signed-in account, which leaves the fid as the field under test.
        file.accountId = session.account.accountId;
        file.accountType = "0";
        PortalTaskModel task = new PortalTaskModel();
        task.uuid = "recorder-minutes";
        task.hardwareFileInfoModel = file;
        return new DetailState(task, Collections.emptyList(), null, true);
    }

    /**
     * Both outcomes go into one box, so the caller tells them apart by type.
     */
    private static <T> ResultCallback20<T> callback(AtomicReference<Object> box) {
        return new ResultCallback20<T>() {
            @Override
            public void onSuccess(T value) {
                box.set(value);
            }

            @Override
            public void onError(ServiceError error) {
                box.set(error);
            }
        };
    }
}
