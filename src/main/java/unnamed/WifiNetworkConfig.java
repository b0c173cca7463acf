/*
 * Immutable ZXing parse result of type WIFI holding a network's SSID, BSSID, security type, hidden
 * flag and optional password and EAP credentials. The two shorter constructors chain to the full
 * one, with hidden false and the four credential fields null.
 */
package unnamed;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

public final class WifiNetworkConfig extends ParsedResult {
   public final String ssid;
   public final String bssid;
   public final String security;
   public final boolean hidden;
   public final String password;
   public final String identity;
   public final String anonymousIdentity;
   public final String eapMethod;

   /**
    * bssid comes before ssid in every constructor, the reverse of the field order.
    */
   public WifiNetworkConfig(String bssid, String ssid, String security) {
      this(bssid, ssid, security, false);
   }

   public WifiNetworkConfig(String bssid, String ssid, String security, boolean hiddenSSID) {
      this(bssid, ssid, security, hiddenSSID, null, null, null, null);
   }

   public WifiNetworkConfig(String bssid, String ssid, String security, boolean hiddenSSID, String password, String identity, String anonymousIdentity, String eapMethod) {
      super(ParsedResultType.WIFI);
      this.ssid = ssid;
      this.bssid = bssid;
      this.security = security;
      this.hidden = hiddenSSID;
      this.password = password;
      this.identity = identity;
      this.anonymousIdentity = anonymousIdentity;
      this.eapMethod = eapMethod;
   }

   public String getIdentity() {
      return this.identity;
   }

   public String getAnonymousIdentity() {
      return this.anonymousIdentity;
   }

   public String getPassword() {
      return this.password;
   }

   public String getBssid() {
      return this.bssid;
   }

   public String getSecurity() {
      return this.security;
   }

   public String getEapMethod() {
      return this.eapMethod;
   }

   public String getSsid() {
      return this.ssid;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   @Override
   public String getDisplayResult() {
      // Only SSID, BSSID, security and the hidden flag go into the display text; the password and
      // EAP fields are left out.
      StringBuilder data = new StringBuilder(80);
      ParsedResult.maybeAppend(this.ssid, data);
      ParsedResult.maybeAppend(this.bssid, data);
      ParsedResult.maybeAppend(this.security, data);
      // The flag becomes "true" or "false", so this part is never null or empty.
      ParsedResult.maybeAppend(Boolean.toString(this.hidden), data);
      return data.toString();
   }
}
