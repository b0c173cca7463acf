/*
 * Static helpers that turn a PaymentRequest into the RPC product-code parameter, pull an order id
 * or a product-code result out of RPC responses, and build log text from elapsed time, request
 * fields and a throwable. A null response gives a null result rather than an exception, while a
 * null query is read directly and fails. The results are plain values, so these helpers keep no
 * state between calls.
 */
package unnamed;

import com.obtaren.qwnote.rpc.market.idl.GetGooglePlayProductCodeParam;
import com.obtaren.qwnote.rpc.market.idl.GooglePlayOperateResponse;
import com.obtaren.qwnote.rpc.market.idl.GooglePlayProductCodeResponse;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;

@SourceDebugExtension("SMAP\nQNRpcPaymentBackend.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QNRpcPaymentBackend.kt\ncom/obtaren/qwnote/saas/payment/QNRpcPaymentBackendKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,279:1\n1#2:280\n*E\n")
public final class GooglePlayPaymentKt {
    /**
     * Each access-prefixed method only forwards to its same-named helper below and adds no
     * behavior.
     */
    public static final String accessFormatElapsed(long startNanos) {
        return formatElapsed(startNanos);
    }

    public static final GetGooglePlayProductCodeParam accessToProductCodeParam(PaymentRequest query) {
        return toProductCodeParam(query);
    }

    public static final String accessDescribe(PaymentRequest query) {
        return describe(query);
    }

    public static final String accessDescribeThrowable(Throwable th) {
        return describeThrowable(th);
    }

    public static final String formatElapsed(long startNanos) {
        // Integer division truncates to whole milliseconds: a start 2,700,000 ns before now gives
        // (2ms).
        return "(" + ((System.nanoTime() - startNanos) / 1000000) + "ms)";
    }

    public static final GetGooglePlayProductCodeParam toProductCodeParam(PaymentRequest query) {
        // Builds a fresh parameter on each call from the query's article code, item code and three
        // cycle fields; the query must not be null.
        GetGooglePlayProductCodeParam getGooglePlayProductCodeParam = new GetGooglePlayProductCodeParam();
        getGooglePlayProductCodeParam.articleCode = query.articleCode;
        getGooglePlayProductCodeParam.itemCode = query.itemCode;
        getGooglePlayProductCodeParam.cycNum = query.cycNum;
        getGooglePlayProductCodeParam.cycUnit = query.cycUnit;
        getGooglePlayProductCodeParam.cycType = query.cycType;
        return getGooglePlayProductCodeParam;
    }

    @Nullable
    public static final String orderIdOf(@Nullable GooglePlayOperateResponse googlePlayOperateResponse) {
        // A success flag that is null or false counts as failure, so only an explicit true lets
        // the order id through.
        String str = (googlePlayOperateResponse == null || !Intrinsics.areEqual(googlePlayOperateResponse.success, Boolean.TRUE)) ? null : googlePlayOperateResponse.orderId;
        // A blank id is treated like a missing one, so callers only ever see null or a non-blank
        // id.
        if (str == null || StringUtils6.isBlank(str)) {
            return null;
        }
        return str;
    }

    @Nullable
    public static final ProductCodeResult toProductCodeInfo(@Nullable GooglePlayProductCodeResponse googlePlayProductCodeResponse) {
        String productCode = ProductCodeResponses.productCodeOf(googlePlayProductCodeResponse);
        // Without a product code there is nothing to return, whatever the other fields hold.
        if (productCode == null) {
            return null;
        }
        String offerCode = ProductCodeResponses.offerCodeOf(googlePlayProductCodeResponse);
        String planCode = ProductCodeResponses.planCodeOf(googlePlayProductCodeResponse);
        // An offer code is only valid together with a plan code
        if (offerCode != null && planCode == null) {
            return null;
        }
        // A plan code with no offer code passes, giving a result whose offer is null.
        return new ProductCodeResult(productCode, planCode, offerCode, ProductCodeResponses.attributesOf(googlePlayProductCodeResponse), ProductCodeResponses.extrasOf(googlePlayProductCodeResponse));
    }

    public static final String describe(PaymentRequest query) {
        // Produces one group of fields per line, each indented three spaces, for appending to log
        // text.
        return "   articleCode=" + query.articleCode + "\n   itemCode=" + query.itemCode + "\n   cycNum=" + query.cycNum + " cycUnit=" + query.cycUnit + " cycType=" + query.cycType;
    }

    public static final String describeThrowable(Throwable th) {
        // A null throwable adds nothing, so the text can be appended unconditionally; otherwise it
        // shows the class name and message, and a missing message prints as null.
        if (th == null) {
            return "";
        }
        return "\n   throwable=" + th.getClass().getName() + ": " + th.getMessage();
    }
}
