package unnamed;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import androidx.annotation.NonNull;

public class StreamParams {

    public static final String FORCE_KEY = "force";

    public static final String MUTE_TRANSLATOR_KEY = "enableMuteTranslator";

    public static final String STREAM_IDS_KEY = "streamIds";

    public static final String TRUE_VALUE = "1";

    /**
     * streamIds is added only when the flag is on and the helper returns a non-empty list. force
     * and enableMuteTranslator are always written, as "1" or "0".
     */
    public static MeetingCommand buildParams(@NonNull ConferenceClient client, @NonNull PayloadRequest joinAndPublishOptions) {
        MeetingCommand command = new MeetingCommand(MeetingCommand.ControlAction.muteAll);
        String[] clientIds = null;
        if (AppContext3.ConfigHolder.current().getConfig().isEnabled(ConfigFlags.Keys.EXTERNAL_USER_ENABLED)) {
            List<String> thinClientIds = StreamIdHelper.getStreamIds(client);
            if (!CollectionUtils2.isEmpty(thinClientIds)) {
                // The cast requires getStreamIds to return a LinkedList; any other List type
                // throws ClassCastException.
                clientIds = ((LinkedList<String>) thinClientIds).toArray(new String[thinClientIds.size()]);
            }
        }
        Map<String, String> params = new HashMap<>();
        if (null != clientIds) {
            params.put(STREAM_IDS_KEY, MapUtils2.arrayToString(clientIds));
        }
        params.put(FORCE_KEY, joinAndPublishOptions.force ? TRUE_VALUE : "0");
        params.put(MUTE_TRANSLATOR_KEY, joinAndPublishOptions.includeTranslator ? TRUE_VALUE : "0");
        command.text = MapUtils2.ofMap(params);
        return command;
    }

    public static MeetingCommand buildLegacyParams(ConferenceClient client, boolean force) {
        MeetingCommand command = new MeetingCommand(MeetingCommand.ControlAction.muteAll);
        String[] clientIds = null;
        if (AppContext3.ConfigHolder.current().getConfig().isEnabled(ConfigFlags.Keys.EXTERNAL_USER_ENABLED)) {
            List<String> thinClientIds = StreamIdHelper.getStreamIds(client);
            if (!CollectionUtils2.isEmpty(thinClientIds)) {
                clientIds = ((LinkedList<String>) thinClientIds).toArray(new String[thinClientIds.size()]);
            }
        }
        if (force) {
            Map<String, String> params = MapUtils3.singletonMap(FORCE_KEY, TRUE_VALUE);
            if (null != clientIds) {
                params.put(STREAM_IDS_KEY, MapUtils2.arrayToString(clientIds));
            }
            command.text = MapUtils2.ofMap(params);
        } else {
            // Without force and without ids, text is left unset.
            if (null != clientIds) {
                command.text = MapUtils2.ofStringArray(STREAM_IDS_KEY, clientIds);
            }
        }
        return command;
    }

    public static boolean isForced(MeetingCommand command) {
        // A null command or empty text counts as not forced. Otherwise the force value must parse
        // to a number above zero.
        if (null != command && !StringUtils9.isEmpty(command.getText())) {
            return 0 < ConvertUtil2.parseIntOrDefault(
                    MapUtils2.readValue(command.getText(), "force"), 0);
        }
        return false;
    }
}
