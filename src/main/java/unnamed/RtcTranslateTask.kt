package unnamed

/**
 * A device's RTC translate task, as DingerRealtimeMinutesServiceImpl builds it from the created
 * task and the realtime backend joins it: the conference and its join (receipt) token, and the
 * OneRTC access info when the join token must first be resolved.
 */
data class RtcTranslateTask(
    @JvmField val taskId: Long,
    @JvmField val confId: String,
    @JvmField val confStartTime: Long,
    @JvmField val taskUuid: String? = null,
    @JvmField val keepAlivePeriodSecond: Long,
    @JvmField val receiptToken: String,
    @JvmField val confConfig: String,
    @JvmField val is4GDevice: Boolean,
    @JvmField val credential: AccessInfo? = null,
)
