/*
 * Turns a JSON document with a domainList array into a LookupResult holding one LookupData per
 * named entry, each stamped with the timestamp the caller passes in. parseDomainList drives the
 * work, using parseStringList for the four address lists and parseKeySniList for the suits array.
 * findV3Entry then picks the entry whose domain key matches DomainKey.V3 from a parsed result.
 * Parse failures are logged and end in null, not an exception.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DomainJsonParser {
    /**
     * Keeps only the items StringUtils2.isValid accepts, in array order; an empty array gives an
     * empty list, not null.
     */
    public static List<String> parseStringList(JSONArray array) throws JSONException {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            String item = array.getString(i);
            if (StringUtils2.isValid(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Returns the first LookupData whose getDomainKey equals DomainKey.V3.value, or null when
     * result, its data list or a match is missing; equals is called on the constant, so a null
     * domain key just fails to match.
     */
    public static LookupResult.LookupData findV3Entry(LookupResult result) {
        if (result != null && result.getLookupData() != null) {
            for (LookupResult.LookupData data : result.getLookupData()) {
                String key = data.getDomainKey();
                if (DomainKey.V3.value.equals(key)) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Elements that are not JSON objects are skipped by optJSONObject, but an object that lacks
     * key or sni makes getString throw JSONException, which ends the whole list.
     */
    public static List<LookupResult.KeySni> parseKeySniList(JSONArray suitsArray) throws JSONException {
        ArrayList<LookupResult.KeySni> suits = new ArrayList<>();
        for (int i = 0; i < suitsArray.length(); i++) {
            JSONObject suitObject = suitsArray.optJSONObject(i);
            if (suitObject != null) {
                String key = suitObject.getString("key");
                String sni = suitObject.getString("sni");
                // Both values must be non-empty; for example an object with key "a" and sni "" is
                // dropped without error.
                if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(sni))) {
                    LookupResult.KeySni keySni = new LookupResult.KeySni();
                    keySni.key = key;
                    keySni.sni = sni;
                    suits.add(keySni);
                }
            }
        }
        return suits;
    }

    /**
     * Returns null when domainList is absent or JSON null, when no entry has a name, or when
     * anything throws; otherwise it returns one LookupData per named entry.
     */
    public static LookupResult parseDomainList(String json, long currentTimestamp) {
        try {
            ArrayList<LookupResult.LookupData> datas = new ArrayList<>();
            JSONObject object = new JSONObject(json);
            if (!object.isNull("domainList")) {
                JSONArray array = object.getJSONArray("domainList");
                for (int i = 0; i < array.length(); i++) {
                    LookupResult.LookupData data = new LookupResult.LookupData();
                    JSONObject entryObject = array.getJSONObject(i);
                    // An entry without a name is skipped whole, so its lists are never read.
                    if (!entryObject.isNull("name")) {
                        data.name = entryObject.getString("name");
                        // Each list is set only when its key is present and not null, so an absent
                        // list keeps whatever LookupData starts with.
                        if (!entryObject.isNull("ipList")) {
                            data.ipList = parseStringList(entryObject.getJSONArray("ipList"));
                        }
                        if (!entryObject.isNull("shortList")) {
                            data.shortList = parseStringList(entryObject.getJSONArray("shortList"));
                        }
                        if (!entryObject.isNull("shortIpv6List")) {
                            data.shortIpv6List = parseStringList(entryObject.getJSONArray("shortIpv6List"));
                        }
                        if (!entryObject.isNull("ipv6List")) {
                            data.ipv6List = parseStringList(entryObject.getJSONArray("ipv6List"));
                        }
                        // Every entry from one call gets the same timestamp, which comes from the
                        // caller and not from the JSON.
                        data.timestamp = currentTimestamp;
                        if (!entryObject.isNull("suits")) {
                            data.suits = parseKeySniList(entryObject.getJSONArray("suits"));
                        }
                        datas.add(data);
                    }
                }
            }
            // An empty list falls through to the null return, the same result as a parse failure.
            if (!datas.isEmpty()) {
                LookupResult result = new LookupResult();
                result.lookupData = datas;
                return result;
            }
        } catch (Throwable t) {
            // Because Throwable is caught, one malformed entry anywhere discards every entry
            // parsed so far, and the full input JSON goes into the error log.
            LwpLogger.logErrorThrowable("[Aladdin] parse domain json error: " + json, t);
        }
        return null;
    }
}
