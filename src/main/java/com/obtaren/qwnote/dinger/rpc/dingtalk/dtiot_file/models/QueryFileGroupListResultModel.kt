/*
 * Returns the file groups together with groupFileCount, totalFileCount, noGroupFileCount and
 * recycleFileCount, all filled by decode from ProtoField numbers 1 to 5.
 */
package com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models

import unnamed.ProtoMessage
import unnamed.ProtoField
import unnamed.ImmutableMarker

class QueryFileGroupListResultModel : ProtoMessage {
    @JvmField
    @ProtoField(1)
    @ImmutableMarker
    var groupList: List<FileGroupDTO>? = null

    /**
     * Keys are Long and values Int; the cast in decode checks only that o is a Map, not the types
     * of its keys or values.
     */
    @JvmField
    @ProtoField(2)
    @ImmutableMarker
    var groupFileCount: Map<Long, Int>? = null

    @JvmField
    @ProtoField(3)
    @ImmutableMarker
    var totalFileCount: Int? = null

    @JvmField
    @ProtoField(4)
    @ImmutableMarker
    var noGroupFileCount: Int? = null

    @JvmField
    @ProtoField(5)
    @ImmutableMarker
    var recycleFileCount: Int? = null

    override fun decode(i: Int, o: Any?) {
        when (i) {
            1 -> groupList = o as List<FileGroupDTO>
            2 -> groupFileCount = o as Map<Long, Int>
            3 -> totalFileCount = o as Int
            4 -> noGroupFileCount = o as Int
            5 -> recycleFileCount = o as Int
        }
    }
}
