package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A store product that the market server names for a purchase: the product id, and for an
 * upgrade the product it replaces and the replacement mode, the base plan and the server's token.
 */
public final class ProductCodeResult {
    public final String productId;
    public final String oldProductId;
    public final String upgradeMode;
    public final String basePlanId;
    public final String token;
    /** The account the purchase is made for, when the server names one (these RPCs name none). */
    public final String accountId = null;

    public ProductCodeResult(String productId, String oldProductId, String upgradeMode, String basePlanId, String token) {
        this.productId = productId;
        this.oldProductId = oldProductId;
        this.upgradeMode = upgradeMode;
        this.basePlanId = basePlanId;
        this.token = token;
    }

    public ProductCodeResult(String productId, String oldProductId, String upgradeMode, String basePlanId, String token, int mask, DefaultConstructorMarker marker) {
        this(productId, (mask & 2) != 0 ? null : oldProductId, (mask & 4) != 0 ? null : upgradeMode, (mask & 8) != 0 ? null : basePlanId, (mask & 16) != 0 ? null : token);
    }

    @Override
    public String toString() {
        return "ProductCodeResult(productId=" + productId + ", oldProductId=" + oldProductId + ", upgradeMode=" + upgradeMode + ", basePlanId=" + basePlanId + ")";
    }
}
