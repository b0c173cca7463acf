/*
 * Queues node changes as MemberOp events in an EventDelayController and applies each delivered
 * batch to the MemberNodeManager in arrival order. For every op, a do*2 helper calls an owner
 * *Internal method and returns a ChangeRanges. The batch handler merges these ranges, tracks which
 * nodes were really added or removed, and issues at most one list notification per batch. The
 * screen-cast node is read before and after the batch and compared by reference, so a change there
 * triggers updateScreenCastBizNode even when no ranges changed. Callers add work with enqueue and
 * can force delivery with flush.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 成员节点数据变更代理：
 * 把对 [MemberNodeManager] 的"插入/删除/调整/排序/更新"操作放入 [EventDelayController] 队列分批处理；
 * 每批操作逐条交给 MemberNodeManager 执行，再用 [ChangeRanges] 汇总本批的变更区间，统一通知一次。
 */
public class MemberNodeOpProxy {

    public static final String TAG = "MemberNodeOpProxy";

    // 传给队列的批量参数
    public static final int BATCH_SIZE = 10;
    public static final int DELAY_MS = 1000;

    // 持有节点管理器（内部会进行真正的增删改操作）
    public final MemberNodeManager owner;

    // 事件延迟聚合队列：把 MemberOp 事件缓冲后批处理
    public final EventDelayController<MemberOp> queue;

    /**
     * 成员/节点变更操作类型。
     */
    public enum OpType {
        Insert, Remove, Adjust, Sort, Update;

        /**
         * Returns a fresh array on each call, in declaration order, so a caller that modifies it
         * affects no one else.
         */
        public static OpType[] allTypes() {
            return new OpType[]{Insert, Remove, Adjust, Sort, Update};
        }
    }

    public abstract static class MemberOp {
        @NonNull
        public final OpType type;

        public MemberOp(@NonNull OpType type) {
            this.type = type;
        }

        /**
         * Prints only the type name, so the batch log from mergeOps2 reads like [Insert, Remove,
         * Sort] without node details; NodeOp and BatchOp keep the same form.
         */
        @Override
        public String toString() {
            return type.toString();
        }
    }

    public static class NodeOp extends MemberOp {
        @NonNull
        public final SourceController node;

        public NodeOp(@NonNull OpType type, @Nullable SourceController node) {
            super(type);
            this.node = node;
        }

        @Override
        public String toString() {
            return type.toString();
        }
    }

    /**
     * Carries several nodes under one op, but the batch handler loops over them only for Insert
     * and Remove.
     */
    public static class BatchOp extends MemberOp {
        @NonNull
        public final List<SourceController> nodes;

        public BatchOp(@NonNull OpType type, @Nullable List<SourceController> nodes) {
            super(type);
            this.nodes = nodes;
        }

        @Override
        public String toString() {
            return type.toString();
        }
    }

    /**
     * 移除操作（可指定 detachNode 表示是否"从树上摘除"）
     */
    public static class DetachOp extends NodeOp {
        /**
         * Forwarded as detachNode to removeNodeInternal; the constructor fixes the op type to
         * Remove.
         */
        public final boolean detach;

        public DetachOp(@Nullable SourceController node, boolean detach) {
            super(OpType.Remove, node);
            this.detach = detach;
        }

        public static boolean isDetach(DetachOp op) {
            return op.detach;
        }
    }

