/*
 * Maps runtime permission names to string resource ids and builds a message for the permissions
 * that are not granted. The static block fills PERMISSION_CODES once when the class loads, adding
 * some entries only when the running device's SDK level is high enough. getDeniedMessage looks
 * each denied permission up in that map and loads the text through the given Context.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class PermissionMessages {

    /**
     * Keys are full permission names and values are resource ids passed to Context.getString; the
     * map is public and mutable, so entries added elsewhere also take part in the lookup.
     */
    public static final Map<String, Integer> PERMISSION_CODES = new HashMap<>(32);

    static {
        PERMISSION_CODES.put("android.permission.READ_CALENDAR", ResourceIds.string.permission_read_calendar);
        PERMISSION_CODES.put("android.permission.WRITE_CALENDAR", ResourceIds.string.permission_write_calendar);
        PERMISSION_CODES.put("android.permission.CAMERA", ResourceIds.string.permission_camera);
        PERMISSION_CODES.put("android.permission.READ_CONTACTS", ResourceIds.string.permission_read_contacts);
        PERMISSION_CODES.put("android.permission.WRITE_CONTACTS", ResourceIds.string.permission_write_contacts);
        PERMISSION_CODES.put("android.permission.GET_ACCOUNTS", ResourceIds.string.permission_get_accounts);
        PERMISSION_CODES.put("android.permission.ACCESS_FINE_LOCATION", ResourceIds.string.permission_access_fine_location);
        PERMISSION_CODES.put("android.permission.ACCESS_COARSE_LOCATION", ResourceIds.string.permission_access_coarse_location);
        PERMISSION_CODES.put("android.permission.RECORD_AUDIO", ResourceIds.string.permission_record_audio);
        PERMISSION_CODES.put("android.permission.READ_PHONE_STATE", ResourceIds.string.permission_read_phone_state);
        PERMISSION_CODES.put("android.permission.CALL_PHONE", ResourceIds.string.permission_call_phone);
        PERMISSION_CODES.put("android.permission.READ_CALL_LOG", ResourceIds.string.permission_read_call_log);
        PERMISSION_CODES.put("android.permission.WRITE_CALL_LOG", ResourceIds.string.permission_write_call_log);
        PERMISSION_CODES.put("com.android.voicemail.permission.ADD_VOICEMAIL", ResourceIds.string.permission_add_voicemail);
        PERMISSION_CODES.put("android.permission.USE_SIP", ResourceIds.string.permission_use_sip);
        PERMISSION_CODES.put("android.permission.PROCESS_OUTGOING_CALLS", ResourceIds.string.permission_process_outgoing_calls);
        PERMISSION_CODES.put("android.permission.BODY_SENSORS", ResourceIds.string.permission_body_sensors);
        PERMISSION_CODES.put("android.permission.SEND_SMS", ResourceIds.string.permission_send_sms);
        PERMISSION_CODES.put("android.permission.RECEIVE_SMS", ResourceIds.string.permission_receive_sms);
        PERMISSION_CODES.put("android.permission.READ_SMS", ResourceIds.string.permission_read_sms);
        PERMISSION_CODES.put("android.permission.RECEIVE_WAP_PUSH", ResourceIds.string.permission_receive_wap_push);
        PERMISSION_CODES.put("android.permission.RECEIVE_MMS", ResourceIds.string.permission_receive_mms);
        PERMISSION_CODES.put("android.permission.READ_EXTERNAL_STORAGE", ResourceIds.string.permission_read_external_storage);
        PERMISSION_CODES.put("android.permission.WRITE_EXTERNAL_STORAGE", ResourceIds.string.permission_write_external_storage);
        PERMISSION_CODES.put("android.permission.SYSTEM_ALERT_WINDOW", ResourceIds.string.permission_system_alert_window);
        PERMISSION_CODES.put("android.permission.WRITE_SETTINGS", ResourceIds.string.permission_write_settings);
        // The install-packages entry is added only from Android O and the media and notification
        // entries only from TIRAMISU, so on older devices those permissions find no entry and
        // produce no message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PERMISSION_CODES.put("android.permission.REQUEST_INSTALL_PACKAGES", ResourceIds.string.permission_request_install_packages);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Images and video share one resource id, so either one denied gives the same text.
            PERMISSION_CODES.put("android.permission.READ_MEDIA_IMAGES", ResourceIds.string.permission_read_media_visual);
            PERMISSION_CODES.put("android.permission.READ_MEDIA_VIDEO", ResourceIds.string.permission_read_media_visual);
            PERMISSION_CODES.put("android.permission.READ_MEDIA_AUDIO", ResourceIds.string.permission_read_media_audio);
            PERMISSION_CODES.put("android.permission.POST_NOTIFICATIONS", ResourceIds.string.permission_post_notifications);
        }

    }

    public static String getDeniedMessage(Context context, String[] permissions) {
        // 0 means no message found yet; every later match replaces it, so with CAMERA then
        // RECORD_AUDIO both denied the audio text is returned.
        int code = 0;
        if (permissions != null) {
            for (String p : permissions) {
                // Each permission is checked alone in a one-element array; names missing from the
                // map are skipped without changing code.
                if (Checks.isGranted(context, new String[]{p}) == false) {
                    Integer c = PERMISSION_CODES.get(p);
                    if (c != null) {
                        code = c;
                    }
                }
            }
        }

        // An empty string comes back for a null array, when every permission is granted, or when
        // the denied ones have no entry.
        if (code != 0) {
            return context.getString(code);
        } else {
            return "";
        }
    }

}
