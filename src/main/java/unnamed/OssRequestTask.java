/*
 * Pairs a Future with the runner that produced it, giving blocking access to the result plus a
 * cancel flag.
 */
package unnamed;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class OssRequestTask<T extends BaseItem> {
    public volatile boolean canceled;

    public RequestRunner cancellable;

    public Future<T> future;

    public static OssRequestTask of(Future future, RequestRunner runner) {
        OssRequestTask task = new OssRequestTask();
        task.future = future;
        task.cancellable = runner;
        return task;
    }

    /**
     * Sets the flag and asks the runner's extras to cancel.
     */
    public void cancel() {
        this.canceled = true;
        if (this.cancellable != null) {
            this.cancellable.getExtras().cancel();
        }

    }

    public boolean isCanceled() {
        return this.canceled;
    }

    /**
     * Blocks until done. An interrupt becomes a ClientException. A ClientException or
     * ServiceException cause is rethrown as is, and any other cause is printed and wrapped in a
     * ClientException.
     */
    public T getResult() throws ClientException, ServiceException {
        try {
            return future.get();
        } catch (InterruptedException e) {
            throw new ClientException(" InterruptedException and message : " + e.getMessage(), e);
        } catch (ExecutionException e) {
            Throwable exception = e.getCause();
            if (exception instanceof ClientException) {
                throw (ClientException)exception;
            } else if (exception instanceof ServiceException) {
                throw (ServiceException)exception;
            } else {
                exception.printStackTrace();
                throw new ClientException(ExceptionMessages.format(exception, new StringBuilder("Unexpected exception!")));
            }
        }
    }

    /**
     * Blocks until done and discards any exception, interruption included; getResult is the way to
     * see failures.
     */
    public void waitForCompletion() {
        try {
            future.get();
        } catch (Exception ignorable) {
        }

    }

    public boolean isDone() {
        return future.isDone();
    }


}
