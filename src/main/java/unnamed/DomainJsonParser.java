package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DomainJsonParser {
    /**
     * Keeps only elements that pass StringUtils2.isValid, so the result can be shorter than the
     * array. A JSON null element makes getString throw, which fails the caller's whole parse.
     */
    public static List<String> parseStringList(JSONArray array) throws JSONException {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            String str = array.getString(i);
            if (StringUtils2.isValid(str)) {
                list.add(str);
            }
        }
        return list;
    }

    /**
     * Returns the first entry whose key matches DomainKey.V3, or null if there is no result, no
     * list or no match. Calling equals on the constant skips entries with a null key without
     * error.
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
     * Non-object elements and pairs with an empty key or sni are skipped. An object that lacks
     * either field throws and fails the enclosing parse.
     */
    public static List<LookupResult.KeySni> parseKeySniList(JSONArray suitsArray) throws JSONException {
        ArrayList<LookupResult.KeySni> suits = new ArrayList<>();
        for (int i = 0; i < suitsArray.length(); i++) {
            JSONObject obj = suitsArray.optJSONObject(i);
            if (obj != null) {
                String key = obj.getString("key");
                String sni = obj.getString("sni");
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
     * Never throws: any Throwable is logged with the full input, and null is returned. Entries
     * without a name are dropped, and every kept entry gets the same currentTimestamp.
     */
    public static LookupResult parseDomainList(String str, long currentTimestamp) {
        try {
            ArrayList<LookupResult.LookupData> datas = new ArrayList<>();
            JSONObject object = new JSONObject(str);
            if (!object.isNull("domainList")) {
                JSONArray array = object.getJSONArray("domainList");
                for (int i = 0; i < array.length(); i++) {
                    LookupResult.LookupData data = new LookupResult.LookupData();
                    // Unlike in parseKeySniList, a non-object element throws here and discards
                    // entries that were already parsed.
                    JSONObject obj = array.getJSONObject(i);
                    if (!obj.isNull("name")) {
                        data.name = obj.getString("name");
                        if (!obj.isNull("ipList")) {
                            data.ipList = parseStringList(obj.getJSONArray("ipList"));
                        }
                        if (!obj.isNull("shortList")) {
                            data.shortList = parseStringList(obj.getJSONArray("shortList"));
                        }
                        if (!obj.isNull("shortIpv6List")) {
                            data.shortIpv6List = parseStringList(obj.getJSONArray("shortIpv6List"));
                        }
                        if (!obj.isNull("ipv6List")) {
                            data.ipv6List = parseStringList(obj.getJSONArray("ipv6List"));
                        }
                        data.timestamp = currentTimestamp;
                        if (!obj.isNull("suits")) {
                            data.suits = parseKeySniList(obj.getJSONArray("suits"));
                        }
                        datas.add(data);
                    }
                }
            }
            // When no entry has a name, null is returned rather than an empty LookupResult.
            if (!datas.isEmpty()) {
                LookupResult result = new LookupResult();
                result.lookupData = datas;
                return result;
            }
        } catch (Throwable t) {
            LwpLogger.logErrorThrowable("[Aladdin] parse domain json error: " + str, t);
        }
        return null;
    }
}
