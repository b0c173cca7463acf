package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * The market purchase server's side of a subscription purchase (RpcPaymentBackend): the product
 * code for a plan, the upgrade parameters, and the report of a completed purchase.
 */
public interface PaymentBackend {
    void queryProductCode(@NotNull PaymentRequest request, @NotNull ResultCallback20<ProductCodeResult> callback);

    void queryUpgradeParam(@NotNull PaymentRequest request, @NotNull ResultCallback20<ProductCodeResult> callback);

    void submitPurchase(@NotNull String productCode, @NotNull String purchaseToken, @NotNull ResultCallback20<String> callback);
}
