package unnamed

/** How the detail screen was opened: by a task uuid or by a short minutes id (either may be empty). */
class DetailEntry @JvmOverloads constructor(
    @JvmField val taskUuid: String = "",
    @JvmField val shortMinuteId: String = ""
)
