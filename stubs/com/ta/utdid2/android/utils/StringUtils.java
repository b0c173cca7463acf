/*
 * Stand-in for the UT device-id SDK's string helper (com.ta.utdid2.android.utils.StringUtils, not
 * served): sortMapByKey, which SrcTargetJson calls, gives the entries in key order.
 */
package com.ta.utdid2.android.utils;

import java.util.Map;
import java.util.TreeMap;

public class StringUtils {
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        return map == null ? null : new TreeMap<>(map);
    }
}
