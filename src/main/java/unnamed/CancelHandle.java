/*
 * Holds a one-shot cancelled flag for an upload and, under the object's lock, cancels the attached
 * FileUploader2 and reports UploadErrors.UPLOAD_CANCELLED to the listener; register hands the
 * listener to the target's commit.
 */
package unnamed;

public class CancelHandle {
    public boolean cancelled = false;
    public CancelListener listener = null;
    public FileUploader2 target = null;

    /**
     * Repeat calls return at once, and while the target reports it is running the call returns
     * without setting the flag or notifying the listener.
     */
    public synchronized void cancel() {
        if (this.cancelled) {
            return;
        }
        FileUploader2 fileUploader2 = this.target;
        if (fileUploader2 != null) {
            if (fileUploader2.isRunning()) {
                return;
            }
            this.target.cancel();
        }
        this.cancelled = true;
        CancelListener cancelListener = this.listener;
        if (cancelListener != null) {
            cancelListener.onFailure(UploadErrors.UPLOAD_CANCELLED);
        }
    }

    public synchronized void register() {
        FileUploader2 fileUploader2 = this.target;
        if (fileUploader2 != null) {
            fileUploader2.commit(this.listener);
        }
    }

    public synchronized boolean isCancelled() {
        return this.cancelled;
    }

    public void setListener(CancelListener cancelListener) {
        this.listener = cancelListener;
    }

    public void setTarget(FileUploader2 fileUploader2) {
        this.target = fileUploader2;
    }
}
