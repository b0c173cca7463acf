/*
 * Carries a request to create one file record with fifteen optional fields, running from account
 * and device ids through name, type, md5 and times to a group id, a string map and a list of
 * longs. decode maps tags 1 to 15 onto those fields. Each field stays null until its tag is
 * decoded, and a tag seen twice keeps its last value.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoField
import unnamed.ProtoMessage

class CreateFileRequestModel : ProtoMessage {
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
    var fileName: String? = null

    /** Field number: 4 */
    @ProtoField(4)
    @JvmField
    var deviceId: Long? = null

    /** Field number: 5 */
    @ProtoField(5)
    @JvmField
    var spaceId: String? = null

    /** Field number: 6 */
    @ProtoField(6)
    @JvmField
    var dentryUuid: String? = null

    /** Field number: 7 */
    @ProtoField(7)
    @JvmField
    var fileType: String? = null

    /** Field number: 8 */
    @ProtoField(8)
    @JvmField
    var source: Int? = null

    /** Field number: 9 */
    @ProtoField(9)
    @JvmField
    var md5: String? = null

    /** Field number: 10 */
    @ProtoField(10)
    @JvmField
    var createTime: Long? = null

    /** Field number: 11 */
    @ProtoField(11)
    @JvmField
    var requestId: String? = null

    /** Field number: 12 */
    @ProtoField(12)
    @JvmField
    var attributes: Map<String, String>? = null

    /** Field number: 13 */
    @ProtoField(13)
    @JvmField
    var duration: Long? = null

    /** Field number: 14 */
    @ProtoField(14)
    @JvmField
    var groupId: Long? = null

    /** Field number: 15 */
    @ProtoField(15)
    @JvmField
    var noteRelativeTimeList: List<Long>? = null

    /**
     * Each branch casts to the field's non-null type. A null value, or a value of another type,
     * for a known tag throws instead of being stored, and nothing here catches it.
     */
    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> accountType = value as Int
            2 -> accountId = value as String
            3 -> fileName = value as String
            4 -> deviceId = value as Long
            5 -> spaceId = value as String
            6 -> dentryUuid = value as String
            7 -> fileType = value as String
            8 -> source = value as Int
            9 -> md5 = value as String
            10 -> createTime = value as Long
            11 -> requestId = value as String
            // The map and list casts do not check key, value or element types, so any mismatch
            // shows up only when entries are read.
            12 -> attributes = value as Map<String, String>
            13 -> duration = value as Long
            14 -> groupId = value as Long
            15 -> noteRelativeTimeList = value as List<Long>
            else -> {
                // do nothing
            }
        }
    }
}
