/*
 * Carries the incognito-setting step of a detail load on to note-status resolution. It holds the
 * gateway, the loaded state, the caller's callback and the optional note binder. Both outcomes
 * pass them to MinutesDetailGateway.DefaultImpls.resolveNoteStatus, so the caller receives a
 * DetailState either way.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.GetMinutesIncognitoSettingResponseModel;
import com.obtaren.qwnote.paas.record.idl.MinutesNoteDetailModel;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

public final class IncognitoSettingCallback implements ResultCallback<GetMinutesIncognitoSettingResponseModel> {
    public final MinutesDetailGateway gateway;
    public final DetailState detailState;
    public final ResultCallback<DetailState> callback;
    public final Function2<DetailState, ResultCallback<List<MinutesNoteDetailModel>>, Unit> onBindNote;

    @SuppressWarnings("unchecked")
    public IncognitoSettingCallback(
            MinutesDetailGateway gateway,
            DetailState detailState,
            ResultCallback<DetailState> callback,
            Function2<? super DetailState, ? super ResultCallback<List<MinutesNoteDetailModel>>, Unit> onBindNote) {
        this.gateway = gateway;
        this.detailState = detailState;
        this.callback = callback;
        this.onBindNote = (Function2<DetailState, ResultCallback<List<MinutesNoteDetailModel>>, Unit>) (Function2) onBindNote;
    }

    @Override
    public void onSuccess(@NotNull GetMinutesIncognitoSettingResponseModel value) {
        // copy$default with mask 11 (binary 1011) keeps the first, second and fourth arguments and
        // replaces only the third with the response, so the false passed fourth is ignored.
        MinutesDetailGateway.DefaultImpls.resolveNoteStatus(gateway,
                DetailState.copy$default(detailState, null, null, value, false, 11, null), callback,
                onBindNote);
    }

    @Override
    public void onError(@NotNull ServiceError error) {
        // A failed setting request does not fail the load: resolution continues with the state as
        // fetched.
        MinutesDetailGateway.DefaultImpls.resolveNoteStatus(gateway, detailState, callback, onBindNote);
    }
}
