/*
 * Describes one minutes template by six fields, with decode mapping numbers 1 to 6 onto them in
 * the same order as their ProtoField annotations.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker

class MinutesTemplateDTO : ProtoMessage {
    // 模板 ID
    @JvmField
    @ProtoField(1)
    @ImmutableMarker
    var templateId: String? = null

    // 模板标题
    @JvmField
    @ProtoField(2)
    @ImmutableMarker
    var title: String? = null

    // 模板描述
    @JvmField
    @ProtoField(3)
    @ImmutableMarker
    var description: String? = null

    // 分类
    @JvmField
    @ProtoField(4)
    @ImmutableMarker
    var category: String? = null

    // 模板图标 ID
    @JvmField
    @ProtoField(5)
    @ImmutableMarker
    var iconMediaId: String? = null

    // 推荐等级
    @JvmField
    @ProtoField(6)
    @ImmutableMarker
    var recommendRank: Int? = null

    /**
     * Five branches cast to String and only number 6 casts to Int, so a value sent with the wrong
     * type for its number throws; other numbers leave every field untouched.
     */
    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> templateId = o as String
            2 -> title = o as String
            3 -> description = o as String
            4 -> category = o as String
            5 -> iconMediaId = o as String
            6 -> recommendRank = o as Int
        }
    }
}
