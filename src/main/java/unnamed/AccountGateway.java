/*
 * Declares the account backend's operations: sign-ins by social identity provider, phone code,
 * refresh token and email, verification code requests, sign-out, deactivation and profile edits.
 * Every method returns nothing and reports its outcome through the ResultCallback it is given, so
 * a caller continues its work inside that callback.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;

/**
 * The account backend as DefaultAccountService calls it: the HTTP account API's logins and codes
 * and the AccountInfoI profile RPCs (HttpAccountGateway).
 */
public interface AccountGateway {
    void snsLogin(IdpProvider provider, String idToken, String nonce, String deviceId, ResultCallback<AccountLoginResponse> callback);

    void phoneLogin(String phoneNumber, String verificationCode, String deviceId, ResultCallback<AccountLoginResponse> callback);

    /**
     * Needs only the refresh token; unlike the other sign-ins, it takes no device id.
     */
    void silentLogin(String refreshToken, ResultCallback<AccountLoginResponse> callback);

    void queryPhone(String phoneNumber, ResultCallback<PhoneQueryResult> callback);

    void sendVerificationCode(String phoneNumber, ResultCallback<CodeResult> callback);

    void emailPasswordLogin(String email, String password, String deviceId, ResultCallback<AccountLoginResponse> callback);

    /**
     * Email registration takes two calls: this one takes the password and yields a
     * RegisterCodeResult, and emailRegister then sends a registrationId together with the
     * verification code.
     */
    void requestEmailRegisterCode(String email, String password, ResultCallback<RegisterCodeResult> callback);

    void emailRegister(String email, String registrationId, String verificationCode, String deviceId, ResultCallback<AccountLoginResponse> callback);

    void requestEmailResetCode(String email, ResultCallback<CodeResult> callback);

    void emailReset(String email, String verificationCode, String newPassword, String deviceId, ResultCallback<AccountLoginResponse> callback);

    void logout(String refreshToken, ResultCallback<Unit> callback);

    /**
     * Like logout, its callback succeeds with Unit and carries no data back.
     */
    void deactivateAccount(String accountId, String refreshToken, ResultCallback<Unit> callback);

    void getProfile(String accountId, ResultCallback<AccountProfile> callback);

    void updateNickname(String accountId, String nickname, ResultCallback<Unit> callback);

    void updateAvatar(String accountId, String avatarUrl, ResultCallback<Unit> callback);

    void listIndustries(ResultCallback<List<AccountIndustryOption>> callback);

    void updateIndustry(String accountId, String industry, ResultCallback<Unit> callback);

    void updateJobInfo(String accountId, String industry, String position, String jobDescription, ResultCallback<Unit> callback);
}
