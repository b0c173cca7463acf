package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.FieldNumber
import unnamed.WireMessage

/**
 * Every field is optional: a property stays null unless decode receives its tag.
 */
class CreateFileRequestModel : WireMessage {
    /** Field number: 1 */
    @FieldNumber(1)
    @JvmField
    var accountType: Int? = null

    /** Field number: 2 */
    @FieldNumber(2)
    @JvmField
    var accountId: String? = null

    /** Field number: 3 */
    @FieldNumber(3)
    @JvmField
    var fileName: String? = null

    /** Field number: 4 */
    @FieldNumber(4)
    @JvmField
    var deviceId: Long? = null

    /** Field number: 5 */
    @FieldNumber(5)
    @JvmField
    var spaceId: String? = null

    /** Field number: 6 */
    @FieldNumber(6)
    @JvmField
    var dentryUuid: String? = null

    /** Field number: 7 */
    @FieldNumber(7)
    @JvmField
    var fileType: String? = null

    /** Field number: 8 */
    @FieldNumber(8)
    @JvmField
    var source: Int? = null

    /** Field number: 9 */
    @FieldNumber(9)
    @JvmField
    var md5: String? = null

    /** Field number: 10 */
    @FieldNumber(10)
    @JvmField
    var createTime: Long? = null

    /** Field number: 11 */
    @FieldNumber(11)
    @JvmField
    var requestId: String? = null

    /** Field number: 12 */
    @FieldNumber(12)
    @JvmField
    var attributes: Map<String, String>? = null

    /** Field number: 13 */
    @FieldNumber(13)
    @JvmField
    var duration: Long? = null

    /** Field number: 14 */
    @FieldNumber(14)
    @JvmField
    var groupId: Long? = null

    /** Field number: 15 */
    @FieldNumber(15)
    @JvmField
    var noteRelativeTimeList: List<Long>? = null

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
            // createTime and duration need Long values; a boxed Int throws.
            10 -> createTime = value as Long
            11 -> requestId = value as String
            // Unchecked cast: the map's keys and values are not verified as String.
            12 -> attributes = value as Map<String, String>
            13 -> duration = value as Long
            14 -> groupId = value as Long
            // Also unchecked, so a non-Long element fails only when it is read.
            15 -> noteRelativeTimeList = value as List<Long>
            else -> {
                // do nothing
            }
        }
    }
}
