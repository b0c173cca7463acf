/*
 * Turns a conference join request into a join credential. It checks the request, posts a device
 * description to a GSLB endpoint built from the first access host, then reshapes the JSON reply.
 * resolve drives the flow: validateRequest runs first, and buildGslbServer and
 * buildGslbRequestBody prepare the call. The transport callback then passes through
 * handleTransportResult and parseGslbSuccess, which uses rebuildJoinToken and buildStaticConfig.
 * Every failure path goes through failure, which logs the code, and the request id generator and
 * clock are injected constructor functions.
 */
package unnamed

import java.net.URI
import java.net.URISyntaxException
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction
import java.nio.charset.StandardCharsets

import org.json.JSONException
import org.json.JSONObject

class OneRtcJoinCredentialResolver(
    private val transport: SessionRequester = OneRtcHttpClient.INSTANCE,
    private val base64Codec: BinaryTextCodec = DefaultBinaryTextCodec,
    private val logger: Logger8 = RealtimeMinutesLogger.INSTANCE,
    private val requestIdProvider: () -> String = DefaultRequestIdProvider,
    private val clock: () -> Long = DefaultClock
) {
    /**
     * Validation and URL failures reach the callback synchronously, before resolve returns;
     * otherwise the result arrives when the transport invokes its callback. Only hosts.first() is
     * used, even when more hosts are listed.
     */
    fun resolve(
        request: ResolveRequest,
        callback: (ResolveResult) -> Unit
    ) {
        logger.log("[resolve] begin confId=${request.confId}")
        val validationFailure = validateRequest(request)
        if (validationFailure != null) {
            callback(validationFailure)
            return
        }

        val accessInfo = request.accessInfo
        if (accessInfo == null) {
            callback(failure(ERROR_INVALID_ACCESS_INFO, "OneRTC access info is missing"))
            return
        }
        val gslbServer = buildGslbServer(accessInfo.hosts.first(), accessInfo.nickName)
        if (gslbServer == null) {
            callback(failure(ERROR_INVALID_ACCESS_INFO, "OneRTC GSLB server is invalid"))
            return
        }

        val requestBody = buildGslbRequestBody(request)
        logger.log(
            "[resolve] request ready confId=${request.confId} gslbHost=${gslbServer.host} sdkv=${request.sdkVersion}"
        )
        logger.log("[gslb] request confId=${request.confId}")
        // Successes are logged here, while each failure has already been logged inside failure().
        transport.submitRequest(gslbServer.url, request.origin, requestBody) { result ->
            val resolveResult = handleTransportResult(request, result)
            if (resolveResult is ResolveResult.Success) {
                logger.log(
                    "[resolve] success confId=${request.confId} resolvedRoomId=${resolveResult.credential.resolvedRoomId}"
                )
            }
            callback(resolveResult)
        }
    }

    private fun handleTransportResult(
        rq: ResolveRequest,
        result: TransportResult
    ): ResolveResult {
        val response = when (result) {
            is TransportResult.Error ->
                return failure(ERROR_GSLB_REQUEST_FAILED, result.message)
            is TransportResult.Response -> result.response
        }
        logger.log("[gslb] response confId=${rq.confId} httpStatus=${response.statusCode}")
        // Only exactly 200 counts; a 204 or any other status fails before the body is read.
        if (response.statusCode != HTTP_OK) {
            return failure(ERROR_GSLB_HTTP_FAILED, "OneRTC GSLB HTTP ${response.statusCode}")
        }
        val json = parseJson(response.body)
            ?: return failure(ERROR_GSLB_RESPONSE_INVALID, "OneRTC GSLB response is invalid")
        // optString yields an empty string when code is absent, so a missing code, or any code
        // other than the block marker, goes on to success parsing.
        val code = json.optString(CODE_KEY)
        if (code == CLIENT_ERROR_BLOCK_BY_SERVICE) {
            return failure(ERROR_GSLB_BLOCKED, "OneRTC GSLB request was blocked")
        }
        return parseGslbSuccess(rq, json)
    }

    /**
     * Checks run in a fixed order, so a request with several problems reports the access-info
     * error first, then the device id, then the SDK version. Returns null when all checks pass.
     */
    private fun validateRequest(rq: ResolveRequest): ResolveResult.Failure? {
        val accessInfo = rq.accessInfo
            ?: return failure(ERROR_INVALID_ACCESS_INFO, "OneRTC access info is missing")
        if (
            rq.confId.isBlank() ||
            rq.origin.isBlank() ||
            accessInfo.appId.isBlank() ||
            accessInfo.nickName.isBlank() ||
            accessInfo.hosts.isEmpty() ||
            accessInfo.hosts.first().isBlank()
        ) {
            return failure(
                ERROR_INVALID_ACCESS_INFO,
                "OneRTC access info is incomplete"
            )
        }
        // origin must already be trimmed and hold only printable ASCII 0x20..0x7E. A leading space
        // fails the trim comparison, and a tab (0x09) or an accented letter (0xE9) falls outside
        // the range.
        if (rq.origin != rq.origin.trim() || rq.origin.any { it.code !in PRINTABLE_ASCII_RANGE }) {
            return failure(
                ERROR_INVALID_ACCESS_INFO,
                "OneRTC origin token is invalid"
            )
        }
        if (rq.deviceId.isBlank()) {
            return failure(
                ERROR_INVALID_DEVICE_ID,
                "OneRTC client device id is empty"
            )
        }
        if (rq.sdkVersion.isBlank()) {
            return failure(
                ERROR_INVALID_SDK_VERSION,
                "Android OWT SDK version is empty"
            )
        }
        return null
    }

    private fun parseGslbSuccess(
        rq: ResolveRequest,
        root: JSONObject
    ): ResolveResult {
        // The as? String casts make a numeric or boolean channelId or rtcToken count as missing
        // instead of being converted to text.
        val channelId = root.opt(CHANNEL_ID_KEY) as? String
        val access = root.optJSONObject(ACCESS_KEY)
        val token = access?.opt(RTC_TOKEN_KEY) as? String
        if (channelId.isNullOrBlank() || access == null || token.isNullOrBlank()) {
            return failure(
                ERROR_GSLB_RESPONSE_INVALID,
                "OneRTC GSLB response is incomplete"
            )
        }
        // The nick name comes from the request, not the reply. The token is checked before the
        // config, so a reply where both are bad reports ERROR_TOKEN_INVALID.
        val joinToken = rebuildJoinToken(
            encodedToken = token,
            nickName = rq.accessInfo?.nickName.orEmpty()
        ) ?: return failure(ERROR_TOKEN_INVALID, "OneRTC RTC token is invalid")
        val staticConfig = buildStaticConfig(access)
            ?: return failure(
                ERROR_CONFIG_INVALID,
                "OneRTC RTC config is invalid"
            )
        // roomId keeps the caller's confId, while resolvedRoomId carries the channelId the server
        // returned.
        return ResolveResult.Success(
            JoinCredential(
                token = joinToken,
                staticConfig = staticConfig,
                roomId = rq.confId,
                resolvedRoomId = channelId
            )
        )
    }

    /**
     * requestId and timestamp are taken from the injected functions on every call, and the
     * timestamp is sent as a decimal string rather than a JSON number. sdkv comes from the
     * request, not deviceSpecs, and confId is sent under the same channelId key that the reply
     * uses.
     */
    private fun buildGslbRequestBody(rq: ResolveRequest): String {
        val deviceSpecs = rq.deviceSpecs
        val root = JSONObject()
            .put(REQUEST_ID_KEY, requestIdProvider())
            .put(DEVICE_ID_KEY, rq.deviceId)
            .put(
                DEVICE_SPECS_KEY,
                JSONObject()
                    .put(PLATFORM_KEY, deviceSpecs.platform)
                    .put(OSV_KEY, deviceSpecs.osv)
                    .put(SDKV_KEY, rq.sdkVersion)
                    .put(MANU_KEY, deviceSpecs.manu)
                    .put(MODEL_KEY, deviceSpecs.model)
                    .put(ARCH_KEY, deviceSpecs.arch)
                    .put(CPU_VENDOR_KEY, deviceSpecs.cpuVendor)
                    .put(CPU_UARCH_KEY, deviceSpecs.cpuUarch)
                    .put(CPU_BRAND_SERIES_KEY, deviceSpecs.cpuBrandSeries)
                    .put(CPU_BRAND_GEN_KEY, deviceSpecs.cpuBrandGen)
                    .put(CPU_CORES_KEY, deviceSpecs.cpuCores)
                    .put(MODEL_NUM_KEY, deviceSpecs.modelNum)
                    .put(MODEL_SERIES_KEY, deviceSpecs.modelSeries)
            )
            .put(CHANNEL_ID_KEY, rq.confId)
            .put(TIMESTAMP_KEY, clock().toString())
        return root.toString()
    }

    /**
     * Accepts only hierarchical https URLs with a non-blank host. trimEnd turns a path such as
     * '/gslb/' into '/gslb', so the appended path becomes '/gslb/v1/users/<nick>/access/' with no
     * double slash. The returned host comes from the input URI, not from the parsed server URL.
     */
    fun buildGslbServer(
        gslbUrl: String,
        nickName: String
    ): GslbServer? {
        val uri = try {
            URI(gslbUrl)
        } catch (e: URISyntaxException) {
            return null
        }
        // isOpaque rejects forms like 'mailto:x'. A relative URL has a null scheme, and the
        // nullable equals returns false for it, so it is rejected too.
        if (uri.isOpaque || !uri.scheme.equals(HTTPS_SCHEME, ignoreCase = true)) {
            return null
        }
        val host = uri.host
        // URI reports -1 when no port is given, so this range admits both a missing port and any
        // explicit port up to 65535.
        if (
            host.isNullOrBlank() ||
            uri.rawUserInfo != null ||
            uri.rawQuery != null ||
            uri.rawFragment != null ||
            uri.port < NO_PORT ||
            uri.port > MAX_PORT
        ) {
            return null
        }
        val baseUrl = uri.toASCIIString().trimEnd('/')
        val encodedNickName = UserIdEncoder.encode(nickName)
        val parsedServer = ServerUrl.parse("$baseUrl/v1/users/$encodedNickName/access/")
            ?: return null
        val url = parsedServer.url ?: return null
        return GslbServer(url = url, host = uri.host)
    }

    private fun parseJson(text: String): JSONObject? {
        return try {
            JSONObject(text)
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * Returns staticConfig as a JSON string, with access.iceConfig copied in as userIceConfig and
     * sdkConfig.onertc_general forced to true. A key that is present but not an object fails with
     * null, while an absent key becomes an empty object. With neither key in access, the result is
     * {"sdkConfig":{"onertc_general":true}}. An existing onertc_general other than boolean true,
     * such as the string "true", fails.
     */
    private fun buildStaticConfig(access: JSONObject): String? {
        val staticConfig = if (access.has(STATIC_CONFIG_KEY)) {
            access.optJSONObject(STATIC_CONFIG_KEY) ?: return null
        } else {
            JSONObject()
        }
        // Reparsing the serialized text gives a separate object, so the puts below leave the
        // JSONObject inside access untouched.
        val config = parseJson(staticConfig.toString()) ?: return null
        if (access.has(ICE_CONFIG_KEY)) {
            val iceConfig = access.optJSONObject(ICE_CONFIG_KEY) ?: return null
            val userIceConfig = parseJson(iceConfig.toString()) ?: return null
            config.put(USER_ICE_CONFIG_KEY, userIceConfig)
        }
        val sdkConfig = if (config.has(SDK_CONFIG_KEY)) {
            config.optJSONObject(SDK_CONFIG_KEY) ?: return null
        } else {
            JSONObject().also { config.put(SDK_CONFIG_KEY, it) }
        }
        if (sdkConfig.has(ONERTC_GENERAL_KEY)) {
            if (sdkConfig.opt(ONERTC_GENERAL_KEY) != true) {
                return null
            }
        } else {
            sdkConfig.put(ONERTC_GENERAL_KEY, true)
        }
        return config.toString()
    }

    /**
     * Sets properties.__nick, TerminalType = 2 and SdkType = 1, overwriting any existing values,
     * then re-encodes the JSON. A 10-character token fails at once because 10 % 4 = 2.
     */
    private fun rebuildJoinToken(
        encodedToken: String,
        nickName: String
    ): String? {
        if (encodedToken.length % BASE64_BLOCK_SIZE != 0 || !BASE64_REGEX.matches(encodedToken)) {
            return null
        }
        val tokenBytes = base64Codec.decode(encodedToken) ?: return null
        // A token whose decoded bytes do not encode back to exactly the same text is rejected, so
        // only the codec's own canonical form passes.
        if (base64Codec.encode(tokenBytes) != encodedToken) {
            return null
        }
        val tokenJson = parseJson(decodeUtf8(tokenBytes) ?: return null) ?: return null
        // A properties value that is present but not an object fails the token; an absent one
        // starts empty.
        val properties = if (tokenJson.has(PROPERTIES_KEY)) {
            tokenJson.optJSONObject(PROPERTIES_KEY) ?: return null
        } else {
            JSONObject()
        }
        properties.put(NICK_KEY, nickName)
        properties.put(TERMINAL_TYPE_KEY, TWO)
        properties.put(SDK_TYPE_KEY, ONE)
        tokenJson.put(PROPERTIES_KEY, properties)
        return base64Codec.encode(tokenJson.toString().toByteArray(StandardCharsets.UTF_8))
    }

    /**
     * REPORT makes malformed or unmappable bytes throw instead of becoming replacement characters,
     * so a corrupt token yields null rather than garbled JSON text.
     */
    private fun decodeUtf8(bytes: ByteArray): String? {
        return try {
            StandardCharsets.UTF_8
                .newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes))
                .toString()
        } catch (e: CharacterCodingException) {
            null
        }
    }

    private fun failure(code: String, message: String): ResolveResult.Failure {
        logger.log("[resolve] failed code=$code")
        return ResolveResult.Failure(code, message)
    }

    companion object {
        private const val ACCESS_KEY = "access"
        private const val ARCH_KEY = "arch"
        private const val CHANNEL_ID_KEY = "channelId"
        private const val CLIENT_ERROR_BLOCK_BY_SERVICE = "CLIENT_ERROR_BLOCK_BY_SERVICE"
        private const val CODE_KEY = "code"
        private const val CPU_BRAND_GEN_KEY = "cpuBrandGen"
        private const val CPU_BRAND_SERIES_KEY = "cpuBrandSeries"
        private const val CPU_CORES_KEY = "cpuCores"
        private const val CPU_UARCH_KEY = "cpuUarch"
        private const val CPU_VENDOR_KEY = "cpuVendor"
        private const val BASE64_BLOCK_SIZE = 4
        private const val DEVICE_ID_KEY = "deviceId"
        private const val DEVICE_SPECS_KEY = "deviceSpecs"
        private const val ERROR_CONFIG_INVALID = "one_rtc_config_invalid"
        private const val ERROR_GSLB_BLOCKED = "one_rtc_gslb_blocked"
        private const val ERROR_GSLB_HTTP_FAILED = "one_rtc_gslb_http_failed"
        private const val ERROR_GSLB_REQUEST_FAILED = "one_rtc_gslb_request_failed"
        private const val ERROR_GSLB_RESPONSE_INVALID = "one_rtc_gslb_response_invalid"
        private const val ERROR_INVALID_ACCESS_INFO = "one_rtc_invalid_access_info"
        private const val ERROR_INVALID_DEVICE_ID = "one_rtc_invalid_device_id"
        private const val ERROR_INVALID_SDK_VERSION = "one_rtc_invalid_sdk_version"
        private const val ERROR_TOKEN_INVALID = "one_rtc_token_invalid"
        private const val HTTPS_SCHEME = "https"
        private const val HTTP_OK = 200
        private const val ICE_CONFIG_KEY = "iceConfig"
        private const val MANU_KEY = "manu"
        private const val MAX_PORT = 65535
        private const val MODEL_KEY = "model"
        private const val MODEL_NUM_KEY = "modelNum"
        private const val MODEL_SERIES_KEY = "modelSeries"
        private const val NICK_KEY = "__nick"
        private const val NO_PORT = -1
        private const val ONE = 1
        private const val ONERTC_GENERAL_KEY = "onertc_general"
        private const val OSV_KEY = "osv"
        private const val PLATFORM_KEY = "platform"
        val PRINTABLE_ASCII_RANGE = 0x20..0x7E
        val BASE64_REGEX = "[A-Za-z0-9+/]*={0,2}".toRegex()
        private const val PROPERTIES_KEY = "properties"
        private const val REQUEST_ID_KEY = "requestId"
        private const val RTC_TOKEN_KEY = "rtcToken"
        private const val SDKV_KEY = "sdkv"
        private const val SDK_CONFIG_KEY = "sdkConfig"
        private const val SDK_TYPE_KEY = "SdkType"
        private const val STATIC_CONFIG_KEY = "staticConfig"
        private const val TERMINAL_TYPE_KEY = "TerminalType"
        private const val TIMESTAMP_KEY = "timestamp"
        private const val TWO = 2
        private const val USER_ICE_CONFIG_KEY = "userIceConfig"
    }
}
