package unnamed;

import android.content.Context;

import owt.base.OwtSessionConfig;

/**
 * What an OWT media source makes for a local stream's parameters (
 * OwtConferenceSession/OwtOnePcConferenceSession.createStream): the parameters with the context and
 * the session config they were made under.
 */
public class DefaultStreamManager implements ImageHandler {
    public final Context context;
    public final ImageHandler.Flags flags;
    public final OwtSessionConfig config;

    public DefaultStreamManager(Context context, ImageHandler.Flags flags, OwtSessionConfig config) {
        this.context = context;
        this.flags = flags;
        this.config = config;
    }
}
