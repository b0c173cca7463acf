/*
 * Holds integer and string code constants and dotted configuration key names, with no logic.
 */
package unnamed;

public class MoziConfig {

    /**
     * These are compile-time constants, so they are inlined into callers, and changing a value
     * requires recompiling every class that uses it.
     */
    public final static int CODE_640000 = 640000;

    public final static int CODE_200000 = 200000;
    public final static int CODE_200001 = 200001;

    public final static int CODE_101000 = 101000;

    public final static int CODE_101005 = 101005;


    public final static int CODE_920000 = 920000;

    public final static int CODE_220000 = 220000;
    public final static int CODE_220001 = 220001;

    public final static int CODE_101012 = 101012;
    public final static int CODE_101013 = 101013;

    public final static int CODE_890000 = 890000;

    public final static int CODE_101009 = 101009;

    /**
     * String codes, kept apart from the int codes above; comparing them needs String.equals, not
     * ==.
     */
    public final static String CODE_61 = "61";
    public final static String CODE_1 = "1";
    public final static String CODE_67 = "67";


    /**
     * Every key below starts with "mozi."; five of them sit under "mozi.conf.", while the two
     * channel keys do not.
     */
    public static final String SUBTITLE_KEY = "mozi.conf.subtitle";

    public static final String CHANNEL_KEY = "mozi.channel";

    public static final String CHANNEL_MESSAGE_KEY = "mozi.channel.message";

    public static final String MINUTES_KEY = "mozi.conf.minutes";

    public static final String EXTENSION_APP_KEY = "mozi.conf.extensionapp";

    public static final String AI_SUMMARY_KEY = "mozi.conf.ai.summary";

    public static final String TO_LIVE_STATUS_KEY = "mozi.conf.to.live.status";
}
