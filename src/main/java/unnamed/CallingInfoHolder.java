/*
 * Immutable holder that pairs a credential-creation request with information about the app that
 * made it. Both fields are set once in the constructor and returned unchanged by the getters.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.provider.CallingAppInfo;

  public final class CallingInfoHolder {

    @NonNull public final CreateCredentialRequest callingRequest;
    @NonNull public final CallingAppInfo callingAppInfo;

    public CallingInfoHolder(@NonNull CreateCredentialRequest callingRequest,
                             @NonNull CallingAppInfo callingAppInfo) {
      // checkNotNullParameter throws if either argument is null, so neither field is ever null
      // after construction.
      Intrinsics.checkNotNullParameter(callingRequest, "callingRequest");
      Intrinsics.checkNotNullParameter(callingAppInfo, "callingAppInfo");
      this.callingRequest = callingRequest;
      this.callingAppInfo = callingAppInfo;
    }

    @NonNull
    public final CallingAppInfo getCallingAppInfo() {
      return callingAppInfo;
    }


    @NonNull
    public final CreateCredentialRequest getCallingRequest() {
      return callingRequest;
    }
  }
