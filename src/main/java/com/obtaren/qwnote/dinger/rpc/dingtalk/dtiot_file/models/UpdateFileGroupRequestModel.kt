/*
 * Carries a request to update a file group: the account, the group with its new name or parent, a
 * request id, optional knowledge-sync settings and keywords. Every field starts null, and decode
 * fills one property per tag, matching its @ProtoField number.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField

public class UpdateFileGroupRequestModel : ProtoMessage {

    @ProtoField(1)
    @JvmField
    public var accountType: Int? = null

    @ProtoField(2)
    @JvmField
    public var accountId: String? = null

    @ProtoField(3)
    @JvmField
    public var groupId: Long? = null

    @ProtoField(4)
    @JvmField
    public var groupName: String? = null

    @ProtoField(5)
    @JvmField
    public var parentGroupId: Long? = null

    @ProtoField(6)
    @JvmField
    public var requestId: String? = null

    @ProtoField(7)
    @JvmField
    public var syncKnowledgeConfig: SyncKnowledgeConfigDTO? = null

    @ProtoField(8)
    @JvmField
    public var keywords: List<String>? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> accountType = value as Int
            2 -> accountId = value as String
            3 -> groupId = value as Long
            4 -> groupName = value as String
            5 -> parentGroupId = value as Long
            6 -> requestId = value as String
            // Tag 7 arrives as an already built SyncKnowledgeConfigDTO instance, so the nested
            // message is stored as is rather than parsed here.
            7 -> syncKnowledgeConfig = value as SyncKnowledgeConfigDTO
            8 -> keywords = value as List<String>
        }
    }
}
