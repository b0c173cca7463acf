/*
 * Describes a version-upgrade task as the shared DeviceTaskDTO record plus the package download
 * address, set by decode from field numbers 1 and 2.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ImmutableMarker
import unnamed.ProtoField
import unnamed.ProtoMessage

/**
 * 升级版本任务
 */
class UpgradeVersionTaskDTO : ProtoMessage {
    /**
     * 设备任务信息
     * 协议标识：deviceTask
     * 数据类型：DeviceTaskDTO
     */
    @ProtoField(1)
    @ImmutableMarker
    @JvmField
    var deviceTask: DeviceTaskDTO? = null

    /**
     * 升级包下载地址
     * 协议标识：packageDownloadUrl
     * 数据类型：String
     */
    @ProtoField(2)
    @ImmutableMarker
    @JvmField
    var packageDownloadUrl: String? = null

    override fun decode(index: Int, value: Any?) {
        when (index) {
            1 -> deviceTask = value as DeviceTaskDTO
            // The address is stored as a plain String without any parsing or checks here, so a
            // caller must validate it before downloading.
            2 -> packageDownloadUrl = value as String
        }
    }
}
