/*
 * Looks up the service through LiteRpc once, on first access, then reuses it.
 */
package unnamed

import com.alibaba.android.mozisdk.mozi.idl.service.FlashMinutesAppV2I

/**
 * 懒加载 FlashMinutesAppV2I 服务
 */
internal val flashMinutesService: FlashMinutesAppV2I by lazy {
    ServiceLookup.fetchService(LiteRpc.Companion, FlashMinutesAppV2I::class.java)
}
