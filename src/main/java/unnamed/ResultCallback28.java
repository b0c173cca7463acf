package unnamed;

/**
 * Every outcome, cancellation included, arrives with an ApiResult argument.
 */
public interface ResultCallback28 {
    void onResponse(ApiResult result);
    void onError(ApiResult error);
    void onCancel(ApiResult result);
}
