/*
 * Describes one file group: its id, owning account, name, creator, parent id and parent path,
 * keywords and a nested sync config. The create-group and delete-groups results carry this type.
 * decode fills it tag by tag, and tags 1 to 9 match the @ProtoField numbers.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoField
import unnamed.ProtoMessage

class FileGroupDTO : ProtoMessage {
    /** Field number: 1 */
    @ProtoField(1)
    @JvmField
    var groupId: Long? = null

    /** Field number: 2 */
    @ProtoField(2)
    @JvmField
    var accountType: Int? = null

    /** Field number: 3 */
    @ProtoField(3)
    @JvmField
    var accountId: String? = null

    /** Field number: 4 */
    @ProtoField(4)
    @JvmField
    var groupName: String? = null

    /** Field number: 5 */
    @ProtoField(5)
    @JvmField
    var parentGroupId: Long? = null

    /** Field number: 6 */
    @ProtoField(6)
    @JvmField
    var creatorUid: Long? = null

    /** Field number: 7 */
    @ProtoField(7)
    @JvmField
    var parentGroupPath: String? = null

    /** Field number: 8 */
    @ProtoField(8)
    @JvmField
    var keywords: List<String>? = null

    /** Field number: 9 */
    @ProtoField(9)
    @JvmField
    var syncKnowledgeConfigDTO: SyncKnowledgeConfigDTO? = null

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> groupId = value as Long
            2 -> accountType = value as Int
            3 -> accountId = value as String
            4 -> groupName = value as String
            5 -> parentGroupId = value as Long
            6 -> creatorUid = value as Long
            7 -> parentGroupPath = value as String
            8 -> keywords = value as List<String>
            // The nested config arrives already decoded, and this cast only checks its type. The
            // create-group request's config field uses the same type.
            9 -> syncKnowledgeConfigDTO = value as SyncKnowledgeConfigDTO
            else -> {
                // do nothing
            }
        }
    }
}
