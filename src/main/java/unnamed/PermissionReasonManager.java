/*
 * Shows a view explaining why permissions are requested, placed below the status bar in the
 * activity's decor view. The view is removed when the request returns or the user taps it.
 * showPermissionReason filters permissions through a shared-preferences marker, collects distinct
 * reason items and adds them on the UI thread. onPermissionsResult later removes the matching
 * reasons and drops the view once it has no children. The view is found again by a tag built from
 * the activity's hash code, and each add or removal is mirrored in ReasonRegistry. Both entry
 * points do nothing while FeatureToggle reports the feature off.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalk.permission.compat.reason.RequestReasonContainerView;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 权限申请理由管理器
 * 用于展示权限使用原因
 */
public class PermissionReasonManager extends BaseReasonManager {

    /** SP标记key */
    public static final String KEY_PREFIX = "key_sp_show_permission_reason_pre_";

    /**
     * Stored under KEY_PREFIX plus the permission name once that permission's reason has been
     * shown. shouldShowReason compares against exactly this value, so any other stored number
     * counts as not shown.
     */
    public static final long SHOWN_STATE_VALUE = 100L;
    /**
     * 展示权限理由
     */
    @Override
    public void showPermissionReason(final Activity activity, final String[] permissions) {
        if (!FeatureToggle.isPermissionReasonEnabled()){
            return;
        }

        if (permissions == null || permissions.length == 0) {
            Log2.log("show permissions reason but the arg of permission is empty");
            return;
        }
        // activity有效性检查
        if (activity == null || activity.getWindow() == null
                || !(activity.getWindow().getDecorView() instanceof FrameLayout)) {
            Log2.log("show permissions reason but activity not valid");
            return;
        }
        Log2.log("show permissions reason and permissions: " + ArrayUtils.join(permissions));
        final List<ReasonItem> reasons = new ArrayList<ReasonItem>();
        for (String permission : permissions) {
            // 1. 已标记展示过理由且权限未授予时跳过
            if (shouldShowReason(activity, permission)) {
                // A granted or refused permission is not skipped, so its reason is looked up and
                // shown again on a later request.
                continue;
            }
            // 2. 标记展示过权限理由
            markReasonShown(permission);
            // 3. 获取权限对应的原因
            ReasonItem item = getPermissionReason(activity, permission);
            // The marker is written before the lookup, so a permission with no reason item is
            // still stored as shown. contains uses ReasonItem's equals to keep one copy of an item
            // shared by several permissions.
            if (item != null && !reasons.contains(item)) {
                reasons.add(item);
            }
        }
        // 4. 是否需要展示
        if (reasons.isEmpty()) {
            Log2.log("show permissions reason but we do not find the reason about the permissions");
            return;
        }
        // 5. 埋点
        Checks.reportEvent("PermissonReason", "ReasonShow", ArrayUtils.join(permissions));
        // 6. 展示原因
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity may finish before the posted task runs, so liveness is checked
                // again on the UI thread before its views are touched.
                if (!AndroidUtils.isActivityAlive(activity)) {
                    return;
                }
                addReasonView(activity, reasons, permissions);
            }
        });
    }

    /**
     * 添加原因界面
     *
     * @param activity 用于添加原因界面
     */
    public final void addReasonView(@NonNull Activity activity, @NonNull List<ReasonItem> reasons,
                               @NonNull final String[] permissions) {
        // activity有效性检查
        if (activity.getWindow() == null
                || !(activity.getWindow().getDecorView() instanceof FrameLayout)) {
            Log2.log("addReasonViewInternal but activity not valid");
            return;
        }
        // 查询当前界面是否包含原因view
        RequestReasonContainerView reasonContainerView = null;
        // The tag includes the activity's hash code, so a repeat call reuses the existing
        // container and appends reasons to it instead of stacking a second view.
        View view = ((ViewGroup) activity.getWindow().getDecorView()).findViewWithTag(getReasonViewTag(activity));
        if (view instanceof RequestReasonContainerView) {
            Log2.log("show permissions reason and current activity has reasonContainerView already");
            reasonContainerView = (RequestReasonContainerView) view;
        } else {
            Log2.log("show permissions reason and add a new reasonContainerView");
            // 不包含，则添加一个新的
            reasonContainerView = new RequestReasonContainerView(activity);
            reasonContainerView.setTag(getReasonViewTag(activity));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // A top margin equal to the status bar height keeps the container below the status bar
            // inside the full-window decor view.
            params.topMargin = getStatusBarHeight(activity);
            ((FrameLayout) activity.getWindow().getDecorView()).addView(reasonContainerView, params);
        }
        for (ReasonItem item : reasons) {
            // Each reason is added with its permission name, the same value later passed to
            // removeReason when that permission's result arrives.
            reasonContainerView.addReason(item.getPermission(), item);
        }
        final RequestReasonContainerView finalReasonContainerView = reasonContainerView;
        // A tap anywhere on the container removes it whole, however many reasons it still holds.
        finalReasonContainerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log2.log("show permissions reason and user click to remove reasonContainerView");
                Checks.reportEvent("PermissonReason", "ClickRemoveReason", ArrayUtils.join(permissions));
                // 点击后移除原因界面
                removeReasonView(activity);
            }
        });
        // Matched by the unregister calls in removeReasonView and removeReasonViewForPermissions.
        ReasonRegistry.getInstance().register(activity);
    }

    @Nullable
    public ReasonItem getPermissionReason(Context context, String permission) {
        // Public and non-final, so subclasses can replace the lookup; a null result means the
        // permission adds nothing to the list.
        return ReasonProvider.getReason(context, permission);
    }

    /**
     * 移除原因展示界面
     * @param activity 移除界面
     */
    public final void removeReasonView(Activity activity) {
        // activity有效性检查
        if (activity == null || activity.getWindow() == null
                || !(activity.getWindow().getDecorView() instanceof ViewGroup)) {
            return;
        }
        View view = ((ViewGroup) activity.getWindow().getDecorView()).findViewWithTag(getReasonViewTag(activity));
        // Only a RequestReasonContainerView carrying this activity's tag is removed; otherwise
        // nothing changes and the registry is left untouched.
        if (view instanceof RequestReasonContainerView) {
            ((ViewGroup) activity.getWindow().getDecorView()).removeView(view);
            ReasonRegistry.getInstance().unregister(activity);
        }
    }

    /**
     *
     * @param context 获取状态栏高度
     * @return 状态栏高度
     */
    public final int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no status_bar_height dimension. In that
        // case, or when the height read is zero, ResourceIds.Ids2.STATUS_BAR_HEIGHT supplies the
        // value.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        if (result <= 0) {
            result = context.getResources().getDimensionPixelOffset(ResourceIds.Ids2.STATUS_BAR_HEIGHT);
        }
        return result;
    }

    /**
     * 获取view key
     * @param activity 理由界面所在的activity
     * @return key
     */
    public final String getReasonViewTag(@NonNull Activity activity) {
        // For example, an activity whose hashCode is 12345 gets 12345_permission_reason_view, so
        // each activity's container is looked up separately.
        return activity.hashCode() + "_permission_reason_view";
    }

    /**
     * 返回 true 表示该权限已在SP中标记展示过理由，
     * 且 isPermissionGranted、isPermissionRefused 均为 false
     */
    public final boolean shouldShowReason(Activity activity, String permission) {
        KeyValueStore sp = SharedPrefsProvider.getInstance().getPreferences();
        // Returns false when preferences are unavailable, so without storage nothing is skipped.
        // It also returns false once the permission is granted or refused.
        return sp != null
                && sp.getLong(KEY_PREFIX + permission, 0L) == SHOWN_STATE_VALUE
                && !Checks.hasPermission(activity, null, permission)
                && !Checks.isPermissionRefused(activity, permission);
    }

    /**
     * 标记原因已经展示
     */
    public final void markReasonShown(String permission) {
        // Null or empty permission names are never recorded.
        if (!TextUtils.isEmpty(permission)) {
            KeyValueStore sp = SharedPrefsProvider.getInstance().getPreferences();
            if (sp != null) {
                sp.putLong(KEY_PREFIX + permission, SHOWN_STATE_VALUE);
            }
        }
    }

    /**
     * 权限申请返回后调用
     */
    @Override
    public void onPermissionsResult(final Activity activity, final String[] permissions) {
        if (!FeatureToggle.isPermissionReasonEnabled()){
            return;
        }

        // 1. 判断activity是否有效
        if (activity == null) {
            return;
        }
        Log2.log("show permissions reason afterRequestPermissions: " + ArrayUtils.join(permissions));
        // 2. 移除理由展示界面
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!AndroidUtils.isActivityAlive(activity)) {
                    return;
                }
                removeReasonViewForPermissions(activity, permissions);
            }
        });
    }

    public final void removeReasonViewForPermissions(@NonNull final Activity activity, final String[] permissions) {
        // activity有效性检查
        if (activity.getWindow() == null
                || !(activity.getWindow().getDecorView() instanceof ViewGroup)) {
            return;
        }
        final ViewGroup view = (ViewGroup) ((ViewGroup) activity.getWindow().getDecorView()).findViewWithTag(getReasonViewTag(activity));
        if (view instanceof RequestReasonContainerView) {
            // 删除原因
            if (permissions != null) {
                for (String permission : permissions) {
                    ((RequestReasonContainerView) view).removeReason(permission);
                }
            }
            // 无原因内容后删除原因展示界面
            if (view.getChildCount() == 0) {
                // Reached only when no child views remain, so reasons still pending for other
                // permissions keep the container on screen.
                Log2.log("removeRequestReasonView and permissions: " + ArrayUtils.join(permissions));
                ((ViewGroup) activity.getWindow().getDecorView()).removeView(view);
                ReasonRegistry.getInstance().unregister(activity);
            }
        }
    }
}
