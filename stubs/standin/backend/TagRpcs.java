/*
 * Part of the backend stand-in (see BackendServer): the tag RPCs that the home screen's drawer and
 * the search filters call (PortalMinutesI/getHomeTabList and MinutesTagI add/update/get/delete),
 * answered from the server's tag state. Request and reply keys are those of the app's
 * TagJsonParser: tabList/tabType/tabId/tabName/maxUserTagCount, tagId, tagInfoModel with
 * displayName/autoMatch/description. Tab type 1 is a user's own tag, 2 a recommended one.
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the tag RPCs on the server, all reading and writing server.tags. getHomeTabList and
 * addTag go through visible, which keeps recommended tags plus the session account's own, sorted
 * by tagId as strings. addTag counts only non-recommended tags against MAX_USER_TAGS. updateTag,
 * getTag and deleteTag go through own, which answers 404 for a missing id or for any tag whose
 * ownerId is not the account.
 */
final class TagRpcs {
    static final int MAX_USER_TAGS = 20;

    private TagRpcs() {
    }

    static void register(BackendServer server) {
        server.rpcs.put("PortalMinutesI/getHomeTabList", (session, body) -> {
            JSONArray tabs = new JSONArray();
            for (JSONObject tag : visible(server, session)) {
                JSONObject tab = new JSONObject(true);
                tab.put("tabType", tag.getBooleanValue("recommended") ? 2 : 1);
                tab.put("tabId", tag.getString("tagId"));
                tab.put("tabName", tag.getString("displayName"));
                tabs.add(tab);
            }
            JSONObject result = new JSONObject(true);
            result.put("tabList", tabs);
            result.put("maxUserTagCount", MAX_USER_TAGS);
            return result;
        });
        server.rpcs.put("MinutesTagI/addTag", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            String name = req.getString("displayName");
            if (name == null || name.trim().isEmpty()) {
                throw new BackendServer.RpcError(400, "tag_name_empty", "displayName is empty");
            }
            int own = 0;
            for (JSONObject tag : visible(server, session)) {
                if (!tag.getBooleanValue("recommended")) {
                    own++;
                }
            }
            if (own >= MAX_USER_TAGS) {
                throw new BackendServer.RpcError(400, "tag_limit", "at most " + MAX_USER_TAGS + " tags");
            }
            JSONObject tag = new JSONObject(true);
            tag.put("tagId", "tag-" + System.nanoTime());
            tag.put("ownerId", session.account.accountId);
            tag.put("displayName", name.trim());
            tag.put("autoMatch", req.getBooleanValue("autoMatch"));
            tag.put("description", req.getString("description") == null ? "" : req.getString("description"));
            tag.put("recommended", false);
            server.tags.put(tag.getString("tagId"), tag);
            JSONObject result = new JSONObject(true);
            result.put("tagId", tag.getString("tagId"));
            return result;
        });
        server.rpcs.put("MinutesTagI/updateTag", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject tag = own(server, session, req.getString("tagId"));
            JSONObject info = req.getJSONObject("tagInfoModel");
            if (info != null) {
                if (info.getString("displayName") != null && !info.getString("displayName").trim().isEmpty()) {
                    tag.put("displayName", info.getString("displayName").trim());
                }
                tag.put("autoMatch", info.getBooleanValue("autoMatch"));
                if (info.getString("description") != null) {
                    tag.put("description", info.getString("description"));
                }
            }
            return new JSONObject();
        });
        server.rpcs.put("MinutesTagI/getTag", (session, body) -> {
            JSONObject tag = own(server, session, BackendServer.object(body).getString("tagId"));
            JSONObject info = new JSONObject(true);
            info.put("displayName", tag.getString("displayName"));
            info.put("autoMatch", tag.getBooleanValue("autoMatch"));
            info.put("description", tag.getString("description"));
            JSONObject result = new JSONObject(true);
            result.put("tagInfoModel", info);
            return result;
        });
        server.rpcs.put("MinutesTagI/deleteTag", (session, body) -> {
            JSONObject tag = own(server, session, BackendServer.object(body).getString("tagId"));
            server.tags.remove(tag.getString("tagId"));
            return new JSONObject();
        });
    }

    /** The account's own tags and the recommended ones, oldest first. */
    private static List<JSONObject> visible(BackendServer server, BackendServer.Session session) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject tag : server.tags.values()) {
            if (tag.getBooleanValue("recommended") || session.account.accountId.equals(tag.getString("ownerId"))) {
                result.add(tag);
            }
        }
        result.sort((a, b) -> a.getString("tagId").compareTo(b.getString("tagId")));
        return result;
    }

    private static JSONObject own(BackendServer server, BackendServer.Session session, String tagId) throws BackendServer.RpcError {
        JSONObject tag = tagId == null ? null : server.tags.get(tagId);
        if (tag == null || !session.account.accountId.equals(tag.getString("ownerId"))) {
            throw new BackendServer.RpcError(404, "tag_not_found", "no tag " + tagId);
        }
        return tag;
    }
}
