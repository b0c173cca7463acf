package unnamed

import kotlinx.coroutines.channels.ChannelResult

/**
 * kotlinx's ChannelResult reads for the SendChannel copy (SendChannelCopy): Java sees a
 * ChannelResult as its raw holder and cannot call its own (mangled) members, so these hand on to them.
 */
object ChannelResults {
    @JvmStatic
    @JvmName("isSuccess")
    fun isSuccess(result: ChannelResult<*>): Boolean = result.isSuccess

    @JvmStatic
    @JvmName("exceptionOrNull")
    fun exceptionOrNull(result: ChannelResult<*>): Throwable? = result.exceptionOrNull()
}
