/*
 * Declares operations on portal tasks: deletion and both minutes queries report asynchronously
 * through callbacks, while cacheTask takes no callback and returns nothing.
 */
package unnamed;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import androidx.annotation.NonNull;
import kotlin.Unit;

public interface PortalTaskService {
    void deleteTask(@NonNull PortalTaskModel task, @NonNull ResultCallback<Unit> callback);
    void queryMinutes(@NonNull ListQuery task, @NonNull ResultCallback<ListPage> callback);
    void queryMinutesValidated(@NonNull ListQuery task, @NonNull ResultCallback<ListPage> callback);
    void cacheTask(@NonNull PortalTaskModel task);
}
