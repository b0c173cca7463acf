package unnamed;

import android.app.Activity;

import java.util.List;
import org.jetbrains.annotations.NotNull;

/**
 * Every result comes back through a callback, and no method returns a value.
 */
public interface PermissionDataSource {

    /**
     * @param callback 回调
     */
    void queryPermissionList(@NotNull ResultCallback20<List<PurchaseRecord>> callback);

    /**
     * @param activity    Activity
     * @param request     请求
     * @param callback    回调
     */
    void requestPermission(@NotNull Activity activity, @NotNull BillingPurchaseRequest request, @NotNull ResultCallback20<PurchaseRecord> callback);

    /**
     * @param featureIds id列表
     * @param callback   回调
     */
    void checkPermissionAvailability(@NotNull List<String> featureIds, @NotNull ResultCallback20<QNBillingSubscriptions> callback);
}
