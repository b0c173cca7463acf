/*
 * Carries a location as four strings (title, description, longitude and latitude), which decode
 * sets from field numbers 1 to 4.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models

import unnamed.ImmutableMarker
import unnamed.ProtoField
import unnamed.ProtoMessage

/**
 * 地址位置信息
 */
class LocationDTO : ProtoMessage {
    /**
     * 地址标题
     * 数据类型：String
     */
    @ProtoField(1)
    @ImmutableMarker
    @JvmField
    var title: String? = null

    /**
     * 地址描述
     * 数据类型：String
     */
    @ProtoField(2)
    @ImmutableMarker
    @JvmField
    var desc: String? = null

    /**
     * 经度
     * 数据类型：String
     */
    @ProtoField(3)
    @ImmutableMarker
    @JvmField
    var longitude: String? = null

    /**
     * 纬度
     * 数据类型：String
     */
    @ProtoField(4)
    @ImmutableMarker
    @JvmField
    var latitude: String? = null

    override fun decode(index: Int, value: Any?) {
        when (index) {
            1 -> title = value as String
            2 -> desc = value as String
            // Coordinates are kept as strings, not numbers, so a caller that needs arithmetic must
            // parse them and handle non-numeric text. Any value that is not a String throws
            // ClassCastException.
            3 -> longitude = value as String
            4 -> latitude = value as String
        }
    }
}
