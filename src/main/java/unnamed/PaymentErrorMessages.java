/*
 * Turns a failed purchase into text for the user: keyForCode maps the store's numeric response
 * code to an error key, and messageFor looks that key up in a table. The table is filled once when
 * the class loads and is only read afterwards, through the single INSTANCE. Any code or key it
 * does not know ends at the generic billing error, so a caller always gets some message.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchase flow's error keys (GP_PAY_*) and the text shown for each; a store response code
 * maps to its key.
 */
public final class PaymentErrorMessages {
    public static final PaymentErrorMessages INSTANCE = new PaymentErrorMessages();
    /**
     * Maps each error key to its text; the static block below fills it before any method can read
     * it.
     */
    private static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put("GP_PAY_NOT_LOGIN", "Please sign in before subscribing.");
        MESSAGES.put("GP_PAY_RPC_RESP_INVALID", "The subscription service did not answer as expected.");
        MESSAGES.put("GP_PAY_RECEIPT_UPLOAD_FAILED", "The purchase could not be confirmed.");
        MESSAGES.put("GP_PAY_PRODUCT_DETAILS_INVALID", "This subscription is not available.");
        MESSAGES.put("GP_PAY_PURCHASE_CONTEXT_MISMATCH", "The purchase does not match the subscription.");
        MESSAGES.put("GP_PAY_PURCHASE_PARSE_ERROR", "The purchase could not be read.");
        MESSAGES.put("GP_PAY_PURCHASE_STATE_PENDING", "The purchase is pending.");
        MESSAGES.put("GP_PAY_PURCHASE_STATE_UNKNOWN", "The purchase did not complete.");
        MESSAGES.put("GP_PAY_LAUNCH_FLOW_FAILED", "The purchase could not be started.");
        MESSAGES.put("GP_PAY_ITEM_NOT_OWNED", "No active subscription to change.");
        MESSAGES.put("GP_PAY_USER_CANCELED", "The purchase was cancelled.");
        MESSAGES.put("GP_PAY_ITEM_ALREADY_OWNED", "You already have this subscription.");
        MESSAGES.put("GP_PAY_BILLING_UNAVAILABLE", "Purchases are not available on this device.");
        // This fallback entry must stay, since both keyForCode's default and messageFor's fallback
        // rely on it.
        MESSAGES.put("GP_PAY_BILLING_ERROR", "The purchase failed.");
    }

    private PaymentErrorMessages() {
    }

    /** The store's response codes: 1 cancelled, 3 billing unavailable, 7 owned, 8 not owned. */
    public final String keyForCode(int code) {
        // Any other code, for example 5, falls to GP_PAY_BILLING_ERROR.
        switch (code) {
            case 1:
                return "GP_PAY_USER_CANCELED";
            case 3:
                return "GP_PAY_BILLING_UNAVAILABLE";
            case 7:
                return "GP_PAY_ITEM_ALREADY_OWNED";
            case 8:
                return "GP_PAY_ITEM_NOT_OWNED";
            default:
                return "GP_PAY_BILLING_ERROR";
        }
    }

    public final String messageFor(String key) {
        String message = MESSAGES.get(key);
        // An unknown key, or a null one, gets the purchase-failed text.
        return message != null ? message : MESSAGES.get("GP_PAY_BILLING_ERROR");
    }
}
