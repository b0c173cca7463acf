package unnamed;

import com.obtaren.qwnote.rpc.market.idl.GooglePlayProductCodeResponse;

/**
 * Reads the upgrade response's fields, trimmed; a missing or blank one is null.
 */
public final class ProductCodeResponses {
    private ProductCodeResponses() {
    }

    /** The product to buy: the upgrade's new product. */
    public static String productCodeOf(GooglePlayProductCodeResponse response) {
        return response == null ? null : trimmed(response.upgradeProductCode);
    }

    /** The product that the upgrade replaces. */
    public static String planCodeOf(GooglePlayProductCodeResponse response) {
        return response == null ? null : trimmed(response.currentProductCode);
    }

    /** The replacement mode, which only goes with a replaced product. */
    public static String offerCodeOf(GooglePlayProductCodeResponse response) {
        return response == null ? null : trimmed(response.upgradeMode);
    }

    public static String attributesOf(GooglePlayProductCodeResponse response) {
        return response == null ? null : trimmed(response.basePlanId);
    }

    public static String extrasOf(GooglePlayProductCodeResponse response) {
        return response == null ? null : trimmed(response.token);
    }

    private static String trimmed(String value) {
        if (value == null || StringUtils6.isBlank(value.trim())) {
            return null;
        }
        return value.trim();
    }
}
