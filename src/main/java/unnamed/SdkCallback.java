package unnamed;

/**
 * What the host hands the SDK's start to be told through (SdkReleaseInitAction passes it on in
 * SdkConfig.SdkInitParams.callback); nothing in the app calls it.
 */
public interface SdkCallback {
}
