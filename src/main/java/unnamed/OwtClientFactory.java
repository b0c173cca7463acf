package unnamed;

import android.content.Context;

import org.webrtc.mozi.WindowRotationContextHelper;

import owt.base.ActionCallback;
import owt.base.ActionCallbackUtil;
import owt.base.OWT;
import owt.base.OWTContext;
import owt.base.OwtSessionConfig;
import owt.base.log.OwtLog;
import owt.base.thread.ThreadHelper;
import androidx.annotation.NonNull;

/**
 * Factory class for {@link MediaSource}.
 */
public class OwtClientFactory {
    public static final String TAG = "OwtClientFactory";


    public static class OwtClientConfig2 {
        public OwtSessionConfig sessionConfig;
        public boolean onePc;
        @Deprecated
        public WindowRotationContextHelper.WindowContext windowContext;
    }

    public static MediaSource create(Context context, OwtClientConfig2 config) {
        return createSync(context, config);
    }

    public static void createAsync(@NonNull final Context context, @NonNull final OwtClientConfig2 config, final ActionCallback<MediaSource> callback) {
        OwtLog.i(TAG, "create owt client async, one PC = " + config.onePc);
        ThreadHelper.getScheduler().execute(new Runnable() {
            @Override
            public void run() {
                ActionCallbackUtil.onSuccess(callback, createSync(context, config));
            }
        });

    }
    public static MediaSource createSync(Context context, OwtClientConfig2 config) {
        OwtLog.i(TAG, "create owt client sync, one pc : " + config.onePc);
        OWT.getInstance().initialise(context);

        OWTContext owtContext = OWT.getInstance().createOwtContext();

        return config.onePc ? new OwtOnePcConferenceSession(context, owtContext, config.sessionConfig, SecureClientConfiguration.createDefault())
                : new OwtConferenceSession(context, owtContext, config.sessionConfig, SecureClientConfiguration.createDefault());
    }
}
