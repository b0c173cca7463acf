/*
 * Stand-in for UT's raw event builder (com.ut.mini, not served): page, event id and three args.
 */
package com.ut.mini.internal;

import com.ut.mini.UTHitBuilders;

import java.util.Map;

public class UTOriginalCustomHitBuilder extends UTHitBuilders.UTHitBuilder {
    public UTOriginalCustomHitBuilder(String page, int eventId, String arg1, String arg2, String arg3, Map<String, String> properties) {
        mFields.put("_page", page);
        mFields.put("_event", String.valueOf(eventId));
        mFields.put("_arg1", arg1);
        mFields.put("_arg2", arg2);
        mFields.put("_arg3", arg3);
        setProperties(properties);
    }
}
