/*
 * Mutable holder of request settings, almost all exposed through plain setters and getters with no
 * validation. The exceptions are setAuthLevel, which accepts only values that
 * UploadConstants.UploadMode.fromValue recognizes; the two deprecated boolean auth setters, which
 * can only switch authLevel to one specific mode; and several deprecated members that ignore their
 * input or return constants. A fresh instance has code -1, an empty locale, zero retries and
 * sequence, and authLevel and securityLevel taken from constants.
 */
package unnamed;

public class RequestConfig extends BaseRequest {
   public int flags;
   public Integer taskCode;
   public Integer sceneCode;
   public long timestamp;
   public String extra;
   /**
    * -1 until setCode is called; the other ints start at 0 and taskCode, sceneCode and the strings
    * other than locale start null.
    */
   public int code = -1;
   public int authLevel;
   public int securityLevel;
   public String locale;
   public String region;
   public String token;
   public byte[] payload;
   public String userTag;
   public String deviceId;
   public int retryCount;
   public int priority;
   public String keyName;
   public String bizName;
   public boolean enabled;
   public boolean cacheEnabled;
   public boolean debugMode;
   public boolean logEnabled;
   public boolean retryable;
   public int sequence;

   /**
    * locale starts as "" rather than null, so getLocale returns a non-null string until setLocale
    * stores null.
    */
   public RequestConfig() {
      this.cacheEnabled = false;
      this.logEnabled = false;
      this.debugMode = false;
      // The default auth level comes from the UploadMode DEFAULT constant and the security level
      // from the AuthPolicy NO_AUTH constant.
      this.authLevel = ((UploadConstants.UploadMode)null).DEFAULT.value;
      this.securityLevel = ((UploadConstants.AuthPolicy)null).NO_AUTH.value;
      this.locale = "";
      this.retryCount = 0;
      this.sequence = 0;
   }

   /**
    * Reports the enabled flag that setEnabled writes; there is no separate local field.
    */
   public boolean isLocal() {
      return this.enabled;
   }

   /**
    * Returns true whatever state the object holds; isDeprecatedFlag behaves the same way.
    */
   @Deprecated
   public boolean isLegacy() {
      return true;
   }

   /**
    * Reads debugMode, the same field that setMarked writes.
    */
   public boolean isMarked() {
      return this.debugMode;
   }

   public boolean isCached() {
      return this.cacheEnabled;
   }

   public boolean isLogged() {
      return this.logEnabled;
   }

   /**
    * Passing false leaves authLevel untouched rather than resetting it. setCspaceAuth works the
    * same way, and both write authLevel, so the later true call wins and only one of isLegacyAuth
    * and isCspaceAuth can then be true.
    */
   @Deprecated
   public void setLegacyAuth(boolean legacyAuth) {
      if (legacyAuth) {
         this.authLevel = ((UploadConstants.UploadMode)null).AUTH.value;
      }

   }

   public void setSecurityLevel(int securityLevel) {
      this.securityLevel = securityLevel;
   }

   public void setRegion(String region) {
      this.region = region;
   }

   @Deprecated
   public void setCspaceAuth(boolean cspaceAuth) {
      if (cspaceAuth) {
         this.authLevel = ((UploadConstants.UploadMode)null).CSPACE.value;
      }

   }

   public void setKeyName(String keyName) {
      this.keyName = keyName;
   }

   public void setRetryable(boolean retryable) {
      this.retryable = retryable;
   }

   public void setPriority(int priority) {
      this.priority = priority;
   }

   /**
    * Stores the caller's array reference without copying, so later changes to that array are seen
    * through getPayload.
    */
   public void setPayload(byte[] payload) {
      this.payload = payload;
   }

   public void setLocale(String locale) {
      this.locale = locale;
   }

   public void setBizName(String bizName) {
      this.bizName = bizName;
   }

   /**
    * Does nothing with its argument, as do setUnused and setLegacyTimestamp.
    */
   @Deprecated
   public void setReserved(boolean reserved) {
   }

   public void setSequence(int sequence) {
      this.sequence = sequence;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   @Deprecated
   public void setUnused(boolean unused) {
   }

   /**
    * A value that fromValue maps to null is silently dropped and the previous auth level is kept,
    * so a caller cannot tell from this method whether the value took effect.
    */
   public void setAuthLevel(int authLevel) {
      if (((UploadConstants.UploadMode)null).fromValue(authLevel) == null) {
         return;
      }
      this.authLevel = authLevel;
   }

   public void setToken(String token) {
      this.token = token;
   }

   public void setMarked(boolean marked) {
      this.debugMode = marked;
   }

   public void setUserTag(String userTag) {
      this.userTag = userTag;
   }

   @Deprecated
   public void setLegacyTimestamp(long legacyTimestamp) {
   }

   public void setCacheEnabled(boolean cacheEnabled) {
      this.cacheEnabled = cacheEnabled;
   }

   public void setLogEnabled(boolean logEnabled) {
      this.logEnabled = logEnabled;
   }

   public void setExtra(String extra) {
      this.extra = extra;
   }

   @Deprecated
   public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }

   public int getSecurityLevel() {
      return this.securityLevel;
   }

   public void setFlags(int flags) {
      this.flags = flags;
   }

   public String getRegion() {
      return this.region;
   }

   public void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
   }

   public String getKeyName() {
      return this.keyName;
   }

   public void setCode(int code) {
      this.code = code;
   }

   public int getPriority() {
      return this.priority;
   }

   public void setTaskCode(Integer taskCode) {
      this.taskCode = taskCode;
   }

   public byte[] getPayload() {
      return this.payload;
   }

   public void setSceneCode(Integer sceneCode) {
      this.sceneCode = sceneCode;
   }

   public String getLocale() {
      return this.locale;
   }

   public void setRetryCount(int retryCount) {
      this.retryCount = retryCount;
   }

   public String getBizName() {
      return this.bizName;
   }

   public int getSequence() {
      return this.sequence;
   }

   public int getAuthLevel() {
      return this.authLevel;
   }

   public String getToken() {
      return this.token;
   }

   public String getUserTag() {
      return this.userTag;
   }

   /**
    * Always returns 0, since setLegacyTimestamp stores nothing; getTimestamp reads the separate
    * timestamp field.
    */
   @Deprecated
   public long getLegacyTimestamp() {
      return 0L;
   }

   public String getExtra() {
      return this.extra;
   }

   @Deprecated
   public long getTimestamp() {
      return this.timestamp;
   }

   public int getFlags() {
      return this.flags;
   }

   public String getDeviceId() {
      return this.deviceId;
   }

   public int getCode() {
      return this.code;
   }

   public Integer getTaskCode() {
      return this.taskCode;
   }

   public Integer getSceneCode() {
      return this.sceneCode;
   }

   public int getRetryCount() {
      return this.retryCount;
   }

   /**
    * True only while authLevel equals the CSPACE mode's value, whether it got there through
    * setCspaceAuth or through setAuthLevel.
    */
   @Deprecated
   public boolean isCspaceAuth() {
      return this.authLevel == ((UploadConstants.UploadMode)null).CSPACE.value;
   }

   @Deprecated
   public boolean isLegacyAuth() {
      return this.authLevel == ((UploadConstants.UploadMode)null).AUTH.value;
   }

   public boolean isRetryable() {
      return this.retryable;
   }

   @Deprecated
   public boolean isDeprecatedFlag() {
      return true;
   }
}
