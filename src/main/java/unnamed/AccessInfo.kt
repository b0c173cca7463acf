package unnamed

/** OneRTC access of a translate task: the app id, the user's nick name and the GSLB hosts. */
data class AccessInfo(
    val appId: String,
    val nickName: String,
    val hosts: List<String>,
)
