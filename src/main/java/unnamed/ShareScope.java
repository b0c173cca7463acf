package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A minutes' share scope as the server keeps it: the visibility and its scope code, the role code,
 * the other share settings, and per scope the default role code and sub resource ids.
 */
public final class ShareScope {
    public final Visibility2 visibility;
    public final int scopeCode;
    public final String roleCode;
    public final Integer orgOpenScope;
    public final Boolean canSearch;
    public final Boolean canRecommend;
    public final Boolean requirePassword;
    public final String password;
    public final Long expireAt;
    public final Integer expireDays;
    public final Map<Integer, String> roleCodesByScope;
    public final Map<Integer, List<String>> subResourceIdsByScope;

    public ShareScope(Visibility2 visibility, int scopeCode, String roleCode, Integer orgOpenScope, Boolean canSearch,
            Boolean canRecommend, Boolean requirePassword, String password, Long expireAt, Integer expireDays,
            Map<Integer, String> roleCodesByScope, Map<Integer, List<String>> subResourceIdsByScope) {
        this.visibility = visibility;
        this.scopeCode = scopeCode;
        this.roleCode = roleCode;
        this.orgOpenScope = orgOpenScope;
        this.canSearch = canSearch;
        this.canRecommend = canRecommend;
        this.requirePassword = requirePassword;
        this.password = password;
        this.expireAt = expireAt;
        this.expireDays = expireDays;
        this.roleCodesByScope = roleCodesByScope;
        this.subResourceIdsByScope = subResourceIdsByScope;
    }
}
