/*
 * Connects purchase requests to a permission data source and turns service errors into message
 * keys reported through a failure callback. purchaseFlowLauncher wraps a data source and activity
 * in a dispatcher lambda; that lambda, runPurchaseFlow and launchPurchaseFlow all end in
 * requestPermission on the data source. The report methods pick a message key and text from
 * PaymentErrorMessages before calling onFailure, and the two to* helpers build new value objects
 * from selected fields.
 */
package unnamed;

import android.app.Activity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;

/**
 * Launches subscription purchase flows and maps billing errors to message keys.
 */
@SourceDebugExtension({"SMAP\nQNSubscriptionPurchaseCoordinator.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNSubscriptionPurchaseCoordinator.kt\ncom/obtaren/qwnote/saas/payment/QNSubscriptionPurchaseCoordinatorKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,449:1\n1#2:450\n*E\n"})
public final class PurchaseCoordinatorKt {
    public static final EventDispatcher4 purchaseFlowLauncher(PermissionDataSource permissionDataSource, Activity activity) {
        // The lambda captures the data source and activity, so each dispatch reuses that pair and
        // only the request and callback vary.
        return (request, callback) -> {
            runPurchaseFlow(permissionDataSource, activity, request, callback);
        };
    }

    public static final void runPurchaseFlow(PermissionDataSource $this_purchaseFlowLauncher, Activity $activity, BillingPurchaseRequest request, ResultCallback20 callback) {
        $this_purchaseFlowLauncher.requestPermission($activity, request, callback);
    }

    public static void launchPurchaseFlow(PermissionDataSource dataSource, final Activity activity, final BillingPurchaseRequest request, final ResultCallback20 callback) {
        runPurchaseFlow(dataSource, activity, request, callback);
    }

    public static final void reportRpcError(ResultCallback25 callback, ServiceError error) {
        // Only this exact code is treated as a message key; any other code goes to the callback
        // unchanged, with detail as the text when it is non-null and message otherwise.
        if (Intrinsics.areEqual(error.code, "GP_PAY_RPC_RESP_INVALID")) {
            reportMessage(callback, "GP_PAY_RPC_RESP_INVALID");
        } else {
            callback.onFailure(error.code, error.detail != null ? error.detail : error.message);
        }
    }

    public static final void reportLaunchError(ResultCallback25 callback, ServiceError error) {
        String messageKey;
        // A Java string switch throws NullPointerException on a null value, so error.code must be
        // set before this is called.
        switch (((String) error.code)) {
            case "ACTIVE_SUBSCRIPTION_MISSING":
                messageKey = "GP_PAY_ITEM_NOT_OWNED";
                break;
            case "LAUNCH_FLOW_FAILED":
                messageKey = "GP_PAY_LAUNCH_FLOW_FAILED";
                break;
            case "PRODUCT_DETAILS_MISSING":
                messageKey = "GP_PAY_PRODUCT_DETAILS_INVALID";
                break;
            case "PURCHASE_CONTEXT_MISMATCH":
                messageKey = "GP_PAY_PURCHASE_CONTEXT_MISMATCH";
                break;
            case "PURCHASE_MISSING":
                messageKey = "GP_PAY_PURCHASE_PARSE_ERROR";
                break;
            default:
                // Codes outside the named cases are tried as integers: "7" maps through
                // keyForCode(7), while a non-numeric code such as "UNKNOWN" falls back to
                // GP_PAY_BILLING_ERROR.
                Object serviceError = StringsKt.toIntOrNull(error.code);
                messageKey = serviceError != null ? PaymentErrorMessages.INSTANCE.keyForCode(((Number) serviceError).intValue()) : "GP_PAY_BILLING_ERROR";
        }
        callback.onFailure(messageKey, PaymentErrorMessages.INSTANCE.messageFor(messageKey));
    }

    public static final void reportMessage(ResultCallback25 callback, String messageKey) {
        callback.onFailure(messageKey, PaymentErrorMessages.INSTANCE.messageFor(messageKey));
    }

    public static final PaymentRequest toStatusInfo(PaymentRequest $this$toStatusInfo) {
        return new PaymentRequest($this$toStatusInfo.articleCode, $this$toStatusInfo.itemCode, $this$toStatusInfo.cycNum, $this$toStatusInfo.cycUnit, $this$toStatusInfo.cycType);
    }

    public static final ProductCodeResult toSubscriptionDetails(ProductCodeResult $this$toSubscriptionDetails) {
        // The mask 6 (binary 110) marks the second and third arguments as defaulted, so the two
        // nulls passed there are replaced by the parameters' default values; only productId,
        // basePlanId and token carry over.
        return new ProductCodeResult($this$toSubscriptionDetails.productId, (String) null, (String) null, $this$toSubscriptionDetails.basePlanId, $this$toSubscriptionDetails.token, 6, (DefaultConstructorMarker) null);
    }
}
