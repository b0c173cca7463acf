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
) {
    /** The conference id as the join request (RealtimeMinutesKt.buildJoinRequest) reads it. */
    @JvmField val conferenceId: String = confId

    /** The OneRTC user of the task's access info, the join's login id and nickname; "" without one. */
    @JvmField val userId: String = credential?.nickName.orEmpty()

    @JvmField val userName: String = credential?.nickName.orEmpty()

    /** A created task carries no translation flag of its own, so the join's flag decides. */
    @JvmField val translateEnabled: Boolean = false
}
