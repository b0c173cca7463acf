/*
 * Names a metrics session and, on API 31 or later, holds a LogSessionId that can be set once.
 * DEFAULT and PRELOAD are shared instances.
 */
package unnamed;

import com.google.common.base.Preconditions;

import androidx.annotation.RequiresApi;

import android.media.metrics.LogSessionId;
import android.os.Build;

import java.util.Objects;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class MetricsSessionId {

    public static final MetricsSessionId DEFAULT = new MetricsSessionId("");

    public static final MetricsSessionId PRELOAD = new MetricsSessionId("preload");

    public final String name;

    public final @Nullable MetricsSessionId.SessionIdHolder sessionIdHolder;

    public MetricsSessionId(String name) {
        this.name = name;
        // Below Android S the holder is null, and then the get and set methods throw
        // NullPointerException through requireNonNull.
        this.sessionIdHolder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new MetricsSessionId.SessionIdHolder() : null;
    }

    @RequiresApi(31)
    public synchronized LogSessionId getLogSessionId() {
        return Objects.requireNonNull(this.sessionIdHolder).logSessionId;
    }

    @RequiresApi(31)
    public synchronized void setLogSessionId(LogSessionId logSessionId) {
        Objects.requireNonNull(this.sessionIdHolder).set(logSessionId);
    }

    @RequiresApi(31)
    public static final class SessionIdHolder {

        public LogSessionId logSessionId;

        public SessionIdHolder() {
            this.logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
        }

        public void set(LogSessionId logSessionId) {
            // Only the first set is allowed. Once the id is no longer LOG_SESSION_ID_NONE, another
            // set throws IllegalStateException.
            Preconditions.checkState(this.logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE));
            this.logSessionId = logSessionId;
        }
    }
}
