/*
 * Completes a share scope save: on failure it passes a ServiceError built by the gateway to the
 * caller, and on success it builds the new ShareScope locally from the values the gateway sent,
 * without reading the scope back.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareScopeSaveCallback extends RpcCallback<Void> {

    public final ResultCallback20<ShareScope> callback;
    public final Visibility2 target;
    public final int scope;
    public final String roleCode;
    /**
     * The ShareScope the save started from; its other settings are reused unchanged in the result.
     */
    public final ShareScope current;
    public final List<String> subResourceIds;
    public final MinutesShareScopeGateway gateway;

    public ShareScopeSaveCallback(ResultCallback20<ShareScope> callback, Visibility2 target, int scope, String roleCode, ShareScope current, List<String> subResourceIds, MinutesShareScopeGateway gateway) {
        super();
        this.callback = callback;
        this.target = target;
        this.scope = scope;
        this.roleCode = roleCode;
        this.current = current;
        this.subResourceIds = subResourceIds;
        this.gateway = gateway;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        callback.onError(MinutesShareScopeGateway.buildErrorResult(gateway, code, reason));
    }

    @Override
    public void onSuccess(@Nullable Void result) {
        // The result takes its visibility, scope code and role code from the request, keeps the
        // other settings and the role code map from current, and replaces one entry of the ids
        // map.
        ResultCallback20<ShareScope> resultCallback = this.callback;
        Visibility2 visibility = this.target;
        int scopeCode = this.scope;
        String scopeRoleCode = this.roleCode;
        ShareScope scopeState = this.current;
        Integer orgOpenScope = scopeState.orgOpenScope;
        Boolean canSearch = scopeState.canSearch;
        Boolean canRecommend = scopeState.canRecommend;
        Boolean requirePassword = scopeState.requirePassword;
        String password = scopeState.password;
        Long expireAt = scopeState.expireAt;
        Integer expireDays = scopeState.expireDays;
        Map<Integer, String> roleCodesByScope = scopeState.roleCodesByScope;
        Map subResourceIdsByScope = scopeState.subResourceIdsByScope;
        Integer scopeKey = scopeCode;
        List<String> ids = this.subResourceIds;
        // Store the saved ids under the saved scope.
        Map updatedSubResourceIds = MapsKt.plus(subResourceIdsByScope, new Pair<>(scopeKey, ids));
        // Example: with current ids {0=[a], 2=[b]} and a save of scope 2 with [c], the result
        // holds {0=[a], 2=[c]}; a scope not yet in the map is added as a new key.
        resultCallback.onSuccess(new ShareScope(visibility, scopeCode, scopeRoleCode, orgOpenScope, canSearch, canRecommend,
                requirePassword, password, expireAt, expireDays, roleCodesByScope, updatedSubResourceIds));
    }
}
