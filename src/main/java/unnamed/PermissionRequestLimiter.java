/*
 * Counts how often each listed sensitive permission is requested and reports when any exceeds a
 * configured limit. The counts persist in the SharedPrefsProvider store. shouldDenyRequest first
 * checks the enable switch, and only then does hasOverLimit run. hasOverLimit increments the
 * counter of every listed permission in the request as a side effect, so each check counts as a
 * request even when the answer is to deny it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 频繁权限申请及引导优化
 */
public class PermissionRequestLimiter {

    public static final String GROUP_KEY = "general";
    public static final String ENABLE_KEY = "permission_req_enable_android";
    public static final String LIMIT_SIZE_KEY = "permission_req_limit_size_android";
    public static final String REQUEST_COUNT_KEY_PREFIX = "request_count_of";

    /**
     * The limit is read once and kept for the life of the process, so later configuration changes
     * are not seen while this cache is set.
     */
    public static Integer limitSizeCache;

    public static List<String> permissionList = new ArrayList<>();
    static {
        //只有列表中的权限受管控
        permissionList.add("android.permission.ACCESS_FINE_LOCATION");
        permissionList.add("android.permission.ACCESS_COARSE_LOCATION");
        permissionList.add("android.permission.CAMERA");
        permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
        permissionList.add("android.permission.WRITE_CONTACTS");
        permissionList.add("android.permission.READ_CONTACTS");
        permissionList.add("android.permission.READ_PHONE_STATE");
        permissionList.add("android.permission.RECORD_AUDIO");
        permissionList.add("android.permission.CALL_PHONE");
        permissionList.add("android.permission.WRITE_CALENDAR");
        permissionList.add("android.permission.READ_CALENDAR");
    }


    public static long incrementRequestCount(String permission) {
        // The key is built from REQUEST_COUNT_KEY_PREFIX and the permission. The count defaults to
        // 0, so the first request stores and returns 1.
        long count = SharedPrefsProvider.getInstance().getStore().getLongValue(requestCountKey(permission), 0L);
        SharedPrefsProvider.getInstance().getStore().putLong(requestCountKey(permission), ++count);
        return count;
    }

    public static String requestCountKey(String permission) {
        return StringConcat2.concat(REQUEST_COUNT_KEY_PREFIX, permission);
    }

    public static int getLimitSize() {
        if (limitSizeCache != null) {
            return limitSizeCache;
        }

        try {
            // The default is "1". With limit 1, the first request (count 1) passes and the second
            // (count 2 > 1) is flagged.
            String result = SharedPrefsProvider.getInstance().getStore().getStringWithDefault(GROUP_KEY, LIMIT_SIZE_KEY, "1");
            limitSizeCache = Integer.parseInt(result);
        } catch (Exception e) {
            // 配置异常时使用默认值
            e.printStackTrace();
            // Non-numeric configuration text lands here and falls back to a limit of 1.
            limitSizeCache = 1;
        }

        return limitSizeCache;
    }

    /**
     * 判断是否有权限超出申请次数限制
     *
     * @param permissions 申请的权限列表
     * @return true：有权限超出限制，false：没有
     */
    public static boolean hasOverLimit(String[] permissions) {
        // 权限列表为空时不做限制
        if (permissions == null || permissions.length <= 0) {
            return false;
        }
        boolean hasOver = false;
        // The loop does not stop at the first over-limit permission, so every listed permission in
        // the array is incremented. A permission repeated in the array is incremented once per
        // occurrence.
        for (String permission: permissions) {
            // 只统计管控名单内的权限
            if (permissionList.contains(permission)) {
                long count = incrementRequestCount(permission);

                // 超过限制次数
                if (count > getLimitSize()) {
                    Log2.log(permission + "requested:" + count + "show deny");
                    hasOver = true;
                }
            }
        }
        return hasOver;
    }

    /**
     * 是否管理的敏感权限
     */
    public static boolean isRestrictedPermission(String permission) {
        return permissionList.contains(permission);
    }

    /**
     * 配置开启开关
     */
    public static boolean isEnabled() {
        // The result of setStringForKey for GROUP_KEY and ENABLE_KEY, with false passed as the
        // fallback, decides whether limiting applies at all.
        return SharedPrefsProvider.getInstance().getStore().setStringForKey(GROUP_KEY, ENABLE_KEY, false);
    }

    /**
     * 开关开启时，判断是否有权限超出申请次数限制
     */
    public static boolean shouldDenyRequest(String[] permissions) {

        // 权限是否生效
        if (!isEnabled()) {
            return false;
        }

        // Counters change only when the switch is on; while it is off, nothing is counted.
        boolean hasOverLimit = hasOverLimit(permissions);
        return hasOverLimit;
    }
}