    public MemberNodeOpProxy(@NonNull MemberNodeManager owner) {
        this.owner = owner;
        // Runs once per batch handed over by the queue. The changes and the added and removed
        // lists are local to each call, so batches never share results.
        this.queue = new EventDelayController<>(TAG, BATCH_SIZE, DELAY_MS, new EventDelayController.BatchListener<MemberOp>() {
            @Override
            public void onBatch(@NonNull List<MemberOp> list) {
                mergeOps2(list);

                // 用于聚合本批次的变更区间与涉及的节点，
                // 以便 onBatch 完成后"一次性通知"，而不是针对每条事件分别通知
                ChangeRanges changes = new ChangeRanges();
                ArrayList<SourceController> addedNodes = new ArrayList<>();
                ArrayList<SourceController> removedNodes = new ArrayList<>();

                // 记录处理前的"主屏幕"节点，以便其变化时触发额外的重载
                SourceController screenCastNode = owner.getScreenCastNode();
                // Ops run strictly in list order, so each owner call happens after those of every
                // earlier op in the same batch.
                for (MemberOp op : list) {
                    switch (op.type) {
                        case Insert: {

                            // Insert accepts either a BatchOp, whose nodes are applied one by one,
                            // or a single NodeOp. A node counts as added only if its own range
                            // reports changes.
                            if (op instanceof BatchOp) {
                                for (SourceController node : ((BatchOp) op).nodes) {
                                    SourceController memberNode = node;
                                    ChangeRanges range = doInsert2(memberNode);
                                    if (range.hasChanges()) {
                                        changes.addAllFrom(range);
                                        addedNodes.add(memberNode);
                                    }

                                }
                            } else {
                                NodeOp nodeOp = (NodeOp) op;
                                SourceController memberNode = nodeOp.node;
                                ChangeRanges range = doInsert2(memberNode);
                                if (range.hasChanges()) {
                                    changes.addAllFrom(range);
                                    addedNodes.add(memberNode);
                                }
                            }
                            break;
                        }

                        case Remove: {
                            if (op instanceof BatchOp) {
                                for (SourceController node : ((BatchOp) op).nodes) {
                                    SourceController memberNode = node;
                                    ChangeRanges range = doRemove2(memberNode, false);
                                    if (range.hasChanges()) {
                                        changes.addAllFrom(range);
                                        removedNodes.add(memberNode);
                                    }
                                }
                            } else {
                                // Batch removals always pass detach=false. Only a DetachOp can
                                // request detaching; a plain NodeOp removal also uses false.
                                boolean detach = false;
                                if (op instanceof DetachOp) {
                                    detach = DetachOp.isDetach((DetachOp) op);
                                }
                                NodeOp nodeOp = (NodeOp) op;
                                SourceController memberNode = nodeOp.node;
                                ChangeRanges range = doRemove2(memberNode, detach);
                                if (range.hasChanges()) {
                                    changes.addAllFrom(range);
                                    removedNodes.add(memberNode);
                                }
                            }
                            break;
                        }

                        case Adjust: {
                            // Adjust expects a NodeOp, so a BatchOp here fails the cast. Its range
                            // is merged even when empty, and the node is never listed as added or
                            // removed.
                            NodeOp nodeOp = (NodeOp) op;
                            SourceController memberNode = nodeOp.node;
                            ChangeRanges range = doAdjust2(memberNode);
                            changes.addAllFrom(range);
                            break;
                        }

                        case Sort: {
                            // Sort needs no node. Its range is merged, so a batch of only sorts
                            // that changes something takes the notifyRangeStart path.
                            ChangeRanges range = doSort2();
                            changes.addAllFrom(range);
                            break;
                        }

                        case Update: {
                            // Update contributes no range, so a batch of only updates reaches the
                            // early return below and at most triggers updateScreenCastBizNode.
                            NodeOp nodeOp = (NodeOp) op;
                            SourceController memberNode = nodeOp.node;

                            owner.refreshScreenCastNode(memberNode);
                            break;
                        }
                    }
                }

                // 若本批没有任何范围变更，则仅在"主屏幕节点变化"时触发一次重载
                if (!changes.hasChanges()) {
                    SourceController screenCastNode2 = owner.getScreenCastNode();
                    if (screenCastNode != screenCastNode2) {
                        owner.updateScreenCastBizNode();
                    }
                    return;
                }

                // 判断是否"整体 range 型通知"（没有增删只有范围更新时用 notifyRangeStart）
                boolean rangeChange = addedNodes.size() == 0 && removedNodes.size() == 0;
                log("notify list change, added " + addedNodes.size() + ", removed " + removedNodes.size());

                if (rangeChange) {
                    owner.notifyRangeStart(changes);
                } else {
                    owner.notifyRangeChanged(changes, addedNodes, removedNodes);
                }

                // 通知后如果主屏幕节点变化，补发一次重载
                SourceController screenCastNode3 = owner.getScreenCastNode();
                // The node is read after notifying, so a screen-cast change caused by the batch or
                // by the notification still produces one reload.
                if (screenCastNode != screenCastNode3) {
                    owner.updateScreenCastBizNode();
                }
            }
        });
    }

    /**
     * 立即将队列中的事件批处理执行。
     */
    public void flush() {
        queue.emitNow();
    }

    /**
     * 仅输出本批事件的日志。
     */
    public final void mergeOps2(List<MemberOp> list) {
        log("mergeOps() called with: events = [" + list + "]");
    }

    /**
     * Null ops are dropped silently. Accepted ops wait in the queue until it emits a batch or
     * flush is called.
     */
    public void enqueue(@Nullable NodeOp op) {
        if (op == null) {
            return;
        }
        queue.onEvent(op);
    }


    /**
     * Returns the owner's range unchanged. The log gives full node detail when something changed,
     * otherwise the brief form plus the range. The batch handler checks hasChanges on this same
     * result to decide whether the node counts as added.
     */
    public final ChangeRanges doInsert2(@NonNull SourceController node) {
        ChangeRanges changeRanges = owner.addNodeInternal(node);
        if (changeRanges.hasChanges()) {
            log("doInsert " + NodeInfo.describeNodeDetail(node));
        } else {
            log("doInsert() called with: memberNode = [" + NodeInfo.describeNodeBrief(node) + "], changeRange = [" + changeRanges + "]");
        }
        return changeRanges;
    }

    /**
     * Follows the same pattern as doInsert2 around removeNodeInternal, and the no-change log also
     * records detachNode.
     */
    public final ChangeRanges doRemove2(@NonNull SourceController node, boolean detachNode) {
        ChangeRanges changeRanges = owner.removeNodeInternal(node, detachNode);
        if (changeRanges.hasChanges()) {

            log("doRemove " + NodeInfo.describeNodeDetail(node));
        } else {
            log("doRemove() called with: memberNode.uid = [" + NodeInfo.describeNodeBrief(node) + "], changeRange = [" + changeRanges + "] detachNode=" + detachNode);
        }
        return changeRanges;
    }

    /**
     * Logs through Log.d directly rather than the log helper, for every result whether or not it
     * changed anything.
     */
    public final ChangeRanges doAdjust2(@NonNull SourceController node) {
        ChangeRanges changeRange = owner.adjustNodeInternal(node);
        Log.d(TAG, "doAdjust() called with: memberNode.uid = [" + NodeInfo.describeNodeBrief(node) + "], changeRange = [" + changeRange + "]");
        return changeRange;
    }

    public final ChangeRanges doSort2() {
        ChangeRanges changeRanges = owner.sortNodesInternal();
        Log.d(TAG, "doSort() called with: changeRange = [" + changeRanges + "]");
        return changeRanges;

    }

    /**
     * Shared by the batch path and the insert and remove helpers; writes through AppLogger under
     * the class TAG.
     */
    public static void log(String s) {
        AppLogger.info(TAG, s);
    }
}
