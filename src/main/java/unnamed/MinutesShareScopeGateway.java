/*
 * Reads and updates the share scope of a resource, keyed by a task UUID, through an RPC service,
 * and turns replies into ShareScope values for a ResultCallback20. saveDraft issues a read whose
 * reply ShareScopeFetchCallback passes back to parseShareScopeVo. save builds a save request from
 * a current ShareScope and a target visibility, and ShareScopeSaveCallback builds the new state
 * from the values that were sent. Both methods reject a blank task UUID with error code -3 before
 * any call, and RPC failures reach the caller through buildResult. Visibility maps to scope code 0
 * for private and 2 for public.
 */
package unnamed;

import kotlin.collections.EmptyList;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesResourceRequest;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesSaveShareScopeRequest;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesShareScopeUpdateVO;
import com.obtaren.qwnote.paas.detail.rpc.model.MinutesShareScopeV2VO;
import com.obtaren.qwnote.paas.detail.rpc.service.MinutesEamIService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MinutesShareScopeGateway implements NoteSaver {

    @Deprecated
    @NotNull
    public static final String EMPTY_CORP_ID = "";
    @Deprecated
    public static final int BIZ_TYPE = 4;
    @Deprecated
    public static final int RESOURCE_TYPE = 8;
    @Deprecated
    public static final int SCOPE_PRIVATE = 0;
    @Deprecated
    public static final int SCENE_CODE = 0;
    @Deprecated
    public static final int SCOPE_PUBLIC = 2;

    @Deprecated
    @NotNull
    public static final String CODE_EMPTY_TASK_UUID = "-3";
    @Deprecated
    @NotNull
    public static final String CODE_EMPTY_RESPONSE = "-4";
    @Deprecated
    @NotNull
    public static final String MSG_EMPTY_TASK_UUID = "taskUuid is empty";
    @Deprecated
    @NotNull
    public static final String MSG_EMPTY_RESPONSE = "share scope response is empty";

    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Injected RPC client that both request methods of this gateway go through.
     */
    @NotNull
    public final MinutesEamIService service;

    /**
     * Default constructor that gets the service from the lite RPC service lookup.
     */
    public MinutesShareScopeGateway() {
        this(ServiceLookup.fetchService(LiteRpc.Companion, MinutesEamIService.class));
    }

    public MinutesShareScopeGateway(@NotNull MinutesEamIService service) {
        this.service = service;
    }

    /**
     * Public static bridges that let the callback classes reach buildResult and parseShareScopeVo
     * through a gateway reference.
     */
    public static final ServiceError buildErrorResult(MinutesShareScopeGateway shareScopeGateway, String code, String message) {
        return shareScopeGateway.buildResult(code, message);
    }

    public static final ShareScope parseShareScope(MinutesShareScopeGateway shareScopeGateway, MinutesShareScopeV2VO minutesShareScopeV2VO) {
        return shareScopeGateway.parseShareScopeVo(minutesShareScopeV2VO);
    }

    /**
     * Issues a getShareScopeV2 read for the resource with onlineEdit off, and gives the callback
     * the parsed ShareScope or an error; nothing is sent when taskUuid is blank.
     */
    @Override
    public void saveDraft(@NotNull String taskUuid, @NotNull ResultCallback20<ShareScope> callback) {
        if (StringUtils6.isBlank(taskUuid)) {
            callback.onError(new ServiceError("-3", "taskUuid is empty", null, 4, null));
            return;
        }
        MinutesResourceRequest request = new MinutesResourceRequest();
        request.corpId = "";
        request.bizType = 4;
        request.resourceType = 8;
        request.resourceId = taskUuid;
        request.onlineEdit = Boolean.FALSE;
        request.sceneCode = 0;
        this.service.getShareScopeV2(request, new ShareScopeFetchCallback(callback, this));
    }

    @Override
    public void save(@NotNull String taskUuid, @NotNull ShareScope current, @NotNull Visibility2 target, @Nullable List<String> resourceIds, @NotNull ResultCallback20<ShareScope> callback) {
        if (StringUtils6.isBlank(taskUuid)) {
            callback.onError(new ServiceError("-3", "taskUuid is empty", null, 4, null));
            return;
        }
        // Example: target PUBLIC gives scope 2; if current.roleCodesByScope maps 2 to a role code,
        // that code is sent, otherwise current.roleCode is used.
        int scope = this.scopeToCode(target);
        String scopeRoleCode = current.roleCodesByScope.get(scope);
        String roleCode = scopeRoleCode == null ? current.roleCode : scopeRoleCode;
        List subResourceIds;
        // Fall back to the ids already stored for this scope when none are given.
        if (resourceIds == null || (subResourceIds = CollectionsKt.toList(resourceIds)) == null) {
            subResourceIds = current.subResourceIdsByScope.get(scope);
            if (subResourceIds == null) {
                subResourceIds = EmptyList.INSTANCE;
            }
        }
        MinutesSaveShareScopeRequest request = new MinutesSaveShareScopeRequest();
        request.corpId = "";
        request.resourceId = taskUuid;
        request.resourceType = 8;
        request.bizType = 4;
        request.scope = scope;
        request.roleCode = roleCode;
        // The other sharing settings are copied unchanged from current, so only the scope, role
        // code and sub resource ids differ from the stored state.
        request.orgOpenScope = current.orgOpenScope;
        request.canSearch = current.canSearch;
        request.canRecommend = current.canRecommend;
        request.requirePassword = current.requirePassword;
        request.password = current.password;
        request.expireAt = current.expireAt;
        request.expireDays = current.expireDays;
        request.roleSubResourceIds = subResourceIds;
        // The callback is given the scope, role code and ids exactly as sent, so it can build the
        // new ShareScope on success without reading it again.
        this.service.saveShareScope(request, new ShareScopeSaveCallback(callback, target, scope, roleCode, current, subResourceIds, this));
    }

    /**
     * Builds the ServiceError passed to callbacks on RPC failure; the message fills both of the
     * last two constructor arguments.
     */
    public final ServiceError buildResult(String code, String msg) {
        return new ServiceError(code, msg, msg);
    }

    /**
     * Maps PRIVATE to 0 and PUBLIC to 2; any other enum value throws NoWhenBranchMatchedException.
     */
    public final int scopeToCode(Visibility2 visibility) {
        switch (visibility) {
            case PRIVATE:
                return 0;
            case PUBLIC:
                return 2;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Lenient decoding: only 2 means PUBLIC, and every other code, such as 0, 1 or -1, yields
     * PRIVATE.
     */
    public final Visibility2 codeToScope(int code) {
        if (code != 2) {
            return Visibility2.PRIVATE;
        }
        return Visibility2.PUBLIC;
    }

    /**
     * Converts a reply into a ShareScope; a missing scope counts as 0 and so gives PRIVATE, while
     * the other settings are copied as they are, nulls included.
     */
    public final ShareScope parseShareScopeVo(MinutesShareScopeV2VO vo) {
        Integer scope = vo.scope;
        int scopeCode = scope == null ? 0 : scope.intValue();
        Visibility2 visibility = this.codeToScope(scopeCode);
        String roleCode = vo.roleCode;
        Integer orgOpenScope = vo.orgOpenScope;
        Boolean canSearch = vo.canSearch;
        Boolean canRecommend = vo.canRecommend;
        Boolean requirePassword = vo.requirePassword;
        String password = vo.password;
        Long expireAt = vo.expireAt;
        Integer expireDays = vo.expireDays;

        // Default role code per scope; options without a scope or with a blank role code are skipped.
        List<MinutesShareScopeUpdateVO> updateOptions = vo.updateOptions;
        // Missing updateOptions are read as an empty list, which gives an empty map.
        Iterable options = (Iterable) (updateOptions == null ? EmptyList.INSTANCE : updateOptions);
        Collection roleCodeEntries = new ArrayList<>();
        for (MinutesShareScopeUpdateVO option : (Iterable<MinutesShareScopeUpdateVO>) options) {
            Integer optionScope = option.scope;
            Pair entry;
            if (optionScope != null) {
                String defaultRoleCode = option.defaultRoleCode;
                if (defaultRoleCode != null) {
                    // A blank default role code is treated like a missing one, so that option adds
                    // no entry.
                    if (StringUtils6.isBlank(defaultRoleCode)) {
                        defaultRoleCode = null;
                    }
                    if (defaultRoleCode != null) {
                        entry = new Pair<>(optionScope, defaultRoleCode);
                    } else {
                        entry = null;
                    }
                } else {
                    entry = null;
                }
            } else {
                entry = null;
            }
            if (entry != null) {
                roleCodeEntries.add(entry);
            }
        }
        // If two options share a scope, the later pair wins in toMap: options (2, "editor") then
        // (2, "viewer") give {2=viewer}.
        Map roleCodesByScope = MapsKt.toMap(roleCodeEntries);

        // Default selected sub resource ids per scope; options without a scope are skipped.
        List<MinutesShareScopeUpdateVO> updateOptions2 = vo.updateOptions;
        Iterable options2 = (Iterable) (updateOptions2 == null ? EmptyList.INSTANCE : updateOptions2);
        Collection subResourceEntries = new ArrayList<>();
        for (MinutesShareScopeUpdateVO option : (Iterable<MinutesShareScopeUpdateVO>) options2) {
            Integer optionScope = option.scope;
            Pair entry;
            // Unlike role codes, an option with a scope but no id list still adds an entry,
            // mapping that scope to an empty list.
            if (optionScope == null) {
                entry = null;
            } else {
                List defaultSelectedSubResourceIds = option.defaultSelectedSubResourceIds;
                if (defaultSelectedSubResourceIds == null) {
                    defaultSelectedSubResourceIds = EmptyList.INSTANCE;
                }
                List ids = CollectionsKt.toList((Iterable) defaultSelectedSubResourceIds);
                entry = new Pair<>(optionScope, ids);
            }
            if (entry != null) {
                subResourceEntries.add(entry);
            }
        }
        // The same duplicate rule holds here: the last option for a scope decides its id list.
        Map subResourceIdsByScope = MapsKt.toMap(subResourceEntries);
        return new ShareScope(visibility, scopeCode, roleCode, orgOpenScope, canSearch, canRecommend, requirePassword,
                password, expireAt, expireDays, roleCodesByScope, subResourceIdsByScope);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
