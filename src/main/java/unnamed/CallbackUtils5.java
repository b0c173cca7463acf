/*
 * Wraps a ResultCallback16 as an ActionCallback, so success and failure from the owt layer reach
 * it through CallbackUtils3.
 */
package unnamed;

import owt.base.ActionCallback;
import owt.base.OwtError;

public class CallbackUtils5 {

    public static <T> ActionCallback<T> toActionCallback(final ResultCallback16<T> implCallback) {
        return new ActionCallback<T>() {
            @Override
            public void onSuccess(T result) {
                CallbackUtils3.notifySuccess(implCallback, result);
            }

            @Override
            public void onFailure(OwtError error) {
                // The error's code and message are copied into a new error from ErrorFactory
                // before it is passed on.
                CallbackUtils3.notifyFailure(implCallback, ErrorFactory.create(error.errorCode, error.errorMessage));
            }
        };
    }
}
