/*
 * Provides one shared tracker whose join, call, session and intent tracking methods take their
 * arguments but have empty bodies, so each call returns at once with no effect.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import androidx.annotation.NonNull;

@Deprecated
@ProtectedApi
public class MeetingTracker {
    @ProtectedApi
    @NonNull
    public static MeetingTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Created when the class initialises and never reassigned, so getInstance returns this same
     * object on every call.
     */
    public static final MeetingTracker INSTANCE = new MeetingTracker();

    /**
     * The arguments are accepted and ignored; nothing is stored, checked or sent.
     */
    @ProtectedApi
    public void trackJoin(@NonNull Context context, @NonNull Intent intent, @NonNull String action, @NonNull String id, @NonNull String param, int number, @NonNull String resultId) {
    }

    @ProtectedApi
    public void trackCall(@NonNull Context context, @NonNull String id, @NonNull String duration, @NonNull String param, int callId, @NonNull List<String> time, boolean component, long length) {
    }

    @ProtectedApi
    public void trackSession(@NonNull Context context, @NonNull String id, int type, @NonNull String resultId, @NonNull String code, @NonNull String number, int index, @NonNull List<String> error) {
    }

    @ProtectedApi
    public void trackSessionWithDuration(@NonNull Context context, @NonNull String id, int type, @NonNull String resultId, @NonNull String code, @NonNull String number, int index, @NonNull List<String> error, long length) {
    }

    @ProtectedApi
    public void trackIntent(@NonNull Context context, @NonNull Intent intent) {
    }
}
