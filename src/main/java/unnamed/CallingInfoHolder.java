package unnamed;

import androidx.annotation.NonNull;

  public final class CallingInfoHolder {

    @NonNull public final CallingRequest callingRequest;
    @NonNull public final CallingAppDetails callingAppInfo;

    public CallingInfoHolder(@NonNull CallingRequest callingRequest,
                             @NonNull CallingAppDetails callingAppInfo) {
      NullSafety.checkParameter(callingRequest, "callingRequest");
      NullSafety.checkParameter(callingAppInfo, "callingAppInfo");
      this.callingRequest = callingRequest;
      this.callingAppInfo = callingAppInfo;
    }

    @NonNull
    public final CallingAppDetails getCallingAppInfo() {
      return callingAppInfo;
    }


    @NonNull
    public final CallingRequest getCallingRequest() {
      return callingRequest;
    }
  }
