package unnamed

/** The device description sent with a OneRTC GSLB request. */
data class DeviceSpecs(
    val platform: String,
    val osv: String,
    val manu: String,
    val model: String,
    val arch: String,
    val cpuVendor: String,
    val cpuUarch: String,
    val cpuBrandSeries: String,
    val cpuBrandGen: Int,
    val cpuCores: Int,
    val modelNum: Int,
    val modelSeries: String,
)
