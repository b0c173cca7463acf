/*
 * Part of the backend stand-in (see BackendServer): the market server's purchase
 * report (MarketPurchase/googlePlayPaid, which RpcPaymentBackend.submitPurchase calls). The store
 * that would confirm a purchase is a billing service and is not rebuilt: this plain stand-in
 * answers every purchase unpaid (success false, no order), unless its token is in
 * paidPurchaseTokens, which nothing but a test fills; a paid token gets one order id, kept.
 */
package standin.backend;

import com.alibaba.fastjson.JSONObject;

final class MarketPurchaseRpcs {
    private MarketPurchaseRpcs() {
    }

    static void register(BackendServer server) {
        server.rpcs.put("MarketPurchase/getGooglePlayProductCode", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            String plan = req.getString("articleCode") + "/" + req.getString("itemCode") + "/" + req.getInteger("cycNum")
                    + "/" + req.getInteger("cycUnit") + "/" + req.getInteger("cycType");
            String productCode = server.marketProducts.get(plan);
            if (productCode == null) {
                throw new BackendServer.RpcError(404, "product_not_found", "no store product for " + plan);
            }
            JSONObject result = new JSONObject(true);
            result.put("productCode", productCode);
            result.put("token", "pc-" + System.nanoTime());
            return result;
        });
        server.rpcs.put("MarketPurchase/googlePlayPaid", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            String token = req.getString("purchaseToken");
            String productCode = req.getString("productCode");
            if (token == null || token.isEmpty() || productCode == null || productCode.isEmpty()) {
                throw new BackendServer.RpcError(400, "purchase_invalid", "productCode and purchaseToken are required");
            }
            JSONObject result = new JSONObject(true);
            if (!server.paidPurchaseTokens.contains(token)) {
                result.put("success", false);
                return result;
            }
            result.put("success", true);
            result.put("orderId", server.purchaseOrders.computeIfAbsent(token, k -> "order-" + System.nanoTime()));
            return result;
        });
    }
}
