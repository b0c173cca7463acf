package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * Every result comes back through a callback, and no method returns a value.
 */
public interface PermissionDataSource {

    /**
     * @param callback 回调
     */
    void queryPermissionList(@ye8 ResultCallback20<List<BillingPurchase>> callback);

    /**
     * @param activity    Activity
     * @param request     请求
     * @param callback    回调
     */
    void requestPermission(@ye8 Activity activity, @ye8 BillingPurchaseRequest request, @ye8 ResultCallback20<BillingPurchase> callback);

    /**
     * @param featureIds id列表
     * @param callback   回调
     */
    void checkPermissionAvailability(@ye8 List<String> featureIds, @ye8 ResultCallback20<BillingSubscriptions> callback);
}
