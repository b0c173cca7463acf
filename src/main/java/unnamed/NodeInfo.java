/*
 * Keeps a per-member list of SourceController nodes in MediaState under NODE_LIST_KEY and picks
 * nodes from it for callers. addNode and removeNode both go through setNodeRegistered, which
 * reaches the list through the node's session and creates it on first use. getNodeList only reads
 * the list and returns null when nothing is stored. findBestNode ranks nodes through a NodeScorer
 * but takes them from MemberNodeManager rather than from this list, while getScreencastNode scans
 * the stored list. The describe helpers build one-line log strings.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 成员节点 ({@link SourceController}) 注册表, 节点列表保存在成员的 MediaState 中.
 */
public class NodeInfo {

    /**
     * This is a separate MediaState key for the cached compat node, which is not part of the
     * NODE_LIST_KEY list.
     */
    public static final String COMPAT_NODE_KEY = "compat_member_node";
    public static final String TAG = "MemberNodeHelper";
    public static final String NODE_LIST_KEY = "member_node_list";

    /** 注册节点. */
    public static void addNode(@Nullable SourceController node) {
        setNodeRegistered(node, true);
    }

    /**
     * 在成员的节点列表中注册或移除节点.
     * @param node        MemberNode.
     * @param isRegister  true = 加; false = 移除.
     */
    public static void setNodeRegistered(@Nullable SourceController node, boolean isRegister) {
        // A node without a session is ignored for both registering and removing. The list lives in
        // that session's MediaState, so every node whose session returns the same MediaState
        // shares one list.
        if (node == null || node.getSession() == null) return;
        StatsReporter2 mediaState = node.getSession().getStatsReporter();
        Object o = mediaState.get(NODE_LIST_KEY);
        List<SourceController> list =
                SafeCasts.castOrNull(o, List.class);
        // The list is created and stored even for a removal, so after any call with a valid node a
        // list exists under NODE_LIST_KEY.
        if (list == null) {
            list = new ArrayList<>();
            mediaState.put(NODE_LIST_KEY, list);
        }
        if (isRegister) {
            // Registering is idempotent: contains uses equals, so registering the same node twice
            // keeps one entry. remove drops the first equal entry and does nothing if none is
            // present.
            if (!list.contains(node)) {
                list.add(node);
            }
        } else {
            list.remove(node);
        }
    }

    public static void removeNode(@Nullable SourceController node) {
        setNodeRegistered(node, false);
    }

    /**
     * 节点评分接口. 默认 scorer:
     * {@code screen-cast → 2, camera → 1, else → 0}. 调用 {@link #findBestNode}
     * 时比较 score 数值, 返回分数最高的节点; 相等时按列表靠前优先.
     */
    public interface NodeScorer {
        int score(@NonNull SourceController n);
    }

    /* ---- Default scorer ---- */
    public static class DefaultNodeScorer implements NodeScorer {
        @Override
        public int score(@NonNull SourceController n) {
            // Matching is exact and case-sensitive; a null target name falls through to 0.
            String streamType = n.getTargetName();
            if ("screen-cast".equals(streamType)) return 2;
            if ("camera".equals(streamType)) return 1;
            return 0;
        }
    }

    /**
     * 遍历成员的节点列表, 取得评分最高节点。未找到返回 null.
     * @param session  ConferenceSession.
     * @param m        目标成员.
     * @param scorer   评分器 (non-null).
     */
    public static SourceController findBestNode(ConferenceClient session,
                                     ConfMember m,
                                     @NonNull NodeScorer scorer) {
        // A null session or member, or no manager for the session, returns null.
        if (session == null || m == null) return null;
        MemberNodeManager manager = MemberNodeManager.fromSession(session);
        if (manager == null) return null;
        SourceController best = null;
        // Starting below zero means the first non-null node scoring 0 or more is taken. A scorer
        // that returns only negative values makes this return null even when nodes exist.
        int bestScore = -1;
        for (SourceController n : manager.getNodes(m)) {
            if (n == null) continue;
            int s = scorer.score(n);
            if (s > bestScore) {
                bestScore = s;
                best = n;
            }
        }
        return best;
    }

