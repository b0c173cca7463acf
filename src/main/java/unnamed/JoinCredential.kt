package unnamed

/** A resolved OneRTC join: the rebuilt token, the static config and the room ids. */
data class JoinCredential(
    val token: String,
    val staticConfig: String,
    val roomId: String,
    val resolvedRoomId: String,
)
