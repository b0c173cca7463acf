package unnamed;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/** The push topics that the Gaea link takes without an ack: a comma-separated switch value. */
public final class PushTopicConfig {
    public static final String NO_ACK_TOPICS_KEY = "lwp_no_ack_push_topics";

    private PushTopicConfig() {
    }

    public static Set<String> getNoAckPushTopics() {
        String value = LwpSwitch.getProviderString(NO_ACK_TOPICS_KEY, "");
        Set<String> topics = new HashSet<>();
        if (!TextUtils.isEmpty(value)) {
            for (String topic : value.split(",")) {
                topics.add(topic.trim());
            }
        }
        return topics;
    }
}
