package unnamed;

/**
 * The plan that a purchase asks the market server about: article and item codes and the cycle
 * (number, unit, type), copied into GetGooglePlayProductCodeParam by GooglePlayPaymentKt.
 */
public final class PaymentRequest {
    public final String articleCode;
    public final String itemCode;
    public final Integer cycNum;
    public final Integer cycUnit;
    public final Integer cycType;

    public PaymentRequest(String articleCode, String itemCode, Integer cycNum, Integer cycUnit, Integer cycType) {
        this.articleCode = articleCode;
        this.itemCode = itemCode;
        this.cycNum = cycNum;
        this.cycUnit = cycUnit;
        this.cycType = cycType;
    }
}
