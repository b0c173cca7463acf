/*
 * Carries a request to create a file group, with an optional parent group, a keyword list, a
 * nested sync config and a device id. decode assigns one field per tag, and tags 1 to 8 match the
 * @ProtoField numbers. Unknown tags are skipped, so their fields stay null.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoField
import unnamed.ProtoMessage

class CreateFileGroupRequestModel : ProtoMessage {
    /** Field number: 1 */
    @ProtoField(1)
    @JvmField
    var accountType: Int? = null

    /** Field number: 2 */
    @ProtoField(2)
    @JvmField
    var accountId: String? = null

    /** Field number: 3 */
    @ProtoField(3)
    @JvmField
    var groupName: String? = null

    /** Field number: 4 */
    @ProtoField(4)
    @JvmField
    var parentGroupId: Long? = null

    /** Field number: 5 */
    @ProtoField(5)
    @JvmField
    var requestId: String? = null

    /** Field number: 6 */
    @ProtoField(6)
    @JvmField
    var syncKnowledgeConfig: SyncKnowledgeConfigDTO? = null

    /** Field number: 7 */
    @ProtoField(7)
    @JvmField
    var keywords: List<String>? = null

    /** Field number: 8 */
    @ProtoField(8)
    @JvmField
    var deviceId: Long? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> accountType = value as Int
            2 -> accountId = value as String
            3 -> groupName = value as String
            4 -> parentGroupId = value as Long
            5 -> requestId = value as String
            // The nested config must already be a decoded SyncKnowledgeConfigDTO object, because a
            // value of any other type makes this cast throw.
            6 -> syncKnowledgeConfig = value as SyncKnowledgeConfigDTO
            7 -> keywords = value as List<String>
            8 -> deviceId = value as Long
            else -> {
                // do nothing
            }
        }
    }
}
