/*
 * Holds the five values of a purchase request as an immutable value with Kotlin data-class style
 * accessors: product, offer token and account identifier, plus an optional previous product and
 * upgrade mode. Equality and hashing use all five fields, and two nullable fields count as equal
 * when both are null.
 */
package unnamed;

import java.util.Objects;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class BillingPurchaseRequest {
    @NotNull
    public final String productId;
    @NotNull
    public final String offerToken;
    @NotNull
    public final String obfuscatedAccountId;
    @Nullable
    public final String oldProductId;
    @Nullable
    public final String upgradeMode;

    public BillingPurchaseRequest(@NotNull String productId, @NotNull String offerToken,
            @NotNull String obfuscatedAccountId, @Nullable String oldProductId, @Nullable String upgradeMode) {
        this.productId = productId;
        this.offerToken = offerToken;
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.oldProductId = oldProductId;
        this.upgradeMode = upgradeMode;
    }

    /**
     * component1 to component5 return the fields in constructor order, which lets Kotlin callers
     * destructure the request by position.
     */
    @NotNull
    public final String component1() {
        return productId;
    }

    @NotNull
    public final String component2() {
        return offerToken;
    }

    @NotNull
    public final String component3() {
        return obfuscatedAccountId;
    }

    @Nullable
    public final String component4() {
        return oldProductId;
    }

    @Nullable
    public final String component5() {
        return upgradeMode;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without reaching any field
        // comparison.
        if (!(o instanceof BillingPurchaseRequest)) {
            return false;
        }
        BillingPurchaseRequest other = (BillingPurchaseRequest) o;
        if (!Objects.equals(productId, other.productId)) {
            return false;
        }
        if (!Objects.equals(offerToken, other.offerToken)) {
            return false;
        }
        if (!Objects.equals(obfuscatedAccountId, other.obfuscatedAccountId)) {
            return false;
        }
        if (!Objects.equals(oldProductId, other.oldProductId)) {
            return false;
        }
        if (!Objects.equals(upgradeMode, other.upgradeMode)) {
            return false;
        }
        return true;
    }

    /**
     * Every argument is required and none falls back to this instance's value, so callers must
     * pass the unchanged fields themselves.
     */
    @NotNull
    public final BillingPurchaseRequest copy(@NotNull String productId, @NotNull String offerToken,
            @NotNull String obfuscatedAccountId, @Nullable String oldProductId, @Nullable String upgradeMode) {
        return new BillingPurchaseRequest(productId, offerToken, obfuscatedAccountId, oldProductId, upgradeMode);
    }

    @NotNull
    public final String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31, and a null optional field
        // counts as 0. If all five hashes were 1: 31, then 32*31=992, then 993*31=30783, then
        // 30784*31=954304, and the last field gives 954305. The three non-null fields are hashed
        // directly and must not be null.
        int result = productId.hashCode() * 31;
        result = (result + offerToken.hashCode()) * 31;
        result = (result + obfuscatedAccountId.hashCode()) * 31;
        result = (result + (oldProductId == null ? 0 : oldProductId.hashCode())) * 31;
        return result + (upgradeMode != null ? upgradeMode.hashCode() : 0);
    }

    @NotNull
    public final String getOfferToken() {
        return offerToken;
    }

    @Nullable
    public final String getOldProductId() {
        return oldProductId;
    }

    @NotNull
    public final String getProductId() {
        return productId;
    }

    @Nullable
    public final String getUpgradeMode() {
        return upgradeMode;
    }

    @Override
    @NotNull
    public String toString() {
        // StringBuilder.append writes a null optional field as the text null.
        return new StringBuilder("QNBillingPurchaseRequest(productId=").append(productId).append(", offerToken=")
                .append(offerToken).append(", obfuscatedAccountId=").append(obfuscatedAccountId)
                .append(", oldProductId=").append(oldProductId)
                .append(", upgradeMode=").append(upgradeMode).append(')').toString();
    }
}
