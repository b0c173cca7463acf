package unnamed;

  public final class CallingInfoHolder {

    @NotNullValue public final CallingRequest callingRequest;
    @NotNullValue public final CallingAppDetails callingAppInfo;

    public CallingInfoHolder(@NotNullValue CallingRequest callingRequest,
                             @NotNullValue CallingAppDetails callingAppInfo) {
      NullSafety.checkParameter(callingRequest, "callingRequest");
      NullSafety.checkParameter(callingAppInfo, "callingAppInfo");
      this.callingRequest = callingRequest;
      this.callingAppInfo = callingAppInfo;
    }

    @NotNullValue
    public final CallingAppDetails getCallingAppInfo() {
      return callingAppInfo;
    }


    @NotNullValue
    public final CallingRequest getCallingRequest() {
      return callingRequest;
    }
  }
