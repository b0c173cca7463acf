package unnamed

/** What OneRtcJoinCredentialResolver needs to ask the GSLB for a join token. */
data class ResolveRequest(
    val confId: String,
    val origin: String,
    val accessInfo: AccessInfo?,
    val deviceId: String,
    val sdkVersion: String,
    val deviceSpecs: DeviceSpecs,
)
