/*
 * Receives the result of an LWP route lookup and passes it to the task's RouterManager, falling
 * back to an HTTP lookup when no result arrives.
 */
package unnamed;

public class LwpLookupCallback implements Callback4<LookupResult> {
    public final LwpLookupTask task;

    public LwpLookupCallback(LwpLookupTask task) {
        this.task = task;
    }

    @Override
    public void apply(LookupResult result) {
        if (result == null) {
            try {
                task.routerManager.lookupOverHttp(task.sync);
            } catch (Exception e) {
                Logger9.logErrorThrowable("[RouterManager] askAladdin by http error", e);
                // The fallback itself threw, so failure is reported with true where lookupOverHttp
                // passes whether the error was a RetryException.
                if(task.routerManager.callback !=null){
                    task.routerManager.callback.onStateChanged(false, true);
                }
            }
        } else {
            task.routerManager.handleLookupResult(result);
            if(task.routerManager.callback !=null){
                task.routerManager.callback.onStateChanged(true, false);
            }
        }
    }
}
