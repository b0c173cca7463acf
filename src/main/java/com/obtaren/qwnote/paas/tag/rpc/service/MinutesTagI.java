/*
 * Declares four asynchronous tag operations (add, update, get and delete). Each takes a loosely
 * typed parameter map and reports a JSON object through a callback instead of returning a value.
 */
package com.obtaren.qwnote.paas.tag.rpc.service;

import java.util.Map;

import org.json.JSONObject;

import unnamed.ResultCallback5;
import unnamed.RpcService;
import unnamed.ServiceDomain;

@ServiceDomain("DD")
public interface MinutesTagI extends RpcService {

    /**
     * add Tag
     */
    void addTag(Map<String, Object> params, ResultCallback5<JSONObject> callback);

    /**
     * updateTag
     */
    void updateTag(Map<String, Object> params, ResultCallback5<JSONObject> callback);

    /**
     * get Tag
     */
    void getTag(Map<String, Object> params, ResultCallback5<JSONObject> callback);

    /**
     * deleteTag
     */
    void deleteTag(Map<String, Object> params, ResultCallback5<JSONObject> callback);

}
