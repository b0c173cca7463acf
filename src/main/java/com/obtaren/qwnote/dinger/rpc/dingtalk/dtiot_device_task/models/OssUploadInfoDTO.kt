/*
 * Holds the settings for an upload to an object storage bucket: an access key id, a key secret, a
 * security token, an endpoint, a region, an expiration value, the bucket and the target file name.
 * decode fills these from field numbers 1 to 8. UploadFileTaskDTO carries one of these per task as
 * exclusiveOssUploadInfo.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ImmutableMarker
import unnamed.ProtoField
import unnamed.ProtoMessage

/**
 * oss 上传信息
 */
class OssUploadInfoDTO : ProtoMessage {
    /**
     * oss AccessKey ID
     * 数据类型：String
     */
    @ProtoField(1)
    @ImmutableMarker
    @JvmField
    var accessKeyId: String? = null

    /**
     * oss AccessKey Secret
     * 数据类型：String
     */
    @ProtoField(2)
    @ImmutableMarker
    @JvmField
    var accessKeySecret: String? = null

    /**
     * oss 安全令牌
     * 数据类型：String
     */
    @ProtoField(3)
    @ImmutableMarker
    @JvmField
    var securityToken: String? = null

    /**
     * oss服务节点地址
     * 数据类型：String
     */
    @ProtoField(4)
    @ImmutableMarker
    @JvmField
    var endpoint: String? = null

    /**
     * oss服务区域
     * 数据类型：String
     */
    @ProtoField(5)
    @ImmutableMarker
    @JvmField
    var region: String? = null

    /**
     * oss token有效期
     * 数据类型：Long
     */
    @ProtoField(6)
    @ImmutableMarker
    @JvmField
    var expiration: Long? = null

    /**
     * oss 桶
     * 数据类型：String
     */
    @ProtoField(7)
    @ImmutableMarker
    @JvmField
    var bucket: String? = null

    /**
     * 文件名
     * 数据类型：String
     */
    @ProtoField(8)
    @ImmutableMarker
    @JvmField
    var fileName: String? = null

    override fun decode(index: Int, value: Any?) {
        when (index) {
            1 -> accessKeyId = value as String
            2 -> accessKeySecret = value as String
            3 -> securityToken = value as String
            4 -> endpoint = value as String
            5 -> region = value as String
            // expiration is the only field here that is not a String. It must arrive as a Long,
            // and an Int value throws ClassCastException instead of being widened.
            6 -> expiration = value as Long
            7 -> bucket = value as String
            8 -> fileName = value as String
        }
    }
}
