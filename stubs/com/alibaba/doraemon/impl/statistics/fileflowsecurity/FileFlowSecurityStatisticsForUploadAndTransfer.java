/*
 * Stand-in for the Doraemon SDK's file-flow security statistics for uploads and transfers (not
 * served): one open record per biz name gathers the channel and copy flag, and end() commits it to
 * the STATISTICS artifact (module "FileFlowSecurity", point "upload") and closes it.
 */
package com.alibaba.doraemon.impl.statistics.fileflowsecurity;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FileFlowSecurityStatisticsForUploadAndTransfer {
    private static final FileFlowSecurityStatisticsForUploadAndTransfer INSTANCE =
            new FileFlowSecurityStatisticsForUploadAndTransfer();

    private final Map<String, DimensionValueSet> open = new ConcurrentHashMap<>();

    private FileFlowSecurityStatisticsForUploadAndTransfer() {
    }

    public static FileFlowSecurityStatisticsForUploadAndTransfer getInstance() {
        return INSTANCE;
    }

    /** The biz name while a record for it is open, else null. */
    public String getFileBizName(String bizName) {
        return bizName != null && open.containsKey(bizName) ? bizName : null;
    }

    public void addChannelType(String bizName, ChannelType type) {
        record(bizName).setValue("channelType", type.getValue());
    }

    public void addIsCopy(String bizName, boolean isCopy) {
        record(bizName).setValue("isCopy", String.valueOf(isCopy));
    }

    public void end(String bizName) {
        DimensionValueSet dimensions = open.remove(bizName);
        if (dimensions != null) {
            ((Statistics) Doraemon.getArtifact("STATISTICS")).commit("FileFlowSecurity", "upload", dimensions,
                    MeasureValueSet.create());
        }
    }

    private DimensionValueSet record(String bizName) {
        return open.computeIfAbsent(bizName, name -> DimensionValueSet.create().setValue("bizName", name));
    }
}
