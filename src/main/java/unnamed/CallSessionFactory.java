package unnamed;

import android.content.Context;

import java.util.Locale;

import owt.base.utils.GrayField;

/**
 * Makes MoziConfSession's media client (written from MoziConfSession.createSession):
 * McsClient's Mozi client, whose feature flags are read from the conference's gray switches.
 */
public class CallSessionFactory {
    public static void create(Context context, AudioSetting policy, ConfConfig config, ConfInfoHolder confInfo,
                              ConferenceClient.StartType startType, ResultCallback16<CallSession> callback) {
        McsClient.ClientOptions options = new McsClient.ClientOptions();
        options.config = flag -> config != null && config.grayConfig != null
                && config.grayConfig.getBoolean(flag.name().toLowerCase(Locale.ROOT), GrayField.Platform.Gaea, false);
        options.pc = new PublishConfig();
        McsClient.getInstance().createClientAsync(context, options, callback);
    }
}
