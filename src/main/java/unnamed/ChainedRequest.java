/*
 * Upload task that carries a second TaskRecord and hands it to UploadCallFactory alongside the
 * main record, with logging turned off on it first; a null nextTask is allowed.
 */
package unnamed;

public class ChainedRequest extends UploadTask4 {

    public TaskRecord nextTask;

    public ChainedRequest(String taskId, TaskRecord task, TaskRecord nextTask, UploadTask4.CompletionHandler callback) {
        super(taskId, task, callback);
        this.nextTask = nextTask;
    }

    @Override
    public FileUploader2 createUploadCall(TaskRecord taskRecord, CancelListener callback) {
        if(nextTask!=null) nextTask.setLogEnabled(false);
        return UploadCallFactory.create(taskRecord,nextTask,callback);
    }
}