    /**
     * 返回本成员的所有节点.
     */
    @Nullable
    public static List<SourceController> getNodeList(@Nullable ConfMember m) {
        // Unlike setNodeRegistered, this never creates the list, so a member with no registered
        // node gives null rather than an empty list.
        if (m == null) return null;
        StatsReporter2 mediaState = m.getStatsReporter();
        Object o = mediaState.get(NODE_LIST_KEY);
        return SafeCasts.castOrNull(o, List.class);
    }

    /**
     * 返回兼容旧接口的默认节点, 不存在时创建并缓存.
     */
    @Deprecated
    @Nullable
    public static SourceController getCompatNode(@Nullable ConferenceClient session,
                                  @Nullable ConfMember m) {
        if (session == null || m == null) return null;
        StatsReporter2 ms = m.getStatsReporter();
        Object o = ms.get(COMPAT_NODE_KEY);
        SourceController n = SafeCasts.castOrNull(o, SourceController.class);
        // The compat node is created here without calling addNode, so it does not appear in the
        // NODE_LIST_KEY list.
        if (n == null) {
            n = new SourceController(session, m, false);
            ms.put(COMPAT_NODE_KEY, n);
        }
        return n;
    }

    /**
     * Returns the first stored node whose target name is "screen-cast". For a member other than
     * self, that node also needs a selection whose stream id equals the member's publish message;
     * nodes that fail this are logged and skipped. A null member has no list and returns null
     * after logging "null" as the uid.
     */
    public static SourceController getScreencastNode(ConfMember member) {
        List<SourceController> allNodes = getNodeList(member);
        if (allNodes == null) {
            LogUtils.appendAndLog(new StringBuilder("getScreencastNode nodes not found for "),
                    member != null ? member.getUid() : "null", TAG);
            return null;
        }
        AppLogger.info(TAG, "getScreencastNode " + allNodes.size());
        for (SourceController node : allNodes) {
            if ("screen-cast".equals(node.getTargetName())) {
                // Because getNodeList returned a list, member is non-null here.
                if (!member.isSelf()) {
                    if (node.getSelection() == null
                            || !TextUtils.equals(member.getPublishMessage(), node.getSelection().getStreamId())) {
                        LogUtils.appendAndLog(new StringBuilder("getScreencastNode node not found publish=")
                                        .append(member.getPublishMessage()).append(" fixed="),
                                node.getSelection() == null ? "null" : node.getSelection().getStreamId(), TAG);
                        continue;
                    }
                }
                return node;
            }
        }
        return null;
    }

    /* ---- Describe helpers (log) ---- */

    /** 简述一个节点. */
    public static String describeNodeBrief(SourceController n) {
        if (n == null) return "null";
        String st = n.getTargetName();
        if (st == null || st.isEmpty()) st = "";
        String uid = n.getSession() != null ? n.getSession().getUid() : "null";
        // info is always the empty string in this output.
        String info = "";
        return "uid=" + uid
                + "; streamType=" + st
                + "; info=" + info
                + "; hash=" + n.hashCode();
    }

    /** 节点的诊断描述. */
    public static String describeNodeDetail(SourceController n) {
        if (n == null) return "null";
        String st = n.getTargetName();
        if (st == null || st.isEmpty()) st = "";
        // Unlike describeNodeBrief, this uses the session's identity rather than its uid.
        String identity = n.getSession() == null
                ? "null" : n.getSession().getIdentity();
        StreamItem sel = n.getSelection();
        String streamId = sel != null ? sel.getStreamId() : "null";
        String info = "";
        // The isSlave label carries the value of n.isEnabled().
        return "identify=" + identity
                + "; streamType=" + st
                + "; streamId=" + streamId
                + "; info=" + info
                + "; isSlave=" + n.isEnabled()
                + "; hash=" + n.hashCode();
    }

    /**
     * Joins detail strings, each in brackets, with " | ": two nodes give "[...] | [...]", and an
     * empty list gives "".
     */
    public static String describeNodes(List<SourceController> roles) {
        StringBuilder sb = new StringBuilder();
        for (SourceController r : roles) {
            if (sb.length() > 0) {
                sb.append(" | ");
            }
            sb.append('[').append(describeNodeDetail(r)).append(']');
        }
        return sb.toString();
    }
}
