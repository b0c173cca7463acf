/*
 * Carries a request to update a file's metadata, such as its name, md5, group, attributes, space
 * and dentry identifiers, source and duration. Each property is nullable and starts null. decode
 * receives one tag and value at a time and stores the value in the property whose @ProtoField
 * number equals the tag.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField

public class UpdateFileRequestModel : ProtoMessage {

    @ProtoField(1)
    @JvmField
    public var accountType: Int? = null

    @ProtoField(2)
    @JvmField
    public var accountId: String? = null

    @ProtoField(3)
    @JvmField
    public var fileId: String? = null

    @ProtoField(4)
    @JvmField
    public var fileName: String? = null

    @ProtoField(5)
    @JvmField
    public var md5: String? = null

    @ProtoField(6)
    @JvmField
    public var requestId: String? = null

    @ProtoField(7)
    @JvmField
    public var groupId: Long? = null

    @ProtoField(8)
    @JvmField
    public var attributes: Map<String, String>? = null

    @ProtoField(9)
    @JvmField
    public var spaceId: String? = null

    @ProtoField(10)
    @JvmField
    public var dentryUuid: String? = null

    @ProtoField(11)
    @JvmField
    public var source: Int? = null

    @ProtoField(12)
    @JvmField
    public var duration: Long? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> accountType = value as Int
            2 -> accountId = value as String
            3 -> fileId = value as String
            4 -> fileName = value as String
            5 -> md5 = value as String
            6 -> requestId = value as String
            7 -> groupId = value as Long
            // Tag 8 arrives as a whole string-to-string map, so a call replaces any earlier
            // attributes value rather than merging entries.
            8 -> attributes = value as Map<String, String>
            9 -> spaceId = value as String
            10 -> dentryUuid = value as String
            11 -> source = value as Int
            12 -> duration = value as Long
        }
    }
}
