/*
 * Implements the account gateway over two transports. Login, registration, password reset, phone
 * query, logout and deactivation build OkHttp POST requests against the base URL from
 * AppContextHolder, carrying a User-Agent header and, when available, an X-Client-Token header.
 * They are sent via dispatchChecked and dispatch, where DispatchCallback parses the JSON envelope
 * and applies a per-operation mapper. Profile and industry calls instead use the AccountInfoI
 * client fetched from its provider on each call, with RpcResponseCallback applying a mapper. An
 * unparsable base URL becomes a -4200 error without any network call.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.client.AccountInfoI;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.AccountProfileDTO;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.CommonResponseModel;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.GetProfileRequestModel;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.IndustryListDTO;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.IndustryOptionDTO;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.ListIndustriesRequestModel;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.UpdateAvatarRequestModel;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.UpdateIndustryRequestModel;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.UpdateJobInfoRequestModel;
import com.obtaren.qwnote.rpc.auth.idl.accountinfo.models.UpdateNicknameRequestModel;

import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SourceDebugExtension({"SMAP\nHttpAccountGateway.kt\nKotlin\n*S Kotlin\n*F\n+ 1 HttpAccountGateway.kt\ncom/obtaren/qwnote/rpc/auth/HttpAccountGateway\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,772:1\n1#2:773\n1864#3,3:774\n*S KotlinDebug\n*F\n+ 1 HttpAccountGateway.kt\ncom/obtaren/qwnote/rpc/auth/HttpAccountGateway\n*L\n466#1:774,3\n*E\n"})
public final class HttpAccountGateway implements AccountGateway {
    @Deprecated
    @NonNull
    public static final String REGISTRATION_ID_FIELD = "registrationId";
    @Deprecated
    @NonNull
    public static final String INDUSTRY_FIELD = "industry";
    @NonNull
    public static final Companion Companion = new Companion(null);
    @Deprecated
    @NonNull
    public static final String SUCCESS_FIELD = "success";
    @Deprecated
    @NonNull
    public static final String CODE_FIELD = "code";
    @Deprecated
    @NonNull
    public static final String MESSAGE_FIELD = "message";
    @Deprecated
    @NonNull
    public static final String TRACE_ID_FIELD = "traceId";
    @Deprecated
    @NonNull
    public static final String DATA_FIELD = "data";
    @Deprecated
    @NonNull
    public static final String HAS_ACCOUNT_FIELD = "hasAccount";
    @Deprecated
    @NonNull
    public static final String NICKNAME_FIELD = "nickname";
    @Deprecated
    @NonNull
    public static final String AVATAR_URL_FIELD = "avatarUrl";
    @Deprecated
    @NonNull
    public static final String SERVER_CODE_FIELD = "code";
    @Deprecated
    @NonNull
    public static final String ACCOUNT_ID_FIELD = "accountId";
    @Deprecated
    @NonNull
    public static final String ACCESS_TOKEN_FIELD = "accessToken";
    @Deprecated
    @NonNull
    public static final String REFRESH_TOKEN_FIELD = "refreshToken";
    @Deprecated
    @NonNull
    public static final String ACCESS_TOKEN_EXPIRE_AT_FIELD = "accessTokenExpireAt";
    @Deprecated
    @NonNull
    public static final String NEW_ACCOUNT_FIELD = "newAccount";
    @Deprecated
    @NonNull
    public static final String META_LINK_ENDPOINT_FIELD = "metaLinkEndpoint";
    @Deprecated
    @NonNull
    public static final String ACCOUNT_SOURCE_FIELD = "accountSource";
    @Deprecated
    @NonNull
    public static final String REGISTRATION_ID_FIELD_2 = "registrationId";
    @Deprecated
    @NonNull
    public static final String EXPIRES_IN_SECONDS_FIELD = "expiresInSeconds";
    @Deprecated
    @NonNull
    public static final String RESEND_AFTER_SECONDS_FIELD = "resendAfterSeconds";
    @Deprecated
    @NonNull
    public static final String NONCE_PARAM = "nonce";
    @Deprecated
    @NonNull
    public static final String LOG_TAG = "AccountGateway";
    @Deprecated
    @NonNull
    public static final String USER_AGENT_HEADER = "User-Agent";
    @Deprecated
    public static final int INVALID_URL_ERROR_CODE = -4200;
    @Deprecated
    @NonNull
    public static final String CLIENT_TOKEN_PREFIX = "X_CLIENT_TOKEN_";
    @Deprecated
    @NonNull
    public static final String CLIENT_TOKEN_HEADER = "X-Client-Token";
    @Deprecated
    public static final int TRANSPORT_ERROR_CODE = -4201;
    @Deprecated
    @NonNull
    public static final String PHONE_NUMBER_PARAM = "phoneNumber";
    @Deprecated
    public static final int PARSE_ERROR_CODE = -4202;
    @Deprecated
    @NonNull
    public static final String REFRESH_TOKEN_PARAM = "refreshToken";
    @Deprecated
    @NonNull
    public static final String EMAIL_PARAM = "email";
    @Deprecated
    @NonNull
    public static final String PASSWORD_PARAM = "password";
    @Deprecated
    @NonNull
    public static final String NEW_PASSWORD_PARAM = "newPassword";
    @Deprecated
    @NonNull
    public static final String DEVICE_ID_PARAM = "deviceId";
    @Deprecated
    @NonNull
    public static final String ID_TOKEN_PARAM = "idToken";
    @Deprecated
    @NonNull
    public static final String IDP_FIELD = "idp";
    @Deprecated
    @NonNull
    public static final String DEVICE_ID_KEY = "deviceId";
    @Deprecated
    @NonNull
    public static final String PHONE_CODE_PATH = "/api/account/phone/code";
    @Deprecated
    @NonNull
    public static final String PHONE_QUERY_PATH = "/api/account/phone/query";
    @Deprecated
    @NonNull
    public static final String PHONE_LOGIN_PATH = "/api/account/phone/login";
    @Deprecated
    @NonNull
    public static final String SILENT_LOGIN_PATH = "/api/login/silent";
    @Deprecated
    @NonNull
    public static final String ACCOUNT_LOGOUT_PATH = "/api/account/logout";
    @Deprecated
    @NonNull
    public static final String LOGIN_LOGOUT_PATH = "/api/login/logout";
    @Deprecated
    @NonNull
    public static final String DEACTIVATE_PATH = "/api/account/deactivate";
    @Deprecated
    @NonNull
    public static final String SNS_LOGIN_PATH = "/api/login/sns";
    @Deprecated
    @NonNull
    public static final String PASSWORD_LOGIN_PATH = "/api/login/password";
    @Deprecated
    @NonNull
    public static final String REGISTER_CODE_PATH = "/api/login/password/register/code";
    @Deprecated
    @NonNull
    public static final String REGISTER_PATH = "/api/login/password/register";
    @Deprecated
    @NonNull
    public static final String RESET_CODE_PATH = "/api/login/password/reset/code";
    @Deprecated
    @NonNull
    public static final String RESET_PATH = "/api/login/password/reset";
    @Deprecated
    @NonNull
    public static final String OP_QUERY_PHONE = "queryPhone";
    @Deprecated
    @NonNull
    public static final String OP_SEND_VERIFICATION_CODE = "sendVerificationCode";
    @Deprecated
    @NonNull
    public static final String OP_LOGIN = "login";
    @Deprecated
    @NonNull
    public static final String OP_SILENT_LOGIN = "silentLogin";
    @Deprecated
    @NonNull
    public static final String OP_LOGOUT = "logout";
    @Deprecated
    @NonNull
    public static final String OP_DEACTIVATE_ACCOUNT = "deactivateAccount";
    @Deprecated
    @NonNull
    public static final String OP_SNS_LOGIN = "snsLogin";
    @Deprecated
    @NonNull
    public static final String OP_EMAIL_PASSWORD_LOGIN = "emailPasswordLogin";
    @Deprecated
    @NonNull
    public static final String OP_EMAIL_REGISTER_CODE = "emailRegisterCode";
    @Deprecated
    @NonNull
    public static final String OP_EMAIL_REGISTER = "emailRegister";
    @Deprecated
    @NonNull
    public static final String OP_EMAIL_RESET_CODE = "emailResetCode";
    @Deprecated
    @NonNull
    public static final String OP_EMAIL_RESET = "emailReset";
    @Deprecated
    @NonNull
    public static final String OP_GET_PROFILE = "getProfile";
    @Deprecated
    @NonNull
    public static final String OP_UPDATE_NICKNAME = "updateNickname";
    @Deprecated
    @NonNull
    public static final String OP_UPDATE_AVATAR = "updateAvatar";
    @Deprecated
    @NonNull
    public static final String OP_LIST_INDUSTRIES = "listIndustries";
    @Deprecated
    @NonNull
    public static final String OP_UPDATE_INDUSTRY = "updateIndustry";
    @Deprecated
    @NonNull
    public static final String OP_UPDATE_JOB_INFO = "updateJobInfo";
    // MediaType.parse returns null for text it cannot parse, hence @Nullable. Every JSON body and
    // the shared empty body are created with this type.
    @Nullable
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    // Zero-length body shared by query-style requests, which carry their value in the URL query
    // instead. OkHttp requires a body for a POST.
    @NonNull
    public static final RequestBody EMPTY_REQUEST_BODY = RequestBody.create(HttpAccountGateway.JSON_MEDIA_TYPE, new byte[0], 0, 0);
    // Enqueues the built requests. Each reply returns through a DispatchCallback.
    @NonNull
    public final HttpRpcClient httpRpc;
    // Supplies the X-Client-Token value through getKey(). Before a retry, release() is called and
    // the key is read again.
    @NonNull
    public final Handle xClientTokenProvider;
    // Invoked anew on each profile or industry call, so the client is looked up per call rather
    // than held.
    @NonNull
    public final Function0<AccountInfoI> accountInfoServiceProvider;
    // Called once for each built request to fill the User-Agent header.
    @NonNull
    public final Function0<String> userAgentProvider;
    
    public HttpAccountGateway(@NonNull final HttpRpcClient httpRPC, @NonNull final Handle xClientTokenProvider, @NonNull final Function0<? extends AccountInfoI> accountInfoServiceProvider, @NonNull final Function0<String> userAgentProvider) {
        this.httpRpc = httpRPC;
        this.xClientTokenProvider = xClientTokenProvider;
        // The cast only narrows the wildcard type; the provider is stored as passed.
        this.accountInfoServiceProvider = (Function0 < com.obtaren.qwnote.rpc.auth.idl.accountinfo.client.AccountInfoI > )accountInfoServiceProvider;
        this.userAgentProvider = userAgentProvider;
    }

    // Default-arguments constructor: each set bit in mask replaces that parameter with its default.
    public HttpAccountGateway(final HttpRpcClient httpRPC, final Handle xClientTokenProvider, final Function0 accountInfoServiceProvider, final Function0 userAgentProvider, final int mask, final DefaultConstructorMarker marker) {
        // Bit 1 defaults the RPC client to HttpRpcClient.getInstance(), bit 4 defaults the
        // account-info provider to AccountInfoProvider.INSTANCE, and bit 8 defaults the user-agent
        // source to AppConfig. The token provider has no default and is always taken as passed.
        // For example, mask 12 keeps httpRPC but defaults both providers.
        this((mask & 1) != 0 ? HttpRpcClient.getInstance() : httpRPC, xClientTokenProvider, (mask & 4) != 0 ? AccountInfoProvider.INSTANCE : accountInfoServiceProvider, (mask & 8) != 0 ? new UserAgentProvider(AppConfig.INSTANCE) : userAgentProvider);
    }

    @Override
    public void snsLogin(@NonNull final IdpProvider provider, @NonNull final String idToken, @Nullable final String nonce, @NonNull final String deviceId, @NonNull final ResultCallback<AccountLoginResponse> callback) {
        // SnsLoginParser requires a metaLinkEndpoint in the reply. A null request from an
        // unparsable base URL is reported as -4200 by dispatchChecked.
        this.dispatchChecked(this.buildSnsLoginRequest(provider, idToken, nonce, deviceId), "snsLogin", callback, new SnsLoginParser(this));
    }

    @Override
    public void phoneLogin(@NonNull final String phoneNumber, @NonNull final String verificationCode, @NonNull final String deviceId, @NonNull final ResultCallback<AccountLoginResponse> callback) {
        // Logged under the operation name login. The deviceId goes only into a header here, not
        // into the JSON body.
        this.dispatchChecked(this.buildPhoneLoginRequest(phoneNumber, verificationCode, deviceId), "login", callback, new PhoneLoginParser(this));
    }

    @Override
    public void silentLogin(@NonNull final String refreshToken, @NonNull final ResultCallback<AccountLoginResponse> callback) {
        // The refresh token travels as a URL query parameter with an empty body. Parsing leaves
        // the endpoint optional, unlike the other login paths.
        this.dispatchChecked(this.buildQueryRequest("/api/login/silent", "refreshToken", refreshToken), "silentLogin", callback, new SilentLoginParser(this));
    }

    @Override
    public void queryPhone(@NonNull final String phoneNumber, @NonNull final ResultCallback<PhoneQueryResult> callback) {
        // The phone number travels in the query string. PhoneQueryParser fails the call if the
        // envelope has no data object.
        this.dispatchChecked(this.buildQueryRequest("/api/account/phone/query", "phoneNumber", phoneNumber), "queryPhone", callback, PhoneQueryParser.INSTANCE);
    }

    @Override
    public void sendVerificationCode(@NonNull final String phoneNumber, @NonNull final ResultCallback<CodeResult> callback) {
        // The data field of the reply, read as a string, becomes the CodeResult.
        this.dispatchChecked(this.buildQueryRequest("/api/account/phone/code", "phoneNumber", phoneNumber), "sendVerificationCode", callback, PhoneCodeParser.INSTANCE);
    }

    @Override
    public void emailPasswordLogin(@NonNull final String email, @NonNull final String password, @NonNull final String deviceId, @NonNull final ResultCallback<AccountLoginResponse> callback) {
        // Uses the generic password-login builder with the password-login path. deviceId goes into
        // both the body and a header.
        this.dispatchChecked(this.buildPasswordLoginRequest("/api/login/password", email, password, deviceId), "emailPasswordLogin", callback, new EmailPasswordLoginParser(this));
    }

    @Override
    public void requestEmailRegisterCode(@NonNull final String email, @NonNull final String password, @NonNull final ResultCallback<RegisterCodeResult> callback) {
        // Exchanges email and password for a registration id. No deviceId header is added at this
        // step.
        this.dispatchChecked(this.buildRegisterCodeRequest(email, password), "emailRegisterCode", callback, EmailRegistrationParser.INSTANCE);
    }

    @Override
    public void emailRegister(@NonNull final String email, @NonNull final String registrationId, @NonNull final String verificationCode, @NonNull final String deviceId, @NonNull final ResultCallback<AccountLoginResponse> callback) {
        // The registrationId obtained from requestEmailRegisterCode must be sent back together
        // with the emailed code.
        this.dispatchChecked(this.buildEmailRegisterRequest(email, registrationId, verificationCode, deviceId), "emailRegister", callback, new EmailRegisterParser(this));
    }

    @Override
    public void requestEmailResetCode(@NonNull final String email, @NonNull final ResultCallback<CodeResult> callback) {
        // Only the email is sent, as a query parameter.
        this.dispatchChecked(this.buildQueryRequest("/api/login/password/reset/code", "email", email), "emailResetCode", callback, EmailResetCodeParser.INSTANCE);
    }

    @Override
    public void emailReset(@NonNull final String email, @NonNull final String verificationCode, @NonNull final String newPassword, @NonNull final String deviceId, @NonNull final ResultCallback<AccountLoginResponse> callback) {
        // Builds its request inline: email, code, new password and deviceId go in the body, and
        // deviceId also goes in a header. A null from buildRequest is passed on, so
        // dispatchChecked reports -4200.
        final JSONObject payload = new JSONObject();
        payload.put("email", email);
        payload.put("code", verificationCode);
        payload.put("newPassword", newPassword);
        payload.put("deviceId", deviceId);
        final Request request = this.buildRequest("/api/login/password/reset", RequestBody.create(HttpAccountGateway.JSON_MEDIA_TYPE, payload.toJSONString()));
        this.dispatchChecked((request != null) ? new Request.Builder(request).header("deviceId", deviceId).build() : null, "emailReset", callback, new EmailResetLoginParser(this));
    }

    @Override
    public void logout(@NonNull final String refreshToken, @NonNull final ResultCallback<Unit> callback) {
        // The path comes from getLogoutPath at call time. A successful reply yields Unit, and the
        // envelope is ignored.
        this.dispatchChecked(this.buildLogoutRequest(refreshToken), "logout", callback, LogoutEnvelopeIgnorer.INSTANCE);
    }

    @Override
    public void deactivateAccount(@NonNull final String accountId, @Nullable final String refreshToken, @NonNull final ResultCallback<Unit> callback) {
        // The refresh token is optional and is sent only when non-blank.
        this.dispatchChecked(this.buildDeactivateRequest(accountId, refreshToken), "deactivateAccount", callback, DeactivateEnvelopeIgnorer.INSTANCE);
    }

    @Override
    public void getProfile(@NonNull final String accountId, @NonNull final ResultCallback<AccountProfile> callback) {
        LiteRpcLogger.warn(HttpAccountGateway.LOG_TAG, "getProfile request started");
        final GetProfileRequestModel request = new GetProfileRequestModel();
        request.accountId = accountId;
        // Uses AccountInfoI instead of the HTTP path. ProfileMapper rejects a reply whose
        // accountId differs from the one requested here.
        this.accountInfoServiceProvider.invoke().getProfile(request, this.newMappingCallback("getProfile", callback, new ProfileMapper(this, accountId)));
    }

    @Override
    public void updateNickname(@NonNull final String accountId, @NonNull final String nickname, @NonNull final ResultCallback<Unit> callback) {
        LiteRpcLogger.warn(HttpAccountGateway.LOG_TAG, "updateNickname request started");
        final UpdateNicknameRequestModel request = new UpdateNicknameRequestModel();
        request.accountId = accountId;
        request.nickname = nickname;
        // Each update call fills its request model and maps the CommonResponseModel reply to Unit
        // through newVoidCallback.
        this.accountInfoServiceProvider.invoke().updateNickname(request, this.newVoidCallback("updateNickname", callback));
    }

    @Override
    public void updateAvatar(@NonNull final String accountId, @NonNull final String avatarUrl, @NonNull final ResultCallback<Unit> callback) {
        LiteRpcLogger.warn(HttpAccountGateway.LOG_TAG, "updateAvatar request started");
        final UpdateAvatarRequestModel request = new UpdateAvatarRequestModel();
        request.accountId = accountId;
        request.avatarUrl = avatarUrl;
        this.accountInfoServiceProvider.invoke().updateAvatar(request, this.newVoidCallback("updateAvatar", callback));
    }

    @Override
    public void listIndustries(@NonNull final ResultCallback<List<AccountIndustryOption>> callback) {
        LiteRpcLogger.warn(HttpAccountGateway.LOG_TAG, "listIndustries request started");
        // The request model carries no fields. IndustryListParser converts the DTO into options
        // and throws for a missing list or an incomplete entry.
        this.accountInfoServiceProvider.invoke().listIndustries(new ListIndustriesRequestModel(), this.newMappingCallback("listIndustries", callback, (Function1<? super IndustryListDTO, ? extends List<AccountIndustryOption>>)new IndustryListParser(this)));
    }

    @Override
    public void updateIndustry(@NonNull final String accountId, @NonNull final String industry, @NonNull final ResultCallback<Unit> callback) {
        LiteRpcLogger.warn(HttpAccountGateway.LOG_TAG, "updateIndustry request started");
        final UpdateIndustryRequestModel request = new UpdateIndustryRequestModel();
        request.accountId = accountId;
        request.industry = industry;
        this.accountInfoServiceProvider.invoke().updateIndustry(request, this.newVoidCallback("updateIndustry", callback));
    }

    @Override
    public void updateJobInfo(@NonNull final String accountId, @Nullable final String industry, @Nullable final String position, @Nullable final String jobDescription, @NonNull final ResultCallback<Unit> callback) {
        LiteRpcLogger.warn(HttpAccountGateway.LOG_TAG, "updateJobInfo request started");
        final UpdateJobInfoRequestModel request = new UpdateJobInfoRequestModel();
        request.accountId = accountId;
        // industry, position and jobDescription may be null and are copied into the model as
        // given.
        request.industry = industry;
        request.position = position;
        request.jobDescription = jobDescription;
        this.accountInfoServiceProvider.invoke().updateJobInfo(request, this.newVoidCallback("updateJobInfo", callback));
    }

    @Nullable
    public final Request buildPhoneLoginRequest(@NonNull final String phoneNumber, @NonNull final String verificationCode, @NonNull final String deviceId) {
        final JSONObject payload = new JSONObject();
        payload.put("phoneNumber", phoneNumber);
        payload.put("code", verificationCode);
        final Request request = this.buildRequest("/api/account/phone/login", RequestBody.create(HttpAccountGateway.JSON_MEDIA_TYPE, payload.toJSONString()));
        return (request != null) ? new Request.Builder(request).header("deviceId", deviceId).build() : null;
    }

    @Nullable
    public final Request buildSnsLoginRequest(@NonNull final IdpProvider provider, @NonNull final String idToken, @Nullable final String nonce, @NonNull final String deviceId) {
        final JSONObject payload = new JSONObject();
        payload.put("idp", provider.id);
        payload.put("idToken", idToken);
        // A null, empty or whitespace-only nonce is left out of the body rather than sent blank.
        if (nonce != null && !StringsKt.isBlank(nonce)) {
            payload.put("nonce", nonce);
        }
        payload.put("deviceId", deviceId);
        final Request request = this.buildRequest("/api/login/sns", RequestBody.create(HttpAccountGateway.JSON_MEDIA_TYPE, payload.toJSONString()));
        return (request != null) ? new Request.Builder(request).header("deviceId", deviceId).build() : null;
    }
    
    @Nullable
    public final Request buildPasswordLoginRequest(@NonNull final String path, @NonNull final String email, @NonNull final String password, @NonNull final String deviceId) {
        final JSONObject payload = new JSONObject();
        payload.put("email", email);
        payload.put("password", password);
        payload.put("deviceId", deviceId);
        final Request request = this.buildRequest(path, RequestBody.create(HttpAccountGateway.JSON_MEDIA_TYPE, payload.toJSONString()));
        return (request != null) ? new Request.Builder(request).header("deviceId", deviceId).build() : null;
    }
    
    @Nullable
    public final Request buildRegisterCodeRequest(@NonNull final String email, @NonNull final String password) {
        final JSONObject payload = new JSONObject();
        payload.put("email", email);
        payload.put("password", password);
        return this.buildRequest("/api/login/password/register/code", RequestBody.create(HttpAccountGateway.JSON_MEDIA_TYPE, payload.toJSONString()));
    }
    
    @Nullable
    public final Request buildEmailRegisterRequest(@NonNull final String email, @NonNull final String registrationId, @NonNull final String verificationCode, @NonNull final String deviceId) {
        final JSONObject payload = new JSONObject();
        payload.put("email", email);
        payload.put("registrationId", registrationId);
        payload.put("code", verificationCode);
        payload.put("deviceId", deviceId);
        final Request request = this.buildRequest("/api/login/password/register", RequestBody.create(HttpAccountGateway.JSON_MEDIA_TYPE, payload.toJSONString()));
        return (request != null) ? new Request.Builder(request).header("deviceId", deviceId).build() : null;
    }
    
    public final Request buildQueryRequest(final String path, final String name, final String value) {
        // Reads the base URL on every call, so a change in AppContextHolder affects the next
        // request. HttpUrl.parse returns null for an unparsable URL, and callers turn that null
        // into -4200.
        final String baseUrl = AppContextHolder.INSTANCE.getBaseUrl();
        final HttpUrl baseHttpUrl = HttpUrl.parse(baseUrl);
        if (baseHttpUrl == null) {
            return null;
        }
        // removePrefix drops one leading slash so the path is appended as segments after the base
        // path. For example, a base ending in /v1 with /api/login/silent and refreshToken=abc
        // gives .../v1/api/login/silent?refreshToken=abc, with the value query-encoded by OkHttp.
        final HttpUrl url = baseHttpUrl.newBuilder().addPathSegments(StringsKt.removePrefix(path, "/")).addQueryParameter(name, value).build();
        return this.buildPostRequest(url, HttpAccountGateway.Companion.getEmptyRequestBody());
    }
    
    public final Request buildRequest(final String path, final RequestBody body) {
        // Same URL handling as buildQueryRequest, but with no query string and with the caller's
        // JSON body.
        final String baseUrl = AppContextHolder.INSTANCE.getBaseUrl();
        final HttpUrl baseHttpUrl = HttpUrl.parse(baseUrl);
        if (baseHttpUrl == null) {
            return null;
        }
        final HttpUrl url = baseHttpUrl.newBuilder().addPathSegments(StringsKt.removePrefix(path, "/")).build();
        return this.buildPostRequest(url, body);
    }
    
    public final Request buildPostRequest(final HttpUrl url, final RequestBody body) {
        // Every gateway HTTP request passes through here, so all of them are POSTs carrying the
        // headers from newRequestBuilder.
        return this.newRequestBuilder(url).method("POST", body).build();
    }
    
    @Nullable
    public final Request buildLogoutRequest(@NonNull final String refreshToken) {
        return this.buildQueryRequest(this.getLogoutPath(), "refreshToken", refreshToken);
    }
    
    public final String getLogoutPath() {
        // Evaluated per request, so switching loginLogoutSwitch changes the logout endpoint for
        // the next call without a new gateway.
        return AppConfig.loginLogoutSwitch.isEnabled() ? "/api/login/logout" : "/api/account/logout";
    }
    
    @Nullable
    public final Request buildDeactivateRequest(@NonNull final String accountId, @Nullable final String refreshToken) {
        // accountId always goes into the body. refreshToken is added only when non-blank, so null
        // or " " omits the key.
        final JSONObject payload = new JSONObject();
        payload.put("accountId", accountId);
        if (refreshToken != null && !StringsKt.isBlank(refreshToken)) {
            payload.put("refreshToken", refreshToken);
        }
        return this.buildRequest("/api/account/deactivate", RequestBody.create(HttpAccountGateway.JSON_MEDIA_TYPE, payload.toJSONString()));
    }
    
    public final Request.Builder newRequestBuilder(final HttpUrl url) {
        // The user agent is fetched once per request.
        final Request.Builder builder = new Request.Builder().url(url);
        final String userAgent = this.userAgentProvider.invoke();
        builder.header("User-Agent", userAgent);
        // A null or blank token adds no X-Client-Token header, so the request goes out without one
        // rather than with an empty value.
        final String token = this.xClientTokenProvider.getKey();
        if (token != null) {
            final String s2;
            final String value = (StringsKt.isBlank(s2 = token) ? null : s2);
            if (value != null) {
                builder.header("X-Client-Token", value);
            }
        }
        return builder;
    }
    
    public final List<AccountIndustryOption> parseIndustryOptions(final IndustryListDTO response) {
        // Converts the DTO list in order and rejects the whole list if it, or any entry, is
        // unusable. A null DTO or null list throws JSONException. An empty list yields an empty
        // result.
        final List<IndustryOptionDTO> responses = (response != null) ? response.industries : null;
        if (responses == null) {
            throw new JSONException("industries are missing");
        }
        final List<AccountIndustryOption> result = new ArrayList<AccountIndustryOption>(responses.size());
        int index = 0;
        for (final Object dto : responses) {
            final int currentIndex = index++;
            // Throws rather than report a negative index once the counter overflows.
            if (currentIndex < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
            }
            final IndustryOptionDTO industry = (IndustryOptionDTO)dto;
            final String code = (industry != null) ? industry.code : null;
            final String value = (code != null) ? code : "";
            final String label = (industry != null) ? industry.label : null;
            final String safeLabel = (label != null) ? label : "";
            // A null entry, or one whose code or label is null or blank, throws with its index.
            // For example, entries [(a, A), (b, " ")] fail at index 1.
            if (StringsKt.isBlank(value) || StringsKt.isBlank(safeLabel)) {
                throw new JSONException("industry option at " + currentIndex + " is incomplete");
            }
            result.add(new AccountIndustryOption(value, safeLabel));
        }
        return result;
    }
    
    public final AccountProfile buildProfile(final String accountId, final AccountProfileDTO response) {
        // The reply must carry exactly the requested accountId. A null reply or a null or
        // different id throws JSONException, which RpcResponseCallback turns into -4202. The
        // remaining profile fields are copied as given, nulls included.
        if (!Intrinsics.areEqual((response != null) ? response.accountId : null, accountId)) {
            throw new JSONException("profile accountId is missing or mismatched");
        }
        return new AccountProfile(accountId, response.nickname, response.avatarUrl, response.industry, response.position, response.jobDescription);
    }

    // Login parsing in which the reply must contain a valid metaLinkEndpoint.
    @NonNull
    public final AccountLoginResponse parseLoginResponse$qwen_note_rpc_release(@NonNull final JSONObject payload) {
        return this.parseLoginPayload(payload, true);
    }
    // Silent-login parsing in which metaLinkEndpoint may be absent, but must be valid if present.
    @NonNull
    public final AccountLoginResponse parseSilentLoginResponse$qwen_note_rpc_release(@NonNull final JSONObject payload) {
        return this.parseLoginPayload(payload, false);
    }

    public final AccountLoginResponse parseLoginPayload(final JSONObject payload, final boolean requireEndpoint) {
        // Reads the login result from the envelope's data object and validates it before any value
        // reaches the caller. A missing data object throws JSONException.
        final JSONObject data = payload.getJSONObject("data");
        if (data == null) {
            throw new JSONException("login data is missing");
        }
        final String accountIdRaw = data.getString("accountId");
        final String tokenRaw = data.getString("accessToken");
        final String refreshTokenRaw = data.getString("refreshToken");
        final String endpointRaw = data.getString("metaLinkEndpoint");
        final String accountId2;
        final String safeAccountId = ((accountId2 = accountIdRaw) != null) ? accountId2 : "";
        final String access2;
        final String safeAccessToken = ((access2 = tokenRaw) != null) ? access2 : "";
        final String refresh2;
        final String safeRefreshToken = ((refresh2 = refreshTokenRaw) != null) ? refresh2 : "";
        // A blank endpoint is treated as absent. For example, " " with requireEndpoint false gives
        // a null endpoint, and with requireEndpoint true it fails at the check below.
        final String metaLinkEndpoint = ((endpointRaw == null || StringsKt.isBlank(endpointRaw)) ? null : endpointRaw);
        // Token completeness is checked first, so a reply missing both a token and the endpoint
        // reports the token error.
        if (safeAccountId.length() == 0 || safeAccessToken.length() == 0 || safeRefreshToken.length() == 0) {
            throw new JSONException("login token data is incomplete");
        }
        // A present endpoint must pass WebSocketUrls.isValidWssUrl whether or not it is required.
        if (metaLinkEndpoint != null && !WebSocketUrls.isValidWssUrl(metaLinkEndpoint)) {
            throw new JSONException("login metaLinkEndpoint is invalid");
        }
        if (requireEndpoint && metaLinkEndpoint == null) {
            throw new JSONException("login metaLinkEndpoint is missing or invalid");
        }
        // accessTokenExpireAt is read as a nullable Long, newAccount defaults to false, and
        // accountSource may be null.
        return new AccountLoginResponse(safeAccountId, safeAccessToken, safeRefreshToken, data.getLong("accessTokenExpireAt"), data.getBooleanValue("newAccount"), metaLinkEndpoint, data.getString("accountSource"));
    }
    
    public final <T> void dispatchChecked(final Request request, final String operation, final ResultCallback<T> callback, final Function1<? super JSONObject, ? extends T> mapper) {
        // Entry point for each HTTP operation. A null request means the base URL did not parse; it
        // is reported as -4200 at once and never enqueued.
        if (request == null) {
            LiteRpcLogger.debug(HttpAccountGateway.LOG_TAG, operation + " request build failed, reason=invalid_base_url");
            callback.onError(new ServiceError("-4200", "invalid account base url", null, 4, null));
            return;
        }
        LiteRpcLogger.warn(HttpAccountGateway.LOG_TAG, operation + " request started");
        LiteRpcLogger.info(HttpAccountGateway.LOG_TAG, operation + " request path=" + request.url().encodedPath());
        // The first attempt always starts with isRetry false.
        this.dispatch(request, operation, callback, mapper, false);
    }
    
    public final <T> void dispatch(final Request request, final String operation, final ResultCallback<T> callback, final Function1<? super JSONObject, ? extends T> mapper, final boolean isRetry) {
        // Each attempt gets its own DispatchCallback holding the request and the mapper, which is
        // what lets a failed first attempt be resent.
        this.httpRpc.enqueue(request, new DispatchCallback(operation, callback, isRetry, this, request, mapper));
    }
    
    public final <R, T> RpcCallback<R> newMappingCallback(final String operation, final ResultCallback<T> callback, final Function1<? super R, ? extends T> mapper) {
        // R is the AccountInfoI reply type and T the caller's result type. A JSONException from
        // the mapper becomes -4202 inside RpcResponseCallback.
        return new RpcResponseCallback(mapper, operation, callback);
    }
    
    public final RpcCallback<CommonResponseModel> newVoidCallback(final String operation, final ResultCallback<Unit> callback) {
        // For calls whose reply content is not needed: the reply is dropped and Unit is reported
        // on success.
        return this.newMappingCallback(operation, callback, (Function1<? super CommonResponseModel, Unit>)CommonResponseIgnorer.INSTANCE);
    }
    
    // Re-signs the client token and resends the request once if a different, non-blank token is available.
    public final <T> boolean retryWithFreshClientToken(final Request request, final String operation, final ResultCallback<T> callback, final Function1<? super JSONObject, ? extends T> mapper) {
        // release() runs before the key is read again, so getKey() can return a different token.
        // The resend happens only if the new key is non-blank and differs from the header the
        // failed request carried.
        this.xClientTokenProvider.release();
        final String s3;
        final String freshToken = (s3 = this.xClientTokenProvider.getKey()) != null && !StringsKt.isBlank(s3) ? s3 : null;
        if (freshToken != null && !freshToken.equals(request.header("X-Client-Token"))) {
            LiteRpcLogger.warn(HttpAccountGateway.LOG_TAG, operation + " retrying once with a re-signed client token");
            // isRetry true stops the new DispatchCallback from retrying again.
            this.dispatch(new Request.Builder(request).header("X-Client-Token", freshToken).build(), operation, callback, mapper, true);
            return true;
        }
        LiteRpcLogger.error(HttpAccountGateway.LOG_TAG, operation + " client token retry skipped, reason=no_fresh_token");
        // Returning false, for example when the same token or no token comes back, makes
        // DispatchCallback dispatch the original error.
        return false;
    }
    
    // Binds the requested accountId so that buildProfile can check the reply against it.
    private static final class ProfileMapper extends Lambda<AccountProfile> implements Function1<AccountProfileDTO, AccountProfile> {
        @NonNull
        private final HttpAccountGateway gateway;
        @NonNull
        private final String accountId;
        
        public ProfileMapper(@NonNull final HttpAccountGateway $gateway, @NonNull final String $accountId) {
            super(1);
            this.gateway = $gateway;
            this.accountId = $accountId;
        }
        
        @Override
        @NonNull
        public AccountProfile invoke(@Nullable final AccountProfileDTO response) {
            return this.gateway.buildProfile(this.accountId, response);
        }
    }

    @NonNull
    public static RequestBody getEmptyRequestBody() {
        return HttpAccountGateway.EMPTY_REQUEST_BODY;
    }

    @Nullable
    public static MediaType getJsonMediaType() {
        return HttpAccountGateway.JSON_MEDIA_TYPE;
    }

    // Holds no state and only forwards to the static accessors.
    public static final class Companion
    {
        public Companion() {
            super();
        }
        
        @NonNull
        public final RequestBody getEmptyRequestBody() {
            return HttpAccountGateway.getEmptyRequestBody();
        }
        
        @Nullable
        public final MediaType getJsonMediaType() {
            return HttpAccountGateway.getJsonMediaType();
        }

        public Companion(final DefaultConstructorMarker marker) {
        }
    }
}
