/*
 * Describes a file-upload task: the shared DeviceTaskDTO record, a space id, the list of file ids
 * to upload and an OssUploadInfoDTO with this task's storage settings. decode fills these from
 * numbers 1 to 4 and stores the nested message and the list exactly as received.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ImmutableMarker
import unnamed.ProtoField
import unnamed.ProtoMessage

/**
 * 上传文件任务
 */
class UploadFileTaskDTO : ProtoMessage {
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
     * 空间ID
     * 协议标识：spaceId
     * 数据类型：String
     */
    @ProtoField(2)
    @ImmutableMarker
    @JvmField
    var spaceId: String? = null

    /**
     * 需要上传的文件ID
     * 协议标识：fileIds
     * 数据类型：List<String>
     */
    @ProtoField(3)
    @ImmutableMarker
    @JvmField
    var fileIds: List<String>? = null

    /**
     * 任务专属的OSS上传信息
     * 协议标识：exclusiveOssUploadInfo
     * 数据类型：OssUploadInfoDTO
     */
    @ProtoField(4)
    @ImmutableMarker
    @JvmField
    var exclusiveOssUploadInfo: OssUploadInfoDTO? = null

    override fun decode(index: Int, value: Any?) {
        when (index) {
            1 -> deviceTask = value as DeviceTaskDTO
            2 -> spaceId = value as String
            // Only the List type is checked, so an empty list is accepted as is, and elements that
            // are not Strings fail only when read.
            3 -> fileIds = value as List<String>
            // The upload settings must arrive as a built OssUploadInfoDTO, and a null value throws
            // here instead of leaving the field null.
            4 -> exclusiveOssUploadInfo = value as OssUploadInfoDTO
        }
    }
}
