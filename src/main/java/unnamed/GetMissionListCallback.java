/*
 * Delivers the getMissionList RPC result for one list query that may already have been answered
 * from the cache. A non-null response is written to the cache under the query's account scope and
 * key, then converted and delivered. Failures and empty responses reach the caller only when no
 * cached list was shown and the service is still open.
 */
package unnamed;

import unnamed.RpcAudioMemoService.ListQuery;

import com.selrovel.idl.service.ResultError;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.GetMissionListRspModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GetMissionListCallback extends RpcCallback<GetMissionListRspModel> {

    /**
     * True when the cache already delivered a list for this query; in that case remote failures
     * and empty responses stay silent and the caller keeps the cached list.
     */
    public final boolean hadCache;

    public final RpcAudioMemoService service;

    public final AudioMemoListCallback callback;

    public final String cacheScope;

    public final ListQuery query;

    @Override
    public void onSuccess(@Nullable GetMissionListRspModel result) {
        if (result == null) {
            if (this.hadCache || RpcAudioMemoService.isClosedOf(this.service)) {
                return;
            }
            this.callback.onError(new IllegalStateException(RpcAudioMemoService.LIST_EMPTY_MESSAGE));
            return;
        }
        // Caching happens even after the service has closed; only the delivery below checks the
        // closed flag.
        RpcAudioMemoService.cacheListResponseOf(this.service, this.cacheScope, this.query, result);
        if (!this.service.closed) {
            this.callback.onLoaded(this.service.toAudioMemos(result));
        }
    }

    @Override
    public void onError(@NonNull String code, @NonNull String reason, @Nullable Throwable cause) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        ResultError error = new ResultError(code, reason);
        if (this.hadCache || RpcAudioMemoService.isClosedOf(this.service)) {
            return;
        }
        this.callback.onError(this.service.buildFailure(error, cause, "audio_memo_list_failed"));
    }

    public GetMissionListCallback(boolean hadCache, RpcAudioMemoService service, AudioMemoListCallback callback, String cacheScope, ListQuery query) {
        this.hadCache = hadCache;
        this.service = service;
        this.callback = callback;
        this.cacheScope = cacheScope;
        this.query = query;
    }

}
