/*
 * Part of the backend stand-in (see BackendServer): the home screen's list RPCs (part notes-home),
 * answered from the server's minutes state: the favourites (PortalMinutesI/queryCollectedMinutes,
 * the records whose "collected" is set), a tag's minutes (PortalMinutesI/fetchMinutesListByTag,
 * the records whose "tagIds" hold the tag) and the keyword search (PortalMinutesI/searchA1Minutes,
 * the title or a paragraph holding the keyword), and the personal hot words
 * (MoziPersonalHotWordAppI/addPersonalHotWord, kept per account in hotWords). Pages follow the offset the way
 * fetchMinutesDataList pages the own list: newest first, "offset" is the index of the next record.
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class HomeRpcs {
    private HomeRpcs() {
    }

    static void register(BackendServer server) {
        registerHotWords(server);
        server.rpcs.put("PortalMinutesI/queryCollectedMinutes", (session, body) ->
                page(server, session, object(body), m -> m.getBooleanValue("collected")));
        server.rpcs.put("PortalMinutesI/fetchMinutesListByTag", (session, body) -> {
            JSONObject req = object(body);
            String tagId = req.getString("tagId");
            if (tagId == null || !server.tags.containsKey(tagId)) {
                throw new BackendServer.RpcError(404, "tag_not_found", "no tag " + tagId);
            }
            return page(server, session, req, m -> m.getJSONArray("tagIds") != null && m.getJSONArray("tagIds").contains(tagId));
        });
        server.rpcs.put("PortalMinutesI/searchA1Minutes", (session, body) -> {
            JSONObject req = object(body);
            String keyword = req.getString("keyword") == null ? "" : req.getString("keyword").trim().toLowerCase(Locale.ROOT);
            if (keyword.isEmpty()) {
                throw new BackendServer.RpcError(400, "keyword_empty", "keyword is empty");
            }
            boolean collectedOnly = req.getBooleanValue("collectedOnly");
            JSONArray only = req.getJSONArray("taskUuidList");
            return page(server, session, req, m -> (!collectedOnly || m.getBooleanValue("collected"))
                    && (only == null || only.isEmpty() || only.contains(m.getString("taskUuid")))
                    && matches(server, m, keyword));
        });
    }

    /** NH12: the account's personal hot words (the stand-in keeps them on the account record of its state). */
    static void registerHotWords(BackendServer server) {
        server.rpcs.put("MoziPersonalHotWordAppI/addPersonalHotWord", (session, body) -> {
            JSONArray words = object(body).getJSONArray("hotWordList");
            if (words == null || words.isEmpty()) {
                throw new BackendServer.RpcError(400, "hot_word_empty", "hotWordList is empty");
            }
            List<String> own = server.hotWords.computeIfAbsent(session.account.accountId, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
            for (int i = 0; i < words.size(); i++) {
                String word = words.getString(i) == null ? "" : words.getString(i).trim();
                if (!word.isEmpty() && !own.contains(word)) {
                    own.add(word);
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("code", 0);
            return result;
        });
    }

    private static boolean matches(BackendServer server, JSONObject m, String keyword) {
        if (m.getString("title") != null && m.getString("title").toLowerCase(Locale.ROOT).contains(keyword)) {
            return true;
        }
        List<JSONObject> paragraphs = server.paragraphs.get(m.getString("taskUuid"));
        if (paragraphs != null) {
            for (JSONObject p : paragraphs) {
                String text = p.getString("paragraph");
                if (text != null && text.toLowerCase(Locale.ROOT).contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The account's records that pass the filter, newest first, one page from the request's offset. */
    private static JSONObject page(BackendServer server, BackendServer.Session session, JSONObject req, Predicate<JSONObject> filter) {
        int pageSize = req.getIntValue("pageSize") <= 0 ? 20 : req.getIntValue("pageSize");
        String from = req.getString("offset");
        int offset = from == null || from.isEmpty() ? 0 : Integer.parseInt(from);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : server.minutes.values()) {
            if (session.account.accountId.equals(m.getString("ownerId")) && filter.test(m)) {
                found.add(m);
            }
        }
        found.sort((a, b) -> Long.compare(b.getLongValue("gmtCreate"), a.getLongValue("gmtCreate")));
        JSONArray items = new JSONArray();
        for (int i = offset; i < Math.min(found.size(), offset + pageSize); i++) {
            items.add(found.get(i));
        }
        JSONObject result = new JSONObject(true);
        result.put("offset", String.valueOf(offset + items.size()));
        result.put("hasMore", offset + items.size() < found.size());
        result.put("itemList", items);
        return result;
    }

    private static JSONObject object(Object body) {
        if (body instanceof JSONObject) {
            return (JSONObject) body;
        }
        if (body instanceof JSONArray && !((JSONArray) body).isEmpty() && ((JSONArray) body).get(0) instanceof JSONObject) {
            return ((JSONArray) body).getJSONObject(0);
        }
        return new JSONObject();
    }
}
