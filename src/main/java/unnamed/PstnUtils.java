/*
 * Helpers for dial-in phone participants. They read the PSTN number and uid from a conference's
 * stream extension info, and record which member a PSTN member was merged into. They also pull the
 * uid or SIP user part out of participant id strings. The merged-member link lives in each
 * member's stats reporter under one key, so put, get and remove all act on the same slot. The two
 * regex patterns are compiled on first use and cached in static fields.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import androidx.annotation.Nullable;

public class PstnUtils {
    public static final String PSTN_MERGED_MEMBER_KEY = "pstn_merged_member";

    public static KeyValuePair parsePstnInfo(ConferenceClient client) {
        // Returns null when the client or stream info is missing, or when "cloud_call_data" is
        // empty or absent. The nested JSON string is converted to a map a second time to reach
        // pstnNumber and pstnUid, which go into the pair in that order.
        if (!(client == null || client.getStreamInfo() == null)) {
            String pstnInfoJson = (String) ((HashMap) MapUtils2.toMap(client.getStreamInfo().getExtInfo())).get("cloud_call_data");
            if (!TextUtils.isEmpty(pstnInfoJson)) {
                HashMap<String, String> pstnInfo = (HashMap) MapUtils2.toMap(pstnInfoJson);
                return new KeyValuePair(pstnInfo.get("pstnNumber"), pstnInfo.get("pstnUid"));
            }
        }
        return null;
    }

    public static void putMergedMember(@Nullable ConfMember member, @Nullable ConfMember mergedInto) {
        // Does nothing when either side is null, so storing null is left to removeMergedMember.
        if (!(member == null || mergedInto == null)) {
            member.getStatsReporter().put(PSTN_MERGED_MEMBER_KEY, mergedInto);
        }
    }

    @Nullable
    public static ConfMember getMergedMember(@Nullable ConfMember member) {
        if (member == null) {
            return null;
        }
        return (ConfMember) member.getStatsReporter().get(PSTN_MERGED_MEMBER_KEY);
    }

    public static void removeMergedMember(@Nullable ConfMember member) {
        if (member != null) {
            // Clears the link by storing null under the key rather than removing it, so
            // getMergedMember then returns null.
            member.getStatsReporter().put(PSTN_MERGED_MEMBER_KEY, null);
        }
    }

    /**
     * The lookbehind matches the run after "uid=" up to whitespace, ';' or '='. For example,
     * "a;uid=123;b" yields "123".
     */
    public static final String UID_REGEX = "(?<=uid=)[^\\s;=]*";
    public static Pattern uidPattern = null;
    /**
     * This is a lazy match between "sip:" and the first following '@'. For example,
     * "sip:user1@host" yields "user1".
     */
    public static final String SIP_USER_REGEX = "(?<=sip:).*?(?=@)";
    public static Pattern sipPattern = null;
    public static String extractUid(String participantId) {
        String uid = "";
        if (StringUtils9.isEmpty(participantId)) {
            return uid;
        }
        // The pattern is compiled on the first non-empty call and reused afterwards.
        if (uidPattern == null) {
            uidPattern = Pattern.compile(UID_REGEX);
        }
        String result;
        try {
            Matcher matcher = uidPattern.matcher(participantId);
            // No match gives "", and the final null check also maps to "", so this method never
            // returns null.
            result = matcher.find() ? matcher.group() : "";
        } catch (Throwable t) {
            result = uid;
        }
        return result == null ? uid : result;
    }

    public static boolean isSipAddress(String participantId) {
        // The check is case-insensitive, so "SIP:x@y" counts. The pattern in extractSipUser is
        // case-sensitive and returns null for that same string.
        return participantId != null && participantId.toLowerCase().contains("sip:");
    }

    public static String extractSipUser(String participantId) {
        if (StringUtils9.isEmpty(participantId)) {
            return null;
        }
        if (sipPattern == null) {
            sipPattern = Pattern.compile(SIP_USER_REGEX);
        }
        String result;
        try {
            Matcher matcher = sipPattern.matcher(participantId);
            // Returns null for empty input, no match or a matcher failure, unlike extractUid,
            // which returns "".
            result = matcher.find() ? matcher.group() : null;
        } catch (Throwable t) {
            result = null;
        }
        return result;
    }
}
