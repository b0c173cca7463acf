package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

/**
 * The base of the transcript page's services (speaker renames, search, page
 * translation): the paragraphs on the page (textData), the gateway to the backend, the main
 * thread's handler their results are posted to, and the task they work on.
 */
public abstract class BaseTranscriptService {
    @NotNull
    public final MinutesTextData textData;
    @NotNull
    public final MinutesDetailGateway gateway;
    @NotNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The same handler, under the name the translator uses. */
    @NotNull
    public final Handler handler = mainHandler;
    /** The task uuid, as setTaskUuid last set it. */
    @NotNull
    public String minutesId = "";
    /** The task uuid as the translator keeps it (onTaskUuidChanged compares it before replacing it). */
    @NotNull
    public String taskUuid = "";
    /** The task uuid as the search keeps it. */
    @NotNull
    public String currentTaskUuid = "";

    protected BaseTranscriptService(@NotNull MinutesTextData textData, @NotNull MinutesDetailGateway gateway) {
        this.textData = textData;
        this.gateway = gateway;
    }

    /** Points the service at another task; a subclass drops what belonged to the previous one. */
    public void setTaskUuid(@NotNull String taskUuid) {
        this.minutesId = taskUuid;
        onTaskUuidChanged(taskUuid);
    }

    public void onTaskUuidChanged(@NotNull String taskUuid) {
    }

    /** Drops the results still on their way. */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Leaves the current task: drops the results still on their way, as release does. */
    public void reset() {
        release();
    }
}
