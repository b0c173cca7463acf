/*
 * Keeps one ordered list of SourceController nodes for a conference, with a master node per
 * primary member and extra nodes for its other streams. Member events from ConferenceClient
 * create, update or drop nodes, and list changes are queued as ops on opProxy rather than applied
 * in place; the *Internal methods change memberNodes and return ChangeRanges. A NodeFilter can
 * hold nodes back in filteredNodes for later re-admission, while named biz slots and a separate
 * screen-cast node report changes to their own listeners. attach must run first, since it reads
 * feature flags, attaches the comparator and replays existing members.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MemberNodeManager extends SessionExtra
        implements ConferenceClient.MemberListener, ConferenceClient.RoomListener {

    public static final String EXTENSION_TAG = "local_extension_MemberNodeManager";
    /**
     * Key of the biz slot that updateScreenCastBizNode fills with screenCastNode.
     */
    public static final String BIZ_SCREENCAST_KEY = "memebr_node_biz_screencast";
    public static final String COMPAT_NODE_TAG = "compat_member_node";
    public static final String NODE_LIST_TAG = "member_node_list";
    public static final String LOG_TAG = "MemberNodeManager";

    /**
     * Nodes the current filter rejected, kept so a later setNodeFilter can add them back;
     * passesFilter and removeNodeInternal put nodes in, while addNodeInternal and unbinding
     * removals take them out.
     */
    public final Set<SourceController> filteredNodes = new HashSet<>();
    /**
     * Copy-on-write lists let a listener add or remove listeners from inside a callback without
     * breaking the notify loops, which iterate a snapshot.
     */
    public final List<RangeListener> rangeListeners = new CopyOnWriteArrayList<>();
    public final List<NodeChangeListener> nodeListeners = new CopyOnWriteArrayList<>();
    /**
     * Maps a slot name to its node; one node may fill several slots, and removeNodeInternal
     * empties every slot holding the removed node.
     */
    public final Map<String, SourceController> bizNodes = new HashMap<>();

    public final Logger4 logger = new Logger4(LOG_TAG, true);
    /**
     * Ordered by nodeComparator; inserts and moves go through SortedListUtils so the order holds
     * between full sorts.
     */
    public List<SourceController> memberNodes = new ArrayList<>();

    /**
     * Null means every node passes.
     */
    public NodeFilter filter;
    @NonNull
    public NodeComparator nodeComparator;
    /**
     * When set, removals are queued as DetachOp instead of a plain Remove op.
     */
    public boolean removeOptionEnabled;
    /**
     * Makes adjustNodeInternal use repositionInRange instead of repositionWithRange;
     * rangeSortEnabled is passed on only to the former.
     */
    public boolean rangeEnabled;
    public boolean rangeSortEnabled;

    public SourceController screenCastNode;
    /**
     * When set, screen-cast changes go through updateScreenCastFor, which notifies
     * screenCastListeners; otherwise screenCastNode is assigned with no notification.
     */
    public boolean floatPriorityEnabled;
    public List<ScreenCastListener> screenCastListeners = new CopyOnWriteArrayList<>();

    @NonNull
    public final MemberNodeOpProxy opProxy = new MemberNodeOpProxy(this);

    /**
     * Every feature flag starts off here and is read from the session only in attach.
     */
    public MemberNodeManager() {
        nodeComparator = new DefaultComparator();
        removeOptionEnabled = false;
        rangeEnabled = false;
        rangeSortEnabled = false;
        screenCastNode = null;
    }

    @Nullable
    public static MemberNodeManager fromSession(@Nullable ConferenceClient session) {
        // A null session yields null instead of a lookup.
        return session == null ? null : get(session, MemberNodeManager.class);
    }

    /**
     * Returns the compatible node of a member.
     *
     * @param member local or remote member
     */
    @Nullable
    @Deprecated
    public SourceController getCompatNode(ConfMember member) {
        logger.log("getCompatNode");
        return NodeInfo.getCompatNode(session, member);
    }

    public int getNodeCount() {
        return this.memberNodes.size();
    }

    /**
     * Returns the live list of all nodes.
     */
    @Deprecated
    @NonNull
    public List<SourceController> getMemberNodes() {
        logger.log("getMemberNodes");
        // Returns the backing list itself, so a change made through it skips the comparator order,
        // the filter and the change ranges.
        return this.memberNodes;
    }

    @Nullable
    public SourceController getNodeAt(int index) {
        return CollectionUtils2.getOrNull(memberNodes, index);
    }

    @Nullable
    public SourceController findNode(Filter2<SourceController> predictor) {
        if (predictor == null)
            return null;
        // A node matches when predictor.filter returns false, so the predicate names nodes to
        // skip; a null predicate finds nothing.
        for (SourceController node : memberNodes)
            if (!predictor.filter(node))
                return node;
        return null;
    }

    public List<SourceController> copyNodes(List<SourceController> dst,
                                            Filter2<SourceController> predictor) {
        // Reuses dst after clearing it, or makes a new list when dst is null; a null predicate
        // copies every node, otherwise nodes for which filter returns true are left out.
        if (dst == null) {
            dst = new ArrayList<>();
        } else {
            dst.clear();
        }
        for (SourceController node : memberNodes)
            if (predictor == null || !predictor.filter(node))
                dst.add(node);
        return dst;
    }

    @NonNull
    public List<SourceController> getNodes(@Nullable ConfMember member) {
        logger.log("getNode");
        // A member with no node list gives an empty list; the result is a read-only view, not a
        // copy.
        List<SourceController> ret = NodeInfo.getNodeList(member);
        if (ret == null)
            ret = new ArrayList<>();
        return Collections.unmodifiableList(ret);
    }

    @Nullable
    public SourceController getMasterNode(@Nullable ConfMember member) {
        logger.log("getMasterNode");
        List<SourceController> ret = NodeInfo.getNodeList(member);
        if (ret == null) {
            return null;
        }
        // The first node whose isEnabled() is false counts as the member's master; null when there
        // is none.
        for (SourceController node : ret)
            if (!node.isEnabled()) {
                return node;
            }
        return null;
    }

    /**
     * Same master rule as getMasterNode, but over a given list and skipping null entries.
     */
    public final SourceController findMasterNode(List<SourceController> nodes) {
        if (!CollectionUtils2.isEmpty(nodes)) {
            for (SourceController node : nodes) {
                if (node != null && !node.isEnabled()) {
                    return node;
                }
            }
        }
        return null;
    }

    public SourceController getScreenCastNode() {
        return screenCastNode;
    }

    public int indexOf(SourceController target) {
        // Null returns -1 without searching.
        if (target == null)
            return -1;
        return memberNodes.indexOf(target);
    }

    public void addScreenCastListener(ScreenCastListener listener) {
        // Null and already-added listeners are ignored, so each listener is notified once per
        // change.
        if (listener != null && !screenCastListeners.contains(listener))
            screenCastListeners.add(listener);
    }

    public void removeScreenCastListener(ScreenCastListener listener) {
        if (listener != null)
            screenCastListeners.remove(listener);
    }

    // ----------------------------------------------------------------------------------------
    // Biz Node Control
    // ----------------------------------------------------------------------------------------

    public SourceController getBizNode(String name) {
        return bizNodes.get(name);
    }

    public final boolean isScreenCast(SourceController node) {
        // A node counts as a screen cast purely by its target name.
        return node != null && "screen-cast".equals(node.getTargetName());
    }

    public final void notifyBizNodeChanged(String name, SourceController prev, SourceController curr) {
        for (NodeChangeListener listener : nodeListeners) {
            listener.onNodeChanged(name, prev, curr);
        }
    }

    public void notifyRangeStart(@NonNull ChangeRanges changeRange) {
        // Listeners are not called for a ChangeRanges that reports no changes.
        if (!changeRange.hasChanges()) {
            return;
        }
        for (RangeListener l : rangeListeners) {
            if (l != null) {
                l.onRangeStart(changeRange);
            }
        }
    }

    public void notifyRangeChanged(@NonNull ChangeRanges changeRange,
                                   @NonNull List<SourceController> updates,
                                   @NonNull List<SourceController> removes) {
        if (!changeRange.hasChanges()) {
            return;
        }
        for (RangeListener l : rangeListeners) {
            l.onRangeChanged(changeRange, updates, removes);
        }
    }

    public void notifyPriorityChanged(@Nullable SourceController node) {
        logger.log("notifyMemberNodePriorityChanged");
        // A null node trips RuntimeCheck2 and nothing is queued.
        if (node == null) {
            RuntimeCheck2.check(false, "Meaningless invoking notifyMemberNodePriorityChange.");
            return;
        }
        opProxy.enqueue(new MemberNodeOpProxy.NodeOp(MemberNodeOpProxy.OpType.Adjust, node));
    }

    public void updateScreenCastBizNode() {
        AppLogger.debug(LOG_TAG, "update screen cast node: " + NodeInfo.describeNodeDetail(screenCastNode));
        // Copies the current screen-cast node into its biz slot; a null screenCastNode clears the
        // slot.
        updateBizNode(BIZ_SCREENCAST_KEY, screenCastNode, true);
    }

    /**
     * Add node into queue and apply.
     *
     * @param node node to add.
     */
    public void addMemberNode(@Nullable SourceController node) {
        // Passing true marks the node registered with NodeInfo before its Insert op is queued.
        addNodeTo(node, true);
    }

    public void removeMemberNode(@Nullable SourceController node) {
        removeNode(node, true);
    }

    public void addRangeListener(@Nullable RangeListener l) {
        logger.log("addMemberNodeRangeListener");
        if (l != null && !rangeListeners.contains(l)) {
            rangeListeners.add(l);
        }
    }

    /**
     * Removes a range listener.
     */
    public void removeRangeListener(@Nullable RangeListener l) {
        logger.log("removeMemberNodeRangeListener");
        if (l != null) {
            rangeListeners.remove(l);
        }
    }

    public void setNodeFilter(@Nullable NodeFilter f) {
        logger.log("setMemberNodeFilter");
        // Setting the same filter again does nothing, so the list is not rescanned.
        if (filter == f) {
            return;
        }
        filter = f;
        if (f != null) {
            // Both sets are gathered before any op is queued, so the loops over memberNodes and
            // filteredNodes never run while those collections change.
            List<SourceController> toBeRemove = new ArrayList<>();
            for (SourceController n : memberNodes) {
                if (!f.accept(n)) {
                    toBeRemove.add(n);
                }
            }
            List<SourceController> toBeAdded = new ArrayList<>();
            for (SourceController node : filteredNodes) {
                if (f.accept(node)) {
                    toBeAdded.add(node);
                }
            }
            // Passing false leaves each node's NodeInfo registration as it was.
            for (SourceController node : toBeRemove)
                removeNode(node, false);
            for (SourceController node : toBeAdded)
                addNodeTo(node, false);
        } else {
            // With no filter, every held-back node is re-added through addMemberNode, which also
            // marks it registered; looping over a copy keeps the loop independent of changes to
            // filteredNodes.
            for (SourceController node : new ArrayList<>(filteredNodes))
                addMemberNode(node);
        }
    }

    public void setNodeComparator(@Nullable NodeComparator comparator) {
        logger.log("setMemberNodeComparator");
        // Only a different instance triggers the swap, so passing null while a DefaultComparator
        // is set still replaces it with a new one. The old comparator gets onUnbind, the new one
        // is attached, and a Sort op is queued to reorder the list by the new rule.
        if (nodeComparator != comparator) {
            NodeComparator c = comparator;
            if (c == null) {
                c = new MemberNodeManager.DefaultComparator();
            }
            nodeComparator.onUnbind();
            nodeComparator = c;
            nodeComparator.attach(session, this);
            opProxy.enqueue(new MemberNodeOpProxy.NodeOp(MemberNodeOpProxy.OpType.Sort, null));
        }
    }

    /**
     * Adds a node, optionally binding it to its member first.
     */
    public void addNodeTo(@Nullable SourceController node, boolean bizNode) {
        logger.log("addMemberNode");
        // A null node trips RuntimeCheck2 and is dropped; otherwise insertNode may still drop it
        // if its member is not visible.
        if (node == null) {
            RuntimeCheck2.check(false, "Meaningless invoking addMemberNode.");
            return;
        }
        insertNode(node, bizNode);
    }

    /**
     * Remove node from queue.
     *
     * @param node   node to remove
     * @param bizNode true to also unbind the node from its member
     */
    public void removeNode(@Nullable SourceController node, boolean bizNode) {
        logger.log("removeMemberNode");
        if (node == null) {
            RuntimeCheck2.check(false, "Meaningless invoking removeMemberNode.");
            return;
        }
        // Unregistering happens at once, before the queued op runs.
        if (bizNode) {
            NodeInfo.setNodeRegistered(node, false);
        }
        // DetachOp carries the bizNode flag; the plain Remove op does not.
        if (removeOptionEnabled) {
            opProxy.enqueue(new MemberNodeOpProxy.DetachOp(node, bizNode));
            return;
        }
        opProxy.enqueue(new MemberNodeOpProxy.NodeOp(MemberNodeOpProxy.OpType.Remove, node));
    }

    public void addNodeListener(NodeChangeListener listener) {
        if (listener != null) {
            // Unlike the other listener lists, duplicates are not filtered, so a listener added
            // twice is notified twice.
            nodeListeners.add(listener);
        }
    }

    public void removeNodeListener(NodeChangeListener listener) {
        nodeListeners.remove(listener);
    }

    public final void insertNode(@Nullable SourceController node, boolean bizNode) {
        // A node whose member is not visible is dropped before registration, so nothing is queued
        // for it.
        if (!node.getSession().isVisible()) {
            return;
        }
        if (bizNode) {
            NodeInfo.setNodeRegistered(node, true);
        }
        opProxy.enqueue(new MemberNodeOpProxy.NodeOp(MemberNodeOpProxy.OpType.Insert, node));
    }

    // inserts without checking the member's visibility
    public final void enqueueInsert(@Nullable SourceController node, boolean bizNode) {
        if (bizNode) {
            NodeInfo.setNodeRegistered(node, true);
        }
        opProxy.enqueue(new MemberNodeOpProxy.NodeOp(MemberNodeOpProxy.OpType.Insert, node));
    }

    public void flushEvents() {
        opProxy.flush();
    }

    public ChangeRanges adjustNodeInternal(SourceController node) {
        // An unchanged key means no move and an empty ChangeRanges; otherwise the new key is
        // stored before the node is repositioned.
        if (node.getWindow().compareTo(nodeComparator.computeKey(node)) == 0) {
            return new ChangeRanges();
        }
        node.setWindow(nodeComparator.computeKey(node));
        if (rangeEnabled) {
            return SortedListUtils.repositionInRange(memberNodes, true, node, nodeComparator, true,
                    rangeSortEnabled);
        }
        return SortedListUtils.repositionWithRange(memberNodes, true, node, nodeComparator, true);
    }

    public ChangeRanges addNodeInternal(SourceController node) {
        ChangeRanges changeRanges = new ChangeRanges();
        // passesFilter records a rejected node in filteredNodes, and nothing is inserted.
        if (!passesFilter(node)) {
            AppLogger.debug(LOG_TAG, "addMemberNode: MemberNode filtered with uid = ["
                    + NodeInfo.describeNodeBrief(node) + "]");
            return changeRanges;
        }
        // Once accepted, the node stops being held back, even if it turns out to be a duplicate.
        filteredNodes.remove(node);
        // A node already in the list is ignored and yields an empty ChangeRanges.
        if (memberNodes.contains(node)) {
            AppLogger.debug(LOG_TAG,
                    "addMemberNode: duplicated [" + NodeInfo.describeNodeDetail(node) + "]");
            return changeRanges;
        }
        // make sure key's updated
        refreshPriority(node);
        changeRanges = SortedListUtils.insertRange(memberNodes, true, node, nodeComparator);
        // A screen-cast node becomes the current one, with listener notification only when
        // floatPriorityEnabled.
        if (isScreenCast(node)) {
            if (floatPriorityEnabled) {
                updateScreenCastFor(node);
            } else {
                screenCastNode = node;
            }
        }
        return changeRanges;
    }

    @MainThread
    public ChangeRanges removeNodeInternal(SourceController node, boolean unbind) {
        ChangeRanges changeRanges = new ChangeRanges();
        // Unbinding forgets a held-back node entirely, so a later setNodeFilter will not re-add
        // it.
        if (unbind) {
            filteredNodes.remove(node);
        }
        // Removing a node that is not listed changes nothing beyond the unbind step.
        if (!memberNodes.contains(node)) {
            AppLogger.debug(LOG_TAG, "removeMemberNode: MemberNode not exists with uid = ["
                    + NodeInfo.describeNodeBrief(node) + "]");
            return changeRanges;
        }
        // When not unbinding, a node the filter now rejects stays in filteredNodes so a later
        // filter change can bring it back.
        if (!unbind && !passesFilter(node)) {
            AppLogger.debug(LOG_TAG, "removeMemberNode: MemberNode filtered with uid = ["
                    + NodeInfo.describeNodeBrief(node) + "]");
            filteredNodes.add(node);
        }
        // drop the node from every biz slot holding it
        Iterator<Map.Entry<String, SourceController>> iterator = bizNodes.entrySet().iterator();
        // Matches are collected and notified after the loop, so listeners see the map already
        // updated and cannot disturb the iterator.
        List<Map.Entry<String, SourceController>> removed = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, SourceController> entry = iterator.next();
            if (node == entry.getValue()) {
                iterator.remove();
                removed.add(entry);
            }
        }
        for (Map.Entry<String, SourceController> entry : removed) {
            notifyBizNodeChanged(entry.getKey(), entry.getValue(), null);
        }
        changeRanges = SortedListUtils.removeElement(memberNodes, node);
        // Removing the screen-cast node clears it, notifying screenCastListeners only when
        // floatPriorityEnabled.
        if (screenCastNode == node) {
            if (floatPriorityEnabled) {
                updateScreenCastFor(null);
                return changeRanges;
            }
            screenCastNode = null;
        }
        return changeRanges;
    }

    public ChangeRanges sortNodesInternal() {
        ChangeRanges changeRanges = new ChangeRanges();
        int size = memberNodes.size();
        // An empty list returns an empty ChangeRanges without refreshing keys.
        if (size == 0) {
            return changeRanges;
        }
        // Keys are refreshed for every node, then the whole list is sorted and reported as one
        // range from the first to the last index; for 5 nodes that is addRange(0, 4).
        refreshAllPriorities();
        Collections.sort(memberNodes, nodeComparator);
        size--;
        changeRanges.addRange(0, size);
        return changeRanges;
    }

    public void refreshScreenCastNode(SourceController node) {
        // Re-checks one node: a node that looks like a screen cast becomes the current one, and
        // the current one that no longer does is cleared.
        if (isScreenCast(node)) {
            if (floatPriorityEnabled) {
                updateScreenCastFor(node);
                return;
            }
            screenCastNode = node;
            return;
        }
        if (screenCastNode == node) {
            if (floatPriorityEnabled) {
                updateScreenCastFor(null);
                return;
            }
            screenCastNode = null;
        }
    }

    public void updateBizNode(String type, SourceController next, boolean infoLog) {
        if (infoLog)
            AppLogger.info(LOG_TAG, "updateBizMemberNode " + type + " " + NodeInfo.describeNodeDetail(next));
        SourceController original = getBizNode(type);
        // A slot holding A given A only logs; given B it stores B and notifies (A, B); given null
        // it empties the slot and notifies (A, null).
        if (original != next) {
            if (next == null) {
                bizNodes.remove(type);
            } else {
                bizNodes.put(type, next);
            }
            notifyBizNodeChanged(type, original, next);
        } else {
            AppLogger.info(LOG_TAG, "updateBizMemberNode node exist");
        }
    }

    public final void updateScreenCastFor(SourceController node) {
        // Listeners hear only real changes and get the previous node and the new one, either of
        // which may be null.
        if (screenCastNode != node) {
            AppLogger.info(LOG_TAG, "updateScreenCastNode, from " + NodeInfo.describeNodeDetail(screenCastNode)
                    + " to " + NodeInfo.describeNodeDetail(node));
            SourceController last = screenCastNode;
            screenCastNode = node;
            for (ScreenCastListener l : screenCastListeners) {
                l.onScreenCastChanged(last, node);
            }
        }
    }

    public final void updateNodes(ConfMember member, boolean forceNotify) {
        logger.log("updateMemberNodes");
        List<StreamItem> streams;
        streams = StreamUtils3.getFilteredStreams(session, member, true);
        // For secondary members, the streams go through CollectionUtils2.filter with a predicate
        // that is true for non-null streams whose type is not camera.
        if (member.isSecondary()) {
            streams = CollectionUtils2.filter(streams, new Filter2<StreamItem>() {
                @Override
                public boolean filter(StreamItem streamItem) {
                    return streamItem != null && !"camera".equals(streamItem.getType());
                }
            });
        }
        // A mutable copy, empty when there are no streams, so streams can be crossed off below
        // without touching the source list.
        List<StreamItem> newStreams = streams == null ? new ArrayList<StreamItem>() : new ArrayList<>(streams);
        // Pick the new master stream first.
        boolean combineAccess = member.getMultiClientInfo() != null;
        StreamItem newMasterStream = pickStreamItem(newStreams, combineAccess);
        SourceController master = getMasterNode(member);

        // An Update op is queued only when not forced and the master's stream changes; the new
        // selection is set either way.
        if (master != null) {
            // Only notify when the stream differs from the node's previous one.
            if (!forceNotify && master.getSelection() != newMasterStream) {
                opProxy.enqueue(new MemberNodeOpProxy.NodeOp(MemberNodeOpProxy.OpType.Update, master));
            }
            master.setSelection(newMasterStream);
        } else {
            // Without a master node a primary member is left alone, while a secondary member goes
            // on with no master stream, so each of its streams gets its own non-master node.
            if (!member.isSecondary()) return;
            newMasterStream = null;
        }

        List<SourceController> nodes = getNodes(member);
        if (!CollectionUtils2.isEmpty(nodes)) {
            // Get all nodes belongs to this member.
            List<SourceController> toBeRemove = new ArrayList<>();
            // A node whose stream is still offered, or that has none, crosses that stream off;
            // enabled nodes whose stream is gone are removed, and the master node is never removed
            // here.
            for (SourceController n : nodes) {
                if (n == null) continue;
                if (n.getSelection() == null || newStreams.contains(n.getSelection())) {
                    newStreams.remove(n.getSelection());
                    continue;
                }
                if (n.isEnabled()) {
                    toBeRemove.add(n);
                }
            }
            // Remove out-of-date node.
            for (SourceController n : toBeRemove) {
                removeMemberNode(n);
            }
        }

        // Rest stream items are new stream item, add new non-master node for it.
        for (StreamItem select : newStreams) {
            if (select != newMasterStream) {
                SourceController node;
                node = new SourceController(session, member, true);
                node.setSelection(select);
                addMemberNode(node);
            }
        }
    }

    public final void refreshAllPriorities() {
        // Stores a fresh key on every node; the list order is not changed here.
        for (SourceController node : memberNodes)
            node.setWindow(nodeComparator.computeKey(node));
    }

    public final void refreshPriority(SourceController node) {
        node.setWindow(nodeComparator.computeKey(node));
    }

    // ----------------------------------------------------------------------------------------
    // Member events
    // ----------------------------------------------------------------------------------------

    @Override
    public void onStreamAdded(@NonNull ConfMember member) {
        addNodeForSession(member);
    }

    @Override
    public void onStreamRemoved(@NonNull ConfMember member) {
        removeNodesOf2(member);
    }

    @Override
    public void onStreamUpdated(@NonNull ConfMember.StateChangeEvent event) {
        // Attend and Publish events re-sync the member's stream nodes, and Visibility adds or
        // removes all of its nodes.
        if (event.getEvent() == ConfMember.MemberEvent.Attend
                || event.getEvent() == ConfMember.MemberEvent.Publish) {
            updateNodes(event.getOwner(), false);
        }

        if (event.getEvent() == ConfMember.MemberEvent.Visibility) {
            ConfMember m = event.getOwner();
            if (m.isVisible())
                addNodeForSession(m);
            else
                removeNodesOf2(m);
        }
    }

    @Override
    public void onStreamsAdded(@NonNull List<ConfMember> members) {
        for (ConfMember m : members)
            onStreamAdded(m);
    }

    @Override
    public void onStreamsRemoved(@NonNull List<ConfMember> members) {
        for (ConfMember m : members)
            onStreamRemoved(m);
    }

    @Override
    public void onStreamsUpdated(@NonNull List<ConfMember.StateChangeEvent> events) {
        for (ConfMember.StateChangeEvent e : events)
            onStreamUpdated(e);
    }


    // ----------------------------------------------------------------------------------------
    // Internal
    // ----------------------------------------------------------------------------------------

    public void removeNodesOf2(@NonNull ConfMember member) {
        // Loops over a copy, since getNodes returns a view of NodeInfo's list, not a snapshot.
        for (SourceController node : new ArrayList<>(getNodes(member)))
            removeMemberNode(node);
    }

    /**
     * Adds the master node for a member and then its stream nodes.
     *
     * @param session local or remote member
     */
    public void addNodeForSession(@NonNull ConfMember session) {
        // Secondary members get no master node; their nodes come only from updateNodes on Attend
        // or Publish events.
        if (session.isSecondary())
            return;
        // The parameter shadows the session field, so this.session is the conference client and
        // session is the member. The master node is queued first, then updateNodes runs forced,
        // which queues no Update op for it.
        SourceController node = new SourceController(this.session, session, false);
        addMemberNode(node);
        updateNodes(session, true);
    }

    /**
     * With the flag, [screen-cast, camera] yields camera; without it, or when every stream is a
     * screen cast, the first item is returned, and an empty list gives null.
     */
    public final StreamItem pickStreamItem(List<StreamItem> streamItems,
                                           boolean includeVideoPriority) {
        // prefer the first stream that is not a screen cast
        if (includeVideoPriority)
            for (StreamItem item : streamItems)
                if (!"screen-cast".equals(item.getType())) {
                    return item;
                }

        return CollectionUtils2.isEmpty(streamItems) ? null : streamItems.get(0);
    }

    @Override
    public void attach(ConferenceClient client) {
        // The flags and comparator are set up before the listener is registered and existing
        // members are replayed, since the add, remove and adjust paths read them.
        super.attach(client);
        this.session = client;
        floatPriorityEnabled = session.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.OPT_FLOAT_MEMBER_PRIORITY);
        removeOptionEnabled = session.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.OPT_MEMBER_NODE_REMOVE);
        rangeEnabled = this.session.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.OPT_MEMBER_NODE_RANGE);
        rangeSortEnabled = this.session.getRemoteStats().isEnabled(ConfConfig.FeatureKeys.OPT_MEMBER_NODE_RANGE_SORT);
        nodeComparator.attach(session, this);
        session.setMemberListener(this);
        for (ConfMember member : session.filterStreams(null)) {
            onStreamAdded(member);
        }
    }

    public boolean passesFilter(SourceController node) {
        // A null filter passes everything; a null node or member fails without being recorded, and
        // any other rejected node is recorded in filteredNodes.
        if (filter != null) {
            if (node == null || node.getSession() == null) {
                return false;
            } else if (!filter.accept(node)) {
                if (!filteredNodes.contains(node)) {
                    filteredNodes.add(node);
                }
                return false;
            }
        }
        return true;
    }


    // ----------------------------------------------------------------------------
    // Types
    // ----------------------------------------------------------------------------

    public interface NodeFilter {
        boolean accept(@NonNull SourceController node);
    }

    public interface NodeChangeListener {
        /**
         * A null prev means the slot was just filled, and a null current means it was emptied.
         */
        void onNodeChanged(String type, @Nullable SourceController prev, @Nullable SourceController current);
    }

    /**
     * compare and compareNodesDirect both route to compareOrder, so subclasses define the order in
     * one place; computeKey separately defines the key stored on each node.
     */
    public static abstract class NodeComparator implements Comparator<SourceController> {

        @NonNull
        public ConferenceClient session;
        @NonNull
        public MemberNodeManager manager;

        @Override
        public int compare(@NonNull SourceController lhs, @NonNull SourceController rhs) {
            return compareOrder(lhs, rhs);
        }

        public final int compareNodesDirect(@NonNull SourceController lhs, @NonNull SourceController rhs) {
            return compareOrder(lhs, rhs);
        }

        /**
         * adjustNodeInternal moves a node only when this key differs from the one already stored.
         */
        @NonNull
        public abstract SourceController.TimeWindow computeKey(@NonNull SourceController node);

        public abstract int compareOrder(@NonNull SourceController lhs, @NonNull SourceController rhs);

        public final void attach(@NonNull ConferenceClient session, @NonNull MemberNodeManager manager) {
            this.session = session;
            this.manager = manager;
        }

        /**
         * Hooks with empty bodies; the manager calls onUnbind on a comparator it replaces.
         */
        public void onBind() {
            // empty
        }

        public void onUnbind() {
            // empty
        }

    }

    public static class DefaultComparator extends NodeComparator {

        public final Comparator<ConfMember> priorityComparator;

        public DefaultComparator() {
            priorityComparator = PriorityHelper.priorityComparator(true);
        }

        @Override
        @NonNull
        public SourceController.TimeWindow computeKey(@NonNull SourceController node) {
            // The key packs two priorities as main * 10 + sub, so main 3 and sub 2 give 32; the
            // 10L literal makes the arithmetic long.
            long priority = PriorityHelper.mainPriority(node.getSession(), true) * 10L
                    + PriorityHelper.subPriority(node.getSession(), true);
            return new SourceController.TimeWindow(priority);
        }

        @Override
        public int compareOrder(@Nullable SourceController lhs, @Nullable SourceController rhs) {
            // The same node compares equal; a node without a member sorts first; when both have
            // members the priority comparator decides; a null rhs or rhs member puts lhs after it.
            if (lhs == rhs) {
                return 0;
            }
            ConfMember leftSession = lhs.getSession();
            ConfMember rightSession = rhs == null ? null : rhs.getSession();
            if (leftSession == null) {
                return -1;
            }
            if (rhs != null && rightSession != null) {
                return priorityComparator.compare(lhs.getSession(), rhs.getSession());
            }
            return 1;
        }

    }


    /**
     * Both callbacks are made only for ChangeRanges that report changes.
     */
    public interface RangeListener {

        @MainThread
        void onRangeStart(@NonNull ChangeRanges changeRanges);

        @MainThread
        void onRangeChanged(@NonNull ChangeRanges changeRanges,
                            @NonNull List<SourceController> updates,
                            @NonNull List<SourceController> removes);

    }

    /**
     * Called only when the screen-cast node actually changes, which happens only while
     * floatPriorityEnabled is set.
     */
    public interface ScreenCastListener {
        void onScreenCastChanged(SourceController oldNode, SourceController newNode);
    }
}
