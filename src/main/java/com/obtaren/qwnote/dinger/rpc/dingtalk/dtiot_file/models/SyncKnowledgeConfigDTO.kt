/*
 * Holds the knowledge-sync settings of a file group as a protobuf-style message, with every field
 * nullable until set. decode writes each tag's value into the property with the same @ProtoField
 * number, and tags other than 1 to 5 are ignored.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField

public class SyncKnowledgeConfigDTO : ProtoMessage {

    @ProtoField(1)
    @JvmField
    public var syncKnowledge: Boolean? = null

    @ProtoField(2)
    @JvmField
    public var knowledgeId: String? = null

    @ProtoField(3)
    @JvmField
    public var orgId: Long? = null

    @ProtoField(4)
    @JvmField
    public var groupDentryId: String? = null

    @ProtoField(5)
    @JvmField
    public var knowledgeBaseName: String? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> syncKnowledge = value as Boolean
            2 -> knowledgeId = value as String
            3 -> orgId = value as Long
            4 -> groupDentryId = value as String
            5 -> knowledgeBaseName = value as String
        }
    }
}
